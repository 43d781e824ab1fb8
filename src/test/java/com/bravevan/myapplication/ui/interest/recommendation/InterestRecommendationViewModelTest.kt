/*
 * Tests InterestRecommendationViewModel with a fresh SignedInContent per test, a real SharedPrefs
 * over a private preferences file, and an Analytics that is a dynamic proxy. Whether the reader is
 * signed in depends on when content.signIn is called relative to the view model's actions.
 * Followed topics are read back from the first value of the repository's keywords flow.
 */
package com.bravevan.myapplication.ui.interest.recommendation

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.prefs.SharedPrefs
import com.bravevan.domain.firebase.user.Auth0UserService
import com.bravevan.domain.repository.SignedInContent
import com.bravevan.domain.repository.awaitValue
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recommendation prompt: adding its topic, dismissing it, and the reader who is not signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterestRecommendationViewModelTest {

    private lateinit var content: SignedInContent
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * This is lazy, so the preferences file is opened only when a test first touches prefs.
     */
    private val prefs by lazy { SharedPrefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)) }
    /**
     * The proxy's handler returns null for every call, so any Analytics method returning an object
     * or Unit runs and does nothing. A method with a primitive return type would throw when it
     * receives that null.
     */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Analytics::class.java)) { _, _, _ -> null } as Analytics

    @Before
    fun start() {
        content = SignedInContent(context)
    }

    @After
    fun stop() = content.stop()

    private fun viewModel() =
        InterestRecommendationViewModel(content.repository(), Auth0UserService(content.credentialsManager), prefs, analytics)

    /**
     * Returns the userData topics map, keyed by topic id with the keyword as value, from the first
     * emission of keywords.
     */
    private fun followed() = runBlocking { content.repository().keywords().first() }.userData.topics

    @Test
    fun aReaderWhoIsNotSignedInIsSentToTheLoginPromptAndNothingIsAdded() {
        val viewModel = viewModel()
        var login = 0
        viewModel.showLogin.observeForever { login++ }

        viewModel.addTopic(interestId = "t-ferry", interestKeyword = "Ferry")
        assertEquals(1, awaitValue({ login }) { it == 1 })
        viewModel.checkIfLogin()
        assertEquals(2, awaitValue({ login }) { it == 2 })
        // The reader signs in only after the attempt, and then still follows no topics, so nothing
        // was stored while signed out.
        content.signIn()
        assertTrue(followed().isEmpty())
    }

    @Test
    fun addingTheTopicFollowsItAndClearsTheDismissals() {
        content.signIn()
        // Two earlier dismissals, which adding the topic must clear.
        prefs.recommendationDismissalCount = 2
        val viewModel = viewModel()
        // Building the view model has already stored a prompt date above zero.
        assertTrue(prefs.lastRecommendationPromptDate > 0)
        var done = false
        viewModel.topicDone.observeForever { done = true }

        viewModel.addTopic(interestId = "t-ferry", interestKeyword = "Ferry")

        assertTrue(awaitValue({ done }) { it })
        assertEquals(mapOf("t-ferry" to "Ferry"), followed())
        assertEquals(0, prefs.recommendationDismissalCount)
        // dismiss counts up from the cleared zero, which gives 1.
        viewModel.dismiss()
        assertEquals(1, prefs.recommendationDismissalCount)
    }
}
