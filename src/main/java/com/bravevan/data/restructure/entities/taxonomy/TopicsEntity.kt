package com.bravevan.data.restructure.entities.taxonomy

/**
 * Holds one topic; text fields default to null and score to 0.0, and equality compares references,
 * not field values.
 */
class TopicsEntity(val id : String? = null, val uid : String? = null, val name : String? = null, val score : Double = 0.0)
