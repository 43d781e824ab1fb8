/*
 * Shows a story's call-to-action headline above a thin divider in a clickable column. A tap opens
 * the story's CTA URL in the web view destination through the Navigation component. The divider's
 * pixel width is the screen width minus its margins.
 */
package com.bravevan.index.stories.common.specs

import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.R
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge

@LayoutSpec
object PromoComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext,
        @Prop story: StoryItem,
    ): Component {

        val text = Text.create(context)
            .text(story.ctaHeadline)
            .textSizeSp(20f)
            .textStyle(Typeface.BOLD)
            .textColorAttr(android.R.attr.textColorPrimary)
            .marginDip(YogaEdge.TOP, 25f)
            .marginDip(YogaEdge.START, 25f)
            .marginDip(YogaEdge.END, 25f)

        // The whole column is the tap target, and the theme's selectable background gives press
        // feedback.
        val column = Column.create(context)
            .clickable(true)
            .focusable(true)
            .backgroundAttr(android.R.attr.selectableItemBackground)
            .clickHandler(PromoComponent.onClick(context))
            .child(text)
            .child(getBorder(context))

        return column.build()
    }

    private fun getBorder(c: ComponentContext) : Component.Builder<*> {
        val marginSize = 25f
        val swidth: Int = c.androidContext.resources.displayMetrics.widthPixels
        // Both 25dp side margins are converted to pixels together. On a 1080px screen at density 3
        // they come to 150px, leaving a 930px divider.
        val margins = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            marginSize * 2,
            c.androidContext.resources.displayMetrics
        ).toInt()
        val widthPx = swidth - margins
        // alignSelf centers the line within the column.
        return View.create(c)
            .widthPx(widthPx)
            .heightDip(1.5f)
            .backgroundColor(c.androidContext.getColor(R.color.colorPromoBorder))
            .marginDip(YogaEdge.TOP, 15f)
            .marginDip(YogaEdge.START, marginSize)
            .marginDip(YogaEdge.END, marginSize)
            .alignSelf(YogaAlign.CENTER)
    }

    @OnEvent(ClickEvent::class)
    fun onClick(context: ComponentContext?, @FromEvent view: android.view.View, @Prop story: StoryItem) {

        // The CTA URL is passed under the webviewUrl key, and a null URL goes into the bundle as
        // is.
        val bundle = bundleOf("webviewUrl" to story.ctaUrl)

        // findNavController throws if the view is not inside a navigation host, so this click
        // works only when the list is shown in one.
        view.findNavController()
            ?.navigate(R.id.webViewFragment, bundle)
    }
}
