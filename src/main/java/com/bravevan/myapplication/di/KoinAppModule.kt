/*
 * Declares Koin definitions. Each single is built once, on its first get(), except UserService,
 * which is built when Koin starts. Each viewModel entry gives one instance per ViewModelStore
 * owner, kept across configuration changes. Every get() is resolved by the type of the constructor
 * parameter from the definitions loaded into the same Koin context.
 */
package com.bravevan.myapplication.di

import com.bravevan.core.user.AppService
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.data.restructure.utils.UrlsImpl
import com.bravevan.index.paywall.PianoManger
import com.bravevan.index.paywall.PianoMangerImpl
import com.bravevan.myapplication.app.AppServiceImpl
import com.bravevan.myapplication.fragments.viewmodel.SettingsViewModel
import com.bravevan.myapplication.fragments.viewmodel.SplashViewModel
import com.bravevan.myapplication.fragments.viewmodel.WebViewViewModel
import com.bravevan.myapplication.paywall_2.LoginActivityViewModel
import com.bravevan.myapplication.paywall_2.SubscribeViewModel
import com.bravevan.myapplication.user.UserServiceImpl
import com.bravevan.myapplication.utils.Router
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The older generation's app module, the one its Koin code asks for: MainActivity's and its fragments' view
 * models and the app-level services (IndexViewModel and NotificationsViewModel come from indexModule).
 */
val appModule = module {
    single<Urls> { UrlsImpl(androidContext()) }
    single<AppService> { AppServiceImpl() }
    // createdAtStart builds this service eagerly, so initSubscriptionService(androidApplication())
    // runs when Koin starts instead of on first injection. apply returns the service itself, so
    // the binding holds it.
    single<UserService>(createdAtStart = true) { UserServiceImpl(get(), get(), get(), get(), get(), get()).apply { initSubscriptionService(androidApplication()) } }
    single<PianoManger> { PianoMangerImpl(get()) }
    single { Router() }
    // Exposes the application's Resources as a singleton that other definitions can get().
    single { androidContext().resources }
    viewModel { SplashViewModel(androidApplication(), get(), get(), get(), get()) }
    viewModel { SettingsViewModel(get()) }
    viewModel { WebViewViewModel(get(), get(), get()) }
    viewModel { LoginActivityViewModel(get(), get(), get(), get(), get()) }
    viewModel { SubscribeViewModel(get(), get(), get(), get()) }
}
