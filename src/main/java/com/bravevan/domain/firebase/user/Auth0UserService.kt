package com.bravevan.domain.firebase.user

import android.app.Application
import com.auth0.android.authentication.storage.CredentialsManager
import com.bravevan.domain.R
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener
import timber.log.Timber

/**
 * [UserService] on the Auth0 credentials stored on the device and the RevenueCat purchaser info.
 * RevenueCat is configured only when res/values/user.xml carries an API key; without one nothing
 * is ever fetched and the user counts as not subscribed. Subscribed means one of the app's
 * entitlements is active in the latest purchaser info.
 */
class Auth0UserService(private val credentialsManager: CredentialsManager) : UserService {

    private val entitlementIds = listOf("subscriberexclusive", "sportsinsider")

    @Volatile
    private var subscribed = false

    @Volatile
    private var revenueCatConfigured = false

    override fun initUserService(application: Application) {
        val apiKey = application.getString(R.string.revenuecat_api_key)
        if (apiKey.isBlank() || revenueCatConfigured) return
        Purchases.configure(application, apiKey)
        revenueCatConfigured = true
        Purchases.sharedInstance.updatedPurchaserInfoListener = UpdatedPurchaserInfoListener { update(it) }
    }

    override fun isLoggedIn(): Boolean = credentialsManager.hasValidCredentials()

    override fun isUserSubscribed(): Boolean = subscribed

    override fun loadRevenueCat() {
        if (!revenueCatConfigured) return
        Purchases.sharedInstance.getPurchaserInfoWith(
            onError = { Timber.tag(TAG).w("purchaser info: %s", it.message) },
            onSuccess = { update(it) }
        )
    }

    private fun update(info: PurchaserInfo) {
        subscribed = entitlementIds.any { info.entitlements[it]?.isActive == true }
    }

    private companion object {
        const val TAG = "UserService"
    }
}
