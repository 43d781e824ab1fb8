package com.bravevan.myapplication.ui.subscribe

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bravevan.domain.analytics.Analytics
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.base.BaseActivity
import com.bravevan.myapplication.ui.payment.SubscribeViewModel
import com.bravevan.myapplication.ui.payment.ui.SpecialOffer
import com.bravevan.myapplication.utils.getNavigator
import com.bravevan.myapplication.utils.observe
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * The base of every sheet that sells or restores a subscription or signs the user in (the one class the
 * code names BasePromoFragment, SubscribeBaseFragment and BaseSubscribeFragment): the paywall promo, the
 * offers, restore, the Auth0 login and the trial campaign. Each sheet has a [SubscribeViewModel] of its
 * own (made by the activity's Hilt factory, so RestoreFragment, which Hilt doesn't inject, has one too)
 * and turns its results into the calls each sheet implements: the offers to show, the loading state, a
 * hidden sign-in link once the user is signed in, the purchase's progress dialog and its errors, and
 * closing the sheet once a purchase or restore went through.
 */
abstract class BaseSubscribeFragment : BottomSheetDialogFragment() {

    /** Set by Hilt in the @AndroidEntryPoint sheets; only they report analytics. */
    @Inject
    lateinit var analytics: Analytics

    val subscribeViewModel: SubscribeViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /** The non-cancelable "verifying" progress dialog of a purchase or restore. */
    protected val showPaymentMaterialDialog: MaterialDialog by lazy {
        MaterialDialog(requireContext()).customView(R.layout.verifying_payment_dialog).cancelable(false)
    }

    abstract fun onResAnalyticsShown()

    abstract fun updateOffer(offers: List<SpecialOffer>?)

    abstract fun updateLoadingOfferScreen(isLoading: Boolean)

    abstract fun close()

    abstract fun hideSignInButton()

    /** A restore ended (found or not): the progress dialog goes, the sheet stays. */
    open fun closeRestore() {
        showPaymentMaterialDialog.dismiss()
    }

    /** A purchase went through. */
    open fun completePurchase() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) onResAnalyticsShown()
        if (subscribeViewModel.isLoggedIn()) hideSignInButton()
        observe(subscribeViewModel.offers) { updateOffer(it) }
        observe(subscribeViewModel.loadingOffers) { updateLoadingOfferScreen(it) }
        observe(subscribeViewModel.showVerifyDialog) { showPaymentMaterialDialog.show() }
        observe(subscribeViewModel.launchPurchase) { subscribeViewModel.launchBillingFlow(requireActivity(), it) }
        observe(subscribeViewModel.purchaseCompleted) {
            showPaymentMaterialDialog.dismiss()
            completePurchase()
            close()
        }
        observe(subscribeViewModel.restoreFinished) { found ->
            closeRestore()
            if (!found) showError(getString(R.string.restore_nothing_found))
        }
        observe(subscribeViewModel.error) {
            showPaymentMaterialDialog.dismiss()
            showError(it)
        }
        observe(subscribeViewModel.openLogin) { getNavigator().callLogin() }
        observe(subscribeViewModel.closeSheet) { dismiss() }
        observe(subscribeViewModel.closeArticle) { (activity as? BaseActivity)?.closeArticle() }
    }

    private fun showError(message: String) {
        MaterialDialog(requireContext()).show {
            title(R.string.subscription_error_title)
            message(text = message)
            negativeButton(R.string.ok)
        }
    }
}
