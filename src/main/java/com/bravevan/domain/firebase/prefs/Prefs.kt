package com.bravevan.domain.firebase.prefs

/**
 * The app's stored settings and counters. The values and their explicit setters are both used, so
 * the flags that are switched from the settings screen are a val plus a set function.
 */
interface Prefs {

    /** The version code of the app that last started; 0 before the first start. */
    fun getVersion(): Int

    fun setVersion(version: Int)

    /** When the configuration was last loaded (epoch millis); 0 forces a reload. */
    val configurationLastModified: Long

    fun setConfigurationLastModified(lastModified: Long)

    /** The user opted out of the sale of their data for ads (CCPA). */
    val adsUserInformation: Boolean

    fun setAdsUserInformation(optedOut: Boolean)

    val nightModeEnabled: Boolean

    fun setNightModeEnabled(enabled: Boolean)

    /** When a custom-alert recommendation was last shown (epoch millis); 0 when never. */
    var lastRecommendationPromptDate: Long

    /** How often the user dismissed a custom-alert recommendation. */
    var recommendationDismissalCount: Int

    /** The trial campaign the user took (its id); null when no trial runs. */
    var trialCampaignId: String?

    /** When that trial started (epoch millis). */
    var trialStartDate: Long

    /** The affiliate (its name) chosen in the debug menu; null: the build's own. */
    var affiliate: String?
}
