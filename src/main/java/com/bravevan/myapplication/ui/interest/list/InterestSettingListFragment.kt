/*
 * Shows the custom alert list in a bottom sheet, backed by a CustomAlertsViewModel shared with the
 * host activity. onViewCreated subscribes to the view model's alerts and then asks it to fetch
 * them. Each list that arrives hides the loading indicator and gets a new InterestListAdapter. The
 * adapter receives three row callbacks: one opens the system notification settings, and the other
 * two send alert toggles and switch changes to the view model.
 */
package com.bravevan.myapplication.ui.interest.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.bravevan.myapplication.databinding.FragmentInterestSettingListBinding
import com.bravevan.myapplication.ui.interest.list.model.CustomAlert
import com.bravevan.myapplication.utils.getNavigator
import com.bravevan.myapplication.utils.goToNotificationSetting
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Naming BottomSheetDialogFragment here makes Hilt_InterestSettingListFragment extend it, which is
 * where dismiss() comes from.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class InterestSettingListFragment : Hilt_InterestSettingListFragment() {
    private var binding by Delegates.notNull<FragmentInterestSettingListBinding>()
    /**
     * Activity-scoped, so the alerts and switch state outlive this sheet and can be shared with
     * other fragments of the same activity.
     */
    private val customAlertsViewModel by activityViewModels<CustomAlertsViewModel>()

    private val clickOnNotifications: () -> Unit = {
        goToNotificationSetting(requireActivity())
    }


    private val clickOnInterest: (CustomAlert) -> Unit = {
        customAlertsViewModel.toggleAlertActivation(it)
    }

    private val clickOnSwitch: (SWITCH_TYPE, Boolean) -> Unit = { type, state ->
        customAlertsViewModel.clickOnSwitch(type, state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInterestSettingListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customAlertsViewModel.alerts.observe(viewLifecycleOwner) { alerts ->
            binding.list.isVisible = true
            binding.loadingIndicator.isGone = true
            binding.list.adapter = InterestListAdapter(
                alerts,
                clickOnNotifications,
                clickOnInterest,
                clickOnSwitch
            )
        }
        // Called after the observer is registered, so the fetched result reaches this view.
        customAlertsViewModel.fetchAlerts()
        binding.searchButton.setOnClickListener {
            getNavigator().goToSearchInterest()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
