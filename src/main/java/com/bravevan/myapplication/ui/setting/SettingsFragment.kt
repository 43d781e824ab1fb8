/*
 * Shows the app's settings screen as a list and turns each row action into navigation, dialogs,
 * preference writes or view model calls. The view model supplies the list of setting items and a
 * set of event streams. onViewCreated builds a SettingAdapter from that list, handing it the click
 * and switch lambdas declared as fields, and observes the remaining streams to open URLs, toggle
 * loading dialogs, share feedback and report results. The binding must be set in onCreateView
 * before onViewCreated reads it, and fillSettingItem is called again whenever the list has to be
 * rebuilt.
 */
package com.bravevan.myapplication.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.notification.MyNotificationManager
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentSettingsBinding
import com.bravevan.myapplication.utils.goToNotificationSetting
import com.bravevan.myapplication.utils.navigator
import com.bravevan.myapplication.utils.observe
import com.bravevan.myapplication.utils.recreateActivity
import com.bravevan.myapplication.utils.setTitle
import com.bravevan.myapplication.utils.shareIntent
import com.bravevan.myapplication.utils.updateCCPA
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment() {

    @Inject
    lateinit var myNotificationManager: MyNotificationManager

    @Inject
    lateinit var prefs: Prefs

    private val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * Delegates.notNull throws IllegalStateException if binding is read before onCreateView
     * assigns it.
     */
    private var binding: FragmentSettingsBinding by Delegates.notNull()

    /**
     * Receives the URL string chosen in the adapter and opens it in the in-app web view.
     */
    private val openWeb: (String) -> Unit = {
        navigator.goToWebviewFragment(it)
    }

    private val openDebug = {
        navigator.goToDebugFragment()
    }

    /**
     * These lambdas are passed straight into SettingAdapter, so each row's click calls into the
     * fragment without the adapter knowing about the navigator or the view model.
     */
    private val cancelSubscriptionClickAction: () -> Unit = {
        settingsViewModel.cancelSubscription()
    }

    private val openHelpClickAction: () -> Unit = {
        navigator.goToHelpCustomAlertFragment()
    }

    private val openDeleteClickAction: () -> Unit = {
        showConfirmDeleteDialog()
    }

    /**
     * Deletion runs only from the positive button; the negative button just closes the dialog, so
     * nothing is deleted without an explicit confirm.
     */
    private fun showConfirmDeleteDialog() {
        MaterialDialog(requireContext()).apply {
            title(text = requireContext().getString(R.string.delete_account_dialog_title))
            message(text = requireContext().getString(R.string.delete_account_dialog_message))
            positiveButton(R.string.confirm_delete) {
                settingsViewModel.deleteAccount()
                dismiss()
            }
            negativeButton {
                dismiss()
            }
            // Binding the dialog to the fragment's lifecycle lets the material-dialogs library
            // dismiss it when the fragment is destroyed.
            lifecycleOwner(this@SettingsFragment)
        }.show()
    }

    /**
     * The Auth0 web session is cleared first, and the view model's logout runs only in onSuccess;
     * if it fails, local state stays unchanged and an error dialog is shown instead.
     */
    private val logout = {
        WebAuthProvider.logout(settingsViewModel.getAuth0())
            .withScheme("advance.auth0")
            .start(
                requireActivity(),
                object : Callback<Void?, AuthenticationException> {
                    override fun onSuccess(payload: Void?) {
                        settingsViewModel.logout()
                    }

                    override fun onFailure(error: AuthenticationException) {
                        val title = getString(R.string.logout_error)
                        val content = getString(R.string.logout_error_detailed)
                        showErrorDialog(title, content)
                    }
                }
            )
    }

    private fun showErrorDialog(title: String, content: String) {
        MaterialDialog(requireContext()).apply {
            title(text = title)
            message(text = content)
            negativeButton(R.string.ok) {
                dismiss()
            }
            lifecycleOwner(this@SettingsFragment)
        }.show()
    }

    /**
     * Its body matches showErrorDialog; only the caller's title and message tell the two apart.
     */
    private fun showSuccessDialog(title: String, content: String) {
        MaterialDialog(requireContext()).apply {
            title(text = title)
            message(text = content)
            negativeButton(R.string.ok) {
                dismiss()
            }
            lifecycleOwner(this@SettingsFragment)
        }.show()
    }

    private val login = {
        navigator.callLogin()
    }

    private val openFeedback = {
        settingsViewModel.openFeedback()
    }

    private val openSubscription: () -> Unit = {
        navigator.showToSubscribeBottomSheetDialog()
    }
    /**
     * The view model decides what happens next, and the answer arrives through getShowLogin or
     * getShowInterest, both observed in onViewCreated.
     */
    private val openCustomAlert: () -> Unit = {
        settingsViewModel.checkIfLogin()
    }

    /**
     * Built lazily because requireContext needs an attached fragment; the same instance is reused,
     * so the show and cancel calls in the getShowLoading observer act on one dialog.
     */
    private val showLoadingDialog: MaterialDialog by lazy {
        MaterialDialog(requireContext()).apply {
            customView(R.layout.verifying_delete_dialog)
            // Not cancelable, so the user cannot close it while the request is running; only the
            // view model's signal removes it.
            cancelable(false)
            lifecycleOwner(this@SettingsFragment)
        }
    }

    private val showLogoutLoadingDialog: MaterialDialog by lazy {
        MaterialDialog(requireContext()).apply {
            customView(R.layout.verifying_logout_dialog)
            cancelable(false)
            lifecycleOwner(this@SettingsFragment)
        }
    }
    /**
     * Any key other than NIGHT_MODE and NOTIFICATION falls into the else branch and is stored as
     * the ads user-information consent.
     */
    private val changeAction: (key: Key, checked: Boolean) -> Unit = { key, checked ->
        when (key) {
            Key.NIGHT_MODE -> {
                // The preference is written before the activity is recreated, so the rebuilt
                // screen can read the new value.
                prefs.setNightModeEnabled(checked)
                requireActivity().recreateActivity()
            }
            Key.NOTIFICATION -> {
                // The checked value is ignored here; the dialog shown depends only on whether
                // notifications are currently enabled, and the user is offered the system settings
                // to change them.
                if (myNotificationManager.checkNotificationsEnabled().not()) {
                    showWarning(
                        requireActivity().getString(
                            R.string.notification_is_disabled
                        ),
                        requireActivity().getString(R.string.notification_is_disabled_details)
                    )
                } else {
                    showWarning(
                        requireActivity().getString(
                            R.string.notification_is_enabled
                        ),
                        requireActivity().getString(R.string.notification_is_enabled_details)
                    )
                }
            }
            else -> {
                prefs.setAdsUserInformation(checked)
                // Called after the preference is saved, so the consent update sees the new value.
                updateCCPA()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.settings))
        settingsViewModel.fillSettingItem()
        // Every new list emission builds a fresh adapter, which redraws all rows, including switch
        // states, from the view model's data.
        observe(settingsViewModel.getSettingList()) {
            binding.recyclerViewSettings.adapter = SettingAdapter(
                open = openDebug,
                cancelClick = cancelSubscriptionClickAction,
                openButtonClick = openWeb,
                switchChange = changeAction,
                deleteAccountButtonClicked = openDeleteClickAction,
                logoutButtonClicked = logout,
                loginAccountButtonClicked = login,
                feedbackClicked = openFeedback,
                subscribeClicked = openSubscription,
                verify = openCustomAlert,
                helpClickAction = openHelpClickAction,
                settingItems = it
            )
        }

        observe(settingsViewModel.getCancelSubscriptionUrl()) {
            // The emitted value is used as the data Uri of an ACTION_VIEW intent, so the system
            // picks an app such as a browser to open it.
            startActivity(Intent(Intent.ACTION_VIEW, it))
        }

        observe(settingsViewModel.getOpenWebSubscription()) {
            navigator.goToWebviewFragment(it)
        }

        // A true value shows the shared loading dialog and a false value cancels it.
        observe(settingsViewModel.getShowLoading()) {
            if (it) {
                showLoadingDialog.show()
            } else {
                showLoadingDialog.cancel()
            }
        }

        // Show and hide come from two separate streams, so any emission shows the dialog whatever
        // value it carries.
        observe(settingsViewModel.getShowLogoutLoading()) {
            showLogoutLoadingDialog.show()
        }
        observe(settingsViewModel.getHideLogoutLoading()) {
            showLogoutLoadingDialog.hide()
        }

        observe(settingsViewModel.getFeedback()) {
            // The three parts of the emitted triple are passed to shareIntent in order.
            requireActivity().shareIntent(it.first, it.second, it.third)
        }

        observe(settingsViewModel.getShowError()) {
            val title = requireContext().getString(R.string.unexpected_error)
            val content = requireContext().getString(R.string.unexpected_error_account_delete_message)
            showErrorDialog(title, content)
        }

        observe(settingsViewModel.getShowSuccess()) {
            // The list is refilled after a successful deletion so the rows match the new account
            // state before the dialog appears.
            settingsViewModel.fillSettingItem()
            val title = requireContext().getString(R.string.success_delete_title)
            val content = requireContext().getString(R.string.success_delete_message)
            showSuccessDialog(title, content)
        }
        observe(settingsViewModel.getShowLogin()) {
            navigator.showToInterestLoginPromoBottomSheetDialog()
        }
        observe(settingsViewModel.getShowInterest()) {
            navigator.goToOpenInterestSettingSheetDialog()
        }
    }

    /**
     * The negative button refills the list so the notification switch is redrawn from the view
     * model rather than kept as the user left it.
     */
    private fun showWarning(title: String, content: String) {
        MaterialDialog(requireContext()).apply {
            title(text = title)
            message(text = content)
            negativeButton {
                settingsViewModel.fillSettingItem()
                dismiss()
            }
            // The positive button opens the system notification settings and does not dismiss the
            // dialog itself.
            positiveButton(R.string.go_to_settings) {
                requireActivity().goToNotificationSetting()
            }
            lifecycleOwner(this@SettingsFragment)
        }.show()
    }
}
