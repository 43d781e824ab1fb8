/*
 * Builds the lead image block of a story: a full-width image loaded through GlideImage, above a
 * dimmed caption. The optional changeHeight prop is passed straight to the image component, and
 * nothing here reads it.
 */
package com.bravevan.index.stories.details.specs

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.R
import com.bravevan.index.stories.common.specs.GlideImage
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge

@LayoutSpec
object StoryImageComponentSpec {
    private const val CONTENT_TOP_MARGIN = 20f

    @OnCreateLayout
    fun onCreateLayout(context: ComponentContext, @Prop item: StoryItem, @Prop(optional = true) changeHeight: ChangeHeight?): Component {
        val font = ResourcesCompat.getFont(context.androidContext, R.font.benton_sans_regular)
        // The image URL comes from item.image, falling back to additionalProperties.resizeUrl, and
        // is null when both are null. The image asks for a 16:9 ratio at full width, so a 360dp
        // wide parent gives 202.5dp of height. The caption sits 20dp below with 20dp side margins.
        return Column.create(context)
                .child(GlideImage.create(context)
                        .changeHeight(changeHeight)
                        .wrapContent(true)
                        .imageUrl(item.image ?: item.additionalProperties?.resizeUrl)
                        .backgroundColor(Color.parseColor("#eeeeee"))
                        .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
                        .widthPercent(100f)
                        .imageAspectRatio(16f / 9f)
                ).child(Text.create(context)
                        .text(item.caption)
                        .textColorAttr(android.R.attr.textColorPrimary)
                        .alpha(.5f)
                        .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
                        .marginDip(YogaEdge.START, 20f)
                        .marginDip(YogaEdge.END, 20f)
                        .typeface(font)
                        .textSizeSp(12f))
                .build()
    }

}
