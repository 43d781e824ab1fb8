/*
 * Registers each data repository with Koin as a lazily created singleton, resolving constructor
 * arguments by type through get() from the definitions loaded into the same Koin application. One
 * ConfigurationRepository instance is shared by the categories, stories, taxonomy, feeds and
 * search repositories, so any state it holds is seen by all five. Definitions are built on first
 * request, so the order of these blocks does not matter.
 */
@file:JvmName("RepositoryModuleKt")

package com.bravevan.data.restructure.di

import com.bravevan.data.restructure.repository.CategoriesRepository
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.FeedsRepository
import com.bravevan.data.restructure.repository.NotificationRepository
import com.bravevan.data.restructure.repository.SearchRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.repository.TaxonomyRepository
import com.bravevan.data.restructure.repository.piano.PianoPurchaseRepository
import com.bravevan.data.restructure.repository.piano.PianoRepository
import com.bravevan.data.restructure.repository.piano.PianoTokenRepository
import com.bravevan.data.restructure.repository.piano.PianoRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each get() needs exactly one matching definition when it runs, or Koin throws as soon as the
 * dependent singleton is first requested rather than when the module loads.
 */
val repositoryModule: Module = module {
        single {
            CategoriesRepository(
                localDataSource = get(),
                remoteDataSource = get(),
                configurationRepository = get(),
            )
        }
        single {
            StoriesRepository(
                remoteDataSource = get(), localDataSource = get(), configurationRepository = get()
            )
        }
        single {
            ConfigurationRepository(
                remoteDataSource = get(), localDataSource = get(), prefs = get()
            )
        }
        single {
            TaxonomyRepository(
                remoteTaxonomyDataSource = get(),
                localTaxonomyDataSource = get(),
                configurationRepository = get(),
                rawConfiguration = get(),
            )
        }
        // This is bound only under the PianoRepository interface type, so callers must request the
        // interface, because a request for PianoRepositoryImpl would not resolve.
        single<PianoRepository> {
            PianoRepositoryImpl(
                purchaseVerificationDataSource = get(),
                prefs = get()
            )
        }

        single {
            PianoTokenRepository(remoteDataSource = get())
        }
        single {
            PianoPurchaseRepository(
                purchaseVerificationDataSource = get()
            )
        }
        // This takes no dependencies, so it can be created even if no other definitions are
        // loaded.
        single {
            NotificationRepository()
        }
        single {
            FeedsRepository(
                remoteDataSource = get(),
                configurationRepository = get()
            )
        }
        single {
            SearchRepository(
                remoteSearchDataSource = get(),
                configurationRepository = get(),
                pubMaticAd2 = get(),
            )
        }
    }
