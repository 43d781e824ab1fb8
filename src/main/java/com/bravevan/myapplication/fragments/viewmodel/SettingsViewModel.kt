/*
 * Backs the settings screen: it reads push channels from the locally stored configuration, maps
 * channel and global notification switches onto OneSignal tag and subscription calls, and posts a
 * fixed string when learn-more is tapped.
 */
package com.bravevan.myapplication.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.onesignal.OneSignal
import kotlinx.coroutines.launch

class SettingsViewModel(private val configurationRepository: ConfigurationRepository) :
    ViewModel() {

    val pushChannelsList = SingleLiveEvent<List<String>>()

    fun getAllPushChannel() {
        viewModelScope.launch {
            val configuration = configurationRepository.getLocalConfiguration()
            // Nothing is posted when there is no local configuration or it lists no channels.
            configuration?.let {
                if (it.pushChannels != null) {
                    pushChannelsList.postValue(it.pushChannels)
                }
            }

        }
    }

    fun unSubscriberFromOneSignal(checked: Boolean, channelId: String) {
        // A checked switch removes the channel's tag, and an unchecked one sets the tag to the
        // string "true".
        if (checked) OneSignal.deleteTag(channelId)
        else OneSignal.sendTag(channelId, true.toString())
    }

    fun disableNotifications(checked: Boolean) {
        // The switch state is passed straight through as the subscription flag.
        OneSignal.setSubscription(checked)
    }

    val learnMore = SingleLiveEvent<String>()

    fun learnMoreClicked() {
        learnMore.postValue("https://www.news-site.example/privacy-policy/#california_top")
    }

}
