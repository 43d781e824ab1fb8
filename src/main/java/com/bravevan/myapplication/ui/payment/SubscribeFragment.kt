/*
 * Shows a subscription offer as a bottom-sheet dialog and sends the user's choices to the view
 * models. After the view is created it expands the sheet, wires the buttons, watches the
 * activity-scoped offer for header, body and sign-in text, and asks subscribeViewModel to load
 * offers for the navigation argument's product id. Special offers arrive through updateOffer and
 * are drawn in a Compose container, where picking one starts a purchase of that product id. Every
 * dismissal notifies the view model and analytics, and close either dismisses or opens a login
 * sheet, depending on whether the user is logged in.
 */
package com.bravevan.myapplication.ui.payment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.data.restructure.ui.SingleOffer
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentSubscribeBinding
import com.bravevan.myapplication.new_ui.getColorScheme
import com.bravevan.myapplication.ui.payment.ui.SpecialOffer
import com.bravevan.myapplication.ui.payment.ui.SpecialOfferScreen
import com.bravevan.myapplication.ui.subscribe.BaseSubscribeFragment
import com.bravevan.myapplication.utils.getNavigator
import com.bravevan.myapplication.utils.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravevan.core.utils.colorAttribute
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseSubscribeFragment::class)
class SubscribeFragment : Hilt_SubscribeFragment(), View.OnClickListener {

    /**
     * Reading binding before onCreateView assigns it throws IllegalStateException, so no method
     * may touch views earlier.
     */
    private var binding by Delegates.notNull<FragmentSubscribeBinding>()

    private val args: SubscribeFragmentArgs by navArgs()

    /**
     * Scoped to the host activity, so this instance is shared with the activity rather than owned
     * by the fragment; it supplies the single offer and both legal URLs.
     */
    val viewModel by activityViewModels<SubscribeViewModel>()

    @Inject
    lateinit var userService: UserService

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
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isFitToContents = false
            expandedOffset = 100
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        initClickListener()
        observe(viewModel.singleOffer, ::initSignInLabel)
        subscribeViewModel.loadOffers(args.productId)
    }

    private fun initSignInLabel(offer: SingleOffer) {
        binding.textViewHeader.text = offer.headerText
        binding.textViewBody.text = offer.bodyText
        // With no bodyText1 the header and body are still set, but the sign-in label keeps its
        // previous text and listeners.
        val string = offer.bodyText1 ?: return
        val spanned = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.textViewSignIn.text = spanned

        val signToTheAppText = "sign in"
        // indexOf gives -1 when the phrase is missing. The phrase is searched in the rendered
        // text, where the span is set below.
        var signToTheAppStartIndex = spanned.toString().indexOf(signToTheAppText)
        var signToTheAppEndIndex = signToTheAppStartIndex + signToTheAppText.length


        // Both bounds are strict, so a phrase at index 0 or ending exactly at the text's end falls
        // back to a whole-view listener. For example, "Already a member? sign in" has length 25
        // and the phrase spans 18..25; since 25 is not below 25, hasSpan is false. A missing
        // phrase (-1) also falls back.
        val hasSpan = (
            signToTheAppStartIndex > 0 && signToTheAppStartIndex < spanned.length &&
                signToTheAppEndIndex > 0 && signToTheAppEndIndex < spanned.length
            )
        if (!hasSpan) {
            binding.textViewSignIn.setOnClickListener {
                subscribeViewModel.login()
            }
        } else {
            binding.textViewSignIn.apply {
                // Copies the rendered text, keeping its HTML spans, so the clickable span can be
                // added before the text is set back.
                val signInSpannable = SpannableString(text)
                signInSpannable.setSpan(
                    object : ClickableSpan() {
                        // Draws the link bold, without underline, in the theme's primary text
                        // colour so it blends with the body text.
                        override fun updateDrawState(textPaint: TextPaint) {
                            super.updateDrawState(textPaint)
                            textPaint.isUnderlineText = false
                            textPaint.typeface =
                                ResourcesCompat.getFont(context, R.font.benton_sans_bold)
                            textPaint.color =
                                context.colorAttribute(android.R.attr.textColorPrimary)
                        }

                        override fun onClick(widget: View) {
                            subscribeViewModel.login()
                        }
                    },
                    signToTheAppStartIndex,
                    signToTheAppEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = signInSpannable
                // Without LinkMovementMethod the ClickableSpan never receives taps; the
                // transparent highlight hides the tint shown while pressing the link.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }
    }

    override fun updateOffer(offers: List<SpecialOffer>?) {
        // A null list leaves whatever the container already shows.
        offers ?: return
        // Each call replaces the container's composition, so the newest list fully replaces the
        // previous one.
        binding.offerContainer1.setContent {
            MaterialTheme(colorScheme = getColorScheme(isSystemInDarkTheme())) {
                SpecialOfferScreen(offers) {
                    subscribeViewModel.purchase(it.productId)
                }
            }
        }
    }

    override fun onResAnalyticsShown() {
        analytics.offerShown(requireActivity())
    }

    private fun initClickListener() {
        binding.apply {
            buttonRestore.setOnClickListener(this@SubscribeFragment)
            buttonLater.setOnClickListener(this@SubscribeFragment)
            buttonUserAgreement.setOnClickListener(this@SubscribeFragment)
            buttonPrivacyPolicy.setOnClickListener(this@SubscribeFragment)
            expandActivitiesButton.setOnClickListener(this@SubscribeFragment)
        }
    }

    override fun getTheme(): Int {
        return R.style.Profile_BottomSheetDialog
    }

    /**
     * Runs on every dismissal, including dismiss() from the later button, so that path reports
     * offerClose and then offerDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        subscribeViewModel.closeArticle()
        analytics.offerDismiss(requireActivity())
    }

    override fun onClick(view: View) {
        // Dispatch is by view id; only the five views registered in initClickListener reach this
        // method.
        when (view.id) {
            R.id.button_later -> {
                analytics.offerClose(requireActivity())
                dismiss()
            }

            R.id.button_user_agreement -> {
                CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(requireContext(), viewModel.userAgreementUrl().toUri())
            }

            R.id.button_privacy_policy -> {
                CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(requireContext(), viewModel.privacyPolicyUrl().toUri())
            }

            R.id.expand_activities_button -> {
                subscribeViewModel.closeArticleAndBlockingView()
            }

            else -> {
                subscribeViewModel.restore()
            }
        }
    }

    override fun hideSignInButton() {
        binding.textViewSignIn.visibility = View.GONE
    }

    override fun updateLoadingOfferScreen(isLoading: Boolean) {
        binding.loadingContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Logs the close first; a logged-in user simply dismisses the sheet, while others are sent to
     * the post-subscription login sheet and this sheet is not dismissed here.
     */
    override fun close() {
        analytics.offerClose(requireActivity())
        val isUserSignIn = userService.isLoggedIn()
        if (isUserSignIn) {
            dismiss()
        } else {
            getNavigator().showPostSubLoginBottomSheetDialog()
        }
    }
}
