/*
 * Builds the card for one lead story as a clickable Column whose clicks go to onClick. From top to
 * bottom it holds a wide image, either a premium badge or the uppercase category label, the
 * headline, an optional summary and an optional author and time line. Each child comes from its
 * own helper that takes the nullable story and passes the needed field through. A null story still
 * builds every child, with null fields handed on. The CONTENT_* constants keep the text children
 * on shared start and end margins.
 */
package com.bravevan.index.stories.list.specs.stories.lead

import android.graphics.Color
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.R
import com.bravevan.index.stories.common.specs.GlideImage
import com.bravevan.index.stories.common.specs.PremiumComponent
import com.bravevan.index.utils.toRelativeTimeSpanString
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
import com.facebook.yoga.YogaEdge

import java.util.Locale

@LayoutSpec
object LeadStoryComponentSpec {

    /**
     * hideDescription is optional and defaults to false, so the summary appears unless the caller
     * hides it.
     */
    @JvmStatic
    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext,
        @Prop story: StoryItem?,
        @Prop hideAuthor: Boolean,
        @Prop(optional = true) hideDescription: Boolean
    ): Component {

        val builder = Column
            .create(context)

            .backgroundAttr(android.R.attr.selectableItemBackground)
            .clickable(true)
            .focusable(true)
            .clickHandler(LeadStoryComponent.onClick(context))
            .child(getImageChild(context, story))

        // The badge and the category label are exclusive. A null story or a null isPremium fails
        // the == true check and shows the category.
        if (story?.isPremium == true) {
            builder.child(PremiumComponent.create(context))
        } else {
            builder.child(getCategoryChild(context, story))
        }
        builder.child(getTitleChild(context, story))

        if (!hideDescription) {
            builder.child(getSummeryChild(context, story))
        }

        if (!hideAuthor) {
            builder.child(getOwnerAndTimeChild(context, story))
        }

        return builder.build()
    }

    /**
     * The aspect ratio fixes height from width: a 360dp-wide image is about 202.5dp tall. The
     * background color fills that area behind the image.
     */
    @JvmStatic
    private fun getImageChild(context: ComponentContext, story: StoryItem?): Component.Builder<*> {

        return GlideImage.create(context)
            .imageAspectRatio(1.7777778f)
            .imageUrl(story?.image)
            .backgroundColor(Color.parseColor("#dddddd"))
    }

    @JvmStatic
    private fun getCategoryChild(
        context: ComponentContext,
        story: StoryItem?
    ): Component.Builder<*> {

        return Text.create(context)
            .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
            .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
            .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
            .text(story?.label?.uppercase(Locale.ENGLISH))
            .textSizeSp(14f)
            .textColorAttr(android.R.attr.textColorPrimary)
    }

    /**
     * The headline uses a separate headline typeface at 26sp, larger than every other text on the
     * card.
     */
    @JvmStatic
    private fun getTitleChild(context: ComponentContext, story: StoryItem?): Component.Builder<*> {

        val typeface = ResourcesCompat.getFont(context.androidContext, R.font.farnham_headline_semi_bold)

        return Text.create(context)
            .text(story?.headline)
            .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
            .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
            .marginDip(YogaEdge.TOP, 10F)
            .typeface(typeface)
            .textSizeSp(26f)
            .textColorAttr(android.R.attr.textColorPrimary)
    }

    /**
     * Only a non-empty summary gets styling and margins. A null or empty summary returns a bare
     * Text with no margin, so that child adds no top spacing.
     */
    @JvmStatic
    private fun getSummeryChild(context: ComponentContext, story: StoryItem?): Component.Builder<*> {
        val summary = story?.summary
        return if (summary != null && summary.length > 0) {
            val typeface = ResourcesCompat.getFont(context.androidContext, R.font.benton_sans_regular)
            Text.create(context)
                .text(summary)
                .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
                .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
                .marginDip(YogaEdge.TOP, 10F)
                .textSizeSp(16f)
                .typeface(typeface)
                .textColorAttr(android.R.attr.textColorPrimary)
        } else {
            Text.create(context)
                .text(summary)
        }
    }

    @JvmStatic
    private fun getOwnerAndTimeChild(
        context: ComponentContext,
        story: StoryItem?
    ): Component.Builder<*> {

        val typeface = ResourcesCompat.getFont(context.androidContext, R.font.benton_sans_regular)
        // A missing publishedDate turns into an empty string for the format, while authors is
        // passed to the string resource as it is.
        val dateString = story?.publishedDate?.toRelativeTimeSpanString()
        return Text.create(context)
            .textRes(
                R.string.label_author_and_date,
                story?.authors,
                dateString ?: ""
            )
            .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
            .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
            .marginDip(YogaEdge.TOP, 10F)
            .marginDip(YogaEdge.BOTTOM, 10F)
            .textSizeSp(14f)
            .typeface(typeface)
            .textColorAttr(android.R.attr.textColorPrimary)
            .alpha(0.5F)
    }

    /**
     * The 25dp start margin matches the 25dp start padding of the sub-story rows in
     * LeadMultipleStoriesComponentSpec, so the text columns line up.
     */
    private const val CONTENT_START_MARGIN = 25F

    private const val CONTENT_END_MARGIN = 15F

    private const val CONTENT_TOP_MARGIN = 6F

    /**
     * Props declared only in this handler, such as stories and userService, are still props of the
     * generated component. That is why LeadMultipleStoriesComponentSpec can set them although
     * onCreateLayout never reads them.
     */
    @JvmStatic
    @OnEvent(ClickEvent::class)
    fun onClick(
        c: ComponentContext?,
        @FromEvent view: View,
        @Prop story: StoryItem?,
        @Prop(optional = true) storyItem: StoryItem?,
        @Prop(optional = true) storyItems: List<StoryItem>?,
        @Prop(optional = true) stories: List<StoryItem>?,
        @Prop userService: UserService
    ) {
    }

}
