/*
 * Checks InterestViewModel for a reader who is never signed in. A fresh SignedInContent is built
 * before each test and stopped after it, and the test counts how often each LiveData emits while
 * fetch and then checkIfLogin run.
 */
package com.bravevan.myapplication.ui.interest

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravevan.domain.firebase.user.Auth0UserService
import com.bravevan.domain.repository.SignedInContent
import com.bravevan.domain.repository.awaitValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The alerts feed for a reader who is not signed in: the login prompt, no stories asked for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterestViewModelTest {

    private lateinit var content: SignedInContent

    @Before
    fun start() {
        content = SignedInContent(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() = content.stop()

    @Test
    fun aReaderWhoIsNotSignedInIsSentToTheLoginPrompt() {
        val viewModel = InterestViewModel(content.repository(), Auth0UserService(content.credentialsManager))
        // Each observer only bumps a counter, so the asserts check how many times a LiveData
        // emitted, not what it carried.
        var login = 0
        var noData = 0
        var settings = 0
        viewModel.showLogin.observeForever { login++ }
        viewModel.noData.observeForever { noData++ }
        viewModel.showInterest.observeForever { settings++ }

        viewModel.fetch()
        // Exactly one login emission after fetch, and a second only after checkIfLogin, so each
        // call asks for the prompt once.
        assertEquals(1, awaitValue({ login }) { it == 1 })
        viewModel.checkIfLogin()
        assertEquals(2, awaitValue({ login }) { it == 2 })

        // noData fired once and showInterest never, so no alert settings were loaded for the
        // signed-out reader.
        assertEquals(1, noData)
        assertEquals(0, settings)
        assertTrue(viewModel.alerts.value == null)
    }
}
