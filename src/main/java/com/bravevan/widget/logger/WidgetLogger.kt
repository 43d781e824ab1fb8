/*
 * Sends widget log lines at info level through one lazily built Datadog logger, with fixed app
 * attributes and the caller's tag.
 */
package com.bravevan.widget.logger

import com.datadog.android.log.Logger

object WidgetLogger {

    private val logger: Logger by lazy { Logger.Builder().build() }

    fun logMessage(tag: String, message: String) {
        // These attributes are set again on every call; setting the same keys again replaces their
        // values.
        logger.addAttribute("app.flavor", "mLive_redwings")
        logger.addAttribute("app.build", "release")
        logger.addAttribute("app.platform", "Android")
        logger.i(message, attributes = mapOf("tag" to tag))
    }
}
