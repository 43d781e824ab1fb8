// Stand-in for Firebase In-App Messaging's display interface (com.google.firebase:firebase-inappmessaging, served
// by no registry reached here): the app's own display of the messages implements it.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage

fun interface FirebaseInAppMessagingDisplay {
    fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}
