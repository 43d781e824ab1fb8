/*
 * Shows a search box and a list of story results, sending each submitted query to SearchViewModel
 * and reacting to its LiveData streams. Those streams drive the progress bar, the adapter's list,
 * error handling and navigation. Observers are registered in onViewCreated, after onCreateView has
 * inflated the binding and attached the adapter, so every handler can use binding. Tapping a
 * result builds story-detail navigation from the adapter's current list. The view model's
 * openNativeStory and openWebViewStory events open a single article or a web page.
 */
package com.bravevan.feeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.feeds.adapter.FeedsAdapter
import com.bravevan.feeds.databinding.FragmentSearchBinding
import com.bravevan.feeds.errorhandler.SearchFeedsErrorHandler
import com.bravevan.feeds.topstories.TopStoriesFragmentDirections
import com.bravevan.navigation.navigateSafe
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchFragment : Fragment(R.layout.fragment_search), SearchView.OnQueryTextListener {

    private val viewModel: SearchViewModel by viewModel()

    private lateinit var binding: FragmentSearchBinding

    /**
     * Resolved again on each use, which is in handleError. That only runs from observers
     * registered after onCreateView assigns binding, so the handler always receives the current
     * view's binding.
     */
    private val errorHandler: SearchFeedsErrorHandler
        get() = get { parametersOf(binding) }

    private val feedsAdapter by lazy {
        FeedsAdapter(
            sectionUrl =
                "",
            openArticle =
                onStoryClick()
        )
    }

    /**
     * Builds the callback the adapter invokes with the tapped story. AD and NATIVO entries are
     * removed first, so ids, premiums and position all index the same filtered list: with [A, AD,
     * B] and B tapped, ids is [A, B] and position is 1. A story's premium flag falls back to
     * isPremiumTags when isPremium is null and is passed on as its toString form.
     */
    private fun onStoryClick(): (StoryItem) -> Unit = { story ->
        val dataList =
            feedsAdapter.currentList.filter { item ->
                item.type !=
                    StoryItemType.AD &&
                    item.type !=
                    StoryItemType.NATIVO
            }
        findNavController().navigateSafe(
            R.id.searchFragment,
            FeedsFragmentDirections.actionStoryDetails(
                ids =
                    dataList.map { item -> item.id.orEmpty() }.toTypedArray(),
                premiums =
                    dataList
                        .map { item -> item.isPremium ?: item.isPremiumTags }
                        .map { value -> value.toString() }
                        .toTypedArray(),
                position =
                    dataList.indexOf(story),
                title = ""
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSearchBinding.inflate(
            inflater,
            container,
            false,
        )
        binding.recyclerViewSearchResults.adapter = feedsAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchView.setOnQueryTextListener(this)
        initObservers()
    }

    override fun onDestroyView() {
        // feedsAdapter is lazy and lives as long as the fragment, so it is detached here so it no
        // longer keeps the destroyed RecyclerView registered as an observer.
        binding.recyclerViewSearchResults.adapter = null
        super.onDestroyView()
    }

    private fun initObservers() {
        // Bound to viewLifecycleOwner, so these observers stop with the view and are registered
        // again, not stacked, each time onViewCreated runs.
        viewModel.progressLiveData.observe(viewLifecycleOwner, ::handleProgress)
        viewModel.successLiveData.observe(viewLifecycleOwner, ::handleSuccess)
        viewModel.errorLiveData.observe(viewLifecycleOwner, ::handleError)

        viewModel.openNativeStory.observe(viewLifecycleOwner, ::openDetails)
        viewModel.openWebViewStory.observe(viewLifecycleOwner, ::openWebDetails)
    }

    private fun handleProgress(progress: Boolean) {
        binding.progressBar.isVisible = progress
    }

    private fun handleSuccess(storyItems: List<StoryItem>) {
        // Replaces the shown results; onStoryClick later reads this same list back through
        // currentList.
        feedsAdapter.submitList(storyItems)
    }

    private fun handleError(throwable: Throwable) {
        errorHandler.handle(throwable)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        viewModel.onSearch(query)
        // Returning true marks the submit as handled, so SearchView performs no default action for
        // it.
        return true
    }

    private fun openDetails(articleId: String) {
        // Opens one article as a single-item list at position 0, with its premium flag fixed to
        // "false".
        findNavController().navigate(
            TopStoriesFragmentDirections.actionGlobalDetailes(
                ids = arrayOf(articleId),
                premiums = arrayOf("false"),
                position = 0,
                title = "",
            ),
        )
    }

    private fun openWebDetails(articleUrl: String) {
        findNavController().navigate(
            TopStoriesFragmentDirections.actionGlobalWebview(articleUrl),
        )
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing alone starts no search; only a submit does.
        return true
    }
}
