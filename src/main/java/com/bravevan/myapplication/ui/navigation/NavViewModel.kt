package com.bravevan.myapplication.ui.navigation

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravevan.data.restructure.repository.CategoriesRepository
import com.bravevan.data.restructure.ui.categories.Category
import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.data.restructure.ui.nav.NavExpandable
import com.bravevan.data.restructure.ui.nav.NavItem
import com.bravevan.data.restructure.ui.nav.NavPrimary
import com.bravevan.data.restructure.ui.nav.NavSecondary
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.myapplication.R
import com.bravevan.myapplication.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The drawer of NavActivity: its entries (Home, the enabled sections of the content API with their
 * enabled sub-sections, then Read it later, Custom alerts, and Sign in / Subscribe while the user
 * is signed out / not subscribed), the selected section with its title and URL, and where a tapped
 * entry leads ([whenCategoryClicked] sets one of the open* events, which NavActivity turns into
 * navigation).
 */
@HiltViewModel
class NavViewModel(
    application: Application,
    private val categoriesRepository: CategoriesRepository,
    private val userService: UserService,
    private val ioDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    @Inject
    constructor(
        application: Application,
        categoriesRepository: CategoriesRepository,
        userService: UserService
    ) : this(application, categoriesRepository, userService, Dispatchers.IO)

    private var categories: List<Category> = emptyList()

    private var selectedCategory: Category = topStoriesCategory()

    /** The sign-in and subscription state the drawer was last built for. */
    private var builtForLoggedIn: Boolean? = null
    private var builtForSubscribed: Boolean? = null

    private val _categoriesLiveData = MutableLiveData<List<NavItem>>()
    val categoriesLiveData: LiveData<List<NavItem>> = _categoriesLiveData

    /** A section to show: its id and its parent's id ("" for a top-level section). */
    val openFeeds: LiveData<Pair<String, String>> = SingleLiveEvent()
    val openLogin: LiveData<Unit> = SingleLiveEvent()
    val openSubscribe: LiveData<Unit> = SingleLiveEvent()
    val openReadItLater: LiveData<Unit> = SingleLiveEvent()
    val openCustomAlert: LiveData<Unit> = SingleLiveEvent()
    val openTopStories: LiveData<Unit> = SingleLiveEvent()
    val openWebview: LiveData<String?> = SingleLiveEvent()

    /** true: the toolbar keeps the icon the destination set (back); false: the drawer icon. */
    val updateToolbar: LiveData<Boolean> = MutableLiveData()

    /**
     * Loads the sections once; after a failed or empty load the next call tries again. The drawer
     * is posted on every call, so a new Activity gets it too.
     */
    fun getCategories() {
        if (categories.isNotEmpty()) {
            publishDrawer()
            return
        }
        viewModelScope.launch(ioDispatcher) {
            try {
                categories = categoriesRepository.getCategories()
                publishDrawer()
            } catch (e: Exception) {
                // The drawer keeps its own entries; the sections come with the next configuration update
                Timber.tag(TAG).w(e, "categories not loaded")
                publishDrawer()
            }
        }
    }

    /** The user may have signed in or subscribed meanwhile: the drawer follows. */
    fun onResume() {
        if (builtForLoggedIn == null) return
        if (builtForLoggedIn != userService.isLoggedIn() || builtForSubscribed != userService.isUserSubscribed()) {
            publishDrawer()
        }
    }

    fun whenCategoryClicked(item: NavItem) {
        when (item.id) {
            TOP_STORIES_ID -> openTopStories.send(Unit)
            READ_IT_LATER_ID -> openReadItLater.send(Unit)
            CUSTOM_ALERT_ID -> openCustomAlert.send(Unit)
            LOGIN_ID -> openLogin.send(Unit)
            SUBSCRIBE_ID -> openSubscribe.send(Unit)
            else -> {
                val category = findCategory(item.id)
                if (category != null && category.id.startsWith(LINK_PREFIX)) {
                    // A link entry is a web page, not a section of the content API
                    openWebview.send(category.url)
                } else {
                    openFeeds.send(item.id to (category?.parentId ?: ""))
                }
            }
        }
    }

    fun isSameSelectedCategory(id: String) = id == selectedCategory.id

    /** An id that is no section (the app's own entries) leaves the selection as it is. */
    fun setSelectedCategory(id: String) {
        selectedCategory = if (id == TOP_STORIES_ID) topStoriesCategory() else findCategory(id) ?: return
    }

    fun getPageTitle(): String = selectedCategory.toolbarTitle

    /** "/topStories" for Home, else the section id with a leading slash. */
    fun getSectionUrl(): String {
        val id = if (selectedCategory.id == TOP_STORIES_ID) "topStories" else selectedCategory.id
        return if (id.startsWith("/")) id else "/$id"
    }

    fun initToolbarLayout(show: Boolean = false) {
        (updateToolbar as MutableLiveData).value = show
    }

    fun checkNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(getApplication()).areNotificationsEnabled()

    private fun publishDrawer() {
        val loggedIn = userService.isLoggedIn()
        val subscribed = userService.isUserSubscribed()
        builtForLoggedIn = loggedIn
        builtForSubscribed = subscribed
        _categoriesLiveData.postValue(drawerItems(loggedIn, subscribed))
    }

    private fun drawerItems(loggedIn: Boolean, subscribed: Boolean): List<NavItem> {
        val items = mutableListOf<NavItem>(NavPrimary(TOP_STORIES_ID, string(R.string.nav_home), NavItem.NO_ICON))
        categories.filter { it.enabled }.forEach { category ->
            val subs = category.subCategories.filter { it.enabled }
            items += if (subs.isEmpty()) {
                NavPrimary(category.id, category.name, NavItem.NO_ICON)
            } else {
                NavExpandable(category.id, category.name, NavItem.NO_ICON, subs.map { NavSecondary(it.id, it.name) })
            }
        }
        items += NavPrimary(READ_IT_LATER_ID, string(R.string.nav_read_it_later), NavItem.NO_ICON)
        items += NavPrimary(CUSTOM_ALERT_ID, string(R.string.nav_custom_alerts), NavItem.NO_ICON)
        if (!loggedIn) items += NavPrimary(LOGIN_ID, string(R.string.nav_sign_in), NavItem.NO_ICON)
        if (!subscribed) items += NavPrimary(SUBSCRIBE_ID, string(R.string.nav_subscribe), NavItem.NO_ICON)
        items.forEach { item ->
            item.selected = item.id == selectedCategory.id
            if (item is NavExpandable) item.subList.forEach { it.selected = it.id == selectedCategory.id }
        }
        return items
    }

    /** A section or sub-section, the sub-section with its parent's id. */
    private fun findCategory(id: String): Category? =
        categories.firstOrNull { it.id == id }
            ?: categories.firstNotNullOfOrNull { parent ->
                parent.subCategories.firstOrNull { it.id == id }?.let { it.copy(parentId = it.parentId ?: parent.id) }
            }

    private fun topStoriesCategory() = Category(
        id = TOP_STORIES_ID,
        name = string(R.string.nav_home),
        enabled = true,
        subCategories = emptyList(),
        parentId = null,
        toolbarTitle = string(R.string.nav_top_stories),
        isTopStory = true,
        tabType = TabType.TOP_STORIES
    )

    private fun string(id: Int) = getApplication<Application>().getString(id)

    /** Taps arrive on the main thread. */
    private fun <T> LiveData<T>.send(value: T) {
        (this as MutableLiveData<T>).value = value
    }

    companion object {
        const val TOP_STORIES_ID = "topStories"
        const val READ_IT_LATER_ID = "readItLater"
        const val CUSTOM_ALERT_ID = "customAlerts"
        const val LOGIN_ID = "login"
        const val SUBSCRIBE_ID = "subscribe"
        private const val LINK_PREFIX = "link-"
        private const val TAG = "NavViewModel"
    }
}
