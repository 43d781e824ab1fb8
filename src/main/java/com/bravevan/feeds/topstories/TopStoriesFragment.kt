/*
 * Shows the stories of one category tab in a list, fed by a view model built from the fragment's
 * arguments. Once the view exists, it registers the view model as a lifecycle observer, logs a
 * page view, wires swipe-to-refresh and retry, and observes five LiveData streams that drive the
 * progress bar, the adapter's list, error display and navigation. Item taps come back through
 * lambdas handed to the adapter. The binding is first set in onCreateView, so every handler that
 * touches it relies on a view having been created.
 */
package com.bravevan.feeds.topstories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.feeds.R
import com.bravevan.feeds.databinding.FragmentTopStoriesBinding
import com.bravevan.navigation.navigateSafe
import com.bravevan.domain.network.handler.GeneralErrorHandler
import com.bravevan.domain.network.mapper.GeneralErrorMapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TopStoriesFragment : Fragment() {

    private lateinit var binding: FragmentTopStoriesBinding
    private val userService by inject<UserService>()
    private val analytics by inject<Analytics>()

    /**
     * Lazy because requireContext() throws before the fragment is attached; it is built on the
     * first error.
     */
    private val generalErrorHandler by lazy {
        GeneralErrorHandler(requireContext(), GeneralErrorMapper())
    }
    private val adapter by lazy { TopStoriesAdapter(openArticle(), openPromo()) }
    /**
     * "tabType" and "categoryId" must be in the arguments, or the !! throws on first access, which
     * happens when the view model is first built; "parentId" may be absent and stays null.
     */
    private val tabType by lazy { arguments?.getSerializable("tabType")!! as TabType }
    private val categoryId by lazy { arguments?.getString("categoryId")!! }
    private val parentId by lazy { arguments?.getString("parentId") }
    /**
     * Built on first access, here in onViewCreated, with the three argument values as its
     * parameters.
     */
    private val viewModel: TopStoriesViewModel by viewModel { parametersOf(categoryId, parentId, tabType) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_feed, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopStoriesBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is unhooked here to drop its link to
        // the view being destroyed.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        analytics.homePageViewed(requireActivity())
        initListeners()
        initObservers()
    }

    private fun initListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        // Retry reruns the view model's onCreate rather than refresh.
        binding.errorView.setOnRetryClicked { viewModel.onCreate() }
    }

    private fun initObservers() {
        viewModel.progressLiveData.observe(viewLifecycleOwner, ::handleProgress)
        viewModel.successLiveData.observe(viewLifecycleOwner, ::handleSuccess)
        viewModel.errorLiveData.observe(viewLifecycleOwner, ::handleError)
        viewModel.openNativeStory.observe(viewLifecycleOwner, ::openDetails)
        viewModel.openWebViewStory.observe(viewLifecycleOwner, ::openWebDetails)
    }

    private fun handleProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        // Both the first load and a pull-to-refresh end on the same false signal, which also stops
        // the swipe spinner.
        if (show.not()) binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun handleSuccess(stories: List<StoryItem>) {
        adapter.submitList(stories)
    }

    private fun handleError(throwable: Throwable) {
        // If the list already shows stories, say 10 after a failed refresh, a toast keeps them
        // visible; with an empty list the message goes into the error view's title.
        if (adapter.itemCount > 0)
            Toast.makeText(requireContext(), generalErrorHandler.getMessage(throwable), Toast.LENGTH_LONG).show()
        else
            binding.errorView.setTitle(generalErrorHandler.getMessage(throwable))
    }

    /**
     * Position is counted in the filtered list, so for [story, ad, story] tapping the third item
     * gives 1; an item missing from that list gives -1 from indexOf.
     */
    private fun openArticle(): (StoryItem) -> Unit = { clickedStory ->
        // Only real articles are passed on, ads are left out
        val list = adapter.currentList.filter { it.type != StoryItemType.AD && it.type != StoryItemType.NATIVO }
        this.findNavController().navigateSafe(
            R.id.indexFragment,
            TopStoriesFragmentDirections
                .actionIndexFragmentToStoryDetailsFragment(
                    ids = list.map { it.id }.toTypedArray(),
                    premiums = list.map { it.isPremium.toString() }.toTypedArray(),
                    position = list.indexOf(clickedStory),
                    title = ""
                )
        )
    }

    /**
     * The promo's CTA URL is passed to the web view under the "webviewUrl" key.
     */
    private fun openPromo(): (String) -> Unit = { ctaUrl ->
        this.findNavController().navigate(R.id.webViewFragment, bundleOf("webviewUrl" to ctaUrl))
    }

    /**
     * Opens one article sent by the view model, always with a "false" premium flag at position 0.
     */
    private fun openDetails(articleId: String) {
        val directions = TopStoriesFragmentDirections.actionGlobalDetailes(
            ids = arrayOf(articleId),
            premiums = arrayOf("false"),
            position = 0,
            title = ""
        )
        this.findNavController().navigate(directions)
    }

    private fun openWebDetails(articleUrl: String) {
        // The URL from the view model goes straight to the global web view action.
        val directions = TopStoriesFragmentDirections.actionGlobalWebview(articleUrl)
        this.findNavController().navigate(directions)
    }

}
