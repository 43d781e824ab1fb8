package com.bravevan.core.bus

import com.bravevan.data.restructure.events.Event

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.collect

@ExperimentalCoroutinesApi
class NotificationsBus {
    /**
     * Only the newest event is kept, so trySend never suspends and slow listeners miss older events.
     */
    private val channel = BroadcastChannel<Event>(Channel.CONFLATED)

    fun broadcast(event: Event) {
        channel.trySend(event)
    }

    suspend fun listen(listener: suspend (msg: Event) -> Unit) {
        channel.openSubscription().consumeAsFlow().collect {
            listener(it)
        }
    }
}
