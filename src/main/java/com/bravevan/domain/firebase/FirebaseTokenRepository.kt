package com.bravevan.domain.firebase

import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * The device's Firebase Cloud Messaging registration token. [addToken] asks FCM for the token once
 * and keeps it; [removeToken] forgets it when FCM rotates it, and with refresh set takes the new
 * one at once.
 */
class FirebaseTokenRepository(
    private val messaging: () -> FirebaseMessaging,
    private val store: SharedPreferences
) {

    /** The token registered last; null until FCM has handed one out. */
    val token: String? get() = store.getString(KEY, null)

    fun addToken() {
        if (token != null) return
        messaging().token.addOnCompleteListener { task ->
            if (task.isSuccessful && !task.result.isNullOrBlank()) {
                store.edit().putString(KEY, task.result).apply()
            } else {
                Timber.tag(TAG).w(task.exception, "no FCM token")
            }
        }
    }

    fun removeToken(refresh: Boolean) {
        store.edit().remove(KEY).apply()
        if (refresh) addToken()
    }

    private companion object {
        const val TAG = "FirebaseToken"
        const val KEY = "fcm_token"
    }
}
