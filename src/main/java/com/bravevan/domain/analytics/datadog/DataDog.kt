package com.bravevan.domain.analytics.datadog

import android.app.Application
import com.bravevan.domain.R
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Starts the Datadog SDK with its logs feature, so the app's Datadog loggers (MUID, widget,
 * notifications) send their entries. The client token, environment and an optional logs endpoint
 * come from res/values/datadog.xml; a blank endpoint means Datadog's own site.
 */
@Singleton
class DataDog @Inject constructor() {

    fun initializeDataDog(application: Application) {
        if (Datadog.isInitialized()) return
        val configuration = Configuration.Builder(
            application.getString(R.string.datadog_client_token),
            application.getString(R.string.datadog_environment),
            VARIANT
        ).setVersion(VERSION).build()
        Datadog.initialize(application, configuration, TrackingConsent.GRANTED)
        val endpoint = application.getString(R.string.datadog_logs_endpoint)
        Logs.enable(
            LogsConfiguration.Builder().apply {
                if (endpoint.isNotBlank()) useCustomEndpoint(endpoint)
            }.build()
        )
    }

    private companion object {
        const val VARIANT = "mLive_redwings"
        const val VERSION = "4.4.7.2"
    }
}
