package com.bravevan.widget

/**
 * Tells the widgets which activity a tap opens, by its qualified class name (the widget module
 * can't name the app's classes).
 */
interface ActivityListener {
    fun getActivityName(): String?
}
