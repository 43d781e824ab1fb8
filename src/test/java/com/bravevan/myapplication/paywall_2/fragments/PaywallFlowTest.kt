/*
 * Runs MainActivity against a ContentServer with the network switched on through goOnline. It
 * waits until the index destination shows and the drawer list has items, then posts
 * startSubscriptionScreen on the SplashViewModel to open the paywall. It follows the promo sheet
 * to the subscribe sheet, taps Subscribe and then Restore, and after each tap waits for a separate
 * dialog showing an error text while UserService still reports unsubscribed. idleUntil, texts and
 * sheet are the polling, text-reading and sheet-finding helpers the steps share.
 */
package com.bravevan.myapplication.paywall_2.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.AdvanceNewsApplication
import com.bravevan.myapplication.MainActivity
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentPromoBinding
import com.bravevan.myapplication.databinding.FragmentSubscribeBinding
import com.bravevan.myapplication.fragments.viewmodel.SplashViewModel
import com.bravevan.start.goOnline
import com.bravevan.stubs.content.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The older app's paywall from MainActivity: its subscription signal opens the promo over
 * action_global_promo, Learn more opens the offer of the configuration; buying finds no RevenueCat offering
 * (no key, no store here), so the error shows and the user stays unsubscribed; so does restore.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallFlowTest {

    /**
     * The server starts when the test instance is created, before the test sets the property; stop
     * shuts it down after each test.
     */
    private val server = ContentServer(ContentServer.defaultDataDir()).start()

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        // Polls for at most 15 seconds, idling the main looper and sleeping 20 ms of real time
        // each round so work on other threads can finish; returns the final check for the caller
        // to assert.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return done()
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and everything under them add nothing, so only visible text is matched.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private inline fun <reified T : DialogFragment> sheet(activity: MainActivity): T? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    @Test
    fun thePromoLeadsToTheOfferAndBuyingEndsUnpaid() {
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        goOnline(ApplicationProvider.getApplicationContext<AdvanceNewsApplication>())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val drawer = activity.findViewById<RecyclerView>(R.id.recycler_view_nav)
        // Waits for the index destination and a filled drawer, so the paywall starts from a loaded
        // home screen.
        assertTrue(idleUntil { navController.currentDestination?.id == R.id.indexFragment && (drawer.adapter?.itemCount ?: 0) > 0 })

        // postValue delivers on the main thread, so the promo appears only once idleUntil runs the
        // looper.
        activity.getViewModel<SplashViewModel>().startSubscriptionScreen.postValue(Unit)
        assertTrue(idleUntil { sheet<PromoFragment>(activity) != null })
        assertEquals(R.id.fragment_promo, navController.currentDestination?.id)
        val promo = sheet<PromoFragment>(activity)!!
        assertTrue(idleUntil { "You have reached your free articles" in texts(promo.requireView()) })

        FragmentPromoBinding.bind(promo.requireView()).buttonLearnMore.performClick()
        assertTrue(idleUntil { sheet<SubscribeFragment>(activity) != null })
        val subscribe = sheet<SubscribeFragment>(activity)!!
        assertTrue(idleUntil { texts(subscribe.requireView()).containsAll(listOf("Choose your subscription", "Subscribe")) })

        FragmentSubscribeBinding.bind(subscribe.requireView()).buttonSubscribe.performClick()
        // The latest dialog counts as the error only while it is showing and is not the subscribe
        // sheet's own dialog.
        val error = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it != subscribe.dialog } }
        assertTrue(idleUntil { error()?.let { "Error" in texts(it.window!!.decorView) } == true })
        assertFalse(KoinJavaComponent.get(UserService::class.java).isUserSubscribed())
        // Dismissed so that the restore error below is judged on its own showing dialog.
        error()!!.dismiss()

        // Restore asks RevenueCat, which has no key here: its credentials error shows.
        FragmentSubscribeBinding.bind(subscribe.requireView()).buttonRestore.performClick()
        assertTrue(idleUntil { error()?.let { texts(it.window!!.decorView).any { "credentials" in it } } == true })
        assertFalse(KoinJavaComponent.get(UserService::class.java).isUserSubscribed())
    }
}
