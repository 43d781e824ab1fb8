package com.bravevan.myapplication.ui.setting

import android.app.Application
import android.net.Uri
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.auth0.android.Auth0
import com.auth0.android.authentication.storage.CredentialsManager
import com.bravevan.domain.firebase.RemoteConfigService
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.notification.MyNotificationManager
import com.bravevan.events.AdvanceEvent
import com.bravevan.events.LocalEvent
import com.bravevan.myapplication.R
import com.bravevan.myapplication.utils.SingleLiveEvent
import com.bravevan.myapplication.utils.configuredPurchases
import com.revenuecat.purchases.getPurchaserInfoWith
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The settings screen's rows and actions: the switches read what Prefs and the system hold, the account rows
 * depend on the signed-in user and the subscription. The subscription lookup raises LocalEvents that
 * SettingsEventCollector handles (a Play subscription opens Play's subscription page).
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    application: Application,
    val userService: UserService,
    private val prefs: Prefs,
    private val auth0: Auth0,
    private val credentialsManager: CredentialsManager,
    private val notificationManager: MyNotificationManager,
    private val remoteConfig: RemoteConfigService
) : AndroidViewModel(application) {

    val cancelSubscriptionUrl = MutableLiveData<Uri>()
    private val settingList = MutableLiveData<List<SettingItem>>()
    private val openWebSubscription = SingleLiveEvent<String>()
    private val showLoading = SingleLiveEvent<Boolean>()
    private val showLogoutLoading = SingleLiveEvent<Unit>()
    private val hideLogoutLoading = SingleLiveEvent<Unit>()
    private val feedback = SingleLiveEvent<Triple<String, String, String>>()
    private val showError = SingleLiveEvent<Unit>()
    private val showSuccess = SingleLiveEvent<Unit>()
    private val showLogin = SingleLiveEvent<Unit>()
    private val showInterest = SingleLiveEvent<Unit>()
    private val events = MutableSharedFlow<AdvanceEvent>(extraBufferCapacity = 4)

    init {
        viewModelScope.launch { events.collect(SettingsEventCollector(this@SettingsViewModel)) }
    }

    fun getSettingList(): LiveData<List<SettingItem>> = settingList
    fun getCancelSubscriptionUrl(): LiveData<Uri> = cancelSubscriptionUrl
    fun getOpenWebSubscription(): LiveData<String> = openWebSubscription
    fun getShowLoading(): LiveData<Boolean> = showLoading
    fun getShowLogoutLoading(): LiveData<Unit> = showLogoutLoading
    fun getHideLogoutLoading(): LiveData<Unit> = hideLogoutLoading
    fun getFeedback(): LiveData<Triple<String, String, String>> = feedback
    fun getShowError(): LiveData<Unit> = showError
    fun getShowSuccess(): LiveData<Unit> = showSuccess
    fun getShowLogin(): LiveData<Unit> = showLogin
    fun getShowInterest(): LiveData<Unit> = showInterest

    fun getAuth0(): Auth0 = auth0

    fun fillSettingItem() {
        val app = getApplication<Application>()
        val items = mutableListOf(
            SettingItem(app.getString(R.string.setting_notifications), SettingAction.SWITCH, Key.NOTIFICATION, notificationManager.checkNotificationsEnabled()),
            SettingItem(app.getString(R.string.setting_ads), SettingAction.SWITCH, Key.AD, prefs.adsUserInformation),
            SettingItem(app.getString(R.string.setting_night_mode), SettingAction.SWITCH, Key.NIGHT_MODE, prefs.nightModeEnabled)
        )
        if (remoteConfig.enableCustomAlerts()) {
            items += SettingItem(app.getString(R.string.custom_alert_title), SettingAction.CUSTOM_ALERTS)
            items += SettingItem(app.getString(R.string.setting_custom_alerts_help), SettingAction.CUSTOM_ALERTS_HELP)
        }
        items += if (userService.isUserSubscribed()) {
            SettingItem(app.getString(R.string.setting_manage_subscription), SettingAction.MANAGE_SUBSCRIPTION)
        } else {
            SettingItem(app.getString(R.string.setting_subscribe), SettingAction.SUBSCRIBE)
        }
        if (userService.isLoggedIn()) {
            items += SettingItem(app.getString(R.string.setting_logout), SettingAction.LOGOUT)
            items += SettingItem(app.getString(R.string.delete_account_dialog_title), SettingAction.DELETE_ACCOUNT)
        } else {
            items += SettingItem(app.getString(R.string.setting_login), SettingAction.LOGIN)
        }
        items += SettingItem(app.getString(R.string.setting_feedback), SettingAction.FEEDBACK)
        items += SettingItem(app.getString(R.string.setting_privacy_policy), SettingAction.OPEN_PAGE, url = app.getString(R.string.setting_privacy_policy_url))
        items += SettingItem(app.getString(R.string.setting_debug), SettingAction.DEBUG)
        settingList.value = items
    }

    /** Custom alerts need a signed-in user: the alert settings, else the sign-in prompt. */
    fun checkIfLogin() {
        if (userService.isLoggedIn()) showInterest.value = Unit else showLogin.value = Unit
    }

    /**
     * The subscription's store: a Play subscription (RevenueCat knows its product) opens Play's page for it,
     * any other (bought on the web) the web page.
     */
    fun cancelSubscription() {
        val purchases = configuredPurchases
        if (purchases == null) {
            openWebSubscription.value = getApplication<Application>().getString(R.string.setting_web_subscription_url)
            return
        }
        purchases.getPurchaserInfoWith(onError = { events.tryEmit(LocalEvent.NoRevenueCatSubscription) }) { info ->
            events.tryEmit(LocalEvent.RevenueCatLoaded)
            val sku = info.activeSubscriptions.firstOrNull()
            if (sku != null) events.tryEmit(LocalEvent.ActiveSku(sku))
            else openWebSubscription.postValue(getApplication<Application>().getString(R.string.setting_web_subscription_url))
        }
    }

    /**
     * No service here deletes an account (the sign-in provider's management API needs a server's key), so a
     * signed-in user gets the error message and keeps the account.
     */
    fun deleteAccount() {
        showLoading.value = true
        showLoading.value = false
        showError.value = Unit
    }

    /** After the web session ended: the stored credentials go and the rows are built for a signed-out user. */
    fun logout() {
        showLogoutLoading.value = Unit
        credentialsManager.clearCredentials()
        userService.loadRevenueCat()
        hideLogoutLoading.value = Unit
        fillSettingItem()
    }

    /** An e-mail to the newsroom with the app and device the user writes from. */
    fun openFeedback() {
        val app = getApplication<Application>()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        feedback.value = Triple(
            app.getString(R.string.setting_feedback_email),
            app.getString(R.string.setting_feedback_subject, app.getString(R.string.app_name)),
            "\n\n${app.getString(R.string.app_name)} $version, Android ${Build.VERSION.RELEASE}, ${Build.MANUFACTURER} ${Build.MODEL}"
        )
    }
}
