/*
 * Reads the bundled app_config raw resource once at construction, parses it with Moshi into
 * RawConfigurationData, and exposes its two strings through getters.
 */
package com.bravevan.data.restructure.configuration

import android.content.Context
import com.bravevan.data.R
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RawConfiguration(context: Context, moshi: Moshi) {

    private val configurationAdapter: JsonAdapter<RawConfigurationData> = moshi.adapter(RawConfigurationData::class.java)
    private var rawConfigurationData: RawConfigurationData? = null

    init {
        // The whole file is read into memory on the constructing thread; use closes the reader
        // even if reading throws.
        val jsonFile = context.resources.openRawResource(R.raw.app_config).bufferedReader().use { it.readText() }
        rawConfigurationData = configurationAdapter.fromJson(jsonFile)
    }

    /**
     * The !! throws NullPointerException if parsing produced null instead of an object.
     */
    val googleTrackingId: String get() = rawConfigurationData!!.googleTrackingId
    val configurationUrl: String get() = rawConfigurationData!!.configurationUrl

}
