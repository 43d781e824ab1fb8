/*
 * eventFor sends one intent with a LINK_URL extra through NotificationsViewModel.checkIntent and
 * returns the first non-empty Event delivered on a NotificationsBus.
 */
package com.bravevan.data.restructure.repository

import android.app.Application
import android.content.Intent
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.data.restructure.events.Event
import com.bravevan.index.stories.list.viewModels.NotificationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The push deep link: an intent's LINK_URL of a story page opens that story natively (its id is the page's
 * name); any other link opens in the web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationRepositoryTest {

    private fun eventFor(link: String): Event = runBlocking {
        val bus = NotificationsBus()
        // replay = 1 keeps an event emitted before first{} subscribes.
        val heard = MutableSharedFlow<Event>(replay = 1)
        // The listener runs on Dispatchers.Default and is launched before checkIntent, so it is
        // already listening when the event is sent.
        val listening = launch(Dispatchers.Default) { bus.listen { heard.emit(it) } }
        NotificationsViewModel(NotificationRepository(), bus).checkIntent(Intent().putExtra("LINK_URL", link))
        // EmptyEvent is skipped. After 10 s withTimeout throws and the test fails. The listener is
        // cancelled because runBlocking waits for its children to finish.
        withTimeout(10_000) { heard.first { it !is Event.EmptyEvent } }.also { listening.cancel() }
    }

    @Test
    fun aStoryLinkOpensTheStoryAnyOtherLinkTheWebView() {
        // Example: the page council-budget-vote.html gives the id "council-budget-vote".
        assertEquals(Event.OpenNativeNotification("council-budget-vote"),
            eventFor("https://www.localnews.example/news/politics/council-budget-vote.html"))
        assertEquals(Event.OpenWebviewNotification("https://www.localnews.example/news/"),
            eventFor("https://www.localnews.example/news/"))
    }
}
