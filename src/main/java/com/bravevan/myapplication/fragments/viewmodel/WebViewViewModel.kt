/*
 * Watches the notifications bus from an IO coroutine that lives as long as the view model, and
 * turns a CloseArticle event into a closeArticle signal before putting EmptyEvent on the bus. Web
 * view clicks on mail and phone links are passed to the router with the calling context.
 */
package com.bravevan.myapplication.fragments.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.events.Event
import com.bravevan.index.paywall.PianoManger
import com.bravevan.myapplication.utils.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewViewModel(
    private val pianoManger: PianoManger,
    val router: Router,
    val notificationsBus: NotificationsBus
) : ViewModel() {

    val showPaywall = SingleLiveEvent<String>()
    val closeArticle = SingleLiveEvent<Unit?>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            notificationsBus.listen {
                val isPayWall = it is Event.OpenPayWall
                if (it is Event.CloseArticle){
                    // postValue is needed because this runs on Dispatchers.IO, off the main
                    // thread.
                    closeArticle.postValue(Unit)
                    notificationsBus.broadcast(Event.EmptyEvent)

                }
            }
        }
    }

    /**
     * Prefixes are matched case-sensitively, so "MAILTO:x" or an http link does nothing.
     */
    fun handelWebViewClick(url: String, requireActivity: Context) {

        if (url.startsWith(MAIL_TO)) {
            router.handleMailTo(url, requireActivity)
        } else if (url.startsWith(TEL)) {
            router.handleTel(url, requireActivity)
        }
    }

    companion object {
        const val WEBVIEW_URL = "WEBVIEW_URL:"
        const val MAIL_TO = "mailto:"
        const val TEL = "tel:"
    }
}
