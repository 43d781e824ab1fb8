/*
 * Tests the content API against a local LegacyContentServer under Robolectric; each test gets a
 * fresh server and a fresh VerveImpl on its base URL, and both are closed afterwards. The API
 * answers through listener callbacks, so await and content turn each call into a blocking one:
 * they poll for a result while idling the main looper, which lets work posted to it run. Tests
 * that need sections first call register, which registers and then loads the section tree. The
 * cache tests depend on the store in verve_capi.db and its lastContentRequest column.
 */
package com.garrotor.capi

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The content API of the legacy program against the content platform stand-in: registration and the
 * section tree, a section's stories, search, the 60-second cache and the offline fallback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VerveContentTest {

    private lateinit var server: LegacyContentServer
    private lateinit var api: VerveImpl

    @Before
    fun start() {
        // The data directory is the first of stubs/legacy-content-data or
        // ../stubs/legacy-content-data that exists, so the test runs from the project root or from
        // one level below it; if neither exists, first throws NoSuchElementException.
        server = LegacyContentServer.start(0, listOf("stubs", "../stubs").map { File(it, "legacy-content-data") }.first { it.isDirectory })
        // The ads address is the content base URL with "ads" appended.
        api = VerveImpl(ApplicationProvider.getApplicationContext(), server.baseUrl, server.baseUrl + "ads")
    }

    @After
    fun stop() {
        server.stop()
        api.close()
    }

    /**
     * start gets a success callback and a failure callback; each one stores its argument and sets
     * done, and await returns the stored value cast to T.
     */
    private fun <T> await(start: ((T) -> Unit, (Any) -> Unit) -> Unit): T {
        var result: Any? = null
        var done = false
        start({ result = it; done = true }, { result = it; done = true })
        // 500 rounds of a 10 ms sleep plus 10 ms of looper time give the API about 5 s of real
        // time before "No answer" is thrown.
        repeat(500) {
            if (done) {
                @Suppress("UNCHECKED_CAST")
                return (result as? T) ?: throw AssertionError("Failed: $result")
            }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        throw AssertionError("No answer")
    }

    /**
     * Registration has to finish before the hierarchy request is made, so the two awaits run one
     * after the other.
     */
    private fun register(): DisplayBlock {
        await<ApiInfo> { ok, fail ->
            api.registerWithVerve(object : RegistrationListener {
                override fun onRegistered(info: ApiInfo) = ok(info)
                override fun onRegistrationFailed(error: VerveError) = fail(error)
            })
        }
        return await { ok, fail ->
            api.getContetHierarchy(object : HierarchyListener {
                override fun onHierarchyRecieved(root: DisplayBlock) = ok(root)
                override fun onHierarchyFailed(error: VerveError) = fail(error)
            })
        }
    }

    /**
     * Searches only the top-level blocks and their direct children; for example "Local" is found
     * as a child of "News". A missing name throws NoSuchElementException.
     */
    private fun section(root: DisplayBlock, name: String): DisplayBlock =
        root.displayBlocks.flatMap { listOf(it) + it.displayBlocks }.first { it.name == name }

    /**
     * This returns a ContentResponse or a VerveError as it is, and the caller casts it to the type
     * it expects.
     */
    private fun content(block: DisplayBlock, allowOffline: Boolean = true): Any {
        var result: Any? = null
        val request = ContentRequest(block).apply { setAllowOffline(allowOffline) }
        api.getContent(request, object : ContentListener {
            override fun onContentRecieved(response: ContentResponse) { result = response }
            override fun onContentFailed(error: VerveError) { result = error }
        })
        repeat(500) {
            result?.let { return it }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        throw AssertionError("No answer")
    }

    @Test
    fun registrationLoadsTheSectionTree() {
        val root = register()
        assertEquals(1, server.registrations.size)
        assertTrue(api.isRegistered)
        assertEquals("English (US)", api.locale.name)
        assertEquals("redwingsdev", api.userPreferences.getValue("omniture_suite", null))
        assertEquals(listOf("News", "Photos & Video", "Saved", "More"), root.displayBlocks.map { it.name })
        assertEquals(listOf("Local", "Sports"), root.displayBlocks[0].displayBlocks.map { it.name })
        assertEquals("Editorial", section(root, "Local").contentType)
    }

    @Test
    fun aSectionListsItsStoriesWithTheirMedia() {
        val local = content(section(register(), "Local")) as ContentResponse
        assertFalse(local.isCached)
        assertEquals(4, local.itemCount)
        val first = local.getItemAt(0)
        assertEquals("Harbor bridge reopens after repairs", first.title)
        assertEquals("Dana Whitfield", first.creator)
        assertTrue(first.body.contains("after eight weeks of repairs"))
        assertEquals("The reopened bridge at dawn", first.mediaItems.single().caption)
        // register runs a second time to get a fresh tree; "Videos" must be a top-level block or
        // the child of one.
        val video = (content(section(register(), "Videos")) as ContentResponse).getItemAt(0).mediaItems.single()
        assertEquals("video/mp4", video.mediaType)
    }

    @Test
    fun searchReturnsTheTwoStoriesHoldingAWord() {
        val local = section(register(), "Local")
        val found = await<SearchResponse> { ok, fail ->
            api.search(SearchRequest(local, "harbor", false), object : SearchListener {
                override fun onSearchFinished(response: SearchResponse) = ok(response)
                override fun onSearchFailed(error: VerveError) = fail(error)
            })
        }
        assertEquals(listOf("Harbor bridge reopens after repairs", "Fish market moves to the harbor front"), found.items.map { it.title })
        // offline, over the stories kept on the device
        content(local)
        val offline = await<SearchResponse> { ok, fail ->
            api.search(SearchRequest(local, "HARBOR", true), object : SearchListener {
                override fun onSearchFinished(response: SearchResponse) = ok(response)
                override fun onSearchFailed(error: VerveError) = fail(error)
            })
        }
        assertEquals(2, offline.itemCount)
    }

    @Test
    fun aListIsServedFromTheStoreForSixtySeconds() {
        val local = section(register(), "Local")
        content(local)
        // With the server stopped, only the store can answer.
        server.stop()
        // within the minute the store answers, even where the offline fallback is not allowed
        val cached = content(local, allowOffline = false) as ContentResponse
        assertTrue(cached.isCached)
        assertEquals(4, cached.itemCount)
    }

    @Test
    fun afterTheMinuteAFailedRequestFallsBackToTheStore() {
        val local = section(register(), "Local")
        content(local)
        server.stop()
        val db = SQLiteDatabase.openDatabase(
            ApplicationProvider.getApplicationContext<android.app.Application>().getDatabasePath("verve_capi.db").path,
            null, SQLiteDatabase.OPEN_READWRITE
        )
        // Moving lastContentRequest back 61 s puts it outside the 60-second window. The next
        // request with allowOffline false then reaches the stopped server and gets
        // NetworkConnectionError, while the request with offline allowed is answered from the
        // store.
        db.execSQL("UPDATE requests SET lastContentRequest = ?", arrayOf<Any>(System.currentTimeMillis() - 61_000))
        db.close()
        val error = content(local, allowOffline = false) as VerveError
        assertEquals(VerveError.Cause.NetworkConnectionError, error.cause)
        val offline = content(local) as ContentResponse
        assertEquals(4, offline.itemCount)
        assertEquals("Harbor bridge reopens after repairs", offline.getItemAt(0).title)
    }
}
