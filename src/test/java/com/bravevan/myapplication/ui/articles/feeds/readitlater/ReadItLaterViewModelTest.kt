/*
 * Builds a ReadItLaterViewModel on SignedInContent's repository and an Auth0UserService over its
 * credentials manager. It sends GetBookmarkedList and waits until the state holds either stories
 * or an error. The tests vary sign-in, the contents of bookmarks.json in the data directory, and
 * whether the server is running.
 */
package com.bravevan.myapplication.ui.articles.feeds.readitlater

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravevan.domain.firebase.user.Auth0UserService
import com.bravevan.domain.repository.SignedInContent
import com.bravevan.domain.repository.awaitValue
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Read it later: the stories the reader saved, kept by the content stand-in, and the empty list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadItLaterViewModelTest {

    /**
     * Created fresh before each test and stopped after it.
     */
    private lateinit var content: SignedInContent

    @Before
    fun start() {
        content = SignedInContent(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() = content.stop()

    /**
     * A new view model per call, so a second load in the same test starts from fresh state.
     */
    private fun load(): ReadItLaterState {
        val viewModel = ReadItLaterViewModel(content.repository(), Auth0UserService(content.credentialsManager))
        viewModel.processIntent(ReadItLaterIntent.GetBookmarkedList)
        // Stops waiting on either outcome; both fields null means the request has not finished.
        return awaitValue({ viewModel.state.value }) { it.stories != null || it.error != null }
    }

    @Test
    fun theSavedStoriesAreListed() {
        content.signIn()
        val state = load()
        // Expects the saved stories' ids in this order, with the library story first.
        assertEquals(listOf("library-hours", "mural-festival"), state.stories!!.map { it.id })
        assertEquals("Public library branches add Sunday hours", state.stories!!.first().headline)
    }

    @Test
    fun withNoneSavedOrNotSignedInTheListIsEmpty() {
        // Before signIn, the result is an empty list rather than an error.
        assertEquals(emptyList<Any>(), load().stories)
        content.signIn()
        // Replaces the saved stories with an empty JSON array while the reader is signed in.
        File(content.dataDir, "bookmarks.json").writeText("[]")
        assertEquals(emptyList<Any>(), load().stories)
    }

    @Test
    fun aServerThatIsDownGivesTheError() {
        content.signIn()
        // Stopped after signIn, so the bookmarks request is the call that fails.
        content.server.stop()
        assertNotNull(load().error)
    }
}
