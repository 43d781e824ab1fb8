/*
 * Builds an ErrorView on the application context alone, sets a title and a retry callback, clicks
 * the retry button and checks both effects.
 */
package com.bravevan.myapplication.utils.custom_view

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bravevan.myapplication.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The error view inflates view_error: its title shows the message, retry hides it and runs the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorViewTest {

    @Test
    fun retryHidesTheViewAndRetries() {
        // No activity is needed; @Config makes the context a plain Application rather than the
        // app's own.
        val errorView = ErrorView(ApplicationProvider.getApplicationContext())
        var retried = false
        errorView.setTitle("No connection")
        errorView.setOnRetryClicked { retried = true }

        assertEquals("No connection", errorView.findViewById<TextView>(R.id.text_view_title)!!.text.toString())
        errorView.findViewById<Button>(R.id.button_retry)!!.performClick()

        // One click does both: the callback has run and the view is GONE.
        assertTrue(retried)
        assertEquals(View.GONE, errorView.visibility)
    }
}
