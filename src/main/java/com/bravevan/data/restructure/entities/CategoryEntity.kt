/*
 * Category record that can nest child categories through subCategories; parentId and url may be
 * null.
 */
package com.bravevan.data.restructure.entities

data class CategoryEntity(
    val id: String,
    val name: String,
    val enabled: Boolean,
    val subCategories: List<CategoryEntity>,
    val parentId: String?,
    val url: String?,
) {
    companion object {
        const val TABLE_NAME = "categories"
    }
}
