/*
 * Provides one Room AppDatabase instance app-wide.
 */
package com.bravevan.data.restructure.di

import androidx.room.Room
import com.bravevan.data.restructure.database.AppDatabase
import org.koin.dsl.module

private const val DATABASE_NAME = "advance"

val databaseModule = module {
  single {
    // Destructive fallback drops existing data when no migration matches a schema change.
    Room.databaseBuilder(get(), AppDatabase::class.java, DATABASE_NAME)
        .fallbackToDestructiveMigration()
        .build()
  }
}
