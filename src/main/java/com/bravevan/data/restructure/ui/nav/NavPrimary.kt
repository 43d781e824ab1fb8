package com.bravevan.data.restructure.ui.nav

/**
 * A top-level drawer entry without sub-entries (a section, or one of the app's own entries such as
 * Home). icon is a drawable id, or NavItem.NO_ICON.
 */
data class NavPrimary(
    override val id: String,
    override var title: String,
    private val icon: Int,
    override var selected: Boolean = false
) : NavItem {
    override fun getIcon(): Int = icon
}
