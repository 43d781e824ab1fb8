// Stand-in for Tapadoo's Alerter (com.tapadoo.alerter, served by no registry reached here): the title is
// shown as a toast.
package com.tapadoo.alerter

import android.app.Activity
import android.widget.Toast

class Alerter private constructor(private val activity: Activity) {
    private var title: CharSequence = ""
    private var infinite = false

    fun setTitle(title: CharSequence): Alerter = apply { this.title = title }

    fun enableInfiniteDuration(infiniteDuration: Boolean): Alerter = apply { infinite = infiniteDuration }

    fun show() = Toast.makeText(activity, title, if (infinite) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply { show() }

    companion object {
        @JvmStatic
        fun create(activity: Activity) = Alerter(activity)
    }
}
