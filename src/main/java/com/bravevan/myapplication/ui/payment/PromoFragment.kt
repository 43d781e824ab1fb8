/*
 * Shows a promotion as a bottom sheet dialog stretched to nearly the window height, filled from
 * the activity-scoped SubscribeViewModel. onViewCreated requests the single promotion and observes
 * it; each value rewrites the header, button and body texts, and turns "sign in" in the body into
 * a link or makes the whole label a button, both calling subscribeViewModel.login(). Learn more
 * opens the subscribe sheet through navigator, while Later and the expand button both call
 * closeArticleAndBlockingView. close dismisses the dialog and hideSignInButton removes the sign-in
 * label.
 */
package com.bravevan.myapplication.ui.payment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import com.bravevan.data.restructure.ui.SinglePromotion
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentPromoBinding
import com.bravevan.myapplication.ui.payment.ui.SpecialOffer
import com.bravevan.myapplication.ui.subscribe.BaseSubscribeFragment
import com.bravevan.myapplication.utils.navigator
import com.bravevan.myapplication.utils.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravevan.core.utils.colorAttribute
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseSubscribeFragment::class)
class PromoFragment : Hilt_PromoFragment() {

    /**
     * The notNull delegate makes any read before onCreateView assigns it throw
     * IllegalStateException.
     */
    private var binding: FragmentPromoBinding by Delegates.notNull()
    /**
     * activityViewModels shares this instance with the host activity, so the promotion loaded here
     * lives in the activity's scope.
     */
    private val viewModel: SubscribeViewModel by activityViewModels()

    override fun getTheme(): Int = R.style.Profile_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPromoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // cut off the bottom, so the bottom sheet dialog have the fixed height.
        requireDialog().setOnShowListener { dialogInterface ->
            val dialog = dialogInterface as BottomSheetDialog
            // Runs on every show; the !! below throws if the dialog has no view with
            // design_bottom_sheet.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            val layoutParams = bottomSheet.layoutParams
            val displayMetrics = DisplayMetrics()
            requireDialog().window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val windowHeight = displayMetrics.heightPixels
            if (layoutParams != null) {
                // Window height minus 100 pixels, e.g. a 2400-pixel display gives a 2300-pixel
                // sheet.
                layoutParams.height = windowHeight - 100
            }
            bottomSheet.layoutParams = layoutParams
            bottomSheet.requestLayout()
            // Expanding opens the sheet at the full height set above instead of its peek height.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        viewModel.loadSinglePromo()

        initListeners()
        // Each value from singlePromo reruns initSignInLabel and rewrites every label.
        observe(viewModel.singlePromo) { initSignInLabel(it) }
    }

    override fun onResAnalyticsShown() {
        analytics.paywallShown(requireActivity())
    }

    override fun updateOffer(offering: List<SpecialOffer>?) {
       // Part of interface
    }

    override fun updateLoadingOfferScreen(isLoading: Boolean) {
        // Part of interface
    }

    override fun close() {
        dismiss()
    }

    override fun hideSignInButton() {
        binding.textViewSignIn.visibility = View.GONE
    }




    /**
     * When bodyText is null the sign-in label keeps its current text and gets no click handling.
     */
    private fun initSignInLabel(promotion: SinglePromotion) {
        binding.textViewHeader.text = promotion.headerText
        binding.buttonLearnMore.text = promotion.buttonText
        binding.buttonLater.text = promotion.button1Text
        binding.descriptionWhySubscribe.text = promotion.bodyText1
        val signInText = promotion.bodyText
        if (signInText != null) {
            val text: Spanned = HtmlCompat.fromHtml(signInText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            val clickableElement = "sign in"
            binding.textViewSignIn.text = text
            // The offset is found in the rendered text, the same text the span is applied to. The
            // match is case-sensitive, and a missing phrase gives -1.
            val startClickableIndex = text.indexOf(clickableElement)
            val endClickableIndex = startClickableIndex + clickableElement.length
            // The span is used only when the phrase sits strictly inside the text, e.g. "Already a
            // member? sign in here" gives start 18, end 25, length 30; a phrase at index 0, one
            // ending on the last character, or none at all falls to the whole-label listener.
            if (startClickableIndex > 0 && startClickableIndex < text.length
                && endClickableIndex > 0
                && endClickableIndex < text.length
            ) {
                with(binding.textViewSignIn) {
                    // Copies the text set above so the span can be attached to a mutable
                    // Spannable.
                    val spanText = SpannableString(this@with.text)
                    val clicked = object : ClickableSpan() {
                        // Removes the default link underline and applies the bold font and primary
                        // text color, so the phrase reads as bold body text.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.typeface = ResourcesCompat.getFont(
                                this@with.context,
                                R.font.benton_sans_bold
                            )
                            ds.color = this@with.context.colorAttribute(
                                android.R.attr.textColorPrimary
                            )
                        }

                        override fun onClick(widget: View) {
                            subscribeViewModel.login()
                        }
                    }
                    spanText.setSpan(
                        clicked,
                        startClickableIndex,
                        endClickableIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    this@with.text = spanText
                    // Without LinkMovementMethod the ClickableSpan gets no taps; the transparent
                    // highlight hides the tap background.
                    this@with.movementMethod = LinkMovementMethod.getInstance()
                    this@with.highlightColor = Color.TRANSPARENT
                }
            } else {
                // Fallback: the whole label becomes the click target.
                binding.textViewSignIn.setOnClickListener { subscribeViewModel.login() }
            }
        }
    }
   private fun initListeners() {
        binding.buttonLearnMore.setOnClickListener {
            navigator.showToSubscribeBottomSheetDialog()
        }
        binding.buttonLater.setOnClickListener {
            subscribeViewModel.closeArticleAndBlockingView()
        }
        binding.expandActivitiesButton.setOnClickListener {
            subscribeViewModel.closeArticleAndBlockingView()
        }
    }
}
