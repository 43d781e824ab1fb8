/*
 * Drives WebViewViewModel.handelWebViewClick with three links under Robolectric and reads back,
 * from the application's shadow, the activities each click started. A mailto link must start
 * ACTION_SENDTO with the same address as its data, a tel link must start ACTION_DIAL, and an https
 * link must start nothing.
 */
package com.bravevan.myapplication.fragments.viewmodel

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.data.restructure.prefs.PrefsImpl
import com.bravevan.index.paywall.PianoMangerImpl
import com.bravevan.myapplication.utils.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-app web view hands mail and phone links to the apps that take them; other links stay in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewViewModelTest {

    @Test
    fun mailAndPhoneLinksLeaveTheWebView() {
        val context: Application = ApplicationProvider.getApplicationContext()
        // The view model gets real PianoMangerImpl, PrefsImpl, Router and NotificationsBus objects
        // built over the application context, not mocks.
        val viewModel = WebViewViewModel(PianoMangerImpl(PrefsImpl(context)), Router(), NotificationsBus())

        viewModel.handelWebViewClick("mailto:news@localnews.example", context)
        shadowOf(context).nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:news@localnews.example", it.dataString)
        }
        viewModel.handelWebViewClick("tel:5550100", context)
        assertEquals(Intent.ACTION_DIAL, shadowOf(context).nextStartedActivity.action)
        viewModel.handelWebViewClick("https://www.localnews.example/news/", context)
        // nextStartedActivity removes each intent it returns, so once the two above were taken,
        // null here shows the https click started no activity.
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
