/*
 * Shows one section's story feed in a RecyclerView and opens the detail or web view when a story
 * is chosen. The view model is built from this screen's navigation args and registered as a
 * lifecycle observer once the view exists. Its LiveData streams then drive the progress spinners,
 * the adapter list, error handling, section analytics and navigation. Swipe-to-refresh and the
 * error handler's retry both reload through viewModel.onCreate. binding is assigned in
 * onCreateView, and the handlers that read it rely on that having happened first.
 */
package com.bravevan.feeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.feeds.adapter.FeedsAdapter
import com.bravevan.feeds.databinding.FragmentFeedsBinding
import com.bravevan.feeds.errorhandler.FeedsErrorHandler
import com.bravevan.feeds.topstories.TopStoriesFragmentDirections
import com.bravevan.navigation.navigateSafe
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeedsFragment : Fragment() {

    private lateinit var binding: FragmentFeedsBinding

    private val args: FeedsFragmentArgs by navArgs()
    /**
     * The navigation args are handed to Koin as a parameter, so the view model is created with
     * this screen's arguments.
     */
    private val viewModel: FeedsViewModel by viewModel { parametersOf(args) }

    /**
     * Resolved on each use with the current binding, so it must not be used before onCreateView assigns binding.
     */
    private val feedsErrorHandler: FeedsErrorHandler get() = get { parametersOf(binding) }

    private val analytics: Analytics by inject()

    /**
     * Being lazy on the fragment, the adapter is created once per fragment instance and kept when
     * the view is recreated. Its first use, in onCreateView, reads the section id from the view
     * model.
     */
    private val feedsAdapter by lazy { FeedsAdapter(viewModel.getSectionId(), function) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedsBinding.inflate(inflater, container, false)

        with(binding.recyclerViewFeeds) {
            adapter = feedsAdapter
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the RecyclerView's reference to it is cleared here.
        binding.recyclerViewFeeds.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(viewModel)

        initListeners()
        initObservers()
    }

    private fun initListeners() {
        with(binding.swipeRefreshLayout) {
            setOnRefreshListener {
                // Pulling to refresh reuses the same load call as the retry in handleError.
                viewModel.onCreate()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_feed, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initObservers() = with(viewModel) {
        progressLiveData.observe(viewLifecycleOwner) { handleProgress(it) }
        successLiveData.observe(viewLifecycleOwner) { handleSuccess(it) }
        errorLiveData.observe(viewLifecycleOwner) { handleError(it) }
        analytics.observe(viewLifecycleOwner, ::handleAnalytics)
        openNativeStory.observe(viewLifecycleOwner, ::openDetails)
        openWebViewStory.observe(viewLifecycleOwner, ::openWebDetails)
    }

    private fun handleProgress(show: Boolean) {
        when {
            // When the swipe spinner is already showing, show=true is ignored so the centre
            // progress bar does not appear as well. show=false only stops the swipe spinner. In
            // every other case the progress bar's visibility follows show.
            show && binding.swipeRefreshLayout.isRefreshing -> return
            !show && binding.swipeRefreshLayout.isRefreshing -> {
                binding.swipeRefreshLayout.isRefreshing = false

                return
            }
        }

        binding.progressBar.visibility = if (!show) View.GONE else View.VISIBLE
    }

    private fun handleSuccess(stories: List<StoryItem>) {
        feedsAdapter.submitList(stories)

        viewModel.hide()
    }

    /**
     * AD and NATIVO items are dropped, so the index passed on is the clicked story's position
     * in this filtered list, not in the adapter. Items whose ids are null or empty are also removed.
     */
    private val function: (StoryItem) -> Unit
        get() = { clickStory ->
            val currentList = feedsAdapter.currentList
            val list: List<StoryItem> = currentList.filter { storyItem ->
                storyItem.type != StoryItemType.AD && storyItem.type != StoryItemType.NATIVO &&
                    !storyItem.id.isNullOrEmpty()
            }

            val directions = FeedsFragmentDirections.actionStoryDetails(
                list.map { it.id }
                    .filterNotNull()
                    .filter { it.isNotEmpty() }
                    .toTypedArray(),
                list.map {
                    // A null isPremium falls back to isPremiumTags. Each filtered story gets one
                    // "true"/"false" string, so this array lines up index by index with the id
                    // array. A clicked item missing from the filtered list, such as an ad, gives
                    // index -1.
                    if (it.isPremium ?: it.isPremiumTags) {
                        "true"
                    } else {
                        "false"
                    }
                }.toTypedArray(),
                list.indexOf(clickStory),
                ""
            )

            findNavController().navigateSafe(R.id.feedsFragment, directions)
        }

    private fun handleError(throwable: Throwable) {
        // The lambda is the retry action passed to the handler. The handler is resolved again here
        // with the current binding.
        feedsErrorHandler.handle(throwable) {
            viewModel.onCreate()
        }
    }

    private fun handleAnalytics(section: String) {
        analytics.sectionViewed(section, requireActivity())
    }

    /**
     * Opens a single story through the global detail action, as index 0 with its premium flag
     * fixed to "false".
     */
    private fun openDetails(articleId: String) {
            findNavController().navigate(
                TopStoriesFragmentDirections.actionGlobalDetailes(
                    arrayOf(articleId),
                    arrayOf("false"),
                    0,
                    ""
                )
            )
    }

    /**
     * Opens the article URL through the global web view action.
     */
    private fun openWebDetails(articleUrl: String) {
            findNavController().navigate(
                TopStoriesFragmentDirections.actionGlobalWebview(articleUrl)
            )
    }

}
