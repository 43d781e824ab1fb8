package com.bravevan.feeds.adapter.nativo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A sponsored row's landing page: Nativo's adapter opens SponsoredContentActivity for the ad's section and
 * position; with no sponsored content placed (Nativo stands in here and places none) the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SponsoredContentActivityTest {

    @Test
    fun theLandingPageOpensForTheAdAndClosesWithoutSponsoredContent() {
        val context: Application = ApplicationProvider.getApplicationContext()
        NativoAdapter(context, 42).needsDisplayLandingPage("http://androidapp.newsV5.localnews.example/ln/news/", 3)

        val intent = shadowOf(context).nextStartedActivity
        assertEquals(SponsoredContentActivity::class.java.name, intent.component?.className)
        assertEquals(3, intent.getIntExtra(SponsoredContentActivity.EXTRA_AD_POSITION, -1))
        assertEquals(42, intent.getIntExtra(SponsoredContentActivity.EXTRA_CONTAINER_HASH, -1))

        val activity = Robolectric.buildActivity(SponsoredContentActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
