package com.bravevan.myapplication.ui.firebas_messages

import com.bravevan.myapplication.ui.base.BaseActivity
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.MessageType

/**
 * The app's own display of Firebase In-App Messaging messages (instead of Firebase's): the message goes to the
 * activity's campaign view model and its callbacks to the activity, where the message dialog of its kind reads
 * them.
 */
class InAppMessageDisplay(private val activity: BaseActivity) : FirebaseInAppMessagingDisplay {

    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        activity.campaignViewModel.inAppMessage = inAppMessage
        activity.setFirebaseCallback(callbacks)
        when (inAppMessage.messageType) {
            MessageType.CARD -> activity.showCardMessage()
            MessageType.MODAL -> activity.showModalMessage()
            MessageType.BANNER -> activity.showBannerMessage()
            MessageType.IMAGE_ONLY -> activity.showImageMessage()
            MessageType.UNSUPPORTED -> Unit
        }
    }
}
