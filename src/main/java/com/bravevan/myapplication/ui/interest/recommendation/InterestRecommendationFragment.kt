/*
 * Shows a bottom sheet that suggests following one interest keyword, given with its id through
 * navigation arguments. Clicks are forwarded to InterestRecommendationViewModel, which checks
 * login, saves the keyword or updates preferences, and replies through three event streams that
 * this fragment observes to show a Snackbar or open the login promo or alert settings sheet.
 */
package com.bravevan.myapplication.ui.interest.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentInterestRecommendationBinding
import com.bravevan.myapplication.utils.getNavigator
import com.bravevan.myapplication.utils.observe
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class InterestRecommendationFragment : Hilt_InterestRecommendationFragment() {

    private val args: InterestRecommendationFragmentArgs by navArgs()
    private val viewModel: InterestRecommendationViewModel by viewModels()
    /**
     * Delegates.notNull makes any read before onCreateView assigns it throw IllegalStateException.
     */
    private var binding: FragmentInterestRecommendationBinding by Delegates.notNull()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInterestRecommendationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            addTopic.text = args.interestKeyword
            // The keyword is formatted into the string resource and the result is parsed as HTML,
            // so markup in the resource is rendered as styled text.
            textViewSecondaryText.text = HtmlCompat.fromHtml(
                getString(R.string.receive_topic_alert_secondary, args.interestKeyword),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            addTopic.setOnClickListener {
                viewModel.addTopic(interestId = args.interestId, interestKeyword = args.interestKeyword)
            }

            goToAlertSettingButton.setOnClickListener {
                viewModel.checkIfLogin()
            }

            closeBtn.setOnClickListener {
                // Records the close in preferences before the sheet itself is dismissed.
                viewModel.dismiss()
                dismiss()
            }
            observe(viewModel.topicDone) {
                // Anchored to the dialog window's decor view so the Snackbar appears above the
                // sheet; if the dialog or its window is null, nothing is shown.
                dialog?.window?.decorView?.let { view ->
                    Snackbar.make(
                        view,
                        getString(R.string.custom_alert_text_added, args.interestKeyword),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            goToAlertSettingButton.text = HtmlCompat.fromHtml(
                getString(R.string.manage_alert_text),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            observe(viewModel.showLogin) {
                getNavigator().showToInterestLoginPromoBottomSheetDialog()
            }
            observe(viewModel.showInterest) {
                getNavigator().goToOpenInterestSettingSheetDialog()
            }
            // Logs the view event on every onViewCreated, including after the view is recreated.
            viewModel.viewAlert()
        }
    }
}
