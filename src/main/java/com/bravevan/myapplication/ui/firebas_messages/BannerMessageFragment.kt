/*
 * Shows a Firebase in-app message as a banner dialog pinned to the top of the screen.
 * onViewCreated reads the message from the activity-scoped CampaignViewModel, fills the card's
 * image, colours and text, and reports the impression and viewed analytics. A tap on the card
 * sends the action to followAction, which records the tap, sets isTapped and dismisses the dialog.
 * onDismiss then tells Firebase the message was dismissed and records dismiss analytics only for
 * untapped messages.
 */
package com.bravevan.myapplication.ui.firebas_messages

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.URLUtil
import androidx.fragment.app.activityViewModels
import com.bravevan.myapplication.databinding.FragmentDialogBannerMessageBinding
import com.bravevan.myapplication.ui.navigation.CampaignViewModel
import com.bravevan.myapplication.utils.CropSquareTransformation
import com.bravevan.myapplication.utils.getFirebaseCallback
import com.bravevan.myapplication.utils.getNavigator
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import androidx.fragment.app.DialogFragment

@AndroidEntryPoint(DialogFragment::class)
class BannerMessageFragment : Hilt_BannerMessageFragment() {

  /**
   * Delegates.notNull throws IllegalStateException on any read before onCreateView assigns the
   * binding.
   */
  private var binding: FragmentDialogBannerMessageBinding by Delegates.notNull()
  /**
   * Set only when the view model holds a message, so onDismiss checks isInitialized before using
   * it.
   */
  private lateinit var message: InAppMessage
  /**
   * Set before dismiss() so that onDismiss can tell a tap from any other dismissal.
   */
  private var isTapped: Boolean = false
  private val campaignViewModel: CampaignViewModel by activityViewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentDialogBannerMessageBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  private fun setWindowParams() {
    // The window exists only once the dialog is created; if it is null, no window settings are
    // applied.
    dialog?.window?.run {
      setBackgroundDrawableResource(android.R.color.transparent)
      setGravity(Gravity.TOP)
      dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setWindowParams()
    getFirebaseCallback()?.impressionDetected()
    // If the view model holds no message, the inflated layout stays unfilled and no click listener
    // is attached.
    campaignViewModel.inAppMessage?.also {
      this.message = it
      campaignViewModel.viewedCampaignAnalytics(
        requireActivity(), message.campaignMetadata!!.campaignName
      )
      it.imageData?.imageUrl?.also { image ->
        if (image.isNotEmpty()) {
          Picasso.get()
            .load(image)
            .transform(CropSquareTransformation(binding.imgMessage))
            .into(binding.imgMessage)
        }
      }
      // Color.parseColor expects strings such as "#RRGGBB" or "#AARRGGBB".
      it.backgroundHexColor?.also { color ->
        binding.cardViewMessage.setCardBackgroundColor(Color.parseColor(color))
      }
      it.title?.text?.also { title ->
        binding.txtTitle.text = title
      }
      it.title?.hexColor?.also { txtColor ->
        binding.txtTitle.setTextColor(Color.parseColor(txtColor))
      }
      it.body?.text?.also { body ->
        binding.txtBody.visibility = View.VISIBLE
        binding.txtBody.text = body
      }
      it.body?.hexColor?.also { txtColor ->
        binding.txtBody.setTextColor(Color.parseColor(txtColor))
      }
      // The action URL is read when the card is tapped; a message without one ignores taps.
      binding.cardViewMessage.setOnClickListener {
        message.action?.actionUrl?.also(::followAction)
      }
    }

  }

  private fun followAction(action: String) {
    // Only a full valid URL opens the web view; any other action string is passed to getCampaign.
    // Both are counted as a tapped call to action.
    if (URLUtil.isValidUrl(action)) {
      campaignViewModel.ctaTappedCampaignAnalytics(
        requireActivity(), message.campaignMetadata!!.campaignName
      )
      isTapped = true
      getNavigator().goToWebviewFragment(action)
    } else {
      campaignViewModel.ctaTappedCampaignAnalytics(
        requireActivity(), message.campaignMetadata!!.campaignName
      )
      isTapped = true
      campaignViewModel.getCampaign(action)
    }
    // isTapped is already true at this point, so the onDismiss triggered here skips the dismiss
    // analytics.
    dismiss()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // CLICK is reported for every dismissal, whether or not the card was tapped.
    getFirebaseCallback()?.messageDismissed(
      FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK
    )
    if (!isTapped && this::message.isInitialized) {
      campaignViewModel.dismissCampaignAnalytics(
        requireActivity(), message.campaignMetadata!!.campaignName
      )
    }
  }


}
