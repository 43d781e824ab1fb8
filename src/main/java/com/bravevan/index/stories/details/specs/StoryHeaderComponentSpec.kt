/*
 * Builds the header of a story details screen as a Litho column with an optional premium marker,
 * then the headline, the relative publish time and the author line. onCreateLayout sets the order
 * and adds the premium child. Each private helper returns a configured Text builder, which is
 * built together with the column. The three texts share the same margins and the theme's primary
 * text color, and differ only in font, size and alpha.
 */
package com.bravevan.index.stories.details.specs

import androidx.core.content.res.ResourcesCompat
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.R
import com.bravevan.index.stories.common.specs.PremiumComponent
import com.bravevan.index.utils.toRelativeTimeSpanString
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge

@LayoutSpec
object StoryHeaderComponentSpec {
    /**
     * These dip margins are shared by every text child, so their edges line up. Each child also
     * gets the top margin, so the three lines sit 20dp apart.
     */
    private const val CONTENT_START_MARGIN = 25f
    private const val CONTENT_END_MARGIN = 15f
    private const val CONTENT_TOP_MARGIN = 20f

    @OnCreateLayout
    fun onCreateLayout(context: ComponentContext, @Prop story: StoryItem, @Prop isPremium: Boolean): Component {
        val column = Column.create(context)
        // This child is added before the texts, so when present the premium marker sits above the
        // headline.
        if (isPremium)
            column.child(PremiumComponent.create(context))
        column
            .child(getTitleChild(context, story))
            .child(getTime(context, story))
            .child(getAuthor(context, story))
        return column.build()
    }

    private fun getTitleChild(context: ComponentContext, story: StoryItem): Text.Builder {
        val bold = ResourcesCompat.getFont(context.androidContext, R.font.farnham_headline_semi_bold)
        return Text.create(context)
                .text(story.headlines?.basic)
                .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
                .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
                .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
                .textSizeSp(26f)
                .typeface(bold)
                .textColorAttr(android.R.attr.textColorPrimary)
    }

    /**
     * The size is set in dip here, not sp as in the other two texts, so this line does not follow
     * the user's font scale. Alpha 0.5 dims it.
     */
    private fun getTime(context: ComponentContext, story: StoryItem): Text.Builder {
        val bold = ResourcesCompat.getFont(context.androidContext, R.font.benton_sans_medium)
        return Text.create(context)
                .text(story.publishDate?.toRelativeTimeSpanString())
                .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
                .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
                .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
                .textSizeDip(12f)
                .typeface(bold)
                .textColorAttr(android.R.attr.textColorPrimary)
                .alpha(.5f)
    }

    /**
     * Uses story.byLine unless it is null or empty. Otherwise it joins the byLine of each
     * credits.by entry with the default ", " separator, so an empty byLine with credits A and B
     * gives "A, B". If credits or by is null, the text is null.
     */
    private fun getAuthor(context: ComponentContext, story: StoryItem): Text.Builder {
        val bold = ResourcesCompat.getFont(context.androidContext, R.font.farnham_headline_medium)
        return Text.create(context)
                .text(if (story.byLine.isNullOrEmpty()) story.credits?.by?.map { it.byLine }?.joinToString { it } else story.byLine)
                .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
                .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
                .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
                .textSizeSp(18f)
                .typeface(bold)
                .textColorAttr(android.R.attr.textColorPrimary)
    }

}
