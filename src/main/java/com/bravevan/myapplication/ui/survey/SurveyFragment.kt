/*
 * Shows a survey as a bottom-sheet dialog, one question at a time, driven by a SurveyViewModel
 * shared with the host activity. Each showQuestion emission fills the header and the option list.
 * Answers picked in SurveyOptionsAdapter go back to the view model through saveSurveyAnswer. The
 * subheader, answered and finish events from the view model are turned into UI changes and
 * Analytics calls. The Next, Finish and Close buttons start navigation, completion or dismissal.
 * reportingId is set when a question is shown, and every later analytics call reuses it.
 */
package com.bravevan.myapplication.ui.survey

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentDialogSurevyBinding
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import com.bravevan.myapplication.utils.getFirebaseCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Hilt injects the analytics and prefs fields; the annotation argument names
 * BottomSheetDialogFragment as the base class that Hilt_SurveyFragment builds on.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class SurveyFragment : Hilt_SurveyFragment() {

    /**
     * Reading this before onCreateView assigns it throws IllegalStateException, so it is only safe
     * to use from onCreateView onward.
     */
    private var binding: FragmentDialogSurevyBinding by Delegates.notNull()

    override fun getTheme(): Int = R.style.Profile_BottomSheetDialog


    /**
     * Activity-scoped view models are shared with the host activity and its other fragments, so
     * survey and campaign state outlive this dialog.
     */
    private val surveyViewModel: SurveyViewModel by activityViewModels()
    private val campaignViewModel: CampaignViewModel by activityViewModels()

    /**
     * A single adapter per fragment instance; each shown question submits a new list to it and
     * re-attaches it to the RecyclerView.
     */
    private val surveyOptionsAdapter: SurveyOptionsAdapter = SurveyOptionsAdapter()

    /**
     * Updated by addAnalyticsCampaignViewed and sent with every survey analytics event that
     * follows.
     */
    private var reportingId: String = ""

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var prefs: Prefs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogSurevyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom sheet container exists only once the dialog is shown, so the lookup runs in
        // the show listener; the !! throws if the layout has no design_bottom_sheet view.
        requireDialog().setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!

            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Uses the full display height minus 200 px; for example, a 2400 px tall screen gives
            // a minimum height of 2200 px.
            bottomSheet.minimumHeight = Resources.getSystem().displayMetrics.heightPixels - 200

            // Opens the sheet fully expanded instead of at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        surveyViewModel.showSubHeader.observe(viewLifecycleOwner) {
            // Throws if the LiveData holds null; INVISIBLE keeps the subheader's space in the
            // layout, so the header does not shift.
            if (it!!) {
                binding.textViewSubHeader.visibility = View.VISIBLE
            } else {
                binding.textViewSubHeader.visibility = View.INVISIBLE
            }
        }

        surveyViewModel.finishSurvey.observe(viewLifecycleOwner) {
            requireDialog().dismiss()
            // Firebase is told of an impression only when a callback is found for this fragment;
            // the survey-concluded event is sent either way.
            getFirebaseCallback(this)?.impressionDetected()
            // The !! throws if there is no survey data or if it has no surveyId.
            analytics.surveyConcluded(
                surveyViewModel.surveyDataLive?.surveyId!!,
                reportingId,
                surveyViewModel.surveyDataLive
            )
        }

        surveyViewModel.surveyAnsweredAnalytics.observe(viewLifecycleOwner) {
            analytics.surveyAnswered(
                it.surveyId, it.questionId, it.answerId, it.value,
                reportingId, surveyViewModel.surveyDataLive
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects answers only while the view is at least STARTED; collection is cancelled on
            // stop and restarted on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                surveyOptionsAdapter.surveyAnswerFlow.collect {
                    surveyViewModel.saveSurveyAnswer(it)
                }
            }
        }

        surveyViewModel.showQuestion.observe(viewLifecycleOwner) {
            if (surveyViewModel.showIcon) {
                binding.logo.isVisible = true
                binding.textViewSubHeader.isVisible = true
                binding.textViewSubHeader.text = getString(R.string.survey_subheader)
            }
            // Runs before surveyViewed so that reportingId is already set for that event.
            addAnalyticsCampaignViewed()
            analytics.surveyViewed(it.surveyId, reportingId, null)
            // toMutableList hands the adapter a new list instance for each question.
            surveyOptionsAdapter.submitList(it.list.toMutableList())
            binding.recyclerViewSurvey.adapter = surveyOptionsAdapter
            surveyViewModel.showSubHeader()
            val htmlAsSpanned = HtmlCompat.fromHtml(
                it.questionText, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // toString drops the HTML styling spans, and trim removes surrounding whitespace such
            // as trailing paragraph newlines.
            binding.textViewHeader.text = htmlAsSpanned.toString().trim()

            // On the last question the Next button is replaced by Finish.
            if (!surveyViewModel.hasNext()) {
                binding.nextButton.visibility = View.GONE
                binding.finishButton.visibility = View.VISIBLE
            }
        }

        binding.nextButton.setOnClickListener {
            surveyViewModel.next()
        }

        binding.closeButton.setOnClickListener {
            addAnalyticsCampaignDismissed()
            surveyViewModel.surveyDataLive?.let { analytics.surveyDismissed(it.surveyId!!, reportingId, it) }
            requireDialog().dismiss()
            // Firebase is notified of a click dismissal only after the dialog is dismissed, and
            // only if a callback is found.
            getFirebaseCallback(this)?.messageDismissed(
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK
            )
        }

        binding.finishButton.setOnClickListener {
            // The CTA event is logged before checkOutro and finishSurvey run.
            addAnalyticsCampaignCtaTapped()
            surveyViewModel.checkOutro()
            surveyViewModel.finishSurvey()
        }
    }

    /**
     * Picks the campaign source. From the intro, it uses the CampaignViewModel campaign with its
     * reportingId and version. Otherwise it uses the survey's campaignName with version "1". If
     * the chosen source is null, nothing is logged and reportingId keeps its previous value.
     */
    private fun addAnalyticsCampaignViewed() {
        if (surveyViewModel.isFromIntro()) {
            val campaign = campaignViewModel.surveyCampaign
            if (campaign != null) {
                reportingId = campaign.reportingId!!
                analytics.campaignViewed(
                    requireActivity(),
                    campaign.reportingId!!,
                    campaign.version,
                    1,
                    Date(),
                    surveyViewModel.surveyDataLive
                )
            }
        } else {
            val surveyData = surveyViewModel.surveyDataLive
            if (surveyData != null) {
                reportingId = surveyData.campaignName!!
                analytics.campaignViewed(
                    requireActivity(),
                    surveyData.campaignName!!,
                    "1",
                    1,
                    Date(),
                    surveyData
                )
            }
        }
    }

    /**
     * Uses the same source choice as addAnalyticsCampaignViewed but leaves reportingId unchanged;
     * if the source is null, it logs nothing.
     */
    private fun addAnalyticsCampaignDismissed() {
        if (surveyViewModel.isFromIntro()) {
            val campaign = campaignViewModel.surveyCampaign
            if (campaign != null) {
                analytics.campaignDismissed(
                    requireActivity(),
                    campaign.reportingId!!,
                    campaign.version,
                    true,
                    1,
                    Date()
                )
            }
        } else {
            val surveyData = surveyViewModel.surveyDataLive
            if (surveyData != null) {
                analytics.campaignDismissed(
                    requireActivity(),
                    surveyData.campaignName!!,
                    "1",
                    true,
                    1,
                    Date()
                )
            }
        }
    }

    /**
     * Uses the same source choice as addAnalyticsCampaignViewed; reportingId is unchanged, and a
     * null source means no event is sent.
     */
    private fun addAnalyticsCampaignCtaTapped() {
        if (surveyViewModel.isFromIntro()) {
            val campaign = campaignViewModel.surveyCampaign
            if (campaign != null) {
                analytics.campaignCtaTapped(
                    requireActivity(),
                    campaign.reportingId!!,
                    campaign.version,
                    1,
                    Date()
                )
            }
        } else {
            val surveyData = surveyViewModel.surveyDataLive
            if (surveyData != null) {
                analytics.campaignCtaTapped(
                    requireActivity(),
                    surveyData.campaignName!!,
                    "1",
                    1,
                    Date()
                )
            }
        }
    }
}
