/*
 * Robolectric test that drives the profile action sheet the way a user reaches it from
 * MainActivity. Before each test it starts a local content server, points the app's base URL at it
 * through a system property, goes online, builds the activity, and then waits for the index
 * destination and a filled navigation drawer. openSheet finds the one ProfileButton in the window,
 * clicks it and binds the sheet layout from the latest dialog, so each reopen yields a new
 * binding. After each test, Koin is stopped and the server and property are removed, so the next
 * test starts anew.
 */
package com.bravevan.core.view.profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravevan.core.R
import com.bravevan.core.databinding.BottomSheetProfileActionsBinding
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.AdvanceNewsApplication
import com.bravevan.myapplication.MainActivity
import com.bravevan.myapplication.paywall_2.LoginActivity
import com.bravevan.start.goOnline
import com.bravevan.stubs.content.ContentServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The older app's profile sheet as a user reaches it: MainActivity's toolbar profile button. */
@RunWith(RobolectricTestRunner::class)
class ProfileActionsBottomSheetTest {

    private lateinit var server: ContentServer
    private lateinit var activity: MainActivity
    private val context = ApplicationProvider.getApplicationContext<AdvanceNewsApplication>()
    /**
     * A getter, so each read resolves the UserService from the running Koin container rather than
     * keeping one instance.
     */
    private val userService: UserService get() = KoinJavaComponent.get(UserService::class.java)

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        // Set before the activity is built, so the app's first requests go to the local server.
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        goOnline(context)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<RecyclerView>(R.id.recycler_view_nav)
        // setup returns before the start destination and the drawer content have loaded; a drawer
        // with no adapter yet counts as 0 items.
        awaitMain { navController.currentDestination?.id == R.id.indexFragment && (drawer.adapter?.itemCount ?: 0) > 0 }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun awaitMain(until: () -> Boolean) {
        // Polls for up to 15 seconds. Each round runs main-looper tasks due in the next 50 ms of
        // fake time, then sleeps 20 ms of real time so background threads can post; on timeout it
        // returns quietly and the caller's assertions fail.
        val deadline = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the toolbar's profile button and gives the sheet it shows. */
    private fun openSheet(): BottomSheetProfileActionsBinding {
        // single fails the test unless exactly one ProfileButton is in the window.
        views(activity.window.decorView).single { it is ProfileButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the latest dialog is any other kind of dialog.
        val sheet = ShadowDialog.getLatestDialog() as ProfileActionsBottomSheet
        assertTrue(sheet.isShowing)
        // Binds to the parent of the settings button as the sheet layout's root, which needs
        // button_settings to sit directly in that root.
        return BottomSheetProfileActionsBinding.bind(views(sheet.window!!.decorView).single { it.id == R.id.button_settings }.parent as View)
    }

    @Test
    fun signedOutItOffersLoginWhichOpensLoginActivityAndSignedInItOffersLogout() {
        val signedOut = openSheet()
        assertTrue(signedOut.buttonSignIn.isShown)
        assertEquals(context.getString(R.string.button_sign_in), signedOut.buttonSignIn.text.toString())
        signedOut.buttonSignIn.performClick()
        // nextStartedActivity removes the recorded start, so each start can be checked once.
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)

        // The stand-in's account, entered in Gigya's screen-set that LoginActivity shows.
        val loginActivity = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        // The login screen is shown as an AlertDialog, and its fields are filled by order, account
        // first and password second.
        val screenSet = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val fields = views(screenSet.window!!.decorView).filterIsInstance<EditText>()
        fields[0].setText("reader@example.com")
        fields[1].setText("reader123")
        screenSet.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until LoginActivity is finishing before isLoggedIn is checked.
        awaitMain { loginActivity.isFinishing }
        assertTrue(userService.isLoggedIn())

        // A new sheet is opened to read the label after login rather than reusing the old binding.
        val signedIn = openSheet()
        assertEquals(context.getString(R.string.button_sign_out), signedIn.buttonSignIn.text.toString())
        signedIn.buttonSignIn.performClick()
        // Sign-out is checked straight after the click, with no looper idle.
        assertFalse(userService.isLoggedIn())
    }

    @Test
    fun theFeedbackRowWritesToTheFeedbackAddressTheSettingsRowOpensTheSettingsAndSubscribeThePromo() {
        openSheet().buttonSendFeedback.performClick()
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("feedback@news.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())

        openSheet().buttonSettings.performClick()
        // Idling lets the navigation posted by the click run before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settingFragment, navController.currentDestination?.id)
        // Opening settings also dismisses the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        openSheet().buttonSubscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The subscribe row leads to the promo destination.
        assertEquals(R.id.fragment_promo, navController.currentDestination?.id)
    }
}
