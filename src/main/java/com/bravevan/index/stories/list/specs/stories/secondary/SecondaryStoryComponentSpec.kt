/*
 * Builds a Litho layout for one story entry: a clickable top row shows the lead item's category,
 * headline, summary and author/time text beside its image, and a column beneath it holds one
 * bulleted row per secondary item. Each text and image helper reads only from `story.leadItem`,
 * which may be null, so every field it shows may be empty. `getSubStories` loops over the
 * secondary items and hands each row the whole list, so its click handler gets both the tapped
 * item and its siblings. Margins come from the shared constants so the texts line up with each
 * other.
 */
package com.bravevan.index.stories.list.specs.stories.secondary

import android.graphics.Color
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.R
import com.bravevan.index.stories.common.specs.GlideImage
import com.bravevan.index.stories.common.specs.View
import com.bravevan.index.stories.list.specs.stories.lead.LeadMultipleStoriesComponent
import com.bravevan.index.utils.toRelativeTimeSpanString
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge.BOTTOM
import com.facebook.yoga.YogaEdge.END
import com.facebook.yoga.YogaEdge.START
import com.facebook.yoga.YogaEdge.TOP

import java.util.Locale.ENGLISH

/**
 * Litho generates `SecondaryStoryComponent` from this spec, and
 * `SecondaryStoryComponent.onClick(c)` used in the layouts refers to the generated handler for the
 * `onClick` method below.
 */
@LayoutSpec
object SecondaryStoryComponentSpec {

