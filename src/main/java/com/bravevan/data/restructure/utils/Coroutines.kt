/*
 * Runs a suspending callback, broadcasting the optional success or error event and returning the
 * result, or null when an Exception is thrown.
 */
package com.bravevan.data.restructure.utils

import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.events.EventBus

suspend fun <T> tryOrSendEvent(
    eventBus: EventBus,
    successEvent: Event? = null,
    errorEvent: Event? = null,
    @Suppress("BlockingMethodInNonBlockingContext") callback: suspend () -> T
): T? {
    return try {
        val result = callback()
        successEvent?.let { eventBus.broadcast(it) }
        result
    } catch (e: Exception) {
        errorEvent?.let { eventBus.broadcast(it) }
        null
    }
}
