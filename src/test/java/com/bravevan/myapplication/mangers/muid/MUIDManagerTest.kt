package com.bravevan.myapplication.mangers.muid

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.BackupDataInputBuilder
import org.robolectric.shadows.BackupDataOutputFactory

/** The mobile user id: made once, the same at the next start, and back from Android backup after a reinstall. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MUIDManagerTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /** What the Application's onCreate and NavActivity do at each start. */
    private fun start(): String {
        MUIDPrefs.initializePref(context)
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        return MUIDManager(MUIDLogger()).determineMobileUserIdentifier(activity)
    }

    @Test
    fun theIdIsKeptAcrossStartsAndRestoredFromTheBackup() {
        val muid = start()
        assertEquals(muid, start())

        val backup = BackupDataOutputFactory.newInstance()
        val agent = Robolectric.buildBackupAgent(BackupService::class.java).create().get()
        agent.onBackup(null, backup, null)
        // A reinstall: the app's data is gone, so a start would make a new id, unless the backup is restored first
        context.getSharedPreferences("muid_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        val restore = BackupDataInputBuilder.newBuilder()
        shadowOf(backup).entities.forEach { restore.addEntity(it) }
        agent.onRestore(restore.build(), 1, null)

        assertEquals(muid, start())
        context.getSharedPreferences("muid_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        assertNotEquals(muid, start())
    }
}
