/*
 * Describes a category row in the Room table categories, also serializable with kotlinx, with
 * child categories held in memory only.
 */
package com.bravevan.cache.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * The caller must supply ids, since none are generated, and because Room ignores subCategories,
 * stored rows link to their parent only through parentId.
 */
@Serializable
@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val name: String,
    val enabled: Boolean,
    @Ignore
    val subCategories: List<CategoryEntity>,
    val parentId : String?,
    val url: String?
)
