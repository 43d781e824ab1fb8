package com.bravevan.myapplication.mangers.muid

import com.datadog.android.log.Logger

/**
 * The Datadog logger of the MUID messages (named "muid"); logs go to Datadog only once
 * DataDog.initializeDataDog has enabled the logs feature.
 */
fun LoggerInitializer(): Logger = Logger.Builder()
    .setName("muid")
    .setNetworkInfoEnabled(true)
    .build()
