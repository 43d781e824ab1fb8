package com.bravevan.myapplication.mangers.muid

import android.app.Activity
import android.app.backup.BackupManager
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gives the device its mobile user id (MUID): a random id made once and kept in MUIDPrefs. A new
 * id is handed to Android backup at once, so a reinstall restores it (BackupService) instead of
 * making another.
 */
@Singleton
class MUIDManager @Inject constructor(private val logger: MUIDLogger) {

    fun determineMobileUserIdentifier(activity: Activity): String {
        MUIDPrefs.getMUID()?.let {
            logger.logMessage(TAG, "existing MUID $it")
            return it
        }
        val muid = UUID.randomUUID().toString()
        MUIDPrefs.saveMUID(muid)
        BackupManager(activity).dataChanged()
        logger.logMessage(TAG, "new MUID $muid")
        return muid
    }

    private companion object {
        const val TAG = "MUID"
    }
}
