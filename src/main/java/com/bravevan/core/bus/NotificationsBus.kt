package com.bravevan.core.bus

import com.bravevan.data.restructure.events.Event

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

@ExperimentalCoroutinesApi
class NotificationsBus {
    /**
     * Only the newest event is kept, so offer never suspends and slow listeners miss older events.
     */
    private val channel = BroadcastChannel<Event>(Channel.CONFLATED)

    fun broadcast(event: Event) {
        channel.offer(event)
    }

    suspend fun listen(listener: suspend (msg: Event) -> Unit) {
        channel.asFlow().collect {
            listener(it)
        }
    }
}
