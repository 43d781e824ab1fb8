/*
 * Shows a Firebase In-App Messaging card as a dialog, filling its image, title, body and up to two
 * buttons from the message held in the activity-scoped CampaignViewModel. onCreateView inflates
 * the binding. onViewCreated then reports an impression, sends view analytics and wires each
 * button to followAction before dismissing. followAction opens valid web URLs in a webview and
 * passes any other string to getCampaign. It also sets isTapped, so onDismiss sends dismiss
 * analytics only when no action was followed. If the view model holds no message, the views stay
 * unfilled and message stays unset.
 */
package com.bravevan.myapplication.ui.firebas_messages

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.activityViewModels
import com.bravevan.myapplication.databinding.FragmentDialogCardMessageBinding
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import com.bravevan.myapplication.utils.CropSquareTransformation
import com.bravevan.myapplication.utils.getFirebaseCallback
import com.bravevan.myapplication.utils.getNavigator
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import androidx.fragment.app.DialogFragment

@AndroidEntryPoint(DialogFragment::class)
class CardMessageFragment : Hilt_CardMessageFragment() {
    /**
     * Delegates.notNull throws if binding is read before onCreateView assigns it.
     */
    private var binding by Delegates.notNull<FragmentDialogCardMessageBinding>()
    /**
     * Set when an action is followed (a link or a campaign), so that onDismiss skips the dismiss analytics.
     */
    private var isTapped: Boolean = false
    /**
     * Assigned only when the view model has a message, which is why onDismiss checks isInitialized
     * before reading it.
     */
    private lateinit var message: InAppMessage
    /**
     * activityViewModels returns the host activity's instance, so the message and any requested
     * campaign are shared with that activity.
     */
    private val campaignViewModel: CampaignViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDialogCardMessageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the card's own background show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The impression is reported before the null check, so it is sent even when no message is
        // available.
        getFirebaseCallback(this)?.impressionDetected()
        val inAppMessage = campaignViewModel.inAppMessage
        if (inAppMessage != null) {
            message = inAppMessage
            campaignViewModel
                .viewedCampaignAnalytics(requireActivity(), message.campaignMetadata!!.campaignName)
            with(binding) {
                // Picasso is skipped when the image URL is null or empty.
                if (inAppMessage.imageData?.imageUrl.isNullOrEmpty().not()) {
                    Picasso.get().load(inAppMessage.imageData?.imageUrl)
                        .transform(CropSquareTransformation(imgMessage)).into(imgMessage)
                }
                inAppMessage.backgroundHexColor?.let {
                    // Color.parseColor throws IllegalArgumentException for a string it can't
                    // parse, as do the other colour calls below.
                    cardViewMessage.setBackgroundColor(Color.parseColor(it))
                }
                inAppMessage.title?.text?.let {
                    txtTitle.text = it
                }
                inAppMessage.title?.hexColor?.let {
                    txtTitle.setTextColor(Color.parseColor(it))
                }
                // The body view is made visible only when body text exists; otherwise it keeps the
                // visibility set in the layout.
                inAppMessage.body?.text?.let {
                    txtBody.visibility = View.VISIBLE
                    txtBody.text = it
                }
                inAppMessage.body?.hexColor?.let {
                    txtBody.setTextColor(Color.parseColor(it))
                }
                // The cast throws ClassCastException for any message that isn't a CardMessage;
                // after it, the smart cast exposes primaryAction and secondaryAction.
                inAppMessage as CardMessage
                val actionOne = inAppMessage.primaryAction

                actionOne.button?.text?.let {
                    buttonPrimaryAction.visibility = View.VISIBLE
                    buttonPrimaryAction.text = it.text.toString()
                }
                actionOne.button?.text?.hexColor?.let {
                    buttonPrimaryAction.setTextColor(Color.parseColor(it))
                }
                // Every click dismisses the dialog, after following the action URL if one exists.
                buttonPrimaryAction.setOnClickListener {
                    actionOne.actionUrl?.let {
                        followAction(it)
                    }
                    this@CardMessageFragment.dismiss()
                }
                val actionTwo = inAppMessage.secondaryAction
                // The secondary action is nullable, so without text the button keeps its layout
                // visibility.
                val secondaryButtonText = actionTwo?.button?.text?.text
                secondaryButtonText?.let {
                    buttonSecondaryAction.visibility = View.VISIBLE
                    buttonSecondaryAction.text = it
                }
                actionTwo?.button?.text?.hexColor?.let {
                    buttonSecondaryAction.setTextColor(Color.parseColor(it))
                }
                buttonSecondaryAction.setOnClickListener {
                    actionTwo?.actionUrl?.let {
                        followAction(it)
                    }
                    this@CardMessageFragment.dismiss()
                }
            }
        }
    }

    private fun followAction(url: String) {
        // A string with no recognised URL scheme fails this check and is passed on as a campaign.
        if (URLUtil.isValidUrl(url)) {
            campaignViewModel.ctaTappedCampaignAnalytics(
                requireActivity(), message.campaignMetadata!!.campaignName
            )
            isTapped = true
            this.getNavigator().goToWebviewFragment(url)
        } else {
            // Anything that isn't a web URL is treated as a campaign to load
            campaignViewModel.ctaTappedCampaignAnalytics(
                requireActivity(), message.campaignMetadata!!.campaignName
            )
            isTapped = true
            campaignViewModel.getCampaign(url)
        }
    }

    /**
     * This runs after every dismiss, including those from button clicks; isTapped set by
     * followAction suppresses the dismiss analytics.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isTapped && ::message.isInitialized) {
            campaignViewModel
                .dismissCampaignAnalytics(requireActivity(), message.campaignMetadata!!.campaignName)
        }
    }
}
