/*
 * Registers utility, advertising and error-logging objects in a Koin module so other code can
 * fetch them by type. Factory definitions build a new object on each lookup, while single ones are
 * built on first lookup and then shared. Context, Application, Resources and Urls are not defined
 * here, so lookups needing them fail unless another loaded module supplies them.
 */
package com.bravevan.data.restructure.di

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.bravevan.data.restructure.ads.Common
import com.bravevan.data.restructure.ads.google.AdvertUtils
import com.bravevan.data.restructure.ads.google.AdvertUtilsImpl
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.error.FirebaseErrorLogs
import com.bravevan.data.restructure.utils.AdsUtils
import com.bravevan.data.restructure.utils.AdsUtilsImpl
import com.bravevan.data.restructure.utils.DeviceConfigurationUtils
import com.bravevan.data.restructure.utils.DeviceConfigurationUtilsImpl
import com.bravevan.data.restructure.utils.NetworkUtils
import com.bravevan.data.restructure.utils.NetworkUtilsImpl
import com.bravevan.data.restructure.utils.ResourceUtils
import com.bravevan.data.restructure.utils.ResourceUtilsImpl
import com.bravevan.data.restructure.utils.ScreenUtils
import com.bravevan.data.restructure.utils.Urls
import org.koin.dsl.module

val utilsModule = module {
    factory<NetworkUtils> { NetworkUtilsImpl(application = get<Application>()) }
    factory<ResourceUtils> { ResourceUtilsImpl(resources = get<Resources>()) }
    factory<DeviceConfigurationUtils> { DeviceConfigurationUtilsImpl() }
    // Being single, it keeps the ResourceUtils and DeviceConfigurationUtils objects made at its
    // first lookup for as long as the container lives.
    single<AdvertUtils> {
        AdvertUtilsImpl(
                context = get<Context>(),
                resourceUtils = get<ResourceUtils>(),
                deviceConfigurationUtils = get<DeviceConfigurationUtils>()
        )
    }
    single<ScreenUtils> { ScreenUtils() }
    single<AdsUtils> { AdsUtilsImpl(deviceConfigurationUtils = get<DeviceConfigurationUtils>()) }
    single<Common> { Common(context = get<Context>(), deviceConfigurationUtils = get<DeviceConfigurationUtils>(), urls = get<Urls>()) }
    // Gets the same shared Common instance as every other caller that resolves Common.
    single<PubMaticAd2> { PubMaticAd2(urls = get<Urls>(), common = get<Common>(),context = get<Context>()) }
    single<FirebaseErrorLogs> { FirebaseErrorLogs(context = get<Context>()) }
}
