package com.bravevan.myapplication.ui.setting

import android.net.Uri
import com.bravevan.events.AdvanceEvent
import com.bravevan.events.LocalEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SettingsEventCollector(private val viewModel: SettingsViewModel) : FlowCollector<AdvanceEvent> {
    override suspend fun emit(value: AdvanceEvent) {
        val event = value
        Timber.tag("SettingsViewModel").d("event $event")
        // Any other event is only logged.
        when (event) {
            is LocalEvent.NoRevenueCatSubscription -> {
                viewModel.userService.loadRevenueCat()
            }

            is LocalEvent.RevenueCatLoaded -> {
                viewModel.fillSettingItem()
            }

            is LocalEvent.ActiveSku -> {
                // postValue works from any thread; the link carries the active sku and a fixed
                // package name.
                viewModel.cancelSubscriptionUrl.postValue(
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=${event.sku}&package=com.example.newsapp")
                )
            }
        }
    }
}
