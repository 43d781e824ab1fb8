/*
 * Runs a search screen. Submitting a query in the SearchView sends a Search intent to
 * SearchViewModel and logs an analytics event. While the view is at least STARTED, each emitted
 * SearchViewState is drawn onto the empty text, progress bar, error view and result list. The
 * binding and error handler are rebuilt for each view in onCreateView, while the lazily built
 * adapter lives as long as the fragment instance. Clicking a story opens article details paged
 * over the adapter's current list, without ad and NATIVO rows and, for non-subscribers, without
 * premium stories.
 */
package com.bravevan.myapplication.ui.articles.feeds.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bravevan.domain.ads.pubMatic.PubMaticAd2Factory
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.model.AdvanceError
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.domain.network.handler.GeneralErrorHandler
import com.bravevan.domain.network.mapper.GeneralErrorMapper
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentSearchBinding
import com.bravevan.myapplication.ui.articles.feeds.adapter.FeedsAdapter
import com.bravevan.myapplication.ui.articles.feeds.errorhandler.SearchFeedsErrorHandler
import com.bravevan.myapplication.utils.navigator
import com.bravevan.myapplication.utils.setTitle
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search),
    SearchView.OnQueryTextListener {

    @Inject
    lateinit var affiliateInfo: AffiliateInfo

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var pubMaticAd2Factory: PubMaticAd2Factory

    @Inject
    lateinit var userService: UserService

    /**
     * Both are assigned in onCreateView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSearchBinding
    private lateinit var errorHandler: SearchFeedsErrorHandler
    internal val viewModel: SearchViewModel by viewModels()

    /**
     * Lazy because requireContext() needs an attached fragment; the first read happens in
     * onCreateView.
     */
    private val generalErrorHandler: GeneralErrorHandler by lazy {
        GeneralErrorHandler(
            requireContext(),
            GeneralErrorMapper(),
        )
    }
    /**
     * Built once per fragment, so its list survives view recreation while each new RecyclerView
     * gets the same adapter.
     */
    private val feedsAdapter: FeedsAdapter by lazy {
        FeedsAdapter(
            analytics = analytics,
            sectionId = "",
            clickListener = articleClickCallback(),
            affiliateInfo = affiliateInfo,
        )
    }

    /**
     * Only the ids of the filtered list are passed, together with the clicked item's index in that
     * list, so paging in the details screen follows the same filtered order.
     */
    private fun articleClickCallback(): (StoryItem) -> Unit {
        return { item ->
            var dataSet = feedsAdapter.currentList.filter {
                it.type != StoryItemType.AD && it.type != StoryItemType.NATIVO
            }
            // Non-subscribers only page through free stories, plus the one they clicked
            if (!userService.isUserSubscribed()) {
                // && binds tighter than ||, so the clicked item stays even if premium. With [A
                // free, B premium, C free] and a click on C, a non-subscriber gets ids [A, C] and
                // position 1, while a click on B gives [A, B, C] and position 1.
                dataSet = dataSet.filter { it.isPremium != true && !it.isPremiumTags || it.id == item.id }
            }
            navigator.goToArticleDetailsFragment(
                ids = dataSet
                    .map { it.id }
                    .toTypedArray(),
                position = dataSet
                    .withIndex()
                    .first { it.value.id == item.id }
                    .index,
                utmMedium = "undefined",
                sectionUrl = "",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory reaches the view model in onCreate, before any Search intent can come from
        // the view.
        viewModel.processIntent(SearchIntent.SetPubMaticAd2Factory(pubMaticAd2Factory))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        errorHandler = SearchFeedsErrorHandler(binding, generalErrorHandler)
        binding.recyclerViewSearchResults.adapter = feedsAdapter
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it lets the old RecyclerView be released.
        binding.recyclerViewSearchResults.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.search))
        binding.searchView.setOnQueryTextListener(this)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, rendering the current state
            // again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state -> render(state) }
            }
        }
    }

    /**
     * Order matters here. reset runs after error, success and empty, so a state with reset set
     * hides whatever they just showed. The progress bar is always set last from isLoading.
     */
    internal fun render(state: SearchViewState) {
        state.error?.let(::handleError)
        state.stories?.let(::handleSuccess)
        if (state.empty) handleEmpty()
        if (state.reset) reset()
        handleProgress(state.isLoading)
    }

    private fun reset() {
        binding.emptyText.isVisible = false
        binding.progressBar.isVisible = false
        binding.recyclerViewSearchResults.isVisible = false
        binding.errorView.isVisible = false
    }

    /**
     * Only the text is shown; the list and error view keep their earlier visibility unless reset
     * also ran.
     */
    private fun handleEmpty() {
        binding.emptyText.isVisible = true
        binding.emptyText.text = "No results found"
    }

    private fun handleProgress(show: Boolean) {
        binding.progressBar.isVisible = show
    }

    private fun handleSuccess(stories: List<StoryItem>) {
        binding.recyclerViewSearchResults.isVisible = true
        binding.errorView.isVisible = false
        binding.emptyText.isVisible = false
        feedsAdapter.submitList(stories)
    }

    private fun handleError(error: AdvanceError) = errorHandler.handle(error)

    override fun onQueryTextSubmit(query: String?): Boolean {
        // The query may be null and is passed through as is. Returning true marks the submit as
        // handled.
        viewModel.processIntent(SearchIntent.Search(query = query))
        analytics.articlesSearched(requireActivity(), Date())
        return true
    }

    /**
     * Typing does nothing; a search runs only on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean = true
}
