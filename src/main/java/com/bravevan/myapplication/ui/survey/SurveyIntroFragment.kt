/*
 * Shows a bottom-sheet introduction to the survey campaign held by the activity-scoped
 * CampaignViewModel, fills the title, body and start-button text, and reports a view event. Both
 * view models are shared with the hosting activity, so the loading flag from SurveyViewModel and
 * the survey start sent to CampaignViewModel are seen by other screens of that activity. Tapping
 * start marks the intro as started, hands the survey data to the campaign view model and closes
 * the sheet. Tapping close reports a dismissal when a campaign was present.
 */
package com.bravevan.myapplication.ui.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.model.firebase.SurveyData
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.BottomIntroSurveyBinding
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class SurveyIntroFragment() : Hilt_SurveyIntroFragment() {

    /**
     * Delegates.notNull makes any read before onCreateView assigns it throw IllegalStateException.
     */
    private var binding: BottomIntroSurveyBinding by Delegates.notNull()

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var prefs : Prefs

    private val campaignViewModel: CampaignViewModel by activityViewModels()
    private val surveyViewModel: SurveyViewModel by activityViewModels()

    override fun getTheme(): Int = R.style.Profile_BottomSheetDialog
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomIntroSurveyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Stays empty until a campaign is shown, and the dismissal report passes it as it is.
     */
    private var reportingId: String = ""

    /**
     * Set only when a survey campaign exists; both click handlers below check it before use.
     */
    private lateinit var surveyData : SurveyData
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no campaign, the texts keep their layout values, no view is reported and surveyData
        // stays unset.
        campaignViewModel.surveyCampaign?.let { surveyCampaign ->
            reportingId = surveyCampaign.reportingId!!
            binding.textViewTitle.text = surveyCampaign.introScreen?.primaryText ?: ""
            binding.textViewBody.text = surveyCampaign.introScreen?.secondaryText ?:""
            binding.buttonStart.text = surveyCampaign.introScreen?.primaryButton?.title ?:""

            surveyData = SurveyData(


                surveyCampaign.surveyId,
                surveyCampaign.surveyVersion,
                surveyCampaign.reportingId
            )
            analytics.surveyViewed(surveyCampaign.surveyId!!, surveyCampaign.reportingId!!, surveyData)

        }



        // Observing with viewLifecycleOwner stops the callback once the view is destroyed, so it
        // never reaches a binding from an earlier view.
        surveyViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if(it){
                binding.loading.visibility = View.VISIBLE
            }else{
                binding.loading.visibility = View.GONE
            }
        }

        binding.buttonStart.setOnClickListener {
            if (!::surveyData.isInitialized) {
                requireDialog().dismiss()
                return@setOnClickListener
            }
            // The button is hidden before the calls below, so it is gone while the survey starts
            // and the sheet closes.
            binding.buttonStart.visibility = View.GONE
            surveyViewModel.setIntroStart()
            campaignViewModel.startSurvey(surveyData)
            requireDialog().dismiss()

        }

        binding.closeBtn.setOnClickListener {
            requireDialog().dismiss()
            if (::surveyData.isInitialized) {
                analytics.surveyDismissed(surveyData.surveyId!!, reportingId, surveyData)
            }
        }
    }



}
