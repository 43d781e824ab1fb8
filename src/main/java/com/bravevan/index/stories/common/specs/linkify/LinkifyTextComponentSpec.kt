/*
 * Draws text with clickable links as a Litho mount component. onMeasure lays the text out with a
 * StaticLayout to find its height. It uses a paint built from the same color, size and typeface
 * props that onMount applies to the TextView. On mount the TextView gets a
 * LinkTransformationMethod to swap in Custom Tab spans and LinkMovementMethod so taps reach those
 * spans.
 */
package com.bravevan.index.stories.common.specs.linkify

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.SizeSpec
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

@MountSpec
object LinkifyTextComponentSpec {
    @OnMeasure
    fun onMeasureLayout(
            c: ComponentContext?,
            layout: ComponentLayout?,
            widthSpec: Int,
            heightSpec: Int,
            size: Size?,
            @Prop text: CharSequence?,
            @Prop(resType = ResType.COLOR, optional = true) textColor: Int,
            @Prop(resType = ResType.DIMEN_TEXT, optional = true) textSize: Float,
            @Prop(optional = true) typeface: Typeface?
    ) {
        // Always fills the width it is offered. Only the height depends on the text.
        size?.width = SizeSpec.getSize(widthSpec)

        // This paint copies the props applied in onMount, so the measured height matches what the
        // TextView draws.
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.typeface = typeface

        val maxTextWidth = SizeSpec.getSize(widthSpec)

        // Wraps the text at the full width. Builder.setLineSpacing takes (add, multiplier), so
        // each line gets 1px extra at normal spacing.
        val staticLayout = StaticLayout.Builder.obtain(text!!, 0, text.length, textPaint, maxTextWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(1f, 1f)
            .setIncludePad(true)
            .build()

        // The StaticLayout's total height, padding included, becomes the component height.
        val measuredHeight = staticLayout.height

        size?.height = measuredHeight
    }

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): TextView {
        return TextView(context)
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        textView: TextView,
        @Prop text: CharSequence?,
        @Prop(resType = ResType.COLOR, optional = true) textColor: Int,
        @Prop(resType = ResType.DIMEN_TEXT, optional = true) textSize: Float,
        @Prop(optional = true) typeface: Typeface?
    ) {
        textView.setText(text)
        textView.setTextColor(textColor)
        // A DIMEN_TEXT prop is already in pixels, so the PX unit avoids scaling it twice. This
        // also matches TextPaint.textSize in onMeasure.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTypeface(typeface)
        // Without the movement method the replaced spans would be drawn but would not respond to
        // taps.
        textView.setTransformationMethod(LinkTransformationMethod())
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        // One fixed link color is used regardless of the textColor prop.
        textView.setLinkTextColor(Color.parseColor("#3B65A5"))
    }

}
