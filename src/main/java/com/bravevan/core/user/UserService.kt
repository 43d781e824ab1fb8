/*
 * Contract for a user session and subscription service. It covers login state, logout, setup of
 * the subscription and Gigya services, and subscription checks through Piano and RevenueCat. A
 * purchase validated with Piano reports its result as an Event through a callback.
 */
package com.bravevan.core.user

import android.app.Application
import android.content.pm.PackageManager

import com.bravevan.data.restructure.events.Event
import com.android.billingclient.api.Purchase
import com.revenuecat.purchases.PurchaserInfo

import java.net.MalformedURLException

import org.json.JSONException

interface UserService {

    fun isLoggedIn(): Boolean

    @Throws(PackageManager.NameNotFoundException::class, MalformedURLException::class, JSONException::class)
    fun initSubscriptionService(application: Application)

    fun initGigya(application: Application)

    fun logout()

    fun checkPianoSubscribe(onFinish: ((bool: Boolean) -> Unit)? = null)

    fun validateWithPiano(purchase: Purchase, purchaserInfo: PurchaserInfo, onFinish: (event: Event) -> Unit)

    fun isRevenueCatSubscribed(): Boolean

    fun isPianoSubscribed(): Boolean

    fun isUserSubscribed(): Boolean
}
