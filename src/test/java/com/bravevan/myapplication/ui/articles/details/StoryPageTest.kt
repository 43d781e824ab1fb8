/*
 * Opens the tigers-win-opener story in NavActivity against a ContentServer, waits until a known
 * paragraph shows, and checks where the page leads. The gallery row must start GalleryActivity
 * showing the pictures, and a link span must navigate to webViewFragment with the tickets url. The
 * gift tests tap the Compose gift button: a signed-out reader goes to loginScreenFragment, signs
 * in through the WebLogin rule, then reaches shareGiftFragment and a share chooser that lowers the
 * gifts left from 2 to 1. With one used gift out of one per month, noMoreGiftFragment opens.
 */
package com.bravevan.myapplication.ui.articles.details

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.domain.repository.SignedInContent
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.auth0.WebLogin
import com.bravevan.myapplication.ui.articles.details.gallery.GalleryActivity
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.stubs.content.ContentServer
import com.squareup.picasso.Picasso
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A story page in the app, opened as the home opens it: its gallery row opens the gallery with the
 * story's pictures, a link opens the in-app web view, its gift button asks a signed-out reader to sign in (the web
 * login), then opens the gift sheet while the content server's data leaves gifts (gifting shares a gift link) and
 * the no-more-gifts sheet once they are used up (NavActivityTest opens a gifted story from its link).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoryPageTest {

    /**
     * Set by openStoryIn; still null when a test fails before that, so stop uses a safe call.
     */
    private var server: ContentServer? = null

    @After
    fun stop() {
        stopKoin()
        server?.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun openStory(dataDir: File = ContentServer.defaultDataDir()): NavActivity = openStoryIn(dataDir).get()

    /**
     * Returns the controller and not only the activity, because the sign-in test passes it to
     * login.signInFromPrompt.
     */
    private fun openStoryIn(dataDir: File = ContentServer.defaultDataDir()): ActivityController<NavActivity> {
        server = ContentServer(dataDir).start()
        // Set before the activity is built so that its requests go to this server.
        System.setProperty(BaseUrlInterceptor.PROPERTY, server!!.baseUrl)
        runCatching { Picasso.get() }.onFailure {
            // Robolectric doesn't create the manifest's PicassoProvider, which gives Picasso its context.
            Picasso.setSingletonInstance(Picasso.Builder(ApplicationProvider.getApplicationContext()).build())
        }
        val host = Robolectric.buildActivity(NavActivity::class.java).setup()
        host.get().navigator.goToArticleDetailsFragment(arrayOf("tigers-win-opener"), 0, "", "")
        // The wait ends once this paragraph of the served story is on screen, so the tests start
        // from a loaded page.
        await { "Quarterback Sam Reyes threw the winning touchdown with 48 seconds left." in texts(host.get().window.decorView) }
        return host
    }

    @Test
    fun theGalleryRowOpensTheGalleryAndALinkTheWebView() {
        val activity = openStory()
        val root = activity.window.decorView

        // The photo count text may have no listener of its own, so clickable climbs to the nearest
        // ancestor that has one.
        clickable(find(root, "3 photos")!!).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component?.className)
        // The recorded intent is replayed into a separately built GalleryActivity, because
        // Robolectric only records started activities and does not launch them.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val pictures = gallery.window.decorView
        // 1 of 3 agrees with the row's 3 photos, shown with the first picture's caption.
        await { texts(pictures).containsAll(listOf("Tigers rally in the fourth quarter to win the opener", "1 of 3", "The go-ahead drive in the fourth quarter.")) }

        val link = find(root, "Tickets for the home games are on the team's site.") as TextView
        val text = link.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(link)
        ShadowLooper.idleMainLooper()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.webViewFragment, navController.currentDestination?.id)
        // The webviewUrl argument must equal the server's base url followed by
        // tickets/tigers.html.
        assertEquals(server!!.baseUrl + "tickets/tigers.html", navController.currentBackStackEntry?.arguments?.getString("webviewUrl"))
    }

    companion object {
        /**
         * A class rule, so one WebLogin serves every test in the class; JvmField exposes it as the
         * public static field JUnit requires.
         */
        @ClassRule
        @JvmField
        val login = WebLogin()
    }

    @Test
    fun aReaderSignedInAtTheGiftPromptSharesAGiftLink() {
        val host = openStoryIn()
        val activity = host.get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        tapGift(activity)
        // For a signed-out reader the gift tap leads to the login screen instead of the gift
        // sheet.
        await { navController.currentDestination?.id == R.id.loginScreenFragment }
        login.signInFromPrompt(host)
        // Leaving the login screen marks the sign-in as done, and the second tap then reaches the
        // share sheet.
        await { navController.currentDestination?.id != R.id.loginScreenFragment }
        tapGift(activity)
        await { navController.currentDestination?.id == R.id.shareGiftFragment }
        // The last fragment in the primary navigation fragment's child manager is the sheet just
        // navigated to.
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().requireView()
        await { texts(sheet).any { it.startsWith("You have 2 articles left to gift") } }

        val started = shadowOf(activity.application)
        // Drains the intents already recorded, so the one awaited next comes from the gift button.
        while (started.nextStartedActivity != null) Unit
        sheet.findViewById<View>(R.id.gift_article_btn).performClick()
        // peekNextStartedActivity checks without removing the intent, so nextStartedActivity below
        // still returns it.
        await { started.peekNextStartedActivity() != null }
        val share = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val body = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The share text must carry the story's url with a gift query parameter; the parameter's
        // value is not checked.
        assertTrue(body, body.contains("https://www.localnews.example/local/sports/football/tigers-win-opener.html?gift="))
        // The count shown on the same sheet must drop from 2 to 1 after sharing.
        await { texts(sheet).any { it.startsWith("You have 1 article left to gift") } }
    }

    @Test
    fun withNoGiftsLeftTheNoMoreGiftsSheetOpens() {
        val content = SignedInContent(ApplicationProvider.getApplicationContext())
        // A monthly allowance of one gift that is already used, so no gifts are left before the
        // story opens.
        File(content.dataDir, "gifts.json").writeText("""{"gifts_per_month": 1, "gifts": [{"id": "used", "url": "", "expires_on": null}]}""")
        // Signed in through SignedInContent beforehand, so the gift tap does not route to the
        // login screen.
        content.signIn()
        val activity = openStory(content.dataDir)
        tapGift(activity)
        val navController = activity.findNavController(R.id.nav_host_fragment)
        await { navController.currentDestination?.id == R.id.noMoreGiftFragment }
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().requireView()
        assertTrue(texts(sheet).toString(), "No gifts left this month" in texts(sheet))
        content.stop()
    }

    /** Taps the story page's Compose gift button through its click action, as a touch would. */
    private fun tapGift(activity: NavActivity) {
        val bar = activity.findViewById<ComposeView>(R.id.compose_gift_bar)
        val button = (bar.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Gift this article" } == true }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun await(done: () -> Boolean) {
        // Polls for up to 15 seconds and then asserts, so a condition that never holds fails the
        // test here.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Walks up the parent chain from view until it reaches a view with a click listener.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Trimmed so the exact-text checks ignore surrounding whitespace.
        view is TextView -> listOf(view.text.toString().trim())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
