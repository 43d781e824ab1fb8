/*
 * Shows the user's bookmarked stories and reloads them each time the fragment resumes.
 * onCreateView inflates the binding, builds the error handler on it and attaches the adapter.
 * onResume asks the view model for the bookmarked list, and onViewCreated collects view-model
 * state while the view is started, passing each state to render. render sends the error, the
 * stories and the loading flag to separate handlers. Tapping a story opens article details over
 * the ids of the listed stories, limited to free ones for non-subscribers.
 */
package com.bravevan.myapplication.ui.articles.feeds.readitlater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.model.AdvanceError
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.domain.network.handler.GeneralErrorHandler
import com.bravevan.domain.network.mapper.GeneralErrorMapper
import com.bravevan.myapplication.databinding.FragmentReadItLaterBinding
import com.bravevan.myapplication.ui.articles.feeds.adapter.FeedsAdapter
import com.bravevan.myapplication.ui.articles.feeds.errorhandler.ReadItErrorHandler
import com.bravevan.myapplication.utils.getNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class ReadItLaterFragment : Hilt_ReadItLaterFragment() {

    private lateinit var binding: FragmentReadItLaterBinding

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var affiliateInfo: AffiliateInfo

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val generalErrorHandler: GeneralErrorHandler by lazy {
        GeneralErrorHandler(requireContext(), GeneralErrorMapper())
    }

    private lateinit var errorHandler: ReadItErrorHandler

    internal val viewModel: ReadItLaterViewModel by viewModels()

    /**
     * Built lazily so the injected fields are set before the adapter is created; the click
     * callback reads feedsAdapter only when a story is tapped.
     */
    private val feedsAdapter by lazy {
        FeedsAdapter(analytics, "", openArticle(), affiliateInfo)
    }

    private fun openArticle(): (StoryItem) -> Unit = { item ->
        val list = feedsAdapter.currentList.filter {
            // Ad and native-ad rows are dropped so the detail screen only gets story ids.
            it.type != StoryItemType.AD && it.type != StoryItemType.NATIVO
        }
        // Non-subscribers only page through free stories plus the selected one
        val selectedList = if (userService.isUserSubscribed()) {
            list
        } else {
            list.filter { (it.isPremium != true && !it.isPremiumTags) || it.id == item.id }
        }
        val websiteUrl = "https://www.${affiliateInfo.affiliateName}${item.websiteUrl}"
        analytics.bookmarkViewed(websiteUrl)
        val navigator = getNavigator()
        val storyList = selectedList.map { it.id }.toTypedArray()

        val index = selectedList.withIndex().first { it.value.id == item.id }.index
        navigator.goToArticleDetailsFragment(
            storyList,
            index,
            "undefined",
            sectionUrl = ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReadItLaterBinding.inflate(inflater, container, false)
        // Needs the binding, so it is created only after inflation.
        errorHandler = ReadItErrorHandler(binding, generalErrorHandler)
        binding.bookmarkList.adapter = feedsAdapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.processIntent(ReadItLaterIntent.GetBookmarkedList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, tied to the view lifecycle so
            // the binding is not touched after the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    render(it)
                }
            }
        }
    }

    internal fun render(state: ReadItLaterState) {
        Timber.tag("state").e(state.toString())
        // An error and stories in the same state are both handled; the loading flag is applied
        // last, so it decides the progress bar even though handleSuccess hides it.
        state.error?.let(::handleError)
        state.stories?.let { handleSuccess(it) }
        handleProgress(state.isLoading)
    }

    private fun handleProgress(show: Boolean) {
        binding.progressBar.isVisible = show
    }

    private fun handleSuccess(stories: List<StoryItem>) {
        binding.progressBar.isVisible = false
        binding.errorView.isVisible = false
        // The adapter is not cleared here, so its currentList still holds the previous items while
        // the empty-state views show.
        if (stories.isEmpty()) {
            binding.emptyList.isVisible = true
            binding.bookmarkImage.isVisible = true
            binding.bookmarkList.isVisible = false
        } else {
            // The adapter is resubmitted only when the items differ, so an equal list leaves the
            // shown items as they are.
            if (stories.isNotEmpty() && feedsAdapter.currentList != stories) {
                feedsAdapter.submitList(stories)
            }

            binding.emptyList.isVisible = false
            binding.bookmarkImage.isVisible = false
            binding.bookmarkList.isVisible = true
            // Sent on every render with a non-empty list, including repeats of the same list.
            analytics.readingBookmarkListViewed()
        }
    }

    private fun handleError(error: AdvanceError) {
        errorHandler.handle(error)
    }
}
