/*
 * Hosts a ViewPager2 that swipes between story detail pages. It reads the ids, premium flags and
 * start page from its navigation arguments and hands them to StoriesDetailsAdapter.
 */
package com.bravevan.index.stories.details.swipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.bravevan.index.databinding.FragmentStoriesDetailsBinding

class StoriesDetailsFragment : Fragment() {

    private lateinit var binding: FragmentStoriesDetailsBinding
    /**
     * Parsed lazily through StoriesDetailsFragmentArgs.fromBundle, which throws on any missing
     * key.
     */
    private val args: StoriesDetailsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoriesDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = StoriesDetailsAdapter(this, args.ids, args.premiums)
        // Opens on the requested page without a scroll animation. ViewPager2 clamps an
        // out-of-range position to the valid pages.
        binding.viewPager.setCurrentItem(args.position, false)
    }
}
