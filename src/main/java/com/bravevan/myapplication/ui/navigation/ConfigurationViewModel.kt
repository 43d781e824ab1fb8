/*
 * Turns remote configuration and stored preferences into LiveData signals for the navigation UI.
 * On construction it posts a mobile-ID signal, runs campaign processing in viewModelScope, and
 * checks the app version against the remote force and recommend versions. configUpdatedLiveData is
 * posted only after campaign processing returns. Each onResume repeats only the force check and
 * then registers the push token through FirebaseTokenRepository.
 */
package com.bravevan.myapplication.ui.navigation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.firebase.FirebaseTokenRepository
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class ConfigurationViewModel @Inject constructor(
    val context: Application,
    val prefs: Prefs,
    private val advanceRemoteConfig: AdvanceRemoteConfig,
    private val firebaseTokenRepository: FirebaseTokenRepository,
    private val campaignRepository: CampaignRepository
) : AndroidViewModel(context) {

    /** Recommend update and force update broadcast */
    val firebaseUpdatedLiveData: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()

    /**
     * Carries no payload and is posted once, from init.
     */
    val updateMobileId = MutableLiveData<Unit>()
    val configUpdatedLiveData: MutableLiveData<Unit> = MutableLiveData<Unit>()

    init {
        updateMobileId.postValue(Unit)
        // If processCampaign throws, the post below is skipped and configUpdatedLiveData stays
        // empty.
        viewModelScope.launch {
            campaignRepository.processCampaign()
            configUpdatedLiveData.postValue(Unit)
        }
        checkFirebaseUpdateDialog()
    }

    /**
     * Only the force check repeats here, so a recommend prompt is posted once per view model while
     * a force prompt is posted again on every resume.
     */
    fun onResume() {
        forceUpdate()

        firebaseTokenRepository.addToken()
    }

    private fun forceUpdate() {
        // Remote versions are compared numerically, component by component, with the app version name
        val currentVersionName = "4.4.7.2"
        if (isNewerVersion(advanceRemoteConfig.forceVersion, currentVersionName)) {
            broadcastWarning(advanceRemoteConfig.forceMessage)
        }
    }

    /**
     * cancelable defaults to false, so force messages go out non-cancelable; only the recommend
     * path passes true.
     */
    private fun broadcastWarning(
        firebaseMessage: String,
        cancelable: Boolean = false
    ) {
        firebaseUpdatedLiveData.postValue(firebaseMessage to cancelable)
    }

    /**
     * One preference sets the third character: adsUserInformation true gives "1YYY", false gives
     * "1YNY".
     */
    fun getCCPA(): String {
        val optedToOut = prefs.adsUserInformation
        return "1Y" + (if (optedToOut) "Y" else "N") + "Y"
    }

    fun getNightMode(): Boolean {
        return prefs.nightModeEnabled
    }

    private fun checkFirebaseUpdateDialog() {
        val currentVersionName = "4.4.7.2"
        when {
            isNewerVersion(advanceRemoteConfig.forceVersion, currentVersionName) ->
                broadcastWarning(advanceRemoteConfig.forceMessage)
            isNewerVersion(advanceRemoteConfig.recommendVersion, currentVersionName) ->
                broadcastWarning(advanceRemoteConfig.recommendMessage, true)
        }
    }

    private fun isNewerVersion(remote: String, current: String): Boolean {
        val remoteParts = remote.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val currentParts = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(remoteParts.size, currentParts.size)) {
            val remotePart = remoteParts.getOrElse(i) { 0 }
            val currentPart = currentParts.getOrElse(i) { 0 }
            if (remotePart != currentPart) return remotePart > currentPart
        }
        return false
    }

}
