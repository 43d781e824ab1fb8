/*
 * Turns two parallel string arrays into pages, one StoryDetailsFragment per id, with the story id
 * and a premium flag as its arguments.
 */
package com.bravevan.index.stories.details.swipe

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bravevan.index.stories.details.StoryDetailsFragment

class StoriesDetailsAdapter(
    fragment: StoriesDetailsFragment, private val ids: Array<String>,
    private val premiums: Array<String>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return ids.size
    }

    override fun createFragment(position: Int): Fragment {
        // premiums must be at least as long as ids. toBoolean yields true only for "true" in any
        // case, so "1" or "yes" read as false.
        val args = bundleOf("storyId" to ids[position], "isPremium" to premiums[position].toBoolean())
        return StoryDetailsFragment().apply {
            arguments = args
        }
    }
}
