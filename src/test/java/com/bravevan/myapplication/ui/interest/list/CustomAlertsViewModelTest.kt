/*
 * Drives CustomAlertsViewModel against the repository of a signed-in SignedInContent. A test picks
 * a topic from the search alerts, toggles it on and off, and flips the email and exclude-sports
 * switches. It then builds a second view model on the same repository to show that the changes
 * reached the repository and were not held only in the first view model's LiveData. Each test gets
 * a new content that is signed in before it and stopped after it.
 */
package com.bravevan.myapplication.ui.interest.list

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravevan.domain.repository.SignedInContent
import com.bravevan.domain.repository.awaitValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Custom alerts: the topics a signed-in reader follows, kept by the content stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomAlertsViewModelTest {

    private lateinit var content: SignedInContent

    @Before
    fun start() {
        content = SignedInContent(ApplicationProvider.getApplicationContext())
        // The sign-in comes before any view model is made, because every test here works on a
        // signed-in reader's alerts.
        content.signIn()
    }

    @After
    fun stop() = content.stop()

    @Test
    fun aTopicAddedIsListedWithItsStoriesAndGoneOnceRemoved() {
        val repository = content.repository()
        val viewModel = CustomAlertsViewModel(repository)
        viewModel.fetchSearchAlerts()
        val marathon = awaitValue({ viewModel.searchAlerts.value }) { it != null }!!.first { it.name == "Marathon" }
        // Marathon starts unfollowed, so the first toggle adds it.
        assertFalse(marathon.isActive)

        viewModel.toggleAlertActivation(marathon)
        // The wait is for an alert that is no longer loading, so the list checked is the one after
        // the add finished, not an interim loading row.
        val added = awaitValue({ viewModel.alerts.value }) { settings -> settings?.alerts?.any { !it.isLoading } == true }!!
        assertEquals(listOf("Marathon"), added.alerts.map { it.name })
        // The first value of alertStories already holds the one story id for the followed topic.
        assertEquals(listOf("marathon-road-closures"), runBlocking { repository.alertStories().first() }.map { it.id })

        // The toggle now gets the added, active alert, so this time it removes it.
        viewModel.toggleAlertActivation(added.alerts.single())
        awaitValue({ viewModel.alerts.value }) { it!!.alerts.isEmpty() }
        // A new view model that fetches afresh shows that the removal was stored in the
        // repository.
        val again = CustomAlertsViewModel(repository).apply { fetchAlerts() }
        assertTrue(awaitValue({ again.alerts.value }) { it != null }!!.alerts.isEmpty())
        assertTrue(runBlocking { repository.alertStories().first() }.isEmpty())
    }

    @Test
    fun theEmailAndExcludeSportsSwitchesKeepTheirStateAndSportsStoriesAreLeftOut() {
        val repository = content.repository()
        val viewModel = CustomAlertsViewModel(repository)
        viewModel.fetchSearchAlerts()
        val harborCity = awaitValue({ viewModel.searchAlerts.value }) { it != null }!!.first { it.name == "Harbor City" }
        viewModel.toggleAlertActivation(harborCity)
        awaitValue({ viewModel.alerts.value }) { it!!.alerts.isNotEmpty() }
        // With Harbor City followed and no switch on, the stories number five.
        assertEquals(5, runBlocking { repository.alertStories().first() }.size)

        viewModel.clickOnSwitch(SWITCH_TYPE.EMAIL, true)
        viewModel.clickOnSwitch(SWITCH_TYPE.EXCLUDE_SPORTS, true)
        // Both switch calls are awaited at once, by waiting for settings in which email and
        // excludeSports are both true.
        awaitValue({ viewModel.alerts.value }) { it!!.email && it.excludeSports }

        val again = CustomAlertsViewModel(repository).apply { fetchAlerts() }
        val settings = awaitValue({ again.alerts.value }) { it != null }!!
        assertTrue(settings.email && settings.excludeSports)
        // With sports excluded, only these three ids are left of the five. Sorting both sides
        // makes the check ignore order.
        assertEquals(
            listOf("ferry-route-2026", "council-budget-vote", "library-hours").sorted(),
            runBlocking { repository.alertStories().first() }.map { it.id }.sorted()
        )
    }
}
