/*
 * Runs Auth0 web login in a dialog fragment shown as a bottom sheet, and reacts to the outcome
 * through the view model's observed events. Login starts from onViewCreated, and its result goes
 * to a callback from viewModel.auth0Repository. The fragment then shows a verifying dialog, an
 * error dialog, a logout path or a close path depending on which event fires. Every event handler
 * dismisses the shared verifying dialog first.
 */
package com.bravevan.myapplication.ui.auth0

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.payment.ui.SpecialOffer
import com.bravevan.myapplication.utils.getNavigator
import com.bravevan.myapplication.utils.observe
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.bravevan.myapplication.ui.subscribe.BaseSubscribeFragment

@AndroidEntryPoint(BaseSubscribeFragment::class)
class Auth0Fragment : Hilt_Auth0Fragment() {
    @Inject
    lateinit var userService: UserService

    private val viewModel : Auth0ViewModel by viewModels()
    private val args: Auth0FragmentArgs by navArgs()

    /**
     * Built once on first use and shared by all the observers below, so show and dismiss always
     * act on the same non-cancelable instance.
     */
    private val showLoginMaterialDialog : MaterialDialog by lazy {
        MaterialDialog(requireContext()).customView(R.layout.verifying_login_dialog).cancelable(false)
    }

    /**
     * Default afterDismiss for the error dialog.
     */
    private val goBack = {
        getNavigator().goBack()
    }

    /**
     * Starts the web logout and then dismisses this fragment straight away without waiting for a
     * result. Both callbacks are empty, so success and failure are handled the same way.
     */
    private val logout = {
        WebAuthProvider.logout(viewModel.auth0)
            .withScheme("advance.auth0")
            .start(requireActivity(), object : Callback<Void?, AuthenticationException> {
                override fun onSuccess(payload: Void?) {
                }

                override fun onFailure(error: AuthenticationException) {
                }
            })
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_auth0, container, false)
    }

    /**
     * After OK, the dialog is dismissed and then afterDismiss runs, which goes back by default.
     */
    private fun showErrorDialog(title : String, content : String, afterDismiss: () -> Unit = goBack) {
        // Bound to the activity's lifecycle rather than this fragment's, because afterDismiss may
        // dismiss this fragment while the dialog is still closing.
        MaterialDialog(requireContext()).apply {
            title(text = title)
            message(text = content)
            cancelable(false)
            negativeButton(R.string.ok) {
                it.dismiss()
                afterDismiss()
            }
            lifecycleOwner(requireActivity())
            show()
        }
    }

    /**
     * These overrides have empty bodies, so this screen does nothing on these events.
     */
    override fun onResAnalyticsShown() {
    }

    override fun updateOffer(offering: List<SpecialOffer>?) {
    }

    override fun updateLoadingOfferScreen(isLoading : Boolean) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the sheet fully expanded once it shows. The !! throws if the dialog has no
        // design_bottom_sheet view.
        requireDialog().setOnShowListener { dialog ->
            val sheetBehavior: BottomSheetBehavior<View> =
                BottomSheetBehavior.from(((dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet))!!)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        analytics.loginShown(args.getID(), requireActivity())
        // The verifying dialog is dismissed first so it does not stay on top of the error dialog.
        observe(viewModel.errorMessage){
            showLoginMaterialDialog.dismiss()
            showErrorDialog("Error", it)
        }
        observe(viewModel.accountDisabled) {
            showLoginMaterialDialog.dismiss()
            // Passes logout instead of goBack, so confirming the disabled-account dialog signs out
            // of the web session and closes the sheet.
            showErrorDialog(requireContext().getString(R.string.account_disabled_title), requireContext().getString(R.string.account_disabled_message), logout)
        }
        observe(viewModel.close) {
            analytics.userLoggedIn(args.getID(), requireActivity())
            showLoginMaterialDialog.dismiss()
            // With an active subscription the sheet stays open to show the payment dialog and run
            // a restore. Otherwise it closes.
            if (subscribeViewModel.isActiveSubscription())
            {
                showPaymentMaterialDialog.show()
                subscribeViewModel.restore()
            }
            else close()
        }
        observe(viewModel.startVerification){
            showLoginMaterialDialog.show()
        }
        // Runs on every onViewCreated, so recreating the view starts a new login.
        WebAuthProvider.login(viewModel.auth0)
            .withScheme("advance.auth0")
            .withScope("openid profile email offline_access")
            .withParameters(analytics.getProfileId(requireActivity()))
            .start(requireActivity(), viewModel.auth0Repository.getAuthenticationCallback())

    }

     override fun hideSignInButton() {
    }

    /**
     * Publishes through the view model before dismissing the fragment.
     */
    override fun close() {
        viewModel.publish()
        dismiss()
    }
}
