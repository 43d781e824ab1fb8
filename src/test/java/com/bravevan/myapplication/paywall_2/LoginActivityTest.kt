/*
 * Runs LoginActivity against a local ContentServer whose base url reaches the app through the
 * BaseUrlInterceptor system property, then checks the resulting state through the UserService that
 * Koin holds. serve must run before the activity is built so that requests go to this server, and
 * stop undoes Koin, the server and the property after each test. logIn fills the first two
 * EditTexts of the latest AlertDialog and presses its positive button, while awaitMain pumps the
 * main looper as background work completes. The tests cover a login and logout, a wrong password,
 * a granted conversion, and a purchase that validateWithPiano answers with PaymentError.
 */
package com.bravevan.myapplication.paywall_2

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.android.billingclient.api.Purchase
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.stubs.content.ContentServer
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Store
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    private var server: ContentServer? = null
    /**
     * A getter, so every use looks UserService up in the Koin context current at that moment
     * rather than keeping one instance across tests.
     */
    private val userService: UserService get() = KoinJavaComponent.get(UserService::class.java)

    @After
    fun stop() {
        stopKoin()
        // server is still null when a test failed before serve, hence the safe call.
        server?.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    /** Starts the content stand-in over its data folder, the Piano conversions replaced by [conversions]. */
    private fun serve(conversions: String? = null) {
        var dir = ContentServer.defaultDataDir()
        // Without conversions the default data folder is served as it is; otherwise it is copied
        // into the rule's temporary folder and only piano-conversions.json in the copy is
        // replaced, leaving the default folder untouched.
        if (conversions != null) {
            // let hands back folder.root, so dir names the copy and not the source.
            dir = dir.copyRecursively(folder.root, overwrite = true).let { folder.root }
            File(dir, "piano-conversions.json").writeText(conversions)
        }
        server = ContentServer(dir).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server!!.baseUrl)
    }

    /** Opens LoginActivity and answers Gigya's screen-set. */
    private fun logIn(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val screenSet = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // views lists the dialog's tree parent-first in child order, and the code takes the first
        // EditText as the email field and the second as the password field.
        val fields = views(screenSet.window!!.decorView).filterIsInstance<EditText>()
        fields[0].setText(email)
        fields[1].setText(password)
        screenSet.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun awaitMain(until: () -> Boolean) {
        // Gives up after ten seconds without failing, so callers assert afterwards. Each round
        // advances the looper clock by 50 ms and sleeps 20 ms of real time so that background
        // threads can post their results.
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun checkPianoSubscribe(): Boolean {
        // checkPianoSubscribe reports through a callback; the latch blocks for up to ten seconds,
        // and on a timeout the current flag is read anyway.
        val done = CountDownLatch(1)
        userService.checkPianoSubscribe { done.countDown() }
        done.await(10, TimeUnit.SECONDS)
        return userService.isPianoSubscribed()
    }

    @Test
    fun theStandInsAccountLogsInUnsubscribedAndLogsOut() {
        serve()
        assertFalse(userService.isLoggedIn())
        val activity = logIn("reader@example.com", "reader123")
        awaitMain { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(userService.isLoggedIn())
        assertFalse(userService.isUserSubscribed())
        assertFalse(checkPianoSubscribe())

        userService.logout()
        assertFalse(userService.isLoggedIn())
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndLeavesTheUserSignedOut() {
        serve()
        val activity = logIn("reader@example.com", "wrong")
        // The screen-set is itself an AlertDialog, so this waits until a dialog of another class
        // has become the latest one.
        awaitMain { ShadowDialog.getLatestDialog() !is AlertDialog }
        val texts = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        // The collected texts serve as the failure message, so a failed check shows what the
        // dialog held.
        assertTrue(texts.toString(), texts.contains(activity.getString(com.bravevan.myapplication.R.string.piano_token_info_title)))
        assertFalse(userService.isLoggedIn())
    }

    @Test
    fun pianoSaysSubscribedForAGrantedConversion() {
        // The served conversions hold a single entry with user_access granted true, which should
        // make checkPianoSubscribe answer true.
        serve("""{"conversions": {"piano-5f1c0a7e2b9d4c3a8e6f": [{"term_conversion_id": "TC1", "user_access": {"access_id": "A1", "granted": true}}]}}""")
        // logIn runs inside the condition, so each round in which the activity is not yet
        // finishing builds a new LoginActivity and logs in again.
        awaitMain { logIn("reader@example.com", "reader123").isFinishing }
        assertTrue(checkPianoSubscribe())
        assertTrue(userService.isUserSubscribed())
    }

    @Test
    fun aPurchasePianoCannotVerifyEndsUnpaid() {
        serve()
        awaitMain { logIn("reader@example.com", "reader123").isFinishing }
        // One day ahead: 24 × 60 × 60 × 1000 = 86,400,000 ms, used as the expiration of the
        // entitlement and of the monthly product.
        val later = Date(System.currentTimeMillis() + 86_400_000)
        val entitlement = EntitlementInfo("subscriberexclusive", true, true, PeriodType.NORMAL, Date(), Date(), later,
            Store.PLAY_STORE, "monthly", false, null, null)
        // A hand-built PurchaserInfo with an active subscriberexclusive entitlement on the monthly
        // product.
        val purchaserInfo = PurchaserInfo(EntitlementInfos(mapOf("subscriberexclusive" to entitlement)), emptySet(),
            mapOf("monthly" to later), mapOf("monthly" to Date()), Date(), JSONObject().put("subscriber", JSONObject()), 3, Date(), "reader", null, Date())
        val purchase = Purchase("""{"orderId": "GPA.1", "productId": "monthly", "purchaseToken": "t1", "purchaseState": 1}""", "sig")
        val done = CountDownLatch(1)
        var result: Event? = null
        // The callback stores result before counting down, so the assertion sees it once the latch
        // opens; on a timeout result stays null and the assertion fails.
        userService.validateWithPiano(purchase, purchaserInfo) { result = it; done.countDown() }
        done.await(10, TimeUnit.SECONDS)
        assertEquals(Event.PaymentError, result)
        assertFalse(userService.isPianoSubscribed())
    }
}
