/*
 * Child navigation entry whose selected flag notifies data binding on every set; because selected
 * is declared in the body, it is left out of data class equality and resets to false on copy.
 */
package com.bravevan.data.restructure.ui.nav

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bravevan.data.BR

data class NavSecondary(
    override val id: String,
    override var title: String
) : BaseObservable(), NavItem {
    @get:Bindable
    override var selected = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }
}
