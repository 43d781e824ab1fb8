/*
 * Shows a notification campaign as a full-height bottom sheet dialog and reports what the user
 * does with it. Text and bullets come from the activity-scoped CampaignViewModel's
 * notificationCampaign, so that value must be set before the sheet is shown; if it is null, the
 * views keep their layout defaults and no view is logged. Each button reports to the Firebase
 * In-App Messaging display callback and to Analytics. The primary button hands control to
 * NotificationCampaignViewModel, which answers through two observed events: one opens the system
 * notification settings, the other closes the dialog.
 */
package com.bravevan.myapplication.ui.campaign.notification

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentMessagingNotifBinding
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import com.bravevan.myapplication.utils.getFirebaseCallback
import com.bravevan.myapplication.utils.goToNotificationSetting
import com.bravevan.myapplication.utils.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.Text
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Hilt generates the Hilt_ base class on top of BottomSheetDialogFragment, which is why
 * requireDialog yields a BottomSheetDialog and the injected fields are filled before the view is
 * built.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class NotificationCampaignFragment : Hilt_NotificationCampaignFragment() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var prefs: Prefs

    /**
     * Reading this before onCreateView assigns it throws IllegalStateException.
     */
    private var binding: FragmentMessagingNotifBinding by Delegates.notNull()

    private val notificationCampaignViewModel: NotificationCampaignViewModel by viewModels()

    /**
     * Activity-scoped, so the campaign placed here by other screens is the one shown.
     */
    private val campaignViewModel: CampaignViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMessagingNotifBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Resizes the bottom sheet to the display height minus a fixed offset
         * and opens it fully expanded.
         */
        requireDialog().setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // design_bottom_sheet is the Material container inside BottomSheetDialog; the !! below
            // throws if it is absent.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val bsBehavior = BottomSheetBehavior.from(bottomSheet!!)
            val layoutParams = bottomSheet.layoutParams
            val displayMetrics = DisplayMetrics()
            // For example, a 2400 px tall display gives the sheet a height of 2100 px.
            requireDialog().window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            var windowHeight = displayMetrics.heightPixels
            // When the sheet has no layout params, its height is left unchanged.
            layoutParams?.let {
                windowHeight -= 300
                layoutParams.height = windowHeight
            }
            bottomSheet.layoutParams = layoutParams
            bottomSheet.requestLayout()
            // Forces the full height at once instead of opening at peek height.
            bsBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Set impression detected
        getFirebaseCallback(this)?.impressionDetected()
        val notificationCampaign = campaignViewModel.notificationCampaign
        notificationCampaign?.let {
            binding.recyclerViewBullets.adapter = BulletAdapter(notificationCampaign.bullets ?: emptyList())
            binding.buttonLater.text = notificationCampaign.secondaryButtonTitle
            binding.textViewHeader.text = notificationCampaign.primaryText
            binding.notifOnButton.text = notificationCampaign.primaryButtonTitle
            // A campaign without a reportingId throws here, before the view is logged.
            val reportingId = notificationCampaign.reportingId!!
            analytics.campaignViewed(requireActivity(), reportingId, notificationCampaign.version, 1, Date(), null)
        }
        binding.closeNotifButton.setOnClickListener {
            // Tells Firebase the message closed through a user click rather than by timeout.
            getFirebaseCallback(this)?.messageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
            campaignViewModel.notificationCampaign?.let {
                val reportingId = it.reportingId!!
                analytics.campaignDismissed(requireActivity(), reportingId, it.version, false, 1, Date())
            }
            requireDialog().dismiss()
        }
        binding.buttonLater.setOnClickListener {
            // The ARGB int becomes lowercase hex with alpha, e.g. opaque black gives "#ff000000".
            val buttonColorHex = "#" + Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.buttonTextColor))
            // Later reports a click carrying the secondary title and URL, yet Analytics below logs
            // it as a dismissal, not a CTA tap.
            getFirebaseCallback(this)?.messageClicked(
                Action.builder().setButton(
                    Button.builder()
                    .setText(
                        Text.builder().setText(campaignViewModel.notificationCampaign?.secondaryButtonTitle).setHexColor(buttonColorHex).build()
                    ).setButtonHexColor(buttonColorHex).build()
                ).setActionUrl(campaignViewModel.notificationCampaign?.secondaryButtonUrl).build()
            )

            campaignViewModel.notificationCampaign?.let {
                val reportingId = it.reportingId!!
                analytics.campaignDismissed(requireActivity(), reportingId, it.version, false, 1, Date())
            }
            requireDialog().dismiss()
        }
        // The primary button logs a CTA tap but leaves the dialog open; what happens next comes
        // from the two events observed below.
        binding.notifOnButton.setOnClickListener {
            val buttonColorHex = "#" + Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.buttonTextColor))
            getFirebaseCallback(this)?.messageClicked(
                Action.builder().setButton(
                    Button.builder()
                        .setText(
                            Text.builder().setText(campaignViewModel.notificationCampaign?.primaryButtonTitle).setHexColor(buttonColorHex).build()
                        ).setButtonHexColor(buttonColorHex).build()
                ).setActionUrl(campaignViewModel.notificationCampaign?.primaryButtonUrl).build()
            )

            campaignViewModel.notificationCampaign?.let {
                val reportingId = it.reportingId!!
                analytics.campaignCtaTapped(requireActivity(), reportingId, it.version, 1, Date())
            }

            notificationCampaignViewModel.checkWhereNotificationWhereDisabled()
        }

        // Opening settings leaves the app; onResume checks the result when the user comes back.
        observe(notificationCampaignViewModel.openNotificationSetting) {
            goToNotificationSetting(requireActivity())
        }

        observe(notificationCampaignViewModel.dismissDialog) {
            requireDialog().dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume, so the sheet closes right away if notifications are
        // already on.
        if (notificationCampaignViewModel.notificationEnabled()) {
            requireDialog().dismiss()
        }
    }

    /**
     * Applies the sheet style to the dialog this fragment creates.
     */
    override fun getTheme(): Int {
        return R.style.Profile_BottomSheetDialog
    }
}
