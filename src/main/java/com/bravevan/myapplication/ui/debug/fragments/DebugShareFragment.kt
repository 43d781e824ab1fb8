/*
 * Shows a debug screen for one story, taking the story id and share content from navigation
 * arguments. Its three buttons share the article, open the taxonomy debug screen, or ask the view
 * model for a recommended interest. The answer to that request comes back through two one-shot
 * events. One navigates to the recommendation prompt. The other shows an alert.
 */
package com.bravevan.myapplication.ui.debug.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.DebugShareFragmentBinding
import com.bravevan.myapplication.utils.getNavigator
import com.bravevan.myapplication.utils.shareArticle
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates

@AndroidEntryPoint(Fragment::class)
class DebugShareFragment : Hilt_DebugShareFragment() {

    private val args by navArgs<DebugShareFragmentArgs>()
    /**
     * Reading this before onCreateView assigns it throws IllegalStateException, so listeners are
     * only wired after inflation.
     */
    private var binding by Delegates.notNull<DebugShareFragmentBinding>()
    private val debugShareViewModel: DebugShareViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment manager, which adds the returned
        // root itself.
        binding = DebugShareFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.share.setOnClickListener {
            requireContext().shareArticle(
                article = args.shareContent,
                title = getString(R.string.title_item_share),
                useAdvanceShortLink = false
            )
        }

        binding.articleTaxonomy.setOnClickListener {
            getNavigator().goToDebugTaxonomy(args.storyId)
        }

        binding.recommendedTaxonomy.setOnClickListener {
            // Nothing is returned here; the result arrives later through the observers below.
            debugShareViewModel.getStoryTaxonomies(args.storyId)
        }

        // Observers use viewLifecycleOwner, so a recreated view does not stack duplicate
        // observers; first is the interest id and second its name, in the order the view model
        // builds the Pair.
        debugShareViewModel.showInterest.observe(viewLifecycleOwner) {
            getNavigator().goToRecommendationPrompt(it.first, it.second)
        }

        // Fires only when the tracker returned no recommendation at all, not when a recommendation
        // scored too low.
        debugShareViewModel.showInterestError.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext()).apply {
                setTitle("Alert")
                setMessage("This article doesn't contain any taxonomy data.")

                setPositiveButton("OK") { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }
        }
    }
}
