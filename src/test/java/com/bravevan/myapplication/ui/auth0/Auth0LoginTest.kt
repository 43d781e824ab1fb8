/*
 * Signs in and out through Auth0's web login, driven by the WebLogin class rule, against a
 * ContentServer. start points the base URL property at the server and returns the set-up activity
 * controller, which WebLogin's methods take. The sign-in state is read from the drawer: signedIn
 * waits until the Sign in label is absent, or present, as expected. The tests cover a correct
 * sign-in, a wrong password that must show the error dialog and leave the reader signed out, and
 * signing out from the settings list reached through the profile menu item.
 */
package com.bravevan.myapplication.ui.auth0

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.domain.repository.awaitValue
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.Sheets
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.rows
import com.bravevan.myapplication.ui.setting.Screens
import com.bravevan.myapplication.ui.setting.SettingsFragment
import com.bravevan.stubs.content.ContentServer
import org.junit.After
import org.junit.ClassRule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * Sign in and out from the app's start, through Auth0's web login in the browser with the sign-in stand-in: the
 * drawer's Sign in opens the login sheet and the browser, where the account's e-mail and password sign the reader in
 * (the drawer drops Sign in); a wrong password shows the app's login error and leaves the reader signed out; Sign out
 * in settings signs out.
 */
@RunWith(RobolectricTestRunner::class)
class Auth0LoginTest {

    /**
     * Starts once per test method, when JUnit creates the instance.
     */
    private val server = ContentServer(ContentServer.defaultDataDir()).start()

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun start(): ActivityController<NavActivity> {
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // Returns the controller rather than the activity, because WebLogin's sign-in and sign-out
        // take it.
        return Robolectric.buildActivity(NavActivity::class.java).setup()
    }

    private fun drawer(activity: NavActivity): List<String> {
        // Opens without animation on each call, then flattens every row's texts into one list.
        activity.findViewById<DrawerLayout>(R.id.root).openDrawer(GravityCompat.START, false)
        return activity.findViewById<RecyclerView>(R.id.recycler_view_nav).rows { true }.flatten()
    }

    /**
     * Signed in means the Sign in label is gone from the drawer; idleUntil's Boolean result is
     * what the tests assert.
     */
    private fun signedIn(activity: NavActivity, yes: Boolean) =
        Sheets.idleUntil { (activity.getString(R.string.nav_sign_in) !in drawer(activity)) == yes }

    companion object {
        /**
         * One WebLogin for the whole class, exposed as the public static field JUnit's class rule
         * needs.
         */
        @ClassRule
        @JvmField
        val login = WebLogin()
    }

    @Test
    fun theAccountsEmailAndPasswordSignTheReaderIn() {
        val host = start()
        login.signInFromDrawer(host)
        assertTrue(signedIn(host.get(), true))
    }

    @Test
    fun aWrongPasswordShowsTheLoginErrorAndLeavesTheReaderSignedOut() {
        val host = start()
        // The wrong password must not sign the reader in.
        login.signInFromDrawer(host, password = "not-the-password")
        // The == true treats no dialog yet as not done; the dialog must be showing and hold the
        // error text.
        assertTrue(Sheets.idleUntil {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && "Wrong email or password." in Sheets.texts(it.window!!.decorView) } == true
        })
        assertTrue(signedIn(host.get(), false))
    }

    @Test
    fun signOutInTheSettingsSignsOut() {
        val host = start()
        val activity = host.get()
        login.signInFromDrawer(host)
        assertTrue(signedIn(activity, true))

        // Sends the profile item to the activity as a toolbar tap would.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.ic_profile_btn))
        val list = Screens.await<SettingsFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view_settings)
        // Each try measures and lays out the list at 1080 by 4000, because RecyclerView creates
        // rows only during layout; the tall size gives room to reach the logout row.
        val signOut = awaitValue({ list.measure(0, 0); list.layout(0, 0, 1080, 4000); Screens.find(list, activity.getString(R.string.setting_logout)) }) { it != null }!!
        (signOut.parent as View).performClick()
        login.signOut(host)
        // After signing out, the drawer must show Sign in again.
        assertTrue(signedIn(activity, false))
    }
}
