/*
 * Shows a Firebase in-app image message as a dialog, using the message held by the activity-scoped
 * CampaignViewModel. When the view is created, it reports an impression and a view event, then
 * loads the image through Picasso with a square crop. A tap on the frame follows the action URL,
 * and a tap on the close icon dismisses the dialog. Each tap logs its analytics event before
 * dismissing.
 */
package com.bravevan.myapplication.ui.firebas_messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bravevan.myapplication.databinding.FragmentDialogImageMessageBinding
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import com.bravevan.myapplication.utils.CropSquareTransformation
import com.bravevan.myapplication.utils.getFirebaseCallback
import com.google.firebase.inappmessaging.model.InAppMessage
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import androidx.fragment.app.DialogFragment

@AndroidEntryPoint(DialogFragment::class)
class ImageMessageFragment : Hilt_ImageMessageFragment() {

    /**
     * Shared with the host activity, so inAppMessage must already be set there; the !! below
     * throws otherwise.
     */
    private val campaignViewModel: CampaignViewModel by activityViewModels()
    /**
     * Delegates.notNull throws if the binding is read before onCreateView assigns it.
     */
    private var binding: FragmentDialogImageMessageBinding by Delegates.notNull()
    private lateinit var message: InAppMessage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogImageMessageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the default dialog window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        getFirebaseCallback()?.impressionDetected()

        message = campaignViewModel.inAppMessage!!
        campaignViewModel.viewedCampaignAnalytics(requireActivity(), message.campaignMetadata!!.campaignName)

        // Image
        if (!message.imageData?.imageUrl.isNullOrEmpty()) {
            Picasso.get().load(message.imageData?.imageUrl)
                .transform(CropSquareTransformation(binding.imgMessage))
                .into(binding.imgMessage)
        }

        binding.frameMessage.setOnClickListener {
            // Taps do nothing when the message has no action or no action URL.
            message.action?.actionUrl?.let { actionUrl ->
                followAction(actionUrl)
            }
        }

        binding.imgClose.setOnClickListener {
            campaignViewModel.dismissCampaignAnalytics(requireActivity(), message.campaignMetadata!!.campaignName)
            dismiss()
        }
    }

    private fun followAction(url: String) {
        campaignViewModel.ctaTappedCampaignAnalytics(requireActivity(), message.campaignMetadata!!.campaignName)
        dismiss()

        // Runs after dismiss(); the activity-scoped view model outlives this fragment.
        campaignViewModel.getCampaign(url)
    }
}
