/*
 * Registers a single EventBus, so every injection point shares it.
 */
package com.bravevan.data.restructure.di

import com.bravevan.data.restructure.events.EventBus
import org.koin.dsl.module

val eventsModule = module {
  single { EventBus() }
}
