/*
 * Shows the closing screen of a survey as a bottom sheet dialog, with its text taken from the
 * survey campaign held in the activity-scoped CampaignViewModel. When the view is created, it
 * reports an impression and makes the sheet open expanded. If a campaign is present, it also
 * builds a SurveyData record and logs a viewed event. The finish and close buttons both dismiss
 * the dialog, then log a concluded or dismissed event with that same SurveyData and reportingId,
 * which onViewCreated must have set first.
 */
package com.bravevan.myapplication.ui.survey

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.model.firebase.SurveyData
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.BottomOutroSurveyBinding
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import com.bravevan.myapplication.utils.getFirebaseCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class SurveyOutroFragment : Hilt_SurveyOutroFragment() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var prefs: Prefs

    private lateinit var surveyData: SurveyData

    /**
     * Delegates.notNull makes any read of binding before onCreateView assigns it throw instead of
     * returning null.
     */
    private var binding by Delegates.notNull<BottomOutroSurveyBinding>()

    private val campaignViewModel: CampaignViewModel by activityViewModels()

    /**
     * Stays empty unless a campaign is found; the click handlers read it only after surveyData is
     * set in that same block.
     */
    private var reportingId = ""

    override fun getTheme(): Int {
        return R.style.Profile_BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomOutroSurveyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getFirebaseCallback()?.impressionDetected()

        // Open the sheet expanded, nearly at full screen height
        requireDialog().setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheetInternal)
            val deviceHeight: Int = Resources.getSystem().displayMetrics.heightPixels
            // The minimum height is the full display height in pixels less 300, so on a
            // 2400-pixel-tall screen the sheet is at least 2100 pixels tall.
            bottomSheetInternal.minimumHeight = deviceHeight - 300
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // With no campaign, none of the texts below are set, no viewed event is sent and
        // surveyData stays uninitialized.
        campaignViewModel.surveyCampaign?.let { surveyCampaign ->
            reportingId = surveyCampaign.reportingId!!

            // Each missing outro field falls back to an empty string, so a partly filled campaign
            // still shows blank text.
            binding.textViewTitle.text = surveyCampaign.outroScreen?.primaryText ?: ""
            binding.textViewBody.text = surveyCampaign.outroScreen?.secondaryText ?: ""
            binding.buttonFinish.text = surveyCampaign.outroScreen?.primaryButton?.title ?: ""

            // Assigning surveyData here is what lets the finish and close handlers report events
            // later.
            surveyData = SurveyData(
                surveyId = surveyCampaign.surveyId,
                surveyVersion = surveyCampaign.surveyVersion,
                reportingId = surveyCampaign.reportingId
            )
            analytics.surveyViewed(
                surveyId = surveyData.surveyId!!,
                reportingId = reportingId,
                surveyData = surveyData
            )
        }

        binding.buttonFinish.setOnClickListener {
            // The dismiss runs before the isInitialized check, so the sheet closes whether or not
            // an event is reported.
            requireDialog().dismiss()
            // surveyData is assigned only when surveyCampaign was non-null in onViewCreated.
            // Without a campaign it stays uninitialized, and this click only dismisses.
            if (::surveyData.isInitialized) {
                analytics.surveyConcluded(surveyData.surveyId!!, reportingId, surveyData)
            }
        }

        binding.closeBtn.setOnClickListener {
            requireDialog().dismiss()
            // As with the finish button, reporting happens only when surveyData was set from a
            // non-null campaign.
            if (::surveyData.isInitialized) {
                analytics.surveyDismissed(surveyData.surveyId!!, reportingId, surveyData)
            }
        }
    }
}
