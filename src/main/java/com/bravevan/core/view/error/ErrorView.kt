/*
 * Error panel with a title and a retry button. Setting a title makes the panel visible, and
 * pressing retry hides it before running the callback.
 */
package com.bravevan.core.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bravevan.core.databinding.ViewErrorBinding

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val viewErrorBinding: ViewErrorBinding = ViewErrorBinding.inflate(LayoutInflater.from(context), this, true)

    private var onClicked: (() -> Unit)? = null

    init {
        // Before setOnRetryClicked is called, a click does nothing. After it is called, even with
        // null, a click hides the view.
        viewErrorBinding.buttonRetry.setOnClickListener { onClicked?.invoke() }
    }

    fun setTitle(title: CharSequence?) {
        viewErrorBinding.textViewTitle.text = title
        visibility = View.VISIBLE
    }

    fun setOnRetryClicked(onClicked: (() -> Unit)?) {
        this.onClicked = {
            visibility = View.GONE
            onClicked?.invoke()
        }
    }
}
