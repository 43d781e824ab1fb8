/*
 * Shows a full-height bottom-sheet paywall that offers an annual or a monthly subscription, driven
 * by a view model shared with the hosting activity. The fragment fills its text and prices from
 * view-model streams and forwards taps on plan rows, subscribe, restore, close and legal buttons
 * to the view model. It reacts to the view model's events by starting a Purchases purchase,
 * showing a verifying-payment or error dialog, or dismissing itself. Purchase results come back
 * through the MakePurchaseListener callbacks, and restored purchases come back through
 * BillingManager; both pass purchaser info to checkForProEntitlement. The selection field is
 * shared state, read when subscribing and when refreshing the subscribe button's text.
 */
package com.bravevan.myapplication.paywall_2.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.bravevan.core.utils.colorAttribute
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.ui.SingleOffer
import com.bravevan.myapplication.R
import com.bravevan.myapplication.app.billing.BillingManager
import com.bravevan.myapplication.databinding.FragmentSubscribeBinding
import com.bravevan.myapplication.paywall_2.SubscribeViewModel
import com.bravevan.myapplication.utils.observe
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.priceAmount
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The fragment is its own click listener for every registered view and its own purchase listener,
 * so onClick, onError and onCompleted are where view taps and billing results enter.
 */
class SubscribeFragment : BottomSheetDialogFragment(), View.OnClickListener, MakePurchaseListener {

