/*
 * score is non-null with default 0.0, while frequency defaults to 0 but still accepts null.
 */
package com.bravevan.data.restructure.entities.taxonomy

class KeywordsEntity(
    val keyword: String? = null,
    val frequency: Int? = 0,
    val tag: String? = null,
    val score: Double = 0.0,
)
