/*
 * Shows a trial-counter bottom sheet whose texts come from a view model's campaign and day-count
 * LiveData. It logs a campaign view each time a campaign value arrives, and a dismissal when the
 * sheet closes. The binding is set in onCreateView before onViewCreated observes data. onDismiss
 * reads the campaign's current value instead of observing it.
 */
package com.bravevan.myapplication.ui.campaign.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.myapplication.databinding.BottomSheetTrialCounterBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class TrialCounterBottomSheetFragment : Hilt_TrialCounterBottomSheetFragment() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var prefs: Prefs

    private val trialCounterViewmodel: TrialCounterViewmodel by viewModels()
    /**
     * Delegates.notNull throws if binding is read before onCreateView assigns it.
     */
    private var binding: BottomSheetTrialCounterBinding by Delegates.notNull()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetTrialCounterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and every
        // emitted campaign logs another view event.
        trialCounterViewmodel.campaign.observe(viewLifecycleOwner) {
            analytics.campaignViewed(
                requireActivity(),
                it.reportingId ?: "",
                it.version,
                1,
                Date(),
                null
            )
            binding.textViewPrimaryText.text = it.primaryText
            binding.textViewSecondaryText.text = it.secondaryText
        }

        trialCounterViewmodel.daysCounter.observe(viewLifecycleOwner) {
            binding.textView10.text = "Days left: $it"
        }
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If no campaign value was ever set, value is null and no dismissal event is logged.
        trialCounterViewmodel.campaign.value?.let {
            analytics.campaignDismissed(
                requireActivity(),
                it.reportingId ?: "",
                it.version,
                false,
                1,
                Date()
            )
        }
    }

}
