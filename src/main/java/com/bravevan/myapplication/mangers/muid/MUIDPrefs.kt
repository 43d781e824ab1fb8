package com.bravevan.myapplication.mangers.muid

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the mobile user id (MUID) is kept: its own SharedPreferences file, which BackupService
 * backs up and restores. initializePref must run (Application.onCreate) before the id is read or
 * saved; before that getMUID returns null and saveMUID does nothing.
 */
object MUIDPrefs {

    private const val FILE = "muid_prefs"
    private const val MUID = "muid"

    private var preferences: SharedPreferences? = null

    fun initializePref(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    fun getMUID(): String? = preferences?.getString(MUID, null)

    fun saveMUID(muid: String) {
        preferences?.edit()?.putString(MUID, muid)?.apply()
    }
}
