package com.bravevan.firebase.core.remoteConfig

import com.bravevan.domain.firebase.RemoteConfigService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote configuration over Firebase Remote Config, one key per parameter:
 *
 * - force_version / force_message, recommend_version / recommend_message: the forced and the
 *   recommended update, compared as strings with the app's version name
 * - enable_custom_alerts, custom_alerts_minimum_interest_score,
 *   custom_alerts_minimum_prompt_interval, custom_alerts_maximum_prompt_interval (milliseconds)
 * - campaigns: the campaign configuration, `{"data": {"<id>": {campaign}}}`, as an object or as
 *   the JSON string Remote Config would hold
 *
 * A parameter without a value gives the defaults below.
 */
class AdvanceRemoteConfig(private val remoteConfig: FirebaseRemoteConfig) : RemoteConfigService {

    val forceVersion: String get() = string(FORCE_VERSION)
    val forceMessage: String get() = string(FORCE_MESSAGE)
    val recommendVersion: String get() = string(RECOMMEND_VERSION)
    val recommendMessage: String get() = string(RECOMMEND_MESSAGE)

    /** The campaign configuration as JSON text; empty when there is none. */
    val campaigns: String get() = string(CAMPAIGNS)

    override fun maximumPromptIntervalHours(): Long = string(MAXIMUM_PROMPT_INTERVAL).toLongOrNull() ?: 0L

    override fun minimumPromptIntervalHours(): Long = string(MINIMUM_PROMPT_INTERVAL).toLongOrNull() ?: 0L

    override fun minimumInterestScore(): Double = string(MINIMUM_INTEREST_SCORE).toDoubleOrNull() ?: 0.0

    override fun enableCustomAlerts(): Boolean = string(ENABLE_CUSTOM_ALERTS).toBoolean()

    /** Fetches the values and makes them the active ones. */
    fun fetchAndActivate() {
        remoteConfig.fetchAndActivate()
    }

    private fun string(key: String): String = remoteConfig.getString(key)

    private companion object {
        const val FORCE_VERSION = "force_version"
        const val FORCE_MESSAGE = "force_message"
        const val RECOMMEND_VERSION = "recommend_version"
        const val RECOMMEND_MESSAGE = "recommend_message"
        const val CAMPAIGNS = "campaigns"
        const val ENABLE_CUSTOM_ALERTS = "enable_custom_alerts"
        const val MINIMUM_INTEREST_SCORE = "custom_alerts_minimum_interest_score"
        const val MINIMUM_PROMPT_INTERVAL = "custom_alerts_minimum_prompt_interval"
        const val MAXIMUM_PROMPT_INTERVAL = "custom_alerts_maximum_prompt_interval"
    }
}
