/*
 * Builds a NavViewModel over real repositories backed by an in-memory Room database, with remote
 * sources that always throw IOException and a UserService that reports signed out. The drawer's
 * categories can therefore come only from rows a test inserts, and Dispatchers.Unconfined runs the
 * view model's work on the calling thread. drawer calls getCategories and idles the main looper
 * until categoriesLiveData has a value. The tests then check titles, selection and the event each
 * tapped entry raises.
 */
package com.bravevan.myapplication.ui.navigation

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.database.AppDatabase
import com.bravevan.data.restructure.datasource.categories.RemoteCategoriesDataSource
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.entities.CategoryEntity
import com.bravevan.data.restructure.prefs.PrefsImpl
import com.bravevan.data.restructure.remote.response.category.RemoteCategoryWrapper
import com.bravevan.data.restructure.remote.response.configuration.ConfigurationWrapper
import com.bravevan.data.restructure.repository.CategoriesRepository
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.ui.nav.NavExpandable
import com.bravevan.data.restructure.ui.nav.NavItem
import com.bravevan.domain.firebase.user.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import retrofit2.Response

/**
 * The drawer of NavActivity: the sections the categories repository holds become its entries, and
 * a tapped entry leads to the screen NavActivity opens for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Each test instance gets a new in-memory database, and close in the after step releases it.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    private val offline = object : RemoteCategoriesDataSource {
        // Every fetch fails, so the repository can only offer what is stored.
        override suspend fun getCategories(affiliate: String): RemoteCategoryWrapper = throw IOException("offline")
    }

    /**
     * Reports signed out and unsubscribed, matching the Sign in and Subscribe entries the tests
     * expect.
     */
    private val signedOut = object : UserService {
        override fun initUserService(application: Application) = Unit
        override fun isLoggedIn() = false
        override fun isUserSubscribed() = false
        override fun loadRevenueCat() = Unit
    }

    private fun viewModel(): NavViewModel {
        val configuration = ConfigurationRepository(configurationOffline, database.configurationDao(), PrefsImpl(context))
        val categories = CategoriesRepository(database.categoriesDao(), offline, configuration)
        return NavViewModel(context, categories, signedOut, Dispatchers.Unconfined)
    }

    /**
     * Declared after viewModel, but property initializers run at construction, so it is set before
     * any test calls viewModel.
     */
    private val configurationOffline = object : RemoteConfigurationDataSource {
        override suspend fun getBy(url: String): Response<ConfigurationWrapper> = throw IOException("offline")
    }

    /**
     * Fails through assertNotNull if no drawer arrives within five seconds.
     */
    private fun NavViewModel.drawer(): List<NavItem> {
        getCategories()
        val until = System.currentTimeMillis() + 5000
        while (categoriesLiveData.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(categoriesLiveData.value)
        return categoriesLiveData.value!!
    }

    @After
    fun close() = database.close()

    @Test
    fun storedSectionsBecomeTheDrawerAndTapsLeadToTheirScreens() {
        runBlocking {
            // Inserts five rows. The ones whose third argument is false, the child Hidden and the
            // top-level Archive, are the ones left out of the drawer asserted below.
            database.categoriesDao().insert(
                listOf(
                    CategoryEntity("/news", "News", true, listOf(
                        CategoryEntity("/news/local", "Local", true, emptyList(), "/news", "/news/local/"),
                        CategoryEntity("/news/hidden", "Hidden", false, emptyList(), "/news", null)
                    ), null, "/news/"),
                    CategoryEntity("/archive", "Archive", false, emptyList(), null, null),
                    CategoryEntity("link-jobs", "Jobs", true, emptyList(), null, "https://jobs.example/")
                )
            )
        }
        val viewModel = viewModel()

        val drawer = viewModel.drawer()

        // Home comes first, then the stored entries that are shown, then the app's own entries.
        assertEquals(
            listOf("Home", "News", "Jobs", "Read it later", "Custom alerts", "Sign in", "Subscribe"),
            drawer.map { it.title }
        )
        // Only Home starts selected.
        assertEquals(listOf(true, false, false, false, false, false, false), drawer.map { it.selected })
        // News is an expandable entry whose sub-list keeps only the shown child.
        assertEquals(listOf("Local"), (drawer[1] as NavExpandable).subList.map { it.title })

        // A child opens feeds with the pair of its own id and its parent's id.
        viewModel.whenCategoryClicked((drawer[1] as NavExpandable).subList.single())
        assertEquals("/news/local" to "/news", viewModel.openFeeds.value)
        // Jobs raises openWebview with its stored absolute URL.
        viewModel.whenCategoryClicked(drawer[2])
        assertEquals("https://jobs.example/", viewModel.openWebview.value)
        // By the order asserted above, drawer[3] is Read it later and drawer[5] is Sign in. Both
        // events carry Unit.
        viewModel.whenCategoryClicked(drawer[3])
        assertEquals(Unit, viewModel.openReadItLater.value)
        viewModel.whenCategoryClicked(drawer[5])
        assertEquals(Unit, viewModel.openLogin.value)

        // Selecting by id gives the stored title and the id as section URL. TOP_STORIES_ID gives
        // the fixed Top Stories title and /topStories.
        viewModel.setSelectedCategory("/news/local")
        assertEquals("Local", viewModel.getPageTitle())
        assertEquals("/news/local", viewModel.getSectionUrl())
        viewModel.setSelectedCategory(NavViewModel.TOP_STORIES_ID)
        assertEquals("Top Stories", viewModel.getPageTitle())
        assertEquals("/topStories", viewModel.getSectionUrl())
    }

    @Test
    fun sectionsThatCantBeLoadedLeaveTheAppsOwnEntries() {
        // Nothing is stored and the remote fails, so only the app's own entries remain.
        val drawer = viewModel().drawer()

        assertEquals(
            listOf("Home", "Read it later", "Custom alerts", "Sign in", "Subscribe"),
            drawer.map { it.title }
        )
    }
}
