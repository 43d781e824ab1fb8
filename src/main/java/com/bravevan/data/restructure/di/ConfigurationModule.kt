/*
 * Provides one shared RawConfiguration, with its two dependencies resolved by Koin.
 */
package com.bravevan.data.restructure.di

import com.bravevan.data.restructure.configuration.RawConfiguration
import org.koin.dsl.module

val configurationModule = module {
  single { RawConfiguration(get(), get()) }
}
