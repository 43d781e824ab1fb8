/*
 * Hosts a ViewPager2 that pages through the story ids passed in navigation arguments, one page per
 * id, starting at the given position. A single page-change callback keeps the last seen page and
 * scroll state, turns moves between pages during a scroll into next or previous swipe analytics
 * events, and tells the adapter's fragment for a newly selected page that it is visible. The
 * binding is set in onCreateView and must exist before onViewCreated wires the pager.
 */
package com.bravevan.myapplication.ui.articles.details.swipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.bravevan.domain.analytics.Analytics
import com.bravevan.myapplication.databinding.FragmentStoriesDetailsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class StoriesDetailsFragment : Hilt_StoriesDetailsFragment() {

    private lateinit var binding: FragmentStoriesDetailsBinding

    private val args: StoriesDetailsFragmentArgs by navArgs()

    /**
     * Page index from the previous onPageScrolled call; -1 means no callback has arrived yet, so
     * the first report only records a position.
     */
    private var prevPosition = -1

    /**
     * Last state from onPageScrollStateChanged; starts at SCROLL_STATE_IDLE.
     */
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE

    /**
     * Field-injected and used only by the swipe handlers, which run after the fragment is
     * attached.
     */
    @Inject
    lateinit var analytics: Analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStoriesDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ids = args.ids
        val gifted = args.gifted
        val giftedExpiresOn = args.giftedExpiresOn
        val utmMedium = args.utmMedium
        val storiesDetailsAdapter =
            StoriesDetailsAdapter(this, ids, gifted, giftedExpiresOn, utmMedium)
        binding.viewPager.adapter = storiesDetailsAdapter
        // Keeps two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Swipes are reported only while the pager is moving, not on programmatic jumps while idle
                if (prevPosition != -1 && position != prevPosition &&
                    scrollState != ViewPager2.SCROLL_STATE_IDLE
                ) {
                    // A higher index means the user moved forward: going from page 3 to 4 sends
                    // articleSwipeNext with ids[4], and going back from 4 to 3 sends
                    // articleSwipePrev with ids[3].
                    if (prevPosition < position) {
                        val id = args.ids[position]
                        onPageSwipeLeft(id)
                    } else {
                        val id = args.ids[position]
                        onPageSwipeRight(id)
                    }
                }
                prevPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The adapter may have no fragment registered at that position yet, in which case
                // nothing is notified.
                val fragment = storiesDetailsAdapter.getRegisteredFragment(position)
                fragment?.onPageVisible()
            }
        })
        // Runs after the callback is registered, so the initial jump reaches onPageSelected and
        // sets prevPosition without animating.
        binding.viewPager.setCurrentItem(args.position, false)
    }

    private fun onPageSwipeLeft(id: String) {
        analytics.articleSwipeNext(requireActivity(), id)
    }

    private fun onPageSwipeRight(id: String) {
        analytics.articleSwipePrev(requireActivity(), id)
    }
}
