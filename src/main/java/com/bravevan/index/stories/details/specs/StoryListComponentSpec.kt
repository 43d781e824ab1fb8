/*
 * Renders a story's list entries as a vertical column of bullet rows, one per child item. Each
 * child's content is parsed as HTML and shown through LinkifyTextComponent, so links in it stay
 * clickable.
 */
package com.bravevan.index.stories.details.specs

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.R
import com.bravevan.index.stories.common.specs.View
import com.bravevan.index.stories.common.specs.linkify.LinkifyTextComponent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.yoga.YogaEdge

@LayoutSpec
object StoryListComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(context: ComponentContext, @Prop item: StoryItem): Component {
        val column = Column.create(context)
        // A null or empty items list yields an empty column. Entries keep their list order.
        item.items?.forEach {
            column.child(getListItem(context, it))
        }
        return column.build()
    }

    /**
     * Each row has a 5x5 dip circle followed by the entry's content, parsed as compact HTML. Null
     * content becomes an empty string. The 50dp start padding indents the list.
     */
    private fun getListItem(context: ComponentContext, item: StoryItem): Component {
        val font = ResourcesCompat.getFont(context.androidContext, R.font.farnham_headline)
        // The text starts 65dp from the row's start edge: 50dp padding, plus the 5dp circle, plus
        // the 10dp text margin. Rows are spaced by their 5dp top padding. The circle's own 5dp top
        // margin moves it down from the row's top edge.
        return Row.create(context)
                .paddingDip(YogaEdge.TOP, 5f)
                .paddingDip(YogaEdge.START, 50f)
                .paddingDip(YogaEdge.END, 15f)
                .child(View.create(context)
                        .marginDip(YogaEdge.TOP, 5f)
                        .widthDip(5f)
                        .heightDip(5f)
                        .backgroundRes(R.drawable.background_circle))
                .child(LinkifyTextComponent.create(context)
                        .text(HtmlCompat.fromHtml(item.content?.toString() ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT))
                        .typeface(font)
                        .textSizeDip(15f)
                        .marginDip(YogaEdge.START, 10f)
                        .textColorAttr(android.R.attr.textColorPrimary))
                .build()
    }

}
