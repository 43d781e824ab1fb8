/*
 * Builds a badge row whose text ends in a small key icon drawn inline through an ImageSpan, shown
 * on the accent color with black text and fixed margins and padding.
 */
package com.bravevan.index.stories.common.specs

import android.graphics.Color
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.bravevan.data.restructure.utils.dp
import com.bravevan.index.R
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge

@LayoutSpec
object PremiumComponentSpec {

    private const val CONTENT_TOP_MARGIN = 6f
    private const val CONTENT_START_MARGIN = 25f
    private const val CONTENT_END_MARGIN = 15f

    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext,
    ): Component {

        // The string ends with two spaces: the last is the character the icon span covers, and the
        // other keeps a gap before the icon.
        val spannableString = SpannableStringBuilder("SUBSCRIBER EXCLUSIVE  ")

        // An ImageSpan sizes itself from the drawable's bounds, so the 15dp square must be set
        // before the span is built. The tint matches the black text.
        val drawable = ContextCompat.getDrawable(context.androidContext, R.drawable.ic_key).apply {
            this?.setBounds(0, 0, 15.dp, 15.dp)
            this?.setTint(Color.BLACK)
        }

        // The span covers only the last character, index 21 to 22 of the 22-character string,
        // which swaps that space for the icon.
        spannableString.setSpan(
            ImageSpan(drawable!!, DynamicDrawableSpan.ALIGN_BASELINE),
            spannableString.length - 1, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The accent color becomes the badge background behind the black text.
        val accentColor = context.getColor(R.color.accent)

        return Row.create(context)
            .child(
                Text.create(context)
                    .text(spannableString)
                    .textAlignment(Layout.Alignment.ALIGN_CENTER)
                    .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
                    .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
                    .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
                    .textSizeSp(14f)
                    .paddingDip(YogaEdge.START, 10f)
                    .paddingDip(YogaEdge.END, 10f)
                    .paddingDip(YogaEdge.TOP, 7f)
                    .paddingDip(YogaEdge.BOTTOM, 7f)
                    .backgroundColor(accentColor)
                    .textColor(Color.BLACK)
            )
            .build()
    }


}
