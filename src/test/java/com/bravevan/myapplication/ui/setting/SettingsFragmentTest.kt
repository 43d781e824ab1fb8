/*
 * Starts NavActivity against a ContentServer, opens SettingsFragment through the profile menu
 * item, and finds rows in its RecyclerView by their title text. The first test flips ads consent
 * and night mode, then destroys the activity and starts a new one to show that both survive. The
 * second checks the notifications dialog and the login prompt for custom alerts. stop also resets
 * the default night mode, since that setting is process-wide and would otherwise carry into later
 * tests.
 */
package com.bravevan.myapplication.ui.setting

import android.content.res.Configuration
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.utils.US_PRIVACY_STRING
import com.bravevan.stubs.content.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import com.bravevan.myapplication.ui.login.LoginScreenFragment

/**
 * Settings: opened from the profile button of the menu; the ads consent is written and feeds the CCPA
 * string the ads read, night mode recreates the activity in night mode; both are kept on the next start.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private val server = ContentServer(ContentServer.defaultDataDir()).start()

    @After
    fun stop() {
        stopKoin()
        server.stop()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun start(): ActivityController<NavActivity> {
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // Returns the controller rather than the activity, so a test can take it through pause,
        // stop and destroy, and can read the recreated activity from get.
        return Robolectric.buildActivity(NavActivity::class.java).setup()
    }

    private fun openSettings(activity: NavActivity): RecyclerView {
        // Calls onOptionsItemSelected directly with a menu item of the profile id, without tapping
        // the toolbar.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.ic_profile_btn))
        val settings = Screens.await<SettingsFragment>(activity)
        return settings.requireView().findViewById(R.id.recycler_view_settings)
    }

    private fun row(list: RecyclerView, title: String): View {
        Screens.idle()
        // Measuring and laying out at 1080 by 4000 lets the RecyclerView bind enough rows for find
        // to reach every title.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // find returns the title TextView, and its parent is taken as the row, which holds the
        // switch and takes the click.
        return (Screens.find(list, title) ?: throw AssertionError("no row $title in ${Screens.texts(list)}")).parent as View
    }

    private fun switchOf(list: RecyclerView, title: String) =
        row(list, title).findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_setting).isChecked

    @Test
    fun adsConsentAndNightModeAreWrittenAndKeptOnTheNextStart() {
        val controller = start()
        var list = openSettings(controller.get())
        assertFalse(switchOf(list, "Night mode"))

        row(list, "Do not sell or share my personal information").performClick()
        // Turning consent on gives 1YYY, both from the view model and in the default shared
        // preferences under US_PRIVACY_STRING.
        assertEquals("1YYY", controller.get().configurationViewModel.getCCPA())
        assertEquals("1YYY", PreferenceManager.getDefaultSharedPreferences(controller.get()).getString(US_PRIVACY_STRING, null))

        row(list, "Night mode").performClick()
        Screens.idle()
        // The activity was made again, in night mode
        val night = controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night)
        // The old activity is taken down before the next start, so the new one can only see what
        // was stored.
        controller.pause().stop().destroy()

        val next = start().get()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, next.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        list = openSettings(next)
        assertTrue(switchOf(list, "Night mode"))
        // Both switches on the new activity show the kept state.
        assertTrue(switchOf(list, "Do not sell or share my personal information"))

        row(list, "Do not sell or share my personal information").performClick()
        // Turning consent off again changes the third character, which gives 1YNY.
        assertEquals("1YNY", next.configurationViewModel.getCCPA())
    }

    @Test
    fun notificationsShowTheirSystemStateAndCustomAlertsAskASignedOutUserToSignIn() {
        val activity = start().get()
        val list = openSettings(activity)
        row(list, "Notifications").performClick()
        Screens.idle()
        val dialog = ShadowDialog.getLatestDialog()!!
        // The latest dialog's visible texts must include the on state.
        assertTrue(Screens.texts(dialog.window!!.decorView).contains("Notifications are on"))
        dialog.dismiss()

        row(list, "Custom alerts").performClick()
        // Passes only if the login prompt is shown, because await throws otherwise.
        Screens.await<LoginScreenFragment>(activity)
    }
}
