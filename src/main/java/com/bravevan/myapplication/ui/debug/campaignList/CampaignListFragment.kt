/*
 * Shows a debug list of campaigns and routes a tapped campaign according to its type. The
 * fragment-scoped list view model drives two observers: one switches between the loading indicator
 * and the list, and one rebuilds the list adapter. Selected campaigns go to an activity-scoped
 * view model. "Dialog4" campaigns are stored there before navigating to a sheet dialog, "Survey"
 * campaigns start there directly, and any other type shows a toast. The binding must be assigned
 * in onCreateView before onViewCreated registers the observers that read it.
 */
package com.bravevan.myapplication.ui.debug.campaignList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bravevan.myapplication.databinding.FragmentItemListBinding
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import com.bravevan.myapplication.utils.getNavigator
import com.bravevan.myapplication.utils.observe
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class CampaignListFragment : Hilt_CampaignListFragment() {

    /**
     * Activity-scoped, so it is shared with other fragments hosted by the same activity.
     */
    private val campaignViewModel: CampaignViewModel by activityViewModels()
    private val campaignListViewModel: CampaignListViewModel by viewModels()
    /**
     * Reading this before onCreateView assigns it throws IllegalStateException.
     */
    private var binding by Delegates.notNull<FragmentItemListBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentItemListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views are toggled together, so exactly one of them is visible at a time.
        observe(campaignListViewModel.loading) {
            if (it) {
                binding.list.isVisible = false
                binding.loading.isVisible = true
            } else {
                binding.list.isVisible = true
                binding.loading.isVisible = false
            }
        }

        observe(campaignListViewModel.showListOfCampaign) {
            // Each emission builds a new adapter instead of updating the existing one.
            binding.list.adapter = CampaignListAdapter(it) { campaign ->
                when(campaign.type) {
                    "Dialog4" -> {
                        // Stored before navigating, so the shared view model already holds the
                        // campaign when the sheet dialog opens.
                        campaignViewModel.setNotificationCampaign(campaign)
                        getNavigator().goToNotificationCampaignSheetDialog()
                    }
                    "Survey" -> {
                        campaignViewModel.startIntroSurvey(campaign)
                    }
                    else -> {
                        // The type match is case-sensitive, so a type such as "survey" ends up
                        // here.
                        Toast.makeText(requireContext(), "Campaign not supported yet", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
