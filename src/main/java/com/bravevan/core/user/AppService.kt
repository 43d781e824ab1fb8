package com.bravevan.core.user

import android.content.Intent

/** App-level services the profile sheet asks for: the feedback e-mail intent. */
interface AppService {
    fun shareIntent(): Intent
}
