package com.bravevan.firebase.core.remoteConfig

import android.content.Context
import java.io.File
import com.bravevan.domain.firebase.RemoteConfigService
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import timber.log.Timber

/**
 * The app's remote configuration. Firebase Remote Config is not in this build (no registry serves
 * it), so the values come from the JSON object in assets/remote_config.json, one key per Remote
 * Config parameter:
 *
 * - force_version / force_message, recommend_version / recommend_message: the forced and the
 *   recommended update, compared as strings with the app's version name
 * - enable_custom_alerts, custom_alerts_minimum_interest_score,
 *   custom_alerts_minimum_prompt_interval, custom_alerts_maximum_prompt_interval (milliseconds)
 * - campaigns: the campaign configuration, `{"data": {"<id>": {campaign}}}`, as an object or as
 *   the JSON string Remote Config would hold
 *
 * The system property remote.config can name another file to read instead (so the values can be changed
 * without a new build). The file is read on first use; [fetchAndActivate] reads it again. A missing key (or an
 * unreadable file) gives the defaults below, like a Remote Config parameter without a value.
 */
class AdvanceRemoteConfig(private val source: () -> String) : RemoteConfigService {

    /** Reads assets/remote_config.json of the app, or the file the system property remote.config names. */
    constructor(context: Context) : this({
        System.getProperty(PROPERTY)?.let { File(it).readText() }
            ?: context.assets.open(FILE).bufferedReader().use { it.readText() }
    })

    @Volatile
    private var values: JsonObject? = null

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

    /** Reads the configuration file again and makes its values the active ones. */
    fun fetchAndActivate() {
        values = load()
    }

    /** A string value as it is; any other JSON value (object, array) as its JSON text. */
    private fun string(key: String): String {
        val value: JsonElement = (values ?: load().also { values = it })[key] ?: return ""
        return if (value is JsonPrimitive) value.content else value.toString()
    }

    private fun load(): JsonObject = try {
        Json.parseToJsonElement(source()).jsonObject
    } catch (e: Exception) {
        Timber.tag(TAG).w(e, "remote configuration not readable")
        JsonObject(emptyMap())
    }

    companion object {
        /** The system property naming a file of values to read instead of the app's asset. */
        const val PROPERTY = "remote.config"
        private const val TAG = "AdvanceRemoteConfig"
        private const val FILE = "remote_config.json"
        private const val FORCE_VERSION = "force_version"
        private const val FORCE_MESSAGE = "force_message"
        private const val RECOMMEND_VERSION = "recommend_version"
        private const val RECOMMEND_MESSAGE = "recommend_message"
        private const val CAMPAIGNS = "campaigns"
        private const val ENABLE_CUSTOM_ALERTS = "enable_custom_alerts"
        private const val MINIMUM_INTEREST_SCORE = "custom_alerts_minimum_interest_score"
        private const val MINIMUM_PROMPT_INTERVAL = "custom_alerts_minimum_prompt_interval"
        private const val MAXIMUM_PROMPT_INTERVAL = "custom_alerts_maximum_prompt_interval"
    }
}
