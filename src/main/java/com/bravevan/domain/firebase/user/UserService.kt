package com.bravevan.domain.firebase.user

import android.app.Application

/**
 * The signed-in user and their subscription: sign-in is Auth0, the subscription is a RevenueCat
 * entitlement bought through Google Play.
 */
interface UserService {

    /** Starts the subscription service; called once from Application.onCreate. */
    fun initUserService(application: Application)

    fun isLoggedIn(): Boolean

    fun isUserSubscribed(): Boolean

    /** Fetches the user's purchases from RevenueCat again and updates [isUserSubscribed]. */
    fun loadRevenueCat()
}
