/*
 * Holds navigation state for the category index. It loads categories once from the repository,
 * turns them into nav items with a Home entry at the front, and tracks which category is selected.
 * setSelectedCategory resolves an id against five built-in categories, then the loaded top-level
 * categories, then their subcategories, and falls back to top stories. The title, tab type, ids
 * and section URL are all derived from that selection. The loaded categories also decide which nav
 * items can be shown.
 */
package com.bravevan.index

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.data.restructure.repository.CategoriesRepository
import com.bravevan.data.restructure.ui.categories.Category
import com.bravevan.data.restructure.ui.nav.NavExpandable
import com.bravevan.data.restructure.ui.nav.NavItem
import com.bravevan.data.restructure.ui.nav.NavPrimary
import com.bravevan.data.restructure.ui.nav.NavSecondary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IndexViewModel constructor(private val categoriesRepository: CategoriesRepository) :
    ViewModel() {

    /**
     * These built-ins are checked first on selection, so they take precedence over loaded
     * categories with the same id.
     */
    private val topStories = mapOf(
        (LATEST_NEWS_ID to getLatestNewsCategory()),
        (TOP_STORIES_ID to getTopStoriesCategory()),
        (NEWS_ID to getNewsCategory()),
        (LIFE_ID to getLifeCategory()),
        (SPORTS_ID to getSportsCategory())
    )

    private var categories: List<Category> = emptyList()

    /**
     * Starts on top stories, so the derived getters work before any load or selection.
     */
    private var selectedCategory: Category = getTopStoriesCategory()

    private val _resultLiveData = MutableLiveData<List<NavItem>>()
    val resultLiveData: LiveData<List<NavItem>> = _resultLiveData

    fun getCategories() {
        // Loads only while the list is empty, so an empty result from the repository makes the
        // next call fetch again.
        if (categories.isNotEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                categories = categoriesRepository.getCategories()
                // Uses postValue because this block runs on the IO dispatcher, off the main
                // thread.
                _resultLiveData.postValue(getCategories(categories))
            } catch (e: Exception) {
                // Loading failures are ignored; categories stay empty
            }
        }
    }

    /**
     * Categories with subcategories become expandable entries that hold their children as
     * secondary items; all others become primary items.
     */
    private fun getCategories(categories: List<Category>) = categories.map {
        if (it.subCategories.isNotEmpty()) {
            NavExpandable(
                it.id,
                it.name,
                -1,
                getSecondaryCategories(it.subCategories),
            )
        } else {
            NavPrimary(
                it.id, it.name, -1
            )
        }
    }.toMutableList().apply {
        // Home is inserted at index 0, so the first item, which gets marked selected, is always
        // Home.
        getTopStoriesCategory().let { category ->
            add(
                0,
                NavPrimary(
                    category.id, category.name, -1
                )
            )
        }
        firstOrNull()?.selected = true
    }

    private fun getSecondaryCategories(subCategories: List<Category>) =
        subCategories.map { NavSecondary(id = it.id, title = it.name) }

    /**
     * tabType, pageTitle and categoryUrl read straight from the current selection, so their values
     * change after each setSelectedCategory call.
     */
    val tabType get() = selectedCategory.tabType

    fun setSelectedCategory(id: String) {
        // Looks up built-ins first, then top-level categories, then subcategories; an unknown id
        // falls back to top stories.
        selectedCategory = topStories[id] ?: categories.firstOrNull { it.id == id }
                ?: categories.flatMap { it.subCategories }.firstOrNull { it.id == id }
                    ?: getTopStoriesCategory()
    }

    fun isSameSelectedCategory(id: String) = id == selectedCategory.id

    private fun getTopStoriesCategory() =
        Category(
            id = TOP_STORIES_ID,
            name = "Home",
            enabled = true,
            subCategories = emptyList(),
            parentId = null,
            toolbarTitle = "Top Stories",
            shouldShowToolbar = true,
            tabType = com.bravevan.data.restructure.ui.categories.TabType.TOP_STORIES
        )

    private fun getLatestNewsCategory() =
        Category(
            id = LATEST_NEWS_ID,
            name = "Latest news",
            enabled = true,
            subCategories = emptyList(),
            parentId = null,
            toolbarTitle = "Latest news",
            shouldShowToolbar = false,
            tabType = com.bravevan.data.restructure.ui.categories.TabType.LATEST_NEWS
        )

    private fun getNewsCategory() =
        Category(
            id = NEWS_ID,
            name = "News",
            enabled = true,
            subCategories = emptyList(),
            parentId = null,
            toolbarTitle = "News",
            shouldShowToolbar = true,
            tabType = com.bravevan.data.restructure.ui.categories.TabType.NEWS,
        )

    private fun getSportsCategory() =
        Category(
            id = SPORTS_ID,
            name = "Sports",
            enabled = true,
            subCategories = emptyList(),
            parentId = null,
            toolbarTitle = "Sports",
            shouldShowToolbar = true,
            tabType = com.bravevan.data.restructure.ui.categories.TabType.SPORTS,
        )
    
    private fun getLifeCategory() =
        Category(
            id = LIFE_ID,
            name = "Life",
            enabled = true,
            subCategories = emptyList(),
            parentId = null,
            toolbarTitle = "Life",
            shouldShowToolbar = true,
            tabType = com.bravevan.data.restructure.ui.categories.TabType.LIFE,
        )

    /**
     * When the selection reports isTopStory, the id becomes TOP_STORIES_ID and the parent id on
     * the next line becomes null.
     */
    val categoryId get() = if (selectedCategory.isTopStory) TOP_STORIES_ID else selectedCategory.id

    val parentCategoryId get() = if (selectedCategory.isTopStory) null else selectedCategory.parentId

    /**
     * With a parent, the parent and category ids are joined with no separator: "/news" and
     * "/local" give "/news/local". Without a parent, the two public built-in ids map to fixed
     * paths and other ids pass through. For example, "sports" becomes "/sports" once the leading
     * slash is added.
     */
    val sectionUrl get() = (parentCategoryId
        ?.let { "$it$categoryId" } ?: when (categoryId) {
        TOP_STORIES_ID -> "/topStories"
        LATEST_NEWS_ID -> "/latestNews"
        else -> categoryId
    }).let { url -> if (url.startsWith("/")) url else "/$url" }

    fun canShowCategory(item: NavItem): Boolean {
        // Rebuilt on each call. Subcategories come first, so a subcategory id shadows an equal
        // top-level or built-in id.
        val apiCategories =
            categories.flatMap { it.subCategories } + categories + getTopStoriesCategory() + getNewsCategory() + getSportsCategory() + getLifeCategory() + getLatestNewsCategory()
        val category = apiCategories.firstOrNull { it.id == item.id } ?: return false
        // Returns false for ids starting with "link-", and also for a null id, because null ==
        // false is false.
        return category.id?.startsWith("link-") == false
    }

    val pageTitle get() = selectedCategory.toolbarTitle

    val categoryUrl get() = selectedCategory.url

    fun getDirection(item: NavItem) = when (item.id) {
        // Only top stories opens the stories destination; every other item, the other built-ins
        // included, goes to the feeds destination.
        TOP_STORIES_ID -> R.id.storiesFragment
        else -> R.id.feedsFragment
    }

    companion object {
        const val LATEST_NEWS_ID = "latestNews"
        const val TOP_STORIES_ID = "topStories"
        private const val NEWS_ID = "news"
        private const val SPORTS_ID = "sports"
        private const val LIFE_ID = "life"
    }
}
