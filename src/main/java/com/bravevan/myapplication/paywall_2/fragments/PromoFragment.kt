/*
 * Shows one promotion in a bottom sheet that opens at nearly the full screen height, fills its
 * texts from the shared subscription view model, and sends taps to the subscribe or login
 * destinations. onViewCreated asks the view model to load the promotion, observes singlePromo to
 * fill the labels, and dismisses the dialog on the closeActivity and closeOnSubscribeOrRestore
 * events. Back presses and the later and expand-activities buttons call closeActivity on the view
 * model instead of dismissing directly. Any dismissal then calls closeArticle, and each resume
 * reports the paywall as shown.
 */
package com.bravevan.myapplication.paywall_2.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.bravevan.core.R
import com.bravevan.core.utils.colorAttribute
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.ui.SinglePromotion
import com.bravevan.myapplication.databinding.FragmentPromoBinding
import com.bravevan.myapplication.paywall_2.SubscribeViewModel
import com.bravevan.myapplication.utils.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PromoFragment : BottomSheetDialogFragment() {

    private val subscribeViewModel: SubscribeViewModel by sharedViewModel()
    private val analytics: Analytics by inject()

    /**
     * Reading this before onCreateView assigns it throws an IllegalStateException.
     */
    private var binding: FragmentPromoBinding by Delegates.notNull()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPromoBinding.inflate(
            layoutInflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the dialog is shown; the sheet container is looked up by id, and the !!
        // throws a NullPointerException if it is absent.
        requireDialog().setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val bottomSheet: View =
                d.findViewById(com.bravevan.myapplication.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams: ViewGroup.LayoutParams? = bottomSheet.layoutParams
            val displayMetrics = DisplayMetrics()

            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

            // Stretch the sheet to almost the full screen height
            layoutParams?.height = displayMetrics.heightPixels - 100

            // With null layoutParams no height is set. Example: a 2000-pixel-high display gives a
            // 1900-pixel sheet.
            bottomSheet.layoutParams = layoutParams
            bottomSheet.requestLayout()

            // Expanding makes the enlarged sheet open at full size.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The load is requested on every view creation, so a recreated view loads the promotion
        // again.
        subscribeViewModel.loadSinglePromo()
        initListeners()

        observe(subscribeViewModel.singlePromo) { promo ->
            initSignInLabel(promo)
        }

        observe(subscribeViewModel.closeActivity) {
            requireDialog().dismiss()
        }

        observe(subscribeViewModel.closeOnSubscribeOrRestore) {
            requireDialog().dismiss()
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view; while it is
        // registered, back never dismisses the sheet directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    subscribeViewModel.closeActivity()
                }
            })
    }

    /**
     * Header, button and description texts are set directly. When bodyText is null, the sign-in
     * label is left unchanged.
     */
    private fun initSignInLabel(promo: SinglePromotion) {
        binding.textViewHeader.text = promo.headerText
        binding.buttonLearnMore.text = promo.buttonText
        binding.buttonLater.text = promo.button1Text
        binding.descriptionWhySubscribe.text = promo.bodyText1

        promo.bodyText?.let { bodyText ->
            val htmlString = HtmlCompat.fromHtml(bodyText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.textViewSignIn.text = htmlString

            // Indices must refer to the rendered text, not the raw HTML
            val startIdx = htmlString.indexOf("sign in")
            val endIdx = startIdx + "sign in".length

            // Example: in "Please sign in now", startIdx is 7 and endIdx is 14, under the length
            // of 17, so only the phrase becomes clickable. A missing phrase (-1), one at index 0,
            // or one ending at the last character falls to the else branch.
            if (startIdx > 0 && startIdx < htmlString.length && endIdx > 0 && endIdx < htmlString.length) {
                val view = binding.textViewSignIn
                // Copying the rendered text keeps the spans produced from the HTML, and the click
                // span is added on top of them.
                val spannableString = SpannableString(view.text)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    // Draws the phrase bold in the theme's primary text color, without an
                    // underline.
                    override fun updateDrawState(textPaint: TextPaint) {
                        super.updateDrawState(textPaint)
                        textPaint.isUnderlineText = false
                        textPaint.typeface =
                            ResourcesCompat.getFont(view.context, R.font.benton_sans_bold)
                        textPaint.color =
                            view.context.colorAttribute(android.R.attr.textColorPrimary)
                    }

                    override fun onClick(widget: View) {
                        findNavController().navigate(
                            PromoFragmentDirections.actionGlobalLogin()
                        )
                    }
                }

                spannableString.setSpan(
                    clickableSpan, startIdx, endIdx,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                view.text = spannableString
                // Without LinkMovementMethod, taps on the ClickableSpan are not delivered. The
                // transparent highlight hides the press tint.
                view.movementMethod = LinkMovementMethod.getInstance()
                view.highlightColor = Color.TRANSPARENT
            } else {
                // In this branch the whole label opens the login screen.
                binding.textViewSignIn.setOnClickListener {
                    findNavController().navigate(
                        PromoFragmentDirections.actionGlobalLogin()
                    )
                }
            }
        }
    }

    /**
     * The learn-more tap logs and then navigates to subscribe. The other two buttons ask the view
     * model to close rather than dismissing the dialog themselves.
     */
    private fun initListeners() {
        binding.buttonLearnMore.setOnClickListener {
            Log.d("showVerifyDialog", "buttonLearnMore -> clicked")

            findNavController().navigate(
                PromoFragmentDirections.actionGoToSubscribe()
            )
        }
        binding.buttonLater.setOnClickListener {
            subscribeViewModel.closeActivity()
        }

        binding.expandActivitiesButton.setOnClickListener {
            subscribeViewModel.closeActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including a return from the login or subscribe screens.
        analytics.paywallShown(requireActivity())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including the ones triggered by the observers above.
        subscribeViewModel.closeArticle()
    }
}
