/*
 * Shows a bottom sheet that starts a subscription restore once its view exists and shows the
 * payment dialog with a restoring message. closeRestore dismisses both that dialog and the sheet,
 * and the other inherited hooks do nothing here.
 */
package com.bravevan.myapplication.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentRestoreBinding
import com.bravevan.myapplication.ui.payment.ui.SpecialOffer
import com.bravevan.myapplication.ui.subscribe.BaseSubscribeFragment
import com.afollestad.materialdialogs.customview.getCustomView
import kotlin.properties.Delegates

class RestoreFragment : BaseSubscribeFragment() {

    /**
     * Set in onCreateView; reading it before then throws IllegalStateException.
     */
    private var binding: FragmentRestoreBinding by Delegates.notNull()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRestoreBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int = R.style.Profile_BottomSheetDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removes the dim so the screen behind the sheet stays at full brightness.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        subscribeViewModel.restore()
        showPaymentMaterialDialog.apply {
            // apply returns the dialog itself, so show runs after its text is set.
            getCustomView().findViewById<TextView>(R.id.textView).text =
                getString(R.string.restoring_subscription)
        }.show()
    }

    override fun close() {}

    override fun closeRestore() {
        // Both the payment dialog and the sheet are dismissed.
        showPaymentMaterialDialog.dismiss()
        dismiss()
    }

    /**
     * Offer, loading and sign-in updates have no view in this sheet.
     */
    override fun onResAnalyticsShown() = Unit
    override fun hideSignInButton() = Unit
    override fun updateOffer(offering: List<SpecialOffer>?) = Unit
    override fun updateLoadingOfferScreen(isLoading: Boolean) = Unit
}
