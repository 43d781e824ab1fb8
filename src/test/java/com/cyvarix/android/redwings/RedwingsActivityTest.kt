/*
 * Runs RedwingsActivity under Robolectric against a LegacyContentServer that each test starts on a
 * free port. The server's URL is set as redwings.capi.url and the configuration reloaded before
 * the activity is built. Every step goes through a few helpers: idle advances the main looper in
 * small slices, texts, find and all walk the shown view tree, waitFor polls for a text, tap clicks
 * the row or button that shows a text, and option and options go through the options menu. Tests
 * check what is shown, the HTML given to web views, started intents, and what the server recorded:
 * registrations, page views and ad requests.
 */
package com.cyvarix.android.redwings

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvarix.android.redwings.managers.ScreenManager
import com.cyvarix.stubs.content.LegacyContentServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The legacy program as a user drives it from its host Activity, against the content platform stand-in:
 * the splash, the sections, a list, a story, the gallery, a video, saving, search and the locale change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class RedwingsActivityTest {

    private lateinit var server: LegacyContentServer
    private lateinit var controller: ActivityController<RedwingsActivity>
    /**
     * A getter, so after restart the same name reaches the new activity; root likewise.
     */
    private val activity get() = controller.get()
    private val root: View get() = activity.window.decorView

    @Before
    fun start() {
        // Port 0 lets the server pick a free port. The data directory is looked for under stubs,
        // then ../stubs, so the test runs from the project root or from the module directory;
        // first() throws if neither exists.
        server = LegacyContentServer.start(0, listOf("stubs", "../stubs").map { File(it, "legacy-content-data") }.first { it.isDirectory })
        System.setProperty("redwings.capi.url", server.baseUrl)
        // Reloaded after the property is set and before the activity is built, so the app reads
        // the server URL.
        Confuguration.reload(ApplicationProvider.getApplicationContext())
        controller = Robolectric.buildActivity(RedwingsActivity::class.java).setup()
        // Every test begins with the sections list on screen.
        waitFor("News")
    }

    @After
    fun stop() {
        // Pending work gets about a second of looper time before the activity is destroyed.
        idle(20)
        controller.pause().stop().destroy()
        server.stop()
    }

    /**
     * Each round is 10 ms of real sleep, so background threads such as server replies can
     * progress, then 50 ms of looper time; idle(20) thus gives one second of looper time.
     */
    private fun idle(times: Int = 1) = repeat(times) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Collects the non-blank texts of shown TextViews depth-first, in layout order; hidden
     * subtrees add nothing.
     */
    private fun texts(view: View = root): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows of the list of sections, and the buttons of the main menu. */
    private fun sections() = texts(root.findViewById(R.id.listMenu))
    private fun mainMenu() = texts(root.findViewById(R.id.mainMenu))

    /**
     * The activity is destroyed and a new one built in the same process, so only what the app
     * kept, such as preferences, saved stories and menu order, carries over. "Saved" shows on both
     * the sections list and the main menu.
     */
    private fun restart() {
        idle(20)
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(RedwingsActivity::class.java).setup()
        waitFor("Saved")
    }

    /**
     * Returns the first shown TextView, depth-first, whose text equals the given text exactly.
     */
    private fun find(text: String, view: View = root): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(text, view.getChildAt(it)) }
        else -> null
    }

    /**
     * Every shown view of the type, the starting view included, depth-first; isShown already fails
     * when any ancestor is hidden.
     */
    private fun <T : View> all(type: Class<T>, view: View = root): List<T> =
        (if (type.isInstance(view) && view.isShown) listOf(type.cast(view)!!) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { all(type, view.getChildAt(it)) } else emptyList())

    /** Idles until the text shows, and the screen transitions are over. */
    private fun waitFor(text: String) {
        // Up to 300 rounds, which is 15 seconds of looper time. Once found, 12 more rounds let
        // transitions end, and the return leaves waitFor itself.
        repeat(300) {
            if (find(text) != null) return idle(12)
            idle()
        }
        throw AssertionError("\"$text\" not shown; screen: ${texts()}")
    }

    /** Taps the row (of a list or grid) or the button that shows the text. */
    private fun tap(text: String) {
        var row: View = find(text) ?: throw AssertionError("\"$text\" not shown; screen: ${texts()}")
        // Climbs to the first clickable ancestor, but stops at a direct child of an AdapterView,
        // or at the top of the tree.
        while (row.parent !is AdapterView<*> && row.parent is View && !row.isClickable) row = row.parent as View
        val list = row.parent
        // A list or grid row is clicked as an item with its position, as a touch would be;
        // anything else gets performClick.
        if (list is AdapterView<*>) list.performItemClick(row, list.getPositionForView(row), 0) else row.performClick()
        idle(12)
    }

    private fun tapItem(list: AdapterView<*>, position: Int) {
        // getChildAt takes a child index, which matches the adapter position only while the first
        // item is on screen.
        list.performItemClick(list.getChildAt(position), position, 0)
        idle(12)
    }

    private fun option(title: String) {
        // The fake item has only its title set; the assertion requires the activity to report the
        // item handled.
        assertTrue(activity.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(activity).apply { setTitle(title) }))
        idle(12)
    }

    private fun options(): List<String> {
        // The titles the activity puts into a new, empty fake menu right now.
        val menu = org.robolectric.fakes.RoboMenu(activity)
        activity.onPrepareOptionsMenu(menu)
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    /** The page among those the pager's web views were given that holds the text. */
    private fun page(text: String): String {
        repeat(100) {
            // Polls up to 100 rounds over the HTML last given to each shown web view through
            // loadDataWithBaseURL; the first page containing the text is returned.
            all(WebView::class.java).mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.firstOrNull { it.contains(text) }?.let { return it }
            idle()
        }
        throw AssertionError("No page shows \"$text\"")
    }

    private fun openStory(section: String, category: String, story: String) {
        tap(section)
        waitFor(category)
        tap(category)
        waitFor(story)
        tap(story)
    }

    @Test
    fun theSplashGivesWayToTheSectionsOfTheTree() {
        assertEquals(listOf("News", "Photos & Video", "Saved", "More"), sections())
        // The main menu holds the same sections plus "All".
        assertEquals(listOf("News", "Photos & Video", "Saved", "More", "All"), mainMenu())
        // The first start registers with the server once.
        assertEquals(1, server.registrations.size)
    }

    @Test
    fun aGroupOfSectionsOpensAsACategoryStripAndBackGoesToTheMenu() {
        tap("News")
        waitFor("Harbor bridge reopens after repairs")
        assertTrue(texts().containsAll(listOf("News", "Local", "Sports")))
        activity.onBackPressed()
        idle(20)
        assertEquals(listOf("News", "Photos & Video", "Saved", "More"), sections())
    }

    @Test
    fun aCategoryListsItsStoriesFromTheServer() {
        tap("News")
        waitFor("Local")
        // "Local" is awaited first so the category strip is loaded; Sports must then list its own
        // stories and not the Local one.
        tap("Sports")
        waitFor("Redwings win the derby 3-1")
        assertTrue(texts().contains("Rowing club opens its doors"))
        assertFalse(texts().contains("Harbor bridge reopens after repairs"))
    }

    @Test
    fun aStoryShowsItsTitleAndTextInTheDetails() {
        openStory("News", "Sports", "Redwings win the derby 3-1")
        val page = page("Redwings win the derby 3-1")
        assertTrue(page.contains("Two late goals settled a tense derby"))
        assertTrue(page.contains("Marco Bell"))
        // The pager shows the first of the category's two stories.
        assertTrue(texts().contains("1 of 2"))
    }

    @Test
    fun aPhotoSectionShowsThumbnailsThatOpenTheGallery() {
        tap("Photos & Video")
        waitFor("Photos")
        // single() fails unless exactly one grid is shown.
        val grid = all(android.widget.GridView::class.java).single()
        // Idles up to 100 rounds while fewer than two thumbnails are laid out.
        repeat(100) { if (grid.childCount < 2) idle() }
        assertEquals(2, grid.adapter.count)
        // Opens the second and last photo, whose page holds this image URL with its id.
        tapItem(grid, 1)
        val last = server.baseUrl + "image/regatta.png?id=3002"
        page(last)

        // the template's "next" on the last photo stays on it
        val web = all(WebView::class.java).first { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains(last) == true }
        // The template's link is handed straight to the web view client; the screen must still
        // offer Save afterwards.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://shownext")
        idle(12)
        assertTrue(options().contains("Save"))
    }

    @Test
    fun aVideoOpensInThePlayer() {
        tap("Photos & Video")
        waitFor("Videos")
        tap("Videos")
        waitFor("Derby highlights")
        tap("Derby highlights")
        page("All four goals of the derby.")
        val web = all(WebView::class.java).single()
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://playvideo")
        // The player is started for a result with a view intent for the story's mp4, typed
        // video/mp4.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("video/mp4", intent.type)
        assertEquals(server.baseUrl + "page/derby.mp4?id=4001", intent.data.toString())
    }

    @Test
    fun aSavedStoryIsListedUnderSavedUntilRemoved() {
        openStory("News", "Sports", "Redwings win the derby 3-1")
        assertTrue(options().contains("Save"))
        option("Save")
        // Once saved, the story no longer offers Save.
        assertFalse(options().contains("Save"))
        // Moves the pager to the second story; "2 of 2" confirms it is current before it is saved
        // too.
        all(androidx.viewpager.widget.ViewPager::class.java).single().currentItem = 1
        waitFor("2 of 2")
        option("Save")
        // Two backs, each with idling, leave the story screens so the Saved row can be tapped.
        activity.onBackPressed()
        idle(20)
        activity.onBackPressed()
        idle(20)
        tap("Saved")
        waitFor("Rowing club opens its doors")
        // Index 1 is the second saved story, which shows as "2 of 2".
        tapItem(all(AdapterView::class.java).single(), 1)
        waitFor("2 of 2")
        // removing the second story goes back to the first
        option("Remove")
        waitFor("1 of 1")
        option("Remove")
        // the last saved story gone, the list shows again
        waitFor("No stories")
    }

    private fun searchKey(query: String) {
        // The search key goes through onKeyDown; the latest AlertDialog is the query prompt, and
        // its single EditText takes the query.
        activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH))
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        all(EditText::class.java, dialog.window!!.decorView).single().setText(query)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("Search: $query")
    }

    @Test
    fun theSearchKeySearchesTheSection() {
        tap("News")
        waitFor("Harbor bridge reopens after repairs")
        searchKey("harbor")
        // Only the current section is searched: two News stories match, and a third News story
        // does not.
        assertTrue(texts().containsAll(listOf("Harbor bridge reopens after repairs", "Fish market moves to the harbor front", "2 found")))
        assertFalse(texts().contains("Library extends its summer hours"))
    }

    @Test
    fun aNewEditionRegistersAgainAndShowsItsSectionsAndResetGoesBack() {
        option("Settings")
        waitFor("Edition")
        tap("Edition")
        idle(20)
        val locales: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        // Picks item 1 of the edition list and confirms it.
        shadowOf(locales).clickOnItem(1)
        locales.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("Noticias")
        assertEquals(listOf("Noticias"), sections())
        // A new registration is sent ending in the new locale, and ScreenManager then reports
        // itself not valid.
        assertTrue(server.registrations.last().endsWith(" es_US"))
        assertFalse(ScreenManager.getInstance().isValid())

        option("Settings")
        waitFor("Reset")
        tap("Reset")
        // Reset asks for confirmation; once confirmed, the default sections return.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("Photos & Video")
        assertEquals(listOf("News", "Photos & Video", "Saved", "More"), sections())
    }

    /**
     * The one shown view with the id; single fails if there are none or several.
     */
    private fun shown(id: Int) = all(View::class.java).single { it.id == id }

    private fun touch(view: View, action: Int, x: Int, y: Int) {
        // Down and event times are 0 and meta state is 0; the event goes straight to the view at
        // the given coordinates.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0))
        idle(4)
    }

    @Test
    fun theMainMenuOpensASectionAndCustomizingItKeepsTheNewOrder() {
        // The second main-menu button, which is Photos & Video in the default order.
        shown(R.id.btnMenu2).performClick()
        waitFor("Videos")
        assertTrue(texts().containsAll(listOf("Photos & Video", "Photos")))
        option("Customize")
        waitFor("Customize")
        // drag the first button onto the second
        val first = shown(R.id.btnMenu1)
        val second = shown(R.id.btnMenu2)
        val menu = first.parent as View
        // Target point from the laid-out buttons: with second.left 200 and both buttons 100 wide,
        // x = 200 + 50 - 10 + 50 = 290.
        val x = second.left + second.width / 2 - 10 + first.width / 2
        val y = menu.top + 5 + first.height + first.width / 2
        // Down at the first button's left edge at the menu's top, then move and up at the target.
        touch(first, android.view.MotionEvent.ACTION_DOWN, first.left, menu.top)
        touch(first, android.view.MotionEvent.ACTION_MOVE, x, y)
        touch(first, android.view.MotionEvent.ACTION_UP, x, y)
        activity.onBackPressed()
        idle(20)
        // The first two buttons have swapped; restart checks that the order was kept.
        assertEquals(listOf("Photos & Video", "News", "Saved", "More", "All"), mainMenu())
        restart()
        assertEquals(listOf("Photos & Video", "News", "Saved", "More", "All"), mainMenu())
    }

    @Test
    fun textSizeAndLocationModeAreKeptAfterANewStart() {
        option("Settings")
        waitFor("Text Size")
        tap("Text Size")
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Text size item 2, checked after restart through FONT_SIZES[2].
        shadowOf(dialog).clickOnItem(2)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(4)
        tap("Location")
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem(1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(4)
        // the postal code asked for next
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        all(EditText::class.java, dialog.window!!.decorView).single().setText("10001")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        restart()
        option("Settings")
        waitFor("Text Size")
        // The label is read from ScreenManager, so the expected text is not written into the test.
        val large = ScreenManager.FontSize.FONT_SIZES[2].name
        assertTrue(texts().containsAll(listOf("Postal code", large)))
        assertEquals("10001", ScreenManager.getInstance().lastPostal)
    }

    @Test
    fun aboutShowsTheAppNameAndVersion() {
        option("Settings")
        waitFor("About")
        tap("About")
        waitFor("Version")
        // versionName can be null; the test then expects "1.0".
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: "1.0"
        assertTrue(texts().containsAll(listOf(activity.getString(R.string.app_name), version)))
    }

    @Test
    fun aStorysPageviewReachesThePlatform() {
        openStory("News", "Sports", "Redwings win the derby 3-1")
        page("Redwings win the derby 3-1")
        // page views are sent with the next registration
        restart()
        // Polls up to 100 rounds for a recorded page view naming the story.
        repeat(100) { if (server.pageviews.none { it.contains("story-2001") }) idle() }
        assertTrue(server.pageviews.toString(), server.pageviews.any { it.contains("story-2001") })
    }

    private fun adView() = activity.findViewById<com.garrotor.advert.AdView>(R.id.webAdvert)

    @Test
    fun aSectionsAdShowsWithItsStories() {
        openStory("News", "Sports", "Redwings win the derby 3-1")
        // Up to 200 rounds for the banner to show. Its HTML must hold the ad text, and the Sports
        // section's request (db=102) must have reached the server.
        repeat(200) { if (adView().visibility != View.VISIBLE) idle() }
        assertEquals(View.VISIBLE, adView().visibility)
        assertTrue(shadowOf(adView()).lastLoadDataWithBaseURL.data.contains("Redwings season tickets on sale now"))
        assertTrue(server.adRequests.any { it.contains("db=102") })
    }

    @Test
    fun anEmptyAdAnswerLeavesTheBannerHidden() {
        openStory("News", "Local", "Harbor bridge reopens after repairs")
        // Waits for the Local section's ad request (db=101), then 20 more rounds so its empty
        // answer is handled before the banner is checked.
        repeat(200) { if (server.adRequests.none { it.contains("db=101") }) idle() }
        idle(20)
        assertEquals(View.GONE, adView().visibility)
    }

    @Test
    @Config(qualifiers = "+land")
    fun noAdIsAskedForInLandscape() {
        openStory("News", "Sports", "Redwings win the derby 3-1")
        page("Redwings win the derby 3-1")
        idle(20)
        assertEquals(View.GONE, adView().visibility)
        // In landscape, no ad request reaches the server at all.
        assertEquals(listOf<String>(), server.adRequests)
    }

    @Test
    fun aStaticLinkOpensInTheBrowserScreen() {
        tap("More")
        waitFor("Tide tables")
        var url: String? = null
        // Up to 100 rounds for the first shown web view that has loaded a URL rather than HTML
        // data.
        repeat(100) { url = all(WebView::class.java).firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; if (url == null) idle() }
        assertEquals(server.baseUrl + "page/tides.html", url)
    }

    @Test
    fun aReadersStoryIsSentByMailToTheSectionsAddress() {
        tap("More")
        waitFor("Send us a story")
        tap("Send us a story")
        shown(R.id.editStoryTitle).let { (it as EditText).setText("Lost dog found") }
        shown(R.id.editStoryBody).let { (it as EditText).setText("He was at the harbor.") }
        shown(R.id.btnSendStory).performClick()
        // The started intent wraps the send intent in EXTRA_INTENT; the address comes from the
        // section and the subject from the title field.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(listOf("newsdesk@localhost"), send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Lost dog found", send.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aStorysPageviewIsTrackedWithItsFields() {
        openStory("News", "Sports", "Rowing club opens its doors")
        page("Rowing club opens its doors")
        // The last recorded hit mentioning the story in lower case.
        val hit = com.omniture.AppMeasurement.getRecordedHits().last { it.contains("rowing club") }
        assertTrue(hit, hit.startsWith("account=redwingsdev&server=verveandroid.news.redwings&"))
        assertTrue(hit, hit.contains("&c3=rowing club opens its doors&c20=redwings&c35=english (us)&c41=app"))
        // a top-level parent is left out of the path
        assertTrue(hit, hit.contains("pageURL=http://verveandroid.news.redwings//sports&"))
    }

    @Test
    fun theTextSizeIsUsedInTheStoryDetails() {
        // Set directly before the story opens; size index 2 must give the story's web view, not
        // the AdView that is also a WebView, a default font of 18.
        ScreenManager.getInstance().fontSize = ScreenManager.FontSize.FONT_SIZES[2]
        openStory("News", "Sports", "Redwings win the derby 3-1")
        page("Redwings win the derby 3-1")
        assertEquals(18, all(WebView::class.java).first { it !is com.garrotor.advert.AdView }.settings.defaultFontSize)
    }

    /** The Alerts row takes its own clicks, past the settings list's item switch. */
    private fun openAlerts() {
        option("Settings")
        waitFor("Alerts")
        var row = find("Alerts")!!
        // Unlike tap, this does not stop at a list item, so the row's own click listener runs.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        idle(12)
    }

    @Test
    fun pushSettingsFromTheAlertsRowTurnTheAlertsOffOneByOneAndAreKept() {
        openAlerts()
        waitFor("Breaking News On")
        // The push preferences are read directly to check what each tap changed.
        val prefs = com.urbanairship.push.PushManager.shared().preferences
        val list = all(android.widget.ListView::class.java).last()
        assertTrue(texts().containsAll(listOf("Breaking News On", "Severe Weather On")))
        // Item 0 turns breaking news off; push as a whole stays on until item 1 turns the weather
        // alerts off too.
        tapItem(list, 0)
        assertFalse(prefs.getBoolean("hasBreaking", true))
        // still on for the weather
        assertTrue(prefs.isPushEnabled)
        tapItem(list, 1)
        assertFalse(prefs.getBoolean("hasWeather", true))
        assertFalse(prefs.isPushEnabled)
        // After a new start, both rows read Off.
        restart()
        openAlerts()
        waitFor("Breaking News Off")
        assertTrue(texts().contains("Severe Weather Off"))
    }

    @Test
    fun withoutAConnectionTheSearchRunsOverTheStoriesKept() {
        tap("News")
        waitFor("Harbor bridge reopens after repairs")
        // The server is stopped and a broadcast reports no connectivity, so the search can only
        // use the stories already kept.
        server.stop()
        activity.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", true))
        idle(4)
        searchKey("harbor")
        assertTrue(texts().containsAll(listOf("Harbor bridge reopens after repairs", "Fish market moves to the harbor front", "2 found")))
    }
}
