package com.bravevan.core.di

import com.bravevan.core.bus.NotificationsBus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.dsl.module

/**
 * One NotificationsBus for the whole app: a notification opened from outside is broadcast on it, and the
 * story list view models (feeds, search, top stories) listen on the same one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
val busModule = module {
    single { NotificationsBus() }
}
