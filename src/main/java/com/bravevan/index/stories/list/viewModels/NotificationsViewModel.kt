/*
 * Turns an intent that carries a `LINK_URL` extra into a navigation event: the repository looks up
 * a notification id for that URL on the IO dispatcher, and the bus broadcasts either a native open
 * event with that id or a webview open event with the URL.
 */
package com.bravevan.index.stories.list.viewModels

import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravevan.core.bus.NotificationsBus
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.repository.NotificationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsViewModel(
    private val notificationRepository: NotificationRepository,
    private val notificationsBus: NotificationsBus
) : ViewModel() {
    /**
     * The callback decides the route: a non-null id opens the native screen, while null falls back
     * to the webview with the original article URL.
     */
    private fun fetchArticleNotificationId(articleUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            notificationRepository.fetchArticleNotificationId(articleUrl, { result: String? ->
                if (result != null) notificationsBus.broadcast(Event.OpenNativeNotification(result))
                else notificationsBus.broadcast(Event.OpenWebviewNotification(articleUrl))
            })
        }
    }

    /**
     * A null intent, a missing extra, a null string or an empty string all do nothing, so the
     * lookup starts only for a non-empty link.
     */
    fun checkIntent(intent: Intent?) {
        intent?.also {
            if (it.hasExtra("LINK_URL")) it.extras?.getString("LINK_URL")?.also { articleLink ->
                if (articleLink.isNotEmpty()) fetchArticleNotificationId(articleLink)
            }
        }
    }
}
