/*
 * Shows a Firebase In-App Messaging modal as a dialog and fills its views from the InAppMessage
 * held by the activity-scoped CampaignViewModel. onCreateView inflates the binding, and
 * onViewCreated then reports an impression, logs a view event and styles the image, colors, title,
 * body and button, each only when that field is present. The primary button dismisses the dialog,
 * and first logs a CTA tap and passes the action URL to the view model when one exists. The close
 * icon logs a dismissal and then dismisses. If the view model holds no message, the layout is
 * shown as inflated and no click listeners are set.
 */
package com.bravevan.myapplication.ui.firebas_messages

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bravevan.myapplication.databinding.FragmentDialogModalMessageBinding
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import com.bravevan.myapplication.utils.CropSquareTransformation
import com.bravevan.myapplication.utils.getFirebaseCallback
import com.google.firebase.inappmessaging.model.InAppMessage
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import androidx.fragment.app.DialogFragment

@AndroidEntryPoint(DialogFragment::class)
class ModalMessageFragment : Hilt_ModalMessageFragment() {

    /**
     * Scoped to the host activity, so a message the activity stored before showing this dialog is
     * visible here.
     */
    private val campaignViewModel: CampaignViewModel by activityViewModels()
    /**
     * Assigned only inside the inAppMessage let block, before either listener is set, so
     * followAction always finds it initialized.
     */
    private lateinit var message: InAppMessage
    /**
     * Reading this before onCreateView assigns it throws IllegalStateException.
     */
    private var binding by Delegates.notNull<FragmentDialogModalMessageBinding>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogModalMessageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets only the card's own shape and color show around the
        // content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Listener representing app showed dialog
        getFirebaseCallback(this)?.impressionDetected()
        //Get InAppMessage from ViewModel
        campaignViewModel.inAppMessage?.let { message ->
            this.message = message
            //Register Campaign Viewed
            campaignViewModel.viewedCampaignAnalytics(requireActivity(), this.message.campaignMetadata!!.campaignName)

            // Firebase provide us an Image Uri
            val imageUri = message.imageData?.imageUrl
            // A null or empty URL skips Picasso, leaving imgMessage as the layout defines it.
            if (!imageUri.isNullOrEmpty()) {
                //Load Image
                Picasso.get().load(message.imageData?.imageUrl)
                    .transform(CropSquareTransformation(binding.imgMessage))
                    .into(binding.imgMessage)
            }
            //Background Color
            message.backgroundHexColor?.let {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on a string it cannot parse.
                binding
                    .cardViewMessage.setCardBackgroundColor(Color.parseColor(it))
            }
            //Title
            message.title?.text?.let {
                binding.txtTitle.text = it
            }
            message.title?.hexColor?.let {
                binding.txtTitle.setTextColor(Color.parseColor(it))
            }

            //Body
            message.body?.text?.let {
                // The body is made visible only when the message carries body text.
                binding.txtBody.visibility = View.VISIBLE
                binding.txtBody.text = it
            }
            message.body?.hexColor?.let {
                binding.txtBody.setTextColor(Color.parseColor(it))
            }
            //Button Action
            message.action?.apply {
                button?.text?.let { buttonText ->
                    binding.buttonPrimaryAction.visibility = View.VISIBLE
                    // The string template turns the button text into a String.
                    binding.buttonPrimaryAction.text = "${buttonText.text}"
                }
                button?.text?.hexColor?.let {
                    binding.buttonPrimaryAction.setTextColor(Color.parseColor(it))
                }
                button?.buttonHexColor?.let {
                    binding.buttonPrimaryAction.setBackgroundColor(Color.parseColor(it))
                }
            }

            /**
             * Listener
             * */
            binding.buttonPrimaryAction.setOnClickListener {
                // Without an action URL, no CTA event is logged and no campaign is requested, but
                // the dialog is still dismissed.
                this.message.action?.actionUrl?.let { action ->
                    followAction(action)
                }
                dismiss()
            }

            binding.imgClose.setOnClickListener {
                //Register Campaign Dismissed
                campaignViewModel.dismissCampaignAnalytics(requireActivity(), this.message.campaignMetadata!!.campaignName)
                dismiss()
            }
        }

    }

    /**
     * The CTA tap is logged before getCampaign is asked to handle the action URL.
     */
    private fun followAction(action: String) {
        //Register Campaign CTA Tapped
        campaignViewModel.ctaTappedCampaignAnalytics(requireActivity(), message.campaignMetadata!!.campaignName)
        //COMPLETE ACTION
        campaignViewModel.getCampaign(action)
    }
}
