/*
 * Backs up and restores one MUID string through Android's key-value backup agent: onBackup writes
 * it under a single key, and onRestore reads that key back into MUIDPrefs.
 */
package com.bravevan.myapplication.mangers.muid

import android.app.backup.BackupAgent
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor

class BackupService : BackupAgent() {

    private companion object {
        private const val MUID = "muid"
    }

    override fun onBackup(oldState: ParcelFileDescriptor?, data: BackupDataOutput?, newState: ParcelFileDescriptor?) {
        // Nothing is written when no MUID is stored; otherwise its bytes are written under the key
        // muid, preceded by their length.
        MUIDPrefs.getMUID()?.let {
            val bytes = it.toByteArray()
            data?.writeEntityHeader(MUID, bytes.size)
            data?.writeEntityData(bytes, bytes.size)
        }
    }

    override fun onRestore(data: BackupDataInput?, appVersionCode: Int, newState: ParcelFileDescriptor?) {
        if (data != null) {
            while (data.readNextHeader()) {
                val key = data.key
                val dataSize = data.dataSize

                if (key == MUID) {
                    val buffer = ByteArray(dataSize)
                    data.readEntityData(buffer, 0, buffer.size)
                    val uid = String(buffer)
                    MUIDPrefs.saveMUID(uid)
                }
                // Moves past entities under any other key so that readNextHeader can advance to
                // the next one.
                data.skipEntityData()
            }
        }
    }
}
