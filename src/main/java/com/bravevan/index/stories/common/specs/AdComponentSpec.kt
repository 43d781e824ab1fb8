/*
 * Lays out a fixed advertisement placeholder: a centered label above a square local image, stacked
 * in a column with no props or state.
 */
package com.bravevan.index.stories.common.specs

import android.widget.ImageView
import com.bravevan.index.R
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify

@LayoutSpec
object AdComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext,
    ): Component {

        // The label spans the full width so that center alignment places it in the middle, and it
        // takes the theme's primary text color.
        val text = Text.create(context)
                .text("Advertisement")
                .widthPercent(100f)
                .alignment(TextAlignment.CENTER)
                .textColorAttr(android.R.attr.textColorPrimary)
                .marginDip(YogaEdge.TOP, 10f)

        // The image is three quarters of the width. With aspect ratio 1 and no wrapContent,
        // GlideImage measures it square, and FIT_XY stretches the drawable to fill that square.
        val adImage = GlideImage.create(context)
                .alignSelf(YogaAlign.CENTER)
                .widthPercent(75f)
                .imageRes(R.drawable.ic_ad)
                .scaleType(ImageView.ScaleType.FIT_XY)
                .imageAspectRatio(1f)
                .marginDip(YogaEdge.TOP,10f)
                .marginDip(YogaEdge.BOTTOM,20f)

        return Column.create(context)
                .marginDip(YogaEdge.TOP, 20f)
                .justifyContent(YogaJustify.CENTER)
                .child(text)
                .child(adImage)
                .build()
    }
}
