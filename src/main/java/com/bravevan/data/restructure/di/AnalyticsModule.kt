/*
 * Registers both analytics adapters as Koin singletons and one Analytics instance that combines
 * them.
 */
package com.bravevan.data.restructure.di

import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.analytics.adapters.BlueConicAnalyticsAdapter
import com.bravevan.data.restructure.analytics.adapters.GoogleAnalyticsAdapter
import org.koin.dsl.module

val analyticsModule = module {
  single { GoogleAnalyticsAdapter(get(), get(), get()) }
  single { BlueConicAnalyticsAdapter(get(), get()) }
  // Adds the Google adapter before BlueConic, and both come from the singletons above.
  single { Analytics.builder().add(get<GoogleAnalyticsAdapter>()).add(get<BlueConicAnalyticsAdapter>()).build() }
}
