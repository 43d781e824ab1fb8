/*
 * Maps each Prefs member to one key of the given SharedPreferences and returns a default when the
 * key is absent: 0 for the numbers, false for the flags and null for the two strings. Every setter
 * edits and applies one key on its own, so changing several members is never one atomic write.
 */
package com.bravevan.domain.firebase.prefs

import android.content.SharedPreferences

/**
 * [Prefs] kept in one SharedPreferences file (the module passes "advance_prefs"). Writes are
 * applied asynchronously; reads see them at once.
 */
class SharedPrefs(private val preferences: SharedPreferences) : Prefs {

    override fun getVersion(): Int = preferences.getInt(VERSION, 0)

    override fun setVersion(version: Int) = preferences.edit().putInt(VERSION, version).apply()

    override val configurationLastModified: Long
        get() = preferences.getLong(CONFIGURATION_LAST_MODIFIED, 0L)

    override fun setConfigurationLastModified(lastModified: Long) =
        preferences.edit().putLong(CONFIGURATION_LAST_MODIFIED, lastModified).apply()

    override val adsUserInformation: Boolean
        get() = preferences.getBoolean(ADS_USER_INFORMATION, false)

    /**
     * true means the user opted out.
     */
    override fun setAdsUserInformation(optedOut: Boolean) =
        preferences.edit().putBoolean(ADS_USER_INFORMATION, optedOut).apply()

    override val nightModeEnabled: Boolean
        get() = preferences.getBoolean(NIGHT_MODE_ENABLED, false)

    override fun setNightModeEnabled(enabled: Boolean) =
        preferences.edit().putBoolean(NIGHT_MODE_ENABLED, enabled).apply()

    /**
     * Each assignment writes at once; 0 is what a fresh install reads.
     */
    override var lastRecommendationPromptDate: Long
        get() = preferences.getLong(LAST_RECOMMENDATION_PROMPT_DATE, 0L)
        set(value) = preferences.edit().putLong(LAST_RECOMMENDATION_PROMPT_DATE, value).apply()

    /**
     * An increment is a read followed by a separate write, done by the caller.
     */
    override var recommendationDismissalCount: Int
        get() = preferences.getInt(RECOMMENDATION_DISMISSAL_COUNT, 0)
        set(value) = preferences.edit().putInt(RECOMMENDATION_DISMISSAL_COUNT, value).apply()

    /**
     * Assigning null removes the key, so the getter returns null again.
     */
    override var trialCampaignId: String?
        get() = preferences.getString(TRIAL_CAMPAIGN_ID, null)
        set(value) = preferences.edit().putString(TRIAL_CAMPAIGN_ID, value).apply()

    override var trialStartDate: Long
        get() = preferences.getLong(TRIAL_START_DATE, 0L)
        set(value) = preferences.edit().putLong(TRIAL_START_DATE, value).apply()

    /**
     * Setting null removes the stored choice, and the build's own affiliate applies again.
     */
    override var affiliate: String?
        get() = preferences.getString(AFFILIATE, null)
        set(value) = preferences.edit().putString(AFFILIATE, value).apply()

    /**
     * These names are the keys already stored on devices; renaming one makes existing installs
     * read the default instead.
     */
    private companion object {
        const val VERSION = "version"
        const val CONFIGURATION_LAST_MODIFIED = "configuration_last_modified"
        const val ADS_USER_INFORMATION = "ads_user_information"
        const val NIGHT_MODE_ENABLED = "night_mode_enabled"
        const val LAST_RECOMMENDATION_PROMPT_DATE = "last_recommendation_prompt_date"
        const val RECOMMENDATION_DISMISSAL_COUNT = "recommendation_dismissal_count"
        const val TRIAL_CAMPAIGN_ID = "trial_campaign_id"
        const val TRIAL_START_DATE = "trial_start_date"
        const val AFFILIATE = "affiliate"
    }
}
