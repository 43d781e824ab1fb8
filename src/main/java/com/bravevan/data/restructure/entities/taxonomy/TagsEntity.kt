/*
 * Data class with three nullable strings and no defaults, so all three must be passed; equality
 * compares all three.
 */
package com.bravevan.data.restructure.entities.taxonomy

data class TagsEntity(
    val description: String?,
    val slug: String?,
    val text: String?,
)
