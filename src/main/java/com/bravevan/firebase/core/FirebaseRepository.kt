package com.bravevan.firebase.core

import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.google.firebase.FirebaseApp
import timber.log.Timber

/**
 * The app's Firebase side. It is built on the default FirebaseApp, so injecting it (in
 * Application.onCreate, before Messaging and Crashlytics are used) makes sure Firebase is up;
 * [start] then activates the remote configuration, so the update checks and the campaigns read
 * the current values.
 */
class FirebaseRepository(
    private val firebaseApp: FirebaseApp,
    private val remoteConfig: AdvanceRemoteConfig
) {

    fun start() {
        Timber.tag(TAG).i("Firebase project %s", firebaseApp.options.projectId)
        remoteConfig.fetchAndActivate()
    }

    private companion object {
        const val TAG = "FirebaseRepository"
    }
}
