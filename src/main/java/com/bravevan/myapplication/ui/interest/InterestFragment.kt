/*
 * Shows a feed of stories for the user's interests, with one screen area that switches among three
 * states: the list, a loading indicator and a no-data message. The view model pushes each state
 * through LiveData, and the observers set in onViewCreated toggle the views to match. Two other
 * LiveData open the interest settings sheet or the login promo sheet. Tapping a story rebuilds the
 * list without ads, and for non-subscribers without premium items, then opens article details with
 * those ids and the tapped item's position.
 */
package com.bravevan.myapplication.ui.interest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentInterestBinding
import com.bravevan.myapplication.ui.articles.feeds.adapter.FeedsAdapter
import com.bravevan.myapplication.utils.navigator
import com.bravevan.myapplication.utils.setTitle
import com.bravevan.feeds.cache.AdCache
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class InterestFragment : Hilt_InterestFragment() {
    private val viewModel: InterestViewModel by viewModels()

    @Inject
    lateinit var affiliateInfo: AffiliateInfo

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var adCache: AdCache

    /**
     * Delegates.notNull throws if this is read before onCreateView assigns it.
     */
    private var binding: FragmentInterestBinding by Delegates.notNull()

    /**
     * Built on first access, so viewModel.sectionId is read at that moment, not when the fragment
     * is constructed.
     */
    private val feedsAdapter: FeedsAdapter by lazy {
        FeedsAdapter(
            analytics = analytics,
            sectionId = viewModel.sectionId,
            clickListener = openArticle(),
            affiliateInfo = affiliateInfo
        )
    }

    // Opens the article among the feed items, skipping ads and premium items for non-subscribers
    private fun openArticle(): (StoryItem) -> Unit = { item ->
        val stories = feedsAdapter.currentList.filterNot {
                (it.type == StoryItemType.AD || it.type == StoryItemType.NATIVO)
            }.let { filteredList ->
                when (userService.isUserSubscribed()) {
                    // A null isPremium counts as free. The tapped item is kept even if premium, so
                    // the position lookup below finds it. For example, [A, ad, premium B, C] with
                    // C tapped gives ids [A, C] and position 1.
                    false -> filteredList.filter { (it.isPremium != true && !it.isPremiumTags) || it.id == item.id }
                    true -> filteredList
                }
            }
        navigator.goToArticleDetailsFragment(
            ids = stories.map { it.id }.toTypedArray(),
            position = stories.withIndex().first { it.value.id == item.id }.index,
            utmMedium = "undefined",
            sectionUrl = "",
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentInterestBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before fetch, which is called at the end of this method.
        viewModel.onInitAdCache(adCache)

        // Each of these three state observers makes one view visible and sets the other two
        // INVISIBLE, which keeps their layout space.
        viewModel.alerts.observe(viewLifecycleOwner) {
            feedsAdapter.submitList(it)
            binding.topicsRecyclerView.isVisible = true
            binding.loadingIndicator.isInvisible = true
            binding.noDataContainer.isInvisible = true
        }

        viewModel.noData.observe(viewLifecycleOwner) {
            binding.noDataContainer.isVisible = true
            binding.topicsRecyclerView.isInvisible = true
            binding.loadingIndicator.isInvisible = true
        }

        viewModel.showInterest.observe(viewLifecycleOwner) {
            navigator.goToOpenInterestSettingSheetDialog()
        }

        viewModel.showLogin.observe(viewLifecycleOwner) {
            navigator.showToInterestLoginPromoBottomSheetDialog()
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.topicsRecyclerView.isInvisible = true
            binding.loadingIndicator.isVisible = true
            binding.noDataContainer.isInvisible = true
        }

        // Retry goes through the login check instead of calling fetch directly.
        binding.retryButton.setOnClickListener { viewModel.checkIfLogin() }

        binding.topicsRecyclerView.adapter = feedsAdapter

        // Called last, after every observer and the adapter are in place.
        viewModel.fetch()
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the title is restored when coming back from another screen.
        setTitle(title = getString(R.string.custom_alert_title))
    }
}
