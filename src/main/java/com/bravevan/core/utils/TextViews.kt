/*
 * Turns a range of a TextView's current text into a tappable link that runs a callback. The link
 * is drawn bold, without an underline, in the theme's primary text color.
 */
package com.bravevan.core.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.bravevan.core.R

fun TextView.whenClickOn(start: Int, end: Int, listener: () -> Unit) {
    // Copies the current text, including its existing spans, into a new SpannableString. The start
    // and end values index this copy and must lie within its length.
    val spannableString = SpannableString(text)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener()
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.apply {
                isUnderlineText = false
                typeface = ResourcesCompat.getFont(this@whenClickOn.context, R.font.benton_sans_bold)
                color = this@whenClickOn.context.colorAttribute(
                    android.R.attr.textColorPrimary,
                )
            }
        }
    }
    spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
    // Without LinkMovementMethod, taps never reach ClickableSpan.onClick, and the transparent
    // highlight hides the pressed-state color.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
