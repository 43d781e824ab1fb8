/*
 * Drives the splash screen through events that the view observes. Because of the ON_RESUME
 * annotation, onResume runs only once a lifecycle owner adds this object as an observer. It then
 * checks connectivity, fetches the remote configuration, reads the ad refresh interval and signals
 * onboarding and index start. The constructor registers a network listener that relays connect and
 * disconnect events, and onCleared removes that listener. The constructor also listens on the
 * notifications bus and turns account events into localized messages.
 */
package com.bravevan.myapplication.fragments.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.configuration.RawConfiguration
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.utils.NetworkUtils
import com.bravevan.data.restructure.utils.NetworkUtilsImpl
import com.bravevan.myapplication.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel(
    context: Application,
    private val configurationRepository: ConfigurationRepository,
    private val rawConfiguration: RawConfiguration,
    private val networkUtils: NetworkUtils,
    val notificationsBus: NotificationsBus
) :
    AndroidViewModel(context), LifecycleObserver {

    val finishOnBoarding = SingleLiveEvent<Unit>()
    val startIndex = SingleLiveEvent<Unit>()
    val startSubscriptionScreen = SingleLiveEvent<Unit>()
    /**
     * The interval is in milliseconds and stays at one minute until initAdInterval replaces it
     * from the stored configuration.
     */
    var interval: Long = 60 * 1000L
    val closeArticle = SingleLiveEvent<Unit>()
    val onNoInternet = SingleLiveEvent<Unit>()
    val onInternet = SingleLiveEvent<Unit>()
    val events = SingleLiveEvent<String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!networkUtils.isNetworkConnected()) {
                onNoInternet.postValue(Unit)
            } else {
                try {
                    configurationRepository.getBy(rawConfiguration.configurationUrl)
                    // initAdInterval starts its own coroutine, so interval may still hold its old
                    // value when the two events below are posted.
                    initAdInterval()
                    finishOnBoarding.postValue(Unit)
                    startIndex.postValue(Unit)
                } catch (e: Exception) {
                    onNoInternet.postValue(Unit)
                }
            }
        }
    }

    /**
     * The listener is held in a field so the same instance given to addNetWorkListener can be
     * passed to removeNetWorkListener in onCleared.
     */
    private val network = object : NetworkUtilsImpl.NetWorkListener {
        override fun onConnected() {
            onInternet.postValue(Unit)
        }

        override fun onDisConnected() {
            onNoInternet.postValue(Unit)
        }
    }

    init {
        networkUtils.addNetWorkListener(network)
        viewModelScope.launch {
            // Each account event posts its localized message to events. OpenPayWall and EmptyEvent
            // do nothing here, and any other event type is ignored.
            notificationsBus.listen { event ->
                when (event) {
                    is Event.OpenPayWall -> {

                    }

                    is Event.EmptyEvent -> {

                    }
                    is Event.CloseArticle -> {
                        closeArticle.postValue(Unit)
                    }
                    is Event.UserLoginNotifications -> {
                        events.postValue(context.getString(R.string.login_message))
                    }
                    is Event.UserLoggedOutNotifications-> {
                        events.postValue(context.getString(R.string.logout_message))
                    }
                    is Event.UserRestoreNotifications-> {
                        events.postValue(context.getString(R.string.restored_message))
                    }
                    is Event.UserSubscribeNotifications-> {
                        events.postValue(context.getString(R.string.subscription_message))
                    }
                    else -> {}
                }
            }
        }
    }


    private fun initAdInterval() {
        viewModelScope.launch {
            val local = configurationRepository.getLocalConfiguration()
            // The configured refresh interval is in seconds; fall back to one minute.
            interval = local?.adBannerRefreshInterval?.toIntOrNull()?.let { it * 1000L } ?: 60 * 1000L
        }
    }

    override fun onCleared() {
        super.onCleared()
        networkUtils.removeNetWorkListener(network)
    }

    private fun emptyEvents() {
        // The listener set up in the constructor ignores EmptyEvent.
        notificationsBus.broadcast(Event.EmptyEvent)
    }
}
