/*
 * Sends info-level Datadog log lines carrying fixed app attributes and a per-call tag; the logger
 * itself is created on the first message.
 */
package com.bravevan.myapplication.mangers.muid

import com.datadog.android.log.Logger
import javax.inject.Inject

class MUIDLogger @Inject constructor(){

    private val logger: Logger by lazy { LoggerInitializer() }

    fun logMessage(tag: String, message: String) {
        // The four attributes are set again on every call, before each message is logged.
        logger.addAttribute("app.flavor", "news_sample")
        logger.addAttribute("app.build", "release")
        logger.addAttribute("app.platform", "Android")
        logger.addAttribute("app.version", "4.4.7.2")
        logger.i(message, attributes = mapOf("tag" to tag))
    }
}
