/*
 * A FrameLayout that inflates the error layout into itself and lets callers set the title text and
 * the retry button's action.
 */
package com.bravevan.myapplication.utils.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravevan.myapplication.databinding.ViewErrorBinding

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent set to true, so the layout becomes this view's child during
     * construction.
     */
    private val viewErrorBinding: ViewErrorBinding = ViewErrorBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: CharSequence?) {
        viewErrorBinding.textViewTitle.text = title
    }

    // Hides this view before running the retry callback.
    fun setOnRetryClicked(onClicked: (() -> Unit)?) {
        // Each call replaces the earlier listener. A null callback still installs a listener, so a
        // click still hides the view.
        viewErrorBinding.buttonRetry.setOnClickListener {
            this@ErrorView.visibility = GONE
            onClicked?.invoke()
        }
    }
}
