package com.bravevan.myapplication.ui.auth0

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.RedirectActivity
import com.bravevan.domain.repository.awaitValue
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentLoginScreenBinding
import com.bravevan.myapplication.ui.Sheets
import com.bravevan.myapplication.ui.login.LoginScreenFragment
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.shown
import com.bravevan.myapplication.ui.tapDrawer
import com.bravevan.stubs.auth0.Auth0Server
import com.bravevan.stubs.browser.BrowserActivity
import com.bravevan.stubs.content.ContentServer
import java.io.File
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The sign-in stand-in (the Auth0 tenant of stubs/, with the account of the content data) for a test, and Auth0's web
 * login run as a phone runs it: the app starts the library's AuthenticationActivity, which opens the browser (the
 * stand-in BrowserActivity) on the tenant's page; the reader types the e-mail and password there; the browser hands the
 * redirect to the library's RedirectActivity, which brings it back to AuthenticationActivity, and the app's activity
 * comes back to the front. Robolectric only records the activities an app starts, so each is started here from the
 * intent recorded, where the package manager sends it.
 */
class WebLogin : ExternalResource() {

    private val accountFile = File(ContentServer.defaultDataDir(), "auth0-account.json")
    private val account = JSONObject(accountFile.readText())
    private lateinit var server: Auth0Server

    /** A class rule: the app's Auth0 domain is set before each test's Application starts. */
    override fun before() {
        server = Auth0Server(accountFile).start()
        System.setProperty("auth0.domain", server.domain)
    }

    override fun after() {
        server.stop()
        System.clearProperty("auth0.domain")
    }

    /** The drawer's Sign in (the login sheet), then the web login with [password]. */
    fun signInFromDrawer(host: ActivityController<NavActivity>, password: String = account.getString("password")) {
        host.get().tapDrawer(host.get().getString(R.string.nav_sign_in))
        signIn(host, password)
    }

    /** The login prompt's Sign in, then the web login with [password]. */
    fun signInFromPrompt(host: ActivityController<NavActivity>, password: String = account.getString("password")) {
        FragmentLoginScreenBinding.bind(host.get().shown<LoginScreenFragment>().requireView()).signInButton.performClick()
        signIn(host, password)
    }

    /**
     * Signs in through the web login the app of [host] has started, typing the account's e-mail and [password]; returns
     * once the app has the answer (its login sheet has closed, or shows an error).
     */
    fun signIn(host: ActivityController<out FragmentActivity>, password: String = account.getString("password")) {
        through(host) { browser ->
            val email = awaitValue({ field(browser.window.decorView, "Email address") }) { it != null }
                ?: throw AssertionError("no login form in " + Sheets.texts(browser.window.decorView))
            email.setText(account.getString("email"))
            field(browser.window.decorView, "Password")!!.setText(password)
            button(browser.window.decorView)!!.performClick()
        }
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        awaitValue({
            val sheet = fragments(host.get().supportFragmentManager).filterIsInstance<Auth0Fragment>().firstOrNull { it.dialog?.isShowing == true }
            sheet == null || ShadowDialog.getLatestDialog().let { it != null && it != sheet.dialog && it.isShowing }
        }) { it }
    }

    /** Runs the web logout the app of [host] has started. */
    fun signOut(host: ActivityController<out Activity>) = through(host) {}

    private fun through(host: ActivityController<out Activity>, inBrowser: (Activity) -> Unit) {
        // Robolectric binds any service asked for; a phone binds none that no app declares, as no Custom Tabs service
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val authentication = Robolectric.buildActivity(AuthenticationActivity::class.java, started(AuthenticationActivity::class.java))
        host.pause()
        authentication.setup()
        host.stop()
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, started(BrowserActivity::class.java))
        authentication.pause()
        inBrowser(browser.setup().get())
        val redirect = started(RedirectActivity::class.java)
        browser.pause().stop().destroy()
        Robolectric.buildActivity(RedirectActivity::class.java, redirect).setup()
        authentication.newIntent(started(AuthenticationActivity::class.java)).resume()
        authentication.pause().stop().destroy()
        host.restart().resume()
    }

    /**
     * The next activity started (awaited) that the package manager sends to [expected]; others started meanwhile (the
     * app's permission requests) are passed over.
     */
    private fun started(expected: Class<out Activity>): Intent {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        fun target(intent: Intent) = intent.component?.className ?: application.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        return awaitValue({
            generateSequence { shadowOf(application).nextStartedActivity }.firstOrNull { target(it) == expected.name }
        }) { it != null } ?: throw AssertionError("no ${expected.simpleName} started")
    }

    private fun field(view: View, hint: String): EditText? = when {
        view is EditText && view.hint == hint -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it), hint) }
        else -> null
    }

    private fun button(view: View): Button? = when (view) {
        is Button -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it)) }
        else -> null
    }
}