    /**
     * Set in onCreateView; Delegates.notNull throws IllegalStateException if it is read before
     * then.
     */
    internal var binding: FragmentSubscribeBinding by Delegates.notNull()
    private val analytics: Analytics by inject()
    /**
     * Scoped to the activity, so events observed here can be triggered by other screens that share
     * the same instance.
     */
    internal val subscribeViewModel: SubscribeViewModel by sharedViewModel()
    // 1 = annual, 0 = monthly
    var selection: Int = 1
    /**
     * Created on first use, which is a restore query or onDestroy; results that carry a null
     * purchaserInfo are ignored.
     */
    private val billingManager by lazy {
        BillingManager(requireActivity()) { list, purchaserInfo ->
            if (purchaserInfo != null) {
                subscribeViewModel.checkForProEntitlement(list, purchaserInfo)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscribeBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet container only exists once the dialog is shown, so sizing waits for show: a
        // 2400 px tall display gives a 2300 px sheet, opened expanded rather than at peek height.
        requireDialog().setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            val behaviour = BottomSheetBehavior.from(parentLayout!!)
            val layoutParams = parentLayout.layoutParams
            val text: DisplayMetrics = DisplayMetrics()

            val windowmanager = requireActivity().windowManager
            windowmanager.defaultDisplay.getMetrics(text)

            val height: Int = text.heightPixels

            layoutParams?.height = height - 100
            parentLayout.layoutParams = layoutParams
            parentLayout.requestLayout()
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }

        subscribeViewModel.loadScreenInfo()

        // Matches the default selection of 1, so annual is highlighted before any tap.
        initSelectedType()
        initClickListener()

        with(subscribeViewModel) {
            observe(this@SubscribeFragment, singleOffer) { initSignInLabel(it) }
            observe(this@SubscribeFragment, updateSubscribeButtonText) { setButtonSubscribeText(it) }
            // Once prices are loaded, the button text is refreshed for the current selection,
            // because the annual branch calls updateSubscribeButtonText again.
            observe(this@SubscribeFragment, offering) {
                val monthlyPackage = it.monthly
                if (monthlyPackage != null) {
                    // When getOriginalPrice returns null, the original-price view keeps whatever
                    // text it had; otherwise the currency code is prefixed, e.g. "USD" and 9.99
                    // give "USD9.99".
                    val originalPrice = getOriginalPrice(monthlyPackage.product.priceAmount)
                    originalPrice?.let {
                        binding.textViewOriginal.text =
                            "${monthlyPackage.product?.priceCurrencyCode}${it.toDouble()}"
                    }
                    binding.textViewOriginalMonthly.text = "${monthlyPackage.product?.price}/m"
                }
                val yearlyPackage = it.annual
                if (yearlyPackage != null) {
                    binding.textViewDiscount.text = "${yearlyPackage.product?.price}/y"
                    subscribeViewModel.updateSubscribeButtonText(selection)
                }
            }
            // The emitted value is the package to buy; the outcome arrives later in onError or
            // onCompleted on this fragment.
            observe(this@SubscribeFragment, makePurchases) {
                analytics.offerSelected(requireActivity())
                Purchases.sharedInstance.purchasePackage(requireActivity(), it, this@SubscribeFragment)
            }
            // The pair is (title, message); the verifying dialog is closed before the error dialog
            // opens.
            observe(this@SubscribeFragment, showError) {
                analytics.checkoutCancelled(requireActivity())
                showPaymentMaterialDialog.dismiss()
                showErrorDialog(it.first, it.second)
            }
            // The verifying dialog cannot be cancelled, so it stays up until showError,
            // completePurchases or onError dismisses it.
            observe(this@SubscribeFragment, showVerifyDialog) {
                analytics.checkoutStarted(requireActivity())
                showPaymentMaterialDialog.show()
            }
            // Results return through the billingManager callback above, which runs the same
            // entitlement check as a fresh purchase.
            observe(this@SubscribeFragment, restorePurchases) { billingManager.queryPurchases(it) }
            observe(this@SubscribeFragment, completePurchases) {
                analytics.checkoutComplete(requireActivity())
                showPaymentMaterialDialog.dismiss()
                requireDialog().dismiss()
            }
            // Only dismisses the sheet; onDismiss then reports closeArticle.
            observe(this@SubscribeFragment, closeActivity) { requireDialog().dismiss() }
        }
    }

    /**
     * bodyText1 is treated as HTML; when it is null, the sign-in view is left untouched.
     */
    private fun initSignInLabel(offer: SingleOffer) {
        binding.textViewHeader.text = offer.headerText

        binding.textViewBody.text = offer.bodyText

        binding.textViewBestOffer.text = offer.bestOffer
        binding.buttonSubscribe.text = offer.buttonText

        val bodyText2 = offer.bodyText1
        bodyText2?.let {
            val processedText: Spanned = HtmlCompat.fromHtml(
                bodyText2,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.textViewSignIn.text = processedText
            // The index is found in the rendered text, the same text the span is set on. The check
            // below only keeps the span inside the rendered text.
            val signInIndex: Int = processedText.indexOf("sign in")
            // 7 is the length of "sign in", so the span covers exactly that phrase: in "Already a
            // member? sign in here" the index is 18 and the span runs 18 to 25.
            val followingIndex = signInIndex + 7
            // If the phrase is missing (indexOf gives -1), or the check fails for any other index,
            // the else branch makes the whole view open login instead.
            if (signInIndex > 0 && signInIndex < processedText.length && followingIndex > 0 && followingIndex < processedText.length) {
                binding.textViewSignIn.apply {
                    // Wraps the rendered HTML text so the clickable span is added on top of the
                    // spans HtmlCompat already produced.
                    val mySpannableString: Spannable = SpannableString(text)
                    mySpannableString.setSpan(
                        object : ClickableSpan() {
                            override fun updateDrawState(textPaint: TextPaint) {
                                super.updateDrawState(textPaint)
                                // get rid of the underline
                                textPaint.isUnderlineText = false
                                // make the text bold
                                textPaint.typeface = ResourcesCompat.getFont(
                                    this@apply.context,
                                    com.bravevan.core.R.font.benton_sans_bold
                                )
                                // change the color
                                textPaint.color = this@apply.context.colorAttribute(android.R.attr.textColorPrimary)
                            }

                            override fun onClick(widget: View) {
                                findNavController().navigate(PromoFragmentDirections.actionGlobalLogin())
                            }
                        }, signInIndex, followingIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text = mySpannableString
                    // ClickableSpan only receives taps under LinkMovementMethod; the transparent
                    // highlight hides the tap background.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = Color.TRANSPARENT
                }
            } else {
                binding.textViewSignIn.setOnClickListener {
                    findNavController().navigate(PromoFragmentDirections.actionGlobalLogin())
                }
            }
        }
    }

    private fun initSelectedType() {
        binding.linearLayoutAnnual.isActivated = true
    }

    private fun initClickListener() {
        binding.linearLayoutAnnual.setOnClickListener(this)
        binding.linearLayoutMonthly.setOnClickListener(this)
        binding.buttonSubscribe.setOnClickListener(this)
        binding.buttonRestore.setOnClickListener(this)
        binding.buttonLater.setOnClickListener(this)
        binding.buttonUserAgreement.setOnClickListener(this)
        binding.buttonPrivacyPolicy.setOnClickListener(this)
        binding.expandActivitiesButton.setOnClickListener(this)

        // Bound to the view lifecycle, so the callback is removed with the view; back presses go
        // through the view model's close flow.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) { // true means default "enabled" state
                override fun handleOnBackPressed() {
                    subscribeViewModel.closeActivity()
                }
            })
    }

    /**
     * deactivateTypes runs for every tapped view, and the plan rows then re-activate themselves,
     * so at most one row stays highlighted.
     */
    override fun onClick(view: View) {
        deactivateTypes()
        when(view.id) {
            R.id.button_user_agreement -> {
                CustomTabsIntent.Builder().build()
                    .launchUrl(requireContext(), "https://www.publisher.example/legal/user-agreement.html".toUri())
            }
            R.id.button_privacy_policy -> {
                CustomTabsIntent.Builder().build()
                .launchUrl(requireContext(), "https://www.publisher.example/legal/privacy-policy.htm".toUri())
            }
            R.id.button_subscribe -> {
                // The view model is expected to answer with makePurchases or showError, observed
                // in onViewCreated.
                subscribeViewModel.purchase(selection)
            }
            R.id.button_later -> subscribeViewModel.closeActivity()
            // Both plan rows set selection and then refresh the button text so the shown price
            // follows the chosen plan.
            R.id.linear_layout_annual -> {
                view.isActivated = true
                selection = 1
                subscribeViewModel.updateSubscribeButtonText(selection)
            }
            R.id.linear_layout_monthly -> {
                selection = 0
                view.isActivated = true
                subscribeViewModel.updateSubscribeButtonText(selection)
            }
            // Among the registered views, only buttonRestore reaches the else branch.
            R.id.expand_activities_button -> subscribeViewModel.closeActivity()
            else -> subscribeViewModel.restore()
        }
    }

    private fun setButtonSubscribeText(text: String) {
        // post defers the update to the button's message queue, and the value is formatted into
        // R.string.button_subscribe.
        binding.buttonSubscribe.post { binding.buttonSubscribe.text = (getString(R.string.button_subscribe, text)) }
    }

    private fun deactivateTypes() {
        binding.linearLayoutMonthly.isActivated = false
        binding.linearLayoutAnnual.isActivated = false
    }

    /**
     * A user cancellation only closes the verifying dialog; other failures are routed back through
     * the view model to become showError.
     */
    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        Log.d("showVerifyDialog", "onError -> dismiss")
        showPaymentMaterialDialog.dismiss()
        if (!userCancelled) subscribeViewModel.showError(error)
    }

