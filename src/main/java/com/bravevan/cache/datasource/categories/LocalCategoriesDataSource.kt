package com.bravevan.cache.datasource.categories

import androidx.room.Dao

/** The categories kept by the cache database (the current app reads none from it yet). */
@Dao
interface LocalCategoriesDataSource
