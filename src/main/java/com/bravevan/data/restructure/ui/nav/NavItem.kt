/*
 * Shared contract for navigation entries; getIcon returns NO_ICON (-1) unless overridden.
 */
package com.bravevan.data.restructure.ui.nav

interface NavItem {
    val id: String
    var title: String
    var selected: Boolean

    fun getIcon(): Int = NO_ICON

    companion object {
        const val NO_ICON = -1
    }
}
