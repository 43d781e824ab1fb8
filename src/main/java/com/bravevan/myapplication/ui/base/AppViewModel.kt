package com.bravevan.myapplication.ui.base

import androidx.lifecycle.ViewModel
import com.datadog.android.Datadog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * App-wide work of the base activity: [initDataSync] ties the analytics profile of this install
 * (the ids of Analytics.getProfileId) to what Datadog reports, so the app's logs can be matched to
 * the analytics events of the same user.
 */
@HiltViewModel
class AppViewModel @Inject constructor() : ViewModel() {

    fun initDataSync(profileIds: Map<String, String>) {
        // Datadog is started by the Application; without it there is nothing to sync to
        if (!Datadog.isInitialized()) return
        Datadog.addUserProperties(profileIds)
    }
}