    /**
     * Margin values in dip shared by the text and image children: 25 at the start and 15 at the
     * end, so all lines of text share one left edge.
     */
    private const val CONTENT_TOP_MARGIN = 15f
    private const val CONTENT_START_MARGIN = 25f
    private const val CONTENT_END_MARGIN = 15f

    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext,
                       @Prop story: StoryItem,
                       @Prop userService: UserService
    ): Component {
        // The outer column stacks the lead row above the sub-story column, so secondary items
        // always appear below the lead content and never next to it.
        return Column.create(c)
            .child(
                Row.create(c)
                        .marginDip(TOP, CONTENT_TOP_MARGIN)
                        .backgroundAttr(android.R.attr.selectableItemBackground)
                        .clickable(true)
                        .focusable(true)
                        .clickHandler(SecondaryStoryComponent.onClick(c))
                        .child(
                            Column.create(c)
                                .widthPercent(100f)
                                .child(getCategoryChild(c, story.leadItem))
                                .child(getTitleChild(c, story.leadItem))
                                .child(getSummeryChild(c, story.leadItem))
                                .child(getOwnerAndTimeChild(c, story.leadItem))
                        )
                    .child(
                        getImageChild(c, story.leadItem)
                    )
            )
            .child(getSubStories(c, story))
            .build()
    }

    /**
     * With a width of 300dp and a 4:3 aspect ratio the image is 225dp tall, and the grey
     * background fills that space while the image loads or when the URL is null.
     */
    private fun getImageChild(
        c: ComponentContext,
        story: StoryItem?
    ): Component.Builder<*> {
        return GlideImage.create(c)
            .alignSelf(YogaAlign.CENTER)
            .widthDip(300f)
            .marginDip(END, CONTENT_END_MARGIN)
            .imageUrl(story?.image)
            .backgroundColor(Color.parseColor("#dddddd"))
            .imageAspectRatio(4 / 3f)
    }

    /**
     * The label is uppercased with the ENGLISH locale so the result does not depend on the device
     * locale, for example Turkish dotted and dotless i; a null label or lead item gives null text.
     */
    private fun getCategoryChild(
        c: ComponentContext,
        story: StoryItem?
    ): Component.Builder<*> {
        return Text.create(c)
            .marginDip(START, CONTENT_START_MARGIN)
            .marginDip(END, CONTENT_END_MARGIN)
            .text(story?.label?.uppercase(ENGLISH))
            .textSizeSp(13f)
            .textStyle(Typeface.BOLD)
            .textColorAttr(android.R.attr.textColorPrimary)
    }

    /**
     * The headline sits 3dp below the category, in the same 13sp bold style.
     */
    private fun getTitleChild(c: ComponentContext, story: StoryItem?): Component.Builder<*> {
        return Text.create(c)
            .text(story?.headline)
            .marginDip(START, CONTENT_START_MARGIN)
            .marginDip(END, CONTENT_END_MARGIN)
            .marginDip(TOP, 3f)
            .textSizeSp(13f)
            .textStyle(Typeface.BOLD)
            .textColorAttr(android.R.attr.textColorPrimary)
    }

    /**
     * The summary uses the headline's size and margins but not bold, which sets it apart from the
     * title.
     */
    private fun getSummeryChild(c: ComponentContext, story: StoryItem?): Component.Builder<*> {
        return Text.create(c)
            .text(story?.summary)
            .marginDip(START, CONTENT_START_MARGIN)
            .marginDip(END, CONTENT_END_MARGIN)
            .marginDip(TOP, 3f)
            .textSizeSp(13f)
            .textColorAttr(android.R.attr.textColorPrimary)
    }

    /**
     * The `label_author_and_date` string is filled with the authors and a relative time span; when
     * `publishedDate` is null the time argument becomes an empty string, while `authors` is passed
     * as is, even if null.
     */
    private fun getOwnerAndTimeChild(c: ComponentContext, story: StoryItem?): Component.Builder<*> {
        return Text.create(c)
            .textRes(
                R.string.label_author_and_date,
                story?.authors,
                story?.publishedDate?.toRelativeTimeSpanString()?.toString() ?: ""
            )
            .marginDip(START, CONTENT_START_MARGIN)
            .marginDip(END, CONTENT_END_MARGIN)
            .marginDip(TOP, 3f)
            .textSizeSp(13f)
            .textColorAttr(android.R.attr.textColorPrimary)
            .alpha(0.6f)
    }

    /**
     * Adds one sub-story row per secondary item, in list order; a null list returns an empty
     * column.
     */
    private fun getSubStories(c: ComponentContext, story: StoryItem): Component.Builder<*> {
        val builder = Column.create(c)
        story.secondaryItems?.forEach {
            builder.child(getSubStory(c, it, story.secondaryItems!!))
        }
        return builder
    }

    /**
     * Each row is a 5dp circle bullet followed by the item's headline, and the whole row is padded
     * and clickable.
     */
    private fun getSubStory(
        c: ComponentContext,
        item: StoryItem,
        stories: List<StoryItem>
    ): Component.Builder<*> {
        // The font is loaded from resources each time a row is built, so it is loaded once per
        // secondary item.
        val font = ResourcesCompat.getFont(c.androidContext, R.font.benton_sans_medium)
        // Padding of 7.5dp top and bottom gives 15dp of space between neighbouring headlines.
        return Row.create(c)
            .paddingDip(BOTTOM, 7.5f)
            .paddingDip(TOP, 7.5f)
            .paddingDip(START, CONTENT_START_MARGIN)
            .paddingDip(END, CONTENT_END_MARGIN)
            .backgroundAttr(android.R.attr.selectableItemBackground)
            .clickHandler(SecondaryStoryComponent.onClick(c))
            .clickable(true)
            .focusable(true)
            .clickHandler(LeadMultipleStoriesComponent.onClick(c, item, stories))
            .child(
                View.create(c)
                    .marginDip(TOP, 5f)
                    .widthDip(5f)
                    .heightDip(5f)
                    .backgroundRes(R.drawable.background_circle)
            )
            .child(
                Text.create(c)
                    .text(item.headline)
                    .typeface(font)
                    .textSizeDip(15f)
                    .textStyle(Typeface.BOLD)
                    .marginDip(START, 10f)
                    .shouldIncludeFontPadding(false)
                    .textColorAttr(android.R.attr.textColorPrimary)
            )

    }

    /**
     * The click event handler receives the tapped view together with the `story`, `stories` and
     * `userService` props.
     */
    @OnEvent(ClickEvent::class)
    fun onClick(
        c: ComponentContext,
        @FromEvent view: android.view.View,
        @Prop story: StoryItem,
        @Prop stories: List<StoryItem>,
        @Prop userService: UserService
    ) {

    }
}
