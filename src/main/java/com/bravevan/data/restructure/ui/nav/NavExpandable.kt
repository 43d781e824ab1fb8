/*
 * Navigation entry that groups NavSecondary children and exposes an observable expanded flag for
 * data binding; the icon passed to the constructor is what getIcon returns.
 */
package com.bravevan.data.restructure.ui.nav

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bravevan.data.BR

data class NavExpandable(
    override val id: String,
    override var title: String,
    private val icon: Int,
    var subList: List<NavSecondary>,
    override var selected: Boolean = false
) : BaseObservable(), NavItem {
    /**
     * Declared in the class body, so the data class equals, hashCode and copy ignore it, and a
     * copy starts collapsed.
     */
    @get:Bindable
    var expanded = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.expanded)
        }

    override fun getIcon(): Int = icon
}
