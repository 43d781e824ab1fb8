/*
 * Combines an add button, a remove button and a circular progress indicator from an inflated
 * layout into one control. Two flags decide which of these children is shown. Assigning either
 * flag stores it and recomputes visibility at once, so after any assignment exactly one child is
 * visible. Until a flag is first assigned, visibility is whatever the layout declares.
 */
package com.bravevan.myapplication.utils.custom_view.image_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravevan.myapplication.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class ToggleLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val addButton: AppCompatImageButton
    private val removeButton: AppCompatImageButton
    private val progressIndicator: CircularProgressIndicator

    /**
     * Loading takes priority over the activated state. For example, with isLoading=true and
     * isActivatedState=true, both buttons stay hidden.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            updateState()
        }

    var isActivatedState: Boolean = false
        set(value) {
            field = value
            updateState()
        }

    init {
        // With attachToRoot=true, the layout's children are added directly under this
        // ConstraintLayout. This must run before the findViewById lookups below, or they find
        // nothing.
        LayoutInflater.from(context).inflate(R.layout.toggle_loading_button, this, true)

        addButton = findViewById(R.id.add_button)
        removeButton = findViewById(R.id.remove_button)
        progressIndicator = findViewById(R.id.progress_bar)
    }

    /**
     * The branches are checked in order: loading, then activated, then neither. With both flags
     * false, only the add button shows.
     */
    private fun updateState() {
        when {
            isLoading -> {
                progressIndicator.visibility = View.VISIBLE
                removeButton.visibility = View.GONE
                addButton.visibility = View.GONE
            }

            isActivatedState -> {
                progressIndicator.visibility = View.GONE
                removeButton.visibility = View.VISIBLE
                addButton.visibility = View.GONE
            }

            else -> {
                progressIndicator.visibility = View.GONE
                removeButton.visibility = View.GONE
                addButton.visibility = View.VISIBLE
            }
        }
    }
}
