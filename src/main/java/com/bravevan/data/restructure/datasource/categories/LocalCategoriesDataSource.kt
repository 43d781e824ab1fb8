package com.bravevan.data.restructure.datasource.categories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravevan.data.restructure.entities.CategoryEntity

@Dao
interface LocalCategoriesDataSource {
    /**
     * Rows come back in the order they were inserted (rowid), which is the order of the remote
     * navigation list.
     */
    @Query("SELECT * FROM ${CategoryEntity.TABLE_NAME} ORDER BY rowid")
    suspend fun getAll(): List<CategoryEntity>

    /**
     * Returns null when no category has this id.
     */
    @Query("SELECT * FROM ${CategoryEntity.TABLE_NAME} WHERE id=:id")
    suspend fun getBy(id: String): CategoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(categories: List<CategoryEntity>)
}
