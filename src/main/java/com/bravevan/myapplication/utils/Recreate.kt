package com.bravevan.myapplication.utils

import android.app.Activity

/** Builds the activity again (a changed setting, such as night mode or the affiliate, takes effect). */
fun Activity.recreateActivity() = recreate()

@JvmName("recreateActivityOf")
fun recreateActivity(activity: Activity) = activity.recreateActivity()
