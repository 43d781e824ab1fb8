package com.bravevan.firebase.core

import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig

/**
 * Starts the app's Firebase side at launch: activates the remote configuration, so the update
 * checks and the campaigns read the current values.
 */
class FirebaseRepository(private val remoteConfig: AdvanceRemoteConfig) {

    fun start() {
        remoteConfig.fetchAndActivate()
    }
}
