/*
 * Decides, each time it checks, whether the opt-in sheet can close or must send the user to the
 * system notification settings. It tells the screen through two one-shot events and keeps no other
 * state.
 */
package com.bravevan.myapplication.ui.campaign.notification

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.bravevan.myapplication.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The notification opt-in sheet: sends the user to the system settings while notifications are off. */
@HiltViewModel
class NotificationCampaignViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    private val _openNotificationSetting = SingleLiveEvent<Unit>()
    val openNotificationSetting: LiveData<Unit> = _openNotificationSetting

    private val _dismissDialog = SingleLiveEvent<Unit>()
    val dismissDialog: LiveData<Unit> = _dismissDialog

    /**
     * Asks the system on every call instead of storing the answer, so a check after the user comes
     * back from settings sees the new state.
     */
    fun notificationEnabled(): Boolean = NotificationManagerCompat.from(getApplication()).areNotificationsEnabled()

    fun checkWhereNotificationWhereDisabled() {
        if (notificationEnabled()) _dismissDialog.value = Unit else _openNotificationSetting.value = Unit
    }
}
