// Stand-in for Firebase In-App Messaging's display callbacks (com.google.firebase:firebase-inappmessaging-display,
// served by no registry reached here). Only the type NavActivity keeps (setFirebaseCallback) and the members the
// message screens call on it; nothing here reports to Firebase.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action

interface FirebaseInAppMessagingDisplayCallbacks {

    fun impressionDetected()

    fun messageDismissed(dismissType: InAppMessagingDismissType)

    fun messageClicked(action: Action)

    enum class InAppMessagingDismissType {
        UNKNOWN_DISMISS_TYPE,
        AUTO,
        CLICK,
        SWIPE
    }
}
