/*
 * Runs the paywall end to end in NavActivity against a ContentServer. The test finds the Subscribe
 * row in the drawer, waits for the SubscribeFragment sheet and taps its Compose Subscribe button.
 * It then checks the dialogs that follow, and that neither the user service nor the view model
 * reports a subscription. Sheets supplies the helpers that idle the looper, read visible texts and
 * find Compose buttons. Each test sets the base URL before building the activity, and stop clears
 * it along with Koin and the server.
 */
package com.bravevan.myapplication.ui.payment

import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentSubscribeBinding
import com.bravevan.myapplication.ui.Sheets
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.stubs.content.ContentServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The paywall as a new user meets it: the drawer's Subscribe entry opens the offers of the
 * configuration; buying one reaches Google Play Billing, which no store answers here, so nothing is bought
 * and the user stays unsubscribed; restore finds nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private val server = ContentServer(ContentServer.defaultDataDir()).start()

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    @Test
    fun buyingFromTheDrawersSubscribeEntryLeavesTheUserUnsubscribedAndRestoreFindsNothing() {
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        val activity = Robolectric.buildActivity(NavActivity::class.java).setup().get()
        activity.findViewById<DrawerLayout>(R.id.root).openDrawer(GravityCompat.START, false)
        val drawer = activity.findViewById<RecyclerView>(R.id.recycler_view_nav)
        // A lambda rather than a value, because rows are bound later and each call must search the
        // current children again.
        val subscribeRow = { (0 until drawer.childCount).map { drawer.getChildAt(it) }.firstOrNull { "Subscribe" in Sheets.texts(it) } }
        assertTrue(Sheets.idleUntil { subscribeRow() != null })
        subscribeRow()!!.performClick()

        val sheet = Sheets.await<SubscribeFragment>(activity)
        // The sheet's content lives in its own dialog window, so texts are read from that window,
        // not from the activity's.
        val window = sheet.requireDialog().window!!.decorView
        assertTrue(Sheets.awaitTexts(sheet, "Choose your subscription").toString(), Sheets.texts(window).contains("Choose your subscription"))
        // The Compose button appears only once the offers have loaded.
        assertTrue(Sheets.idleUntil { Sheets.composeButton(window, "Subscribe") != null })
        Sheets.tap(Sheets.composeButton(window, "Subscribe")!!)

        // The store error message formatted with 3, which must match the shown dialog's text
        // exactly.
        val message = activity.getString(R.string.subscription_store_error, 3)
        assertTrue(Sheets.idleUntil { dialogShowing(message) })
        assertFalse(sheet.userService.isUserSubscribed())
        assertFalse(sheet.subscribeViewModel.isActiveSubscription())
        // Dismissed so that the restore result becomes the latest dialog checked next.
        ShadowDialog.getLatestDialog().dismiss()

        FragmentSubscribeBinding.bind(sheet.requireView()).buttonRestore.performClick()
        val nothingFound = activity.getString(R.string.restore_nothing_found)
        assertTrue(Sheets.idleUntil { dialogShowing(nothingFound) })
        assertFalse(sheet.userService.isUserSubscribed())
    }

    @Test
    fun theRestoreSheetFindsNothingAndCloses() {
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        val activity = Robolectric.buildActivity(NavActivity::class.java).setup().get()
        // Opens the restore flow directly on the activity, without the drawer or the sheet.
        activity.showRestoreDialog()

        assertTrue(Sheets.idleUntil { dialogShowing(activity.getString(R.string.restore_nothing_found)) })
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // After reporting that nothing was found, no RestoreFragment is left among the nav host's
        // child fragments.
        assertTrue(Sheets.idleUntil { host.childFragmentManager.fragments.none { it is RestoreFragment } })
    }

    /**
     * True only if the latest dialog is showing and one of its visible texts equals message
     * exactly. No dialog at all gives false.
     */
    private fun dialogShowing(message: String) = ShadowDialog.getLatestDialog()
        ?.let { it.isShowing && message in Sheets.texts(it.window!!.decorView) } == true
}
