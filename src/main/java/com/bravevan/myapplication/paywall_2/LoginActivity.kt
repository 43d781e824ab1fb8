/*
 * Runs a login flow driven by LoginActivityViewModel and a purchase restore driven by
 * SubscribeViewModel, turning their observable events into modal dialogs or finishing the
 * activity. After a login completes, an active subscription triggers restore. restorePurchases
 * then feeds BillingManager.queryPurchases, whose callback reports entitlements back to
 * subscribeViewModel.checkForProEntitlement. Most dialogs are built lazily and reused, so the same
 * verifying dialog instance is shown and dismissed by different events. The billing manager is
 * released in onDestroy.
 */
package com.bravevan.myapplication.paywall_2

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.myapplication.R
import com.bravevan.myapplication.app.billing.BillingManager
import com.bravevan.myapplication.utils.observe
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.gigya.android.sdk.GigyaLogger
import org.koin.android.ext.android.inject

class LoginActivity : AppCompatActivity() {
    private val analytics: Analytics by inject()
    private val login: LoginActivityViewModel by inject()
    internal val subscribeViewModel: SubscribeViewModel by inject()

    /**
     * Created on first use. The callback forwards to the view model only when isSubscribed is
     * non-null; a null result is dropped.
     */
    private val billingManager: BillingManager by lazy {
        BillingManager(this) { entitlement, isSubscribed ->
            isSubscribed?.let {
                subscribeViewModel.checkForProEntitlement(entitlement, it)
            }
        }
    }

    /**
     * Unlike the lazy dialogs below, a new dialog is built on each call, so each error shows its
     * own title and content.
     */
    private fun showErrorDialog(title: String, content: String) {
        MaterialDialog(this).show {
            title(text = title)
            message(text = content)
            negativeButton(R.string.ok) {
                dismiss()
            }
            lifecycleOwner(this@LoginActivity)
        }
    }

    /**
     * Not cancelable, so the user cannot close it; only gigyaError, generalError or
     * closeVerifyDialog events dismiss it.
     */
    private val showLoginMaterialDialog: MaterialDialog by lazy {
        MaterialDialog(this).apply {
            customView(R.layout.verifying_login_dialog)
            cancelable(false)
        }
    }

    private val showPaymentMaterialDialog: MaterialDialog by lazy {
        MaterialDialog(this).apply {
            customView(R.layout.verifying_payment_dialog)
            cancelable(false)
            lifecycleOwner(this@LoginActivity)
        }
    }

    /**
     * Pressing OK dismisses the dialog and also finishes the activity, so a login error ends the
     * flow.
     */
    private val errorDialog: MaterialDialog by lazy {
        MaterialDialog(this)
            .apply {
                title(R.string.piano_token_info_title)
                message(R.string.piano_token_info_message)
                negativeButton(R.string.ok) {
                    this.dismiss()
                    finish()
                }
                lifecycleOwner(this@LoginActivity)
            }
    }

    private val generalErrorDialog: MaterialDialog by lazy {
        MaterialDialog(this)
            .apply {
                title(R.string.general_error_info_title)
                message(R.string.general_error_info_message)
                negativeButton(R.string.ok) {
                    this.dismiss()
                    finish()
                }
                lifecycleOwner(this@LoginActivity)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        login.showLoginScreen()

        // Debugging for WebView content and Gigya logging is switched on only when the app carries
        // the debuggable flag.
        if (isDebuggableBuild()) {
            WebView.setWebContentsDebuggingEnabled(true)
            GigyaLogger.setDebugMode(true)
            GigyaLogger.enableSmartLog(this)
        }

        observe(login.closeGigya) {
            finish()
        }

        observe(login.gigyaError) {
            showLoginMaterialDialog.dismiss()
            errorDialog.show()
        }

        observe(login.generalError) {
            showLoginMaterialDialog.dismiss()
            generalErrorDialog.show()
        }

        observe(login.verifyDialog) {
            showLoginMaterialDialog.show()
        }

        // Login succeeded. A user with an active subscription stays on this screen to restore
        // purchases, and anyone else leaves at once.
        observe(login.closeVerifyDialog) {
            analytics.userLoggedIn(this)

            showLoginMaterialDialog.dismiss()

            if (subscribeViewModel.isActiveSubscription())
                subscribeViewModel.restore()
            else
                finish()
        }

        observe(subscribeViewModel.restorePurchases) {
            billingManager.queryPurchases(it)
        }

        observe(subscribeViewModel.showVerifyDialog) {
            showPaymentMaterialDialog.show()
        }

        // Posting null after handling clears the stored completion, so an observer attached later
        // does not receive the same completion again.
        observe(subscribeViewModel.completePurchases) {
            showPaymentMaterialDialog.dismiss()
            finish()

            subscribeViewModel.completePurchases.postValue(null)
        }

        // The pair carries the dialog title first and the message second.
        observe(subscribeViewModel.showError) {
            showPaymentMaterialDialog.dismiss()
            showErrorDialog(it.first, it.second)
        }
    }

    /**
     * A non-zero result of the bitwise and means the FLAG_DEBUGGABLE bit is set in the application
     * flags.
     */
    private fun isDebuggableBuild(): Boolean =
        (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun onResume() {
        super.onResume()
        analytics.loginShown(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with loginShown in onResume: each pause calls destroy on analytics, and each
        // resume reports the screen again.
        analytics.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager.destroy()
    }
}
