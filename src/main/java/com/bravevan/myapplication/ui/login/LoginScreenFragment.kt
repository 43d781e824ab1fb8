/*
 * Shows a login prompt as a bottom sheet dialog that opens expanded to nearly the full screen
 * height. The navigation argument id is sent to analytics, picks the header text, and is passed on
 * when the user taps sign in. The later button, the expand-activities button and each closePrompt
 * emission from the view model all dismiss the sheet. The binding is set in onCreateView, so
 * onViewCreated can read it.
 */
package com.bravevan.myapplication.ui.login

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bravevan.domain.analytics.Analytics
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentLoginScreenBinding
import com.bravevan.myapplication.utils.getNavigator
import com.bravevan.myapplication.utils.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class LoginScreenFragment : Hilt_LoginScreenFragment() {

    @Inject
    lateinit var analytics: Analytics

    private val loginPromptScreenViewModel: LoginPromptScreenViewModel by viewModels()
    private val args: LoginScreenFragmentArgs by navArgs()

    /**
     * Reading this before onCreateView assigns it throws an IllegalStateException.
     */
    private var binding by Delegates.notNull<FragmentLoginScreenBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoginScreenBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stretch the bottom sheet to almost the full screen height and open it expanded
        requireDialog().setOnShowListener {
            // The cast assumes the fragment's dialog is a BottomSheetDialog and fails otherwise.
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            // Throws if the dialog has no view with the design_bottom_sheet id.
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)

            val params = bottomSheet.layoutParams

            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Leaves a 100 px gap at the top; for example, a 2000 px tall display gives a 1900 px
            // sheet.
            val sheetHeight = displayMetrics.heightPixels - 100

            params?.height = sheetHeight

            bottomSheet.layoutParams = params
            bottomSheet.requestLayout()
            // Opens the sheet at its full height rather than its collapsed peek height.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }

        analytics.loginDialogShown(args.id, requireActivity())

        // Any other id keeps the header text set in the layout.
        if (args.id == "GIFT") {
            binding.textViewHeader.text = getString(R.string.gift_login_title)
        } else if (args.id == "ALERTS") {
            binding.textViewHeader.text = getString(R.string.interest_login_title)
        }
        // Renders the HTML markup in the string resource as styled text.
        binding.descriptionWhySubscribe.text = HtmlCompat.fromHtml(getString(R.string.why_sign_in), HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.signInButton.setOnClickListener {
            // Passes the same id on to the login screen.
            getNavigator().goToLoginFragment(args.id)
        }

        binding.buttonLater.setOnClickListener {
            dismiss()
        }

        binding.expandActivitiesButton.setOnClickListener {
            dismiss()
        }

        // Closes the prompt whenever the view model emits on closePrompt.
        observe(loginPromptScreenViewModel.closePrompt) {
            dismiss()
        }
    }
}
