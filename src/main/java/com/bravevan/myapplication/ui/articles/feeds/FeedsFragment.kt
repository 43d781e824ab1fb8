/*
 * Shows a section's stories in a RecyclerView fed by FeedsViewModel, and sends taps to the
 * article, webview or settings screens. The fragment gives the view model the ad cache in
 * onCreate. Once the view exists, it registers the view model as a lifecycle observer and observes
 * its progress, success, error, analytics and story-opening streams against the view lifecycle.
 * Swipe-to-refresh and the error retry both reload by calling viewModel.onCreate(). The adapter is
 * created lazily once per fragment instance and is detached from the RecyclerView when the view is
 * destroyed.
 */
package com.bravevan.myapplication.ui.articles.feeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.model.AdvanceError
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.domain.network.handler.GeneralErrorHandler
import com.bravevan.domain.network.mapper.GeneralErrorMapper
import com.bravevan.myapplication.R
import com.bravevan.feeds.FeedsFragmentArgs
import com.bravevan.feeds.databinding.FragmentFeedsBinding
import com.bravevan.myapplication.ui.articles.feeds.adapter.FeedsAdapter
import com.bravevan.myapplication.ui.articles.feeds.errorhandler.FeedsErrorHandler
import com.bravevan.feeds.cache.AdCache
import com.bravevan.myapplication.utils.getNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class FeedsFragment : Hilt_FeedsFragment() {

    private lateinit var binding: FragmentFeedsBinding

    @Inject
    lateinit var affiliateInfo: AffiliateInfo

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var adCache: AdCache

    private val args: FeedsFragmentArgs by navArgs()

    private val viewModel: FeedsViewModel by viewModels()

    /**
     * Assigned in onCreateView, so handleError works only once a view has been created; the
     * observers that call it are registered later, in onViewCreated.
     */
    lateinit var feedsErrorHandler: FeedsErrorHandler

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val generalErrorHandler: GeneralErrorHandler by lazy {
        GeneralErrorHandler(requireContext(), GeneralErrorMapper())
    }

    /**
     * Lazy so the injected fields and the view model are ready on first use; sectionId is read
     * only once, when the adapter is built.
     */
    private val feedsAdapter by lazy {
        FeedsAdapter(analytics, viewModel.sectionId, openArticle(), affiliateInfo)
    }

    /**
     * The returned lambda reads feedsAdapter.currentList at tap time, so it pages through whatever
     * list is shown at that moment.
     */
    private fun openArticle(): (StoryItem) -> Unit {
        return { selectedItem ->
            // Ads are skipped; non-subscribers only page through free stories plus the selected one
            val filteredItems = feedsAdapter.currentList.filter {
                it.type != StoryItemType.AD && it.type != StoryItemType.NATIVO
            }.filter { storyItem: StoryItem ->
                if (userService.isUserSubscribed())
                    return@filter true
                else
                    return@filter ((storyItem.isPremium != true && !storyItem.isPremiumTags) || storyItem.id == selectedItem.id)
            }

            // The selected item passes the premium filter by its id, so it is found in the
            // filtered list unless it is an ad type.
            val selectedIndex = filteredItems.withIndex().first { it.value.id == selectedItem.id }.index
            getNavigator().goToArticleDetailsFragment(
                filteredItems.map { it.id }.toTypedArray(),
                selectedIndex,
                "undefined",
                ""
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the profile button does not appear.
        setHasOptionsMenu(true)
        viewModel.initAdCache(adCache)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedsBinding.inflate(inflater, container, false)
        feedsErrorHandler = FeedsErrorHandler(binding, generalErrorHandler)

        binding.recyclerViewFeeds.adapter = feedsAdapter

        return binding.root
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view, so it is detached here so that it does not hold the
        // destroyed RecyclerView; the next onCreateView attaches it again.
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
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onCreate()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_feed, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ic_profile_btn -> {
                getNavigator().goToSettingsFragment()
            }
        }

        // Returns super's result even after the profile item has been handled.
        return super.onOptionsItemSelected(item)
    }

    private fun initObservers() {
        viewModel.progressLiveData.observe(viewLifecycleOwner, ::handleProgress)
        viewModel.successLiveData.observe(viewLifecycleOwner, ::handleSuccess)
        viewModel.errorLiveData.observe(viewLifecycleOwner, ::handleError)
        viewModel.analytics.observe(viewLifecycleOwner, ::handleAnalytics)
        viewModel.openNativeStory.observe(viewLifecycleOwner, ::openDetails)
        viewModel.openWebViewStory.observe(viewLifecycleOwner, ::openWebDetails)
    }

    private fun handleProgress(show: Boolean) {
        // While the swipe spinner is active, a show signal is ignored so that two spinners never
        // appear. A hide signal stops only the swipe spinner, and handleSuccess hides the centre
        // progress bar.
        if (show == true && binding.swipeRefreshLayout.isRefreshing == true) return
        if (show == false && binding.swipeRefreshLayout.isRefreshing == true) {
            binding.swipeRefreshLayout.isRefreshing = false
        } else {
            binding.progressBar.visibility = if (show == true) View.VISIBLE else View.GONE
        }
    }

    private fun handleSuccess(stories: List<StoryItem>) {
        feedsAdapter.submitList(stories)
        binding.errorView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        // Success clears any earlier error state and reveals the list.
        binding.swipeRefreshLayout.visibility = View.VISIBLE
    }

    private fun handleError(error: AdvanceError) {
        feedsErrorHandler.handle(error) {
            viewModel.onCreate()
        }
    }

    private fun handleAnalytics(section: String) {
        // A null sectionUrl is reported as an empty string.
        analytics.sectionViewed(section, requireActivity(), viewModel.sectionUrl ?: "")
    }

    private fun openDetails(articleId: String) {
        // A single id at position 0, so the detail screen has nothing to page through.
        getNavigator().goToArticleDetailsFragment(
            ids = arrayOf(articleId),
            position = 0,
            utmMedium = "undefined",
            sectionUrl = "",
        )
    }

    private fun openWebDetails(articleUrl: String) {
        getNavigator().goToWebviewFragment(articleUrl)
    }

}
