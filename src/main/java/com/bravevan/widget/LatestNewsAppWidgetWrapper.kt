package com.bravevan.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Holds the app's [ActivityListener] for the widgets: the Application sets it at start, the
 * widgets build the intent of a tap from it.
 */
object LatestNewsAppWidgetWrapper {

    /** Extras of a widget tap's intent: the story to open and the widget kind as utm medium. */
    const val EXTRA_STORY_ID = "widget_story_id"
    const val EXTRA_UTM_MEDIUM = "widget_utm_medium"

    private var listener: ActivityListener? = null

    fun setListener(listener: ActivityListener) {
        this.listener = listener
    }

    /** The intent that opens the app's activity; null before the app has set its listener. */
    fun activityIntent(context: Context): Intent? {
        val name = listener?.getActivityName() ?: return null
        return Intent().setComponent(ComponentName(context.packageName, name))
    }
}
