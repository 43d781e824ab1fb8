/*
 * Lays out a lead story, then a bulleted list of its secondary stories, and optionally a divider
 * under them. onCreateLayout stacks three things in one Column: a LeadStoryComponent built from
 * story.leadItem, one clickable row for each entry of story.secondaryItems, and the border when
 * addBorder is set. Each row passes its own item and the whole secondary list to onClick as click
 * params. For a premium item, a key icon is drawn into trailing spaces of the headline through an
 * ImageSpan.
 */
package com.bravevan.index.stories.list.specs.stories.lead

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.dp
import com.bravevan.index.R
import com.bravevan.index.stories.common.specs.View
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge

@LayoutSpec
object LeadMultipleStoriesComponentSpec {

    /**
     * addBorder is an optional Boolean prop, so Litho defaults it to false when it is not set, and
     * then no divider is added.
     */
    @JvmStatic
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop story: StoryItem,
        @Prop stories: List<StoryItem>,
        @Prop(optional = true) addBorder: Boolean,
        @Prop userService: UserService
    ): Component {

        val builder = Column.create(c)
            .child(
                getLeadStory(
                    c, story, stories, userService
                )
            ).child(
                getSubStories(c, story, userService)
            )

        // The border is added after the sub-story column, so it sits below the last secondary
        // headline.
        if (addBorder) {
            builder.child(getBorder(c))
        }

        return builder.build()
    }

    /**
     * Subtracts 50dp from the screen width, so with its 25dp start and end margins the line fits
     * inside the screen. For example, a 1080px screen at density 3 gives 150px of padding and a
     * 930px line.
     */
    private fun getBorder(c: ComponentContext): Component.Builder<*> {
        val displayMetrics = c.androidContext.resources.displayMetrics
        val width = displayMetrics.widthPixels
        // Converts 50dp to pixels for the current display, and toInt drops any fraction.
        val paddingInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            25f * 2,
            c.androidContext.resources.displayMetrics
        ).toInt()

        return View
            .create(c)
            .widthPx(width - paddingInPixels)
            .heightDip(3f)
            .backgroundColor(c.getColor(R.color.colorPromoBorder))
            .marginDip(YogaEdge.TOP, 15f)
            .marginDip(YogaEdge.START, 25f)
            .marginDip(YogaEdge.END, 25f)
            .alignSelf(YogaAlign.CENTER)
    }

    @JvmStatic
    @OnEvent(ClickEvent::class)
    fun onClick(
        c: ComponentContext?,
        @FromEvent view: android.view.View,
        @Param item: StoryItem,
        @Param stories: List<StoryItem>,
        @Prop userService: UserService
    ) {

    }


    /**
     * Passes story.leadItem rather than story itself. The outer StoryItem holds a lead item plus
     * secondaryItems, and the author and time line is always shown here.
     */
    @JvmStatic
    private fun getLeadStory(
        context: ComponentContext,
        story: StoryItem,
        stories: List<StoryItem>,
        userService: UserService
    ): Component.Builder<*> {

        return LeadStoryComponent.create(context)
            .story(story.leadItem)
            .stories(stories)
            .userService(userService)
            .hideAuthor(false)
    }

    /**
     * A null secondaryItems skips the loop and returns an empty Column. The !! inside the loop
     * re-reads the same property that the ?. has just found non-null.
     */
    @JvmStatic
    private fun getSubStories(
        context: ComponentContext,
        story: StoryItem,
        userService: UserService
    ): Component.Builder<*> {

        val column = Column.create(context)

        story.secondaryItems?.forEach {
            column.child(
                getSubStory(
                    context,
                    it,
                    story.secondaryItems!!,
                    userService
                )
            )
        }

        return column
    }

    /**
     * Builds one row: a 5dp circle bullet and then the headline. The bullet is pushed down 5dp so
     * it lines up with the first text line, and the row has 7.5dp vertical padding plus a ripple
     * background.
     */
    @JvmStatic
    private fun getSubStory(
        context: ComponentContext,
        item: StoryItem,
        stories: List<StoryItem>,
        userService: UserService
    ): Component.Builder<*> {

        ResourcesCompat.getFont(context.androidContext, R.font.benton_sans_medium)

        return Row
            .create(context)
            .paddingDip(YogaEdge.BOTTOM, 7.5F)
            .paddingDip(YogaEdge.TOP, 7.5F)
            .paddingDip(YogaEdge.START, 25f)
            .paddingDip(YogaEdge.END, 15f)
            .backgroundAttr(android.R.attr.selectableItemBackground)
            .clickHandler(LeadStoryComponent.onClick(context))
            .clickable(true)
            .focusable(true)
            .clickHandler(
                LeadMultipleStoriesComponent.onClick(
                    context,
                    item,
                    stories
                )
            )
            .child(
                View
                    .create(context)
                    .marginDip(YogaEdge.TOP, 5F)
                    .widthDip(5F)
                    .heightDip(5F)
                    .backgroundRes(R.drawable.background_circle)
            )
            .child(getHeadLineWithKey(context, item))
    }

    /**
     * Appends three spaces to the headline. For a premium item, the last two of them are replaced
     * by the key image. For example, "Budget" becomes 9 characters, the span covers indexes 7 to
     * 9, and one plain space stays before the icon.
     */
    @JvmStatic
    private fun getHeadLineWithKey(context: ComponentContext, item: StoryItem): Text.Builder {

        val typeface = ResourcesCompat.getFont(context.androidContext, R.font.benton_sans_medium)
        // Trailing spaces leave room for the premium key icon
        val text = item.headline.plus("   ")
        val spannable = SpannableStringBuilder(text)

        // The == true check treats a null isPremium as not premium, so no key is drawn.
        if (item.isPremium == true) {

            val key = ContextCompat.getDrawable(context.androidContext, R.drawable.ic_key)
            // Sets the drawable bounds to a 15dp square, because ImageSpan draws the drawable at
            // its bounds.
            key?.setBounds(0, 0, 15.dp, 15.dp)
            val leftImageSpan = ImageSpan(key!!, DynamicDrawableSpan.ALIGN_BASELINE)
            // Inclusive flags on both ends let the span grow if text is inserted at its edges.
            spannable.setSpan(leftImageSpan, text.length - 2, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return Text.create(context)
            .text(spannable)
            .textSizeDip(15f)
            .typeface(typeface)
            .marginDip(YogaEdge.START, 10F)
            .shouldIncludeFontPadding(false)
            .shouldIncludeFontPadding(false)
            .textColorAttr(android.R.attr.textColorPrimary)
    }
}
