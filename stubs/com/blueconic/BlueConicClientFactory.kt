// Stand-in for BlueConic's client factory (com.blueconic, served by no registry reached here). Only what the
// callers use: one client per process.
package com.blueconic

import android.app.Activity

object BlueConicClientFactory {
    private val client = BlueConicClient()

    @JvmStatic
    fun getInstance(activity: Activity): BlueConicClient = client
}
