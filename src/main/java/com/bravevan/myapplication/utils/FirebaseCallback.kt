package com.bravevan.myapplication.utils

import androidx.fragment.app.Fragment
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks

/** The display callbacks of the in-app message this fragment shows (set on its NavActivity), if any. */
fun getFirebaseCallback(fragment: Fragment): FirebaseInAppMessagingDisplayCallbacks? =
    (fragment.activity as? NavActivity)?.callBack

@JvmName("firebaseCallbackOf")
fun Fragment.getFirebaseCallback(): FirebaseInAppMessagingDisplayCallbacks? = getFirebaseCallback(this)
