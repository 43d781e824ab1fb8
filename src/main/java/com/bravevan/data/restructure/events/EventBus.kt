/*
 * Fans each broadcast Event out to every active listen call.
 */
package com.bravevan.data.restructure.events

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.collect

class EventBus {

    /**
     * Conflated, so only the newest event is kept: a new subscriber receives it first, and slow
     * listeners miss earlier ones.
     */
    private val channel = ConflatedBroadcastChannel<Event>()

    fun broadcast(event: Event) {
        channel.trySend(event)
    }

    suspend fun listen(listener: suspend (Event) -> Unit) {
        channel.openSubscription().consumeAsFlow().collect { event -> listener(event) }
    }
}
