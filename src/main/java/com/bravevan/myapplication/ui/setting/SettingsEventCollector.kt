/*
 * Reacts to each AdvanceEvent for the settings screen by logging it and, for three LocalEvent
 * kinds, calling into the held SettingsViewModel: loading subscription data when none exists,
 * refilling setting items once it has loaded, and posting a subscription-management link built
 * from the active SKU.
 */
package com.bravevan.myapplication.ui.setting

import android.net.Uri
import com.bravevan.events.AdvanceEvent
import com.bravevan.events.LocalEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SettingsEventCollector(private val viewModel: SettingsViewModel) : FlowCollector<AdvanceEvent> {
    override suspend fun emit(value: AdvanceEvent) {
        Timber.tag("SettingsViewModel").d("event $value")
        // Any other event is only logged, because this when has no else branch.
        when (value) {
            is LocalEvent.NoRevenueCatSubscription -> {
                viewModel.userService.loadRevenueCat()
            }

            is LocalEvent.RevenueCatLoaded -> {
                viewModel.fillSettingItem()
            }

            is LocalEvent.ActiveSku -> {
                // postValue lets the link be published even when emit runs off the main thread.
                viewModel.cancelSubscriptionUrl.postValue(
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=${value.sku}&package=com.example.newsapp")
                )
            }
        }
    }
}