    /**
     * The view model decides from purchaserInfo whether to emit completePurchases.
     */
    override fun onCompleted(purchase: Purchase, purchaserInfo: PurchaserInfo) {
        Log.d("SubscribeViewModel", "onCompleted purchase $purchase")
        subscribeViewModel.checkForProEntitlement(purchase, purchaserInfo)
    }

    /**
     * Lazy so requireContext is only called once the fragment is attached; lifecycleOwner ties the
     * dialog to this fragment's lifecycle, and cancelable(false) blocks dismissal during
     * verification.
     */
    private val showPaymentMaterialDialog: MaterialDialog by lazy {
        MaterialDialog(requireContext()).apply {
            customView(com.bravevan.myapplication.R.layout.verifying_payment_dialog)
            cancelable(false)
            lifecycleOwner(this@SubscribeFragment)
        }
    }

    /**
     * A new dialog is built for each error, and its OK button only dismisses it.
     */
    private fun showErrorDialog(title: String, content: String) {
        val errorDialog = MaterialDialog(requireContext()).apply {
            title(text = title)
            message(text = content)
            negativeButton(R.string.ok) { dismiss() }
            lifecycleOwner(this@SubscribeFragment)
        }

        errorDialog.show()
    }

    /**
     * Every way the sheet closes, whether through back, later, completion or swiping, ends here
     * and reports closeArticle.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        subscribeViewModel.closeArticle()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a custom tab or the login screen logs the offer
        // again.
        analytics.offerShown(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Accessing the lazy property here creates the manager if no restore was ever run.
        billingManager.destroy()
    }
}
