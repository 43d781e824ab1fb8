/*
 * Keeps the settings in one private SharedPreferences file. Each getter reads its key with a fixed
 * default (0, null, false or an empty list). Each setter writes through apply, which updates
 * memory at once and the file in the background. The terms list is kept as one newline-joined
 * string.
 */
package com.bravevan.data.restructure.prefs

import android.content.Context

/**
 * [Prefs] in the same SharedPreferences file and keys as the current app's
 * `domain.firebase.prefs.SharedPrefs`, so a configuration reset by either generation holds for both.
 */
class PrefsImpl(context: Context) : Prefs {

    private val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    override fun getConfigurationLastModified(): Long = preferences.getLong(CONFIGURATION_LAST_MODIFIED, 0L)

    override fun setConfigurationLastModified(lastModified: Long) =
        preferences.edit().putLong(CONFIGURATION_LAST_MODIFIED, lastModified).apply()

    override fun getEmail(): String? = preferences.getString(EMAIL, null)

    override fun getUid(): String? = preferences.getString(UID, null)

    /**
     * A null argument removes its key, so the matching getter returns null again.
     */
    override fun saveUserInfo(email: String?, username: String?, uid: String?) =
        preferences.edit().putString(EMAIL, email).putString(USERNAME, username).putString(UID, uid).apply()

    override fun getPianoToken(): String? = preferences.getString(PIANO_TOKEN, null)

    override fun setPianoToken(token: String?) = preferences.edit().putString(PIANO_TOKEN, token).apply()

    override fun getSubscriptionStatus(): Boolean = preferences.getBoolean(SUBSCRIPTION_STATUS, false)

    override fun setSubscriptionStatus(subscribed: Boolean) =
        preferences.edit().putBoolean(SUBSCRIPTION_STATUS, subscribed).apply()

    /**
     * Empty pieces are dropped: "a\n\nb" reads as [a, b], and the "" stored for an empty or null
     * list reads back as an empty list.
     */
    override fun getCaleTerms(): List<String> =
        preferences.getString(CALE_TERMS, null)?.split(SEPARATOR)?.filter { it.isNotEmpty() } ?: emptyList()

    override fun setCaleTerms(terms: List<String>?) =
        preferences.edit().putString(CALE_TERMS, terms.orEmpty().joinToString(SEPARATOR)).apply()

    /**
     * The count starts from 0 when the key is missing, so the first call stores 1.
     */
    override fun incrementUserAccess() =
        preferences.edit().putInt(USER_ACCESS, preferences.getInt(USER_ACCESS, 0) + 1).apply()

    private companion object {
        const val FILE = "advance_prefs"
        const val CONFIGURATION_LAST_MODIFIED = "configuration_last_modified"
        const val EMAIL = "email"
        const val USERNAME = "username"
        const val UID = "uid"
        const val PIANO_TOKEN = "piano_token"
        const val SUBSCRIPTION_STATUS = "subscription_status"
        const val CALE_TERMS = "cale_terms"
        const val USER_ACCESS = "user_access"
        const val SEPARATOR = "\n"
    }
}
