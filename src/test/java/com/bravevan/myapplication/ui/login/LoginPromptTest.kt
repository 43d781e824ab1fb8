/*
 * Starts NavActivity under Robolectric with its base URL set to a local address, opens the login
 * prompt in two ways, and checks the header text it shows. The property must be set before the
 * activity is built. stop clears it and Koin so that the next test can start the app again.
 */
package com.bravevan.myapplication.ui.login

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentLoginScreenBinding
import com.bravevan.myapplication.ui.Sheets
import com.bravevan.myapplication.ui.navigation.NavActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The login prompt says why to sign in for the reason it was opened with (its Sign in goes on to the Auth0
 * web login: Auth0LoginTest).
 */
@RunWith(RobolectricTestRunner::class)
class LoginPromptTest {

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun start(): NavActivity {
        // The base URL is read through BaseUrlInterceptor.PROPERTY, so it is set before
        // buildActivity creates the app's objects.
        System.setProperty(BaseUrlInterceptor.PROPERTY, "http://localhost:9/")
        return Robolectric.buildActivity(NavActivity::class.java).setup().get()
    }

    @Test
    fun theGiftPromptSaysSo() {
        val activity = start()
        // Navigates straight to the login destination with an id argument of GIFT, which must pick
        // the gift title.
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.loginScreenFragment, bundleOf("id" to "GIFT"))
        val gift = Sheets.await<LoginScreenFragment>(activity)
        assertEquals(activity.getString(R.string.gift_login_title),
            FragmentLoginScreenBinding.bind(gift.requireView()).textViewHeader.text.toString())
    }

    @Test
    fun theAlertsPromptSaysSo() {
        val activity = start()
        // Opens the same fragment through the navigator's alerts login promo call instead of a
        // destination id, and expects the interest title.
        activity.navigator.showToInterestLoginPromoBottomSheetDialog()
        val alerts = Sheets.await<LoginScreenFragment>(activity)
        val binding = FragmentLoginScreenBinding.bind(alerts.requireView())
        assertEquals(activity.getString(R.string.interest_login_title), binding.textViewHeader.text.toString())
    }
}
