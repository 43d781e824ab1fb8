/*
 * Shows a trial campaign offer as a bottom sheet and connects it to the subscribe flow inherited
 * from the superclass. Campaign text comes from the trial view model, and each offer id it emits
 * is passed to the subscribe view model's loadOffers. The first offer handed to updateOffer fills
 * the price views and wires the subscribe button to purchase that product. Views, purchase taps
 * and dismissals are reported to analytics, but only once a campaign is loaded.
 */
package com.bravevan.myapplication.ui.campaign.trial

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.BottomSheetTrialBinding
import com.bravevan.myapplication.ui.payment.ui.SpecialOffer
import com.bravevan.myapplication.utils.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates
import com.bravevan.myapplication.ui.subscribe.BaseSubscribeFragment

@AndroidEntryPoint(BaseSubscribeFragment::class)
class TrialBottomSheetFragment : Hilt_TrialBottomSheetFragment() {
    @Inject
    lateinit var prefs: Prefs
    /**
     * Delegates.notNull throws if the binding is read before onCreateView assigns it.
     */
    private var binding: BottomSheetTrialBinding by Delegates.notNull()
    private val trialCampaignViewModel: TrialCampaignViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetTrialBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Open the sheet fully expanded, almost as tall as the screen
        requireDialog().setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The !! throws if the dialog has no view with the design_bottom_sheet id.
            val bottomSheet: View = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // System resources give the full display height, whatever this fragment's
            // configuration is.
            val height = Resources.getSystem().displayMetrics.heightPixels
            // The sheet is 300 px shorter than the display, so on a 2400 px screen its minimum
            // height is 2100 px.
            bottomSheet.minimumHeight = height - 300
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Every emission of the campaign rewrites the texts and logs another view event.
        observe(this, trialCampaignViewModel.campaign) {
            setViewFromCampaign(it)
            analytics.campaignViewed(
                requireActivity(),
                it.reportingId ?: "",
                it.version,
                1,
                Date(),
                null
            )
        }
        // Each offer id emitted by the trial view model starts an offer load in the subscribe view
        // model.
        observe(this, trialCampaignViewModel.offerId) {
            subscribeViewModel.loadOffers(it)
        }
        binding.buttonLogin.setOnClickListener {
            subscribeViewModel.login()
        }

        // Both "no thanks" and the close button run the same close action.
        binding.noThanksBtn.setOnClickListener {
            subscribeViewModel.closeArticleAndBlockingView()
        }
        binding.closeBtn.setOnClickListener {
            subscribeViewModel.closeArticleAndBlockingView()
        }
    }

    override fun updateOffer(offering: List<SpecialOffer>?) {
        // A null or empty list leaves the views unchanged; only the first offer is ever shown.
        val offer = offering?.firstOrNull() ?: return
        fillProductDetails(offer)
    }

    override fun updateLoadingOfferScreen(isLoading: Boolean) {
    }

    override fun close() {
        dismiss()
    }

    override fun hideSignInButton() {
        binding.buttonLogin.visibility = View.GONE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismiss event is logged only if a campaign has loaded, but the article is closed in
        // every case.
        trialCampaignViewModel.campaign.value?.let {
            analytics.campaignDismissed(
                requireActivity(),
                it.reportingId ?: "",
                it.version,
                false,
                1,
                Date()
            )
        }
        subscribeViewModel.closeArticle()
    }

    override fun onResAnalyticsShown() {

    }

    override fun completePurchase() {
        // A finished purchase marks the trial campaign as completed in its view model.
        trialCampaignViewModel.markAsCompleted()
    }

    /**
     * The campaign's primary button title can later be replaced by fillProductDetails. If the
     * offer arrives before the campaign, the campaign title is the one that stays.
     */
    private fun setViewFromCampaign(campaign: Campaign) {
        binding.noThanksBtn.text = campaign.secondaryButtonTitle
        binding.buttonSubscribe.text = campaign.primaryButtonTitle
        binding.textViewHeader.text = campaign.primaryText
        binding.textViewBody.text = campaign.secondaryText
    }


    private fun fillProductDetails(offer: SpecialOffer) {

        binding.offerTitle.text = offer.title
        binding.textViewDiscountYearly.text = offer.originalToCross
        binding.textViewOriginalYearly.text = offer.mainOffer
        // Only the first subsequent offer is shown. An empty list hides the renew line.
        val renewOfferAvailable = offer.subsequentOffers.firstOrNull()
        if (renewOfferAvailable != null) {
            binding.textRenewInfo.text = offer.subsequentOffers.first()
        } else {
            binding.textRenewInfo.visibility = View.GONE
        }
        // This fixed label replaces the campaign's primary button title set in
        // setViewFromCampaign.
        binding.buttonSubscribe.text = "Subscribe now"
        // Each call replaces the listener, so a tap always buys the most recently filled offer.
        // The CTA event is logged only when a campaign is loaded.
        binding.buttonSubscribe.setOnClickListener {
            subscribeViewModel.purchase(offer.productId)
            trialCampaignViewModel.campaign.value?.let {
                analytics.campaignCtaTapped(
                    requireActivity(),
                    it.reportingId ?: "",
                    it.version,
                    1,
                    Date()
                )
            }
        }
    }

}
