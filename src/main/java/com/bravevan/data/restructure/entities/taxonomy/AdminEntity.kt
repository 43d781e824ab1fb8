/*
 * Holds five optional fields, all null by default; as a plain class, equality is by identity, not
 * content.
 */
package com.bravevan.data.restructure.entities.taxonomy

class AdminEntity(
    val defaultContent: String? = null,
    val aliasIds: List<String?>? = null,
    val trackingNode: String? = null,
    val commercialNode: String? = null,
    val urlPath: String? = null,
)
