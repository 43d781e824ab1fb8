/*
 * Koin module that registers one shared Gigya SDK instance and a GigyaRepository built from three
 * dependencies resolved by type.
 */
package com.bravevan.data.restructure.di

import com.bravevan.data.restructure.repository.gigya.GigyaRepository
import com.bravevan.data.restructure.repository.gigya.UserAccount
import com.gigya.android.sdk.Gigya
import org.koin.dsl.module

val gigyaModule = module {
    single<Gigya<UserAccount>> { Gigya.getInstance() as Gigya<UserAccount> }
    single { GigyaRepository(get(), get(), get()) }
}
