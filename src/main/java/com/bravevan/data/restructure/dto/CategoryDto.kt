/*
 * Converts categories between remote, database entity and UI forms, recursing into subcategories
 * so each child records its parent's id and the tree shape is kept across conversions.
 */
package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.entities.CategoryEntity
import com.bravevan.data.restructure.remote.response.category.RemoteCategory
import com.bravevan.data.restructure.ui.categories.Category

/**
 * Subcategories store this category's id as their parentId.
 */
fun RemoteCategory.toCategory(parentId: String? = null): Category {
    // The name falls back to displayName, then to an empty string when both are null.
    val resolvedName = name ?: displayName ?: ""
    // A missing navigation block counts as disabled, as does a null enabled flag.
    val enabled = navigation?.enabled == true

    val subCategoryList = subCategories.map { it.toCategory(id) }

    // The resolved name fills both the second and sixth positional slots.
    return Category(
        id,
        resolvedName,
        enabled,
        subCategoryList,
        parentId,
        resolvedName,
        url = url
    )
}

/**
 * Same name and enabled rules as toCategory; children get this id as their parentId.
 */
fun RemoteCategory.toEntity(parentId: String? = null): CategoryEntity {
    val resolvedName = name ?: displayName ?: ""
    val enabled = navigation?.enabled == true

    return CategoryEntity(
        id = id,
        name = resolvedName,
        enabled = enabled,
        subCategories = subCategories.map { it.toEntity(this.id) },
        parentId = parentId,
        url = url
    )
}

fun CategoryEntity.toCategory(): Category {
    return Category(
        this.id,
        this.name,
        this.enabled,
        this.subCategories.map { it.toCategory() },
        this.parentId,
        this.name,
        url = this.url
    )
}

/**
 * A top-level call leaves parentId null by default, while each child receives this category's id,
 * so parent links are rebuilt from the tree rather than copied from the stored parentId.
 */
fun Category.toEntity(parentId: String? = null): CategoryEntity {
    return CategoryEntity(
        id = this.id,
        name = this.name,
        enabled = this.enabled,
        subCategories = this.subCategories.map { it.toEntity(this.id) },
        parentId = parentId,
        url = this.url
    )
}
