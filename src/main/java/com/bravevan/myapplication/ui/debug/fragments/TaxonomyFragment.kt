/*
 * Shows the taxonomy entries of one story, whose id comes from the navigation arguments. The view
 * model is asked to load them, and two of its streams are observed: one fills the list, the other
 * warns that the story has no taxonomy data.
 */
package com.bravevan.myapplication.ui.debug.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.viewModels
import com.bravevan.myapplication.databinding.FragmentInterstScreenBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class TaxonomyFragment : Hilt_TaxonomyFragment() {
    private val args: TaxonomyFragmentArgs by navArgs()
    private val taxonomyViewModel: TaxonomyViewModel by viewModels()
    /**
     * Delegates.notNull throws if binding is read before onCreateView assigns it.
     */
    private var binding: FragmentInterstScreenBinding by Delegates.notNull()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInterstScreenBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this screen requests the taxonomies again.
        taxonomyViewModel.getStoryTaxonomies(storyId = args.storyId)
        taxonomyViewModel.loadTaxonomies.observe(viewLifecycleOwner) {
            // A null value leaves the list's current adapter in place.
            if (it != null) {
                binding.interestList.adapter = InterestAdapter(it)
            }
        }

        // The emitted value is ignored, and each emission opens a new dialog.
        taxonomyViewModel.showInterestError.observe(viewLifecycleOwner) {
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
