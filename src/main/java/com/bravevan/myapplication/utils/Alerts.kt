package com.bravevan.myapplication.utils

import android.app.Activity
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.bravevan.myapplication.R

/** A dialog with the [title] and [message] texts and an OK button that closes it. */
fun showAlert(activity: Activity, @StringRes title: Int, @StringRes message: Int) =
    MaterialDialog(activity).show {
        title(title)
        message(message)
        positiveButton(R.string.ok)
    }
