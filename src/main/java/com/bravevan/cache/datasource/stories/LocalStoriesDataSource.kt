package com.bravevan.cache.datasource.stories

import androidx.room.Dao

/** The stories kept by the cache database (the current app reads none from it yet). */
@Dao
interface LocalStoriesDataSource
