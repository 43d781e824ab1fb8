/*
 * Tracks three reads and checks the resulting interest scores, then asks recommendInterest for an
 * article's topics with and without a followed topic.
 */
package com.bravevan.domain.interest

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravevan.domain.model.ui.interest.Interest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recommendation rule: the article's topic the reader read most about, unless they follow it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterestTrackerTest {

    /**
     * Only id and name vary; the type and remaining fields are the same for every topic.
     */
    private fun topic(id: String, name: String) = Interest(id, "topic", name, false, null)

    @Test
    fun recommendsTheArticlesTopicReadMostThatIsNotFollowed() = runBlocking {
        val tracker = InterestTracker(ApplicationProvider.getApplicationContext())
        val ferry = topic("t-ferry", "Ferry")
        val budget = topic("t-budget", "Budget")
        val marathon = topic("t-marathon", "Marathon")
        tracker.track(listOf(ferry, budget))
        tracker.track(listOf(ferry))
        // A score counts the track calls a topic appears in. Ferry appears in three calls, giving
        // 3.0, even though it is listed twice here. Budget appears in two calls, giving 2.0. The
        // list is ordered highest first.
        tracker.track(listOf(budget, ferry, ferry))
        val mine = tracker.userInterests()
        assertEquals(listOf("t-ferry" to 3.0, "t-budget" to 2.0), mine.map { it.id to it.score })

        val article = listOf(budget, ferry, marathon)
        // Marathon is on the article but was never tracked, so ferry wins with the highest score.
        assertEquals(ferry.copy(score = 3.0), tracker.recommendInterest(mine, article, emptyList()))
        assertEquals(budget.copy(score = 2.0), tracker.recommendInterest(mine, article, listOf(ferry)))
        // An article whose topics were never tracked gives no recommendation.
        assertNull(tracker.recommendInterest(mine, listOf(marathon), emptyList()))
    }
}
