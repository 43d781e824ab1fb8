/*
 * Renders StoryDetailsComponent in a LithoView for a story fetched over HTTP from a local
 * ContentServer. The tests then check what the body shows and that its gallery badge starts
 * GalleryActivity. start launches the server, sets BaseUrlInterceptor's property to its URL and
 * starts Koin with only networkModule; stop undoes all three. story builds a StoriesRepository by
 * hand from that Retrofit client and a new in-memory Room database. showBody mounts the component
 * in a bare Activity and waits until some text is drawn.
 */
package com.bravevan.index.stories.details.specs

import android.app.Activity
import android.app.Application
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.ads.Common
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.database.AppDatabase
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.datasource.stories.RemoteStoriesDataSource
import com.bravevan.data.restructure.di.networkModule
import com.bravevan.data.restructure.di.qualifiers.RetrofitType
import com.bravevan.data.restructure.di.qualifiers.retrofit
import com.bravevan.data.restructure.prefs.PrefsImpl
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.DeviceConfigurationUtilsImpl
import com.bravevan.data.restructure.utils.UrlsImpl
import com.bravevan.index.R
import com.bravevan.index.awaitMain
import com.bravevan.index.stories.details.specs.gallery.GalleryActivity
import com.bravevan.index.texts
import com.bravevan.index.views
import com.bravevan.stubs.content.ContentServer
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * A story's Litho body (StoryDetailsComponent and its header, text, image and gallery components) for a story of
 * the content stand-in, fetched by StoriesRepository.getStoryBy; its gallery opens index's GalleryActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h3000dp")
class StoryDetailsComponentTest {

    private lateinit var server: ContentServer
    private lateinit var koin: Koin
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        // The system property carries the server's base URL to BaseUrlInterceptor. It is cleared
        // in stop so no later test inherits it.
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        koin = startKoin { modules(networkModule) }.koin
    }

    @After
    fun stop() {
        // Koin's context is global, so it must be stopped here or the next test's startKoin would
        // find one already running.
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    /**
     * runBlocking keeps the test thread waiting for getStoryBy. The new in-memory database starts
     * empty, and allowMainThreadQueries lets Room run on this thread.
     */
    private fun story(id: String): StoryItem = runBlocking {
        val json = koin.get<Retrofit>(retrofit(RetrofitType.JSON))
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        StoriesRepository(json.create(RemoteStoriesDataSource::class.java), database.topStoriesDao(),
            ConfigurationRepository(json.create(RemoteConfigurationDataSource::class.java), database.configurationDao(),
                PrefsImpl(context))).getStoryBy(id)
    }

    /**
     * Builds a non-premium body with "/news" as section URL, a new DestroyListener and ad and URL
     * helpers over the application context. It makes the LithoView the activity's content and
     * pumps the main looper until texts finds any string. Images may still be loading when it
     * returns.
     */
    private fun showBody(activity: Activity, story: StoryItem): LithoView {
        val c = ComponentContext(activity)
        val urls = UrlsImpl(context)
        val lithoView = LithoView.create(activity, StoryDetailsComponent.create(c)
            .story(story)
            .isPremium(false)
            .urls(urls)
            .destroyListener(DestroyListener())
            .pubMaticAd2(PubMaticAd2(urls, Common(context, DeviceConfigurationUtilsImpl(), urls), context))
            .sectionUrl("/news")
            .build())
        activity.setContentView(lithoView)
        awaitMain { texts(lithoView).isNotEmpty() }
        return lithoView
    }

    @Test
    fun theBodyShowsTheHeadlineParagraphsImagesListAndEmbedOfTheStory() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // LithoView is attached and laid out.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val lithoView = showBody(activity, story("ferry-route-2026"))

        // texts also reads Litho-drawn text. contains needs the exact string, while any with
        // contains matches a fragment of a longer paragraph.
        val shown = texts(lithoView)
        assertTrue(shown.toString(), shown.contains("New ferry route will link Harbor City and Pine Island by summer"))
        assertTrue(shown.toString(), shown.any { it.contains("direct ferry between the downtown pier and Pine Island") })
        assertTrue(shown.toString(), shown.any { it.contains("A one-way ticket will cost \$3.50") })
        assertTrue(shown.toString(), shown.contains("The ferry landing at Pine Island"))
        assertTrue(shown.toString(), shown.contains("Pictures from the new crossing"))
        assertTrue(shown.toString(), shown.contains("Downtown pier: every 40 minutes"))
        // the raw HTML embed goes into a WebView (WebViewSpec)
        val embed = views(lithoView, android.webkit.WebView::class.java).single()
        // lastLoadDataWithBaseURL holds the HTML last given to loadDataWithBaseURL. single() fails
        // if the body has no WebView or more than one.
        assertTrue(shadowOf(embed).lastLoadDataWithBaseURL.data.contains("Students and riders over 65"))
        // the story's image and the gallery's three previews, loaded from the server
        val images = views(lithoView, ImageView::class.java)
        // At least, not exactly, four, so further ImageViews in the tree do not fail the check.
        assertTrue(images.size.toString(), images.size >= 4)
        // Drawables are set only after the images arrive from the server, so the wait comes before
        // the assertion. The list was captured once, so ImageViews created later are not checked.
        awaitMain { images.all { it.drawable != null } }
        assertTrue(images.all { it.drawable != null })
    }

    @Test
    fun theGalleryOpensWithTheStoryImages() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val lithoView = showBody(activity, story("ferry-route-2026"))

        // texts on a ViewGroup gathers its whole subtree, so the badge is the first clickable view
        // whose subtree shows only the count "3".
        val badge = views(lithoView, android.view.View::class.java).first { it.hasOnClickListeners() && texts(it) == listOf("3") }
        badge.performClick()
        // nextStartedActivity takes the intent the click sent without launching anything. The test
        // then launches GalleryActivity itself with that intent, so the intent's extras reach it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)

        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val list = gallery.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for at least one attached row. itemCount is read from the adapter, so it counts
        // all three images even when fewer rows are on screen.
        awaitMain { list.childCount > 0 }
        assertEquals("New ferry route will link Harbor City and Pine Island by summer", gallery.supportActionBar!!.title)
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("1 of 3", "Harbor City's ferry terminal")))
    }
}
