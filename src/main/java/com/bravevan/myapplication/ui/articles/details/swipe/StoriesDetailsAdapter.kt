package com.bravevan.myapplication.ui.articles.details.swipe

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravevan.myapplication.ui.articles.details.compose.StoryDetailsComposeFragment

/**
 * One story page per id. Every page is opened with the pager's gift state and utm medium.
 */
class StoriesDetailsAdapter(
    private val fragment: Fragment,
    private val ids: Array<String>,
    private val gifted: Boolean,
    private val giftedExpiresOn: String?,
    private val utmMedium: String,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = ids.size

    override fun createFragment(position: Int): Fragment = StoryDetailsComposeFragment().apply {
        arguments = bundleOf(
            StoryDetailsComposeFragment.STORY_ID to ids[position],
            "gifted" to gifted,
            "giftedExpiresOn" to giftedExpiresOn,
            "utmMedium" to utmMedium,
        )
    }

    /** The page at [position] if the pager has made it ("f" + item id is FragmentStateAdapter's tag). */
    fun getRegisteredFragment(position: Int): StoryDetailsComposeFragment? =
        fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as? StoryDetailsComposeFragment
}
