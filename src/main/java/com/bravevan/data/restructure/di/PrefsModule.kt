/*
 * Koin module binding Prefs to one shared PrefsImpl, whose single dependency Koin resolves by
 * type.
 */
package com.bravevan.data.restructure.di

import com.bravevan.data.restructure.prefs.Prefs
import com.bravevan.data.restructure.prefs.PrefsImpl
import org.koin.dsl.module

val prefsModule = module {
    single<Prefs> { PrefsImpl(get()) }
}
