/*
 * Lays out each secondary item of a story as a clickable row. On the left is a column with the
 * uppercased label above the headline, and on the right is a fixed-width 16:9 image.
 * onCreateLayout loops over secondaryItems and builds each row from the three private helpers,
 * which share the margin constants below. A null secondary list gives an empty column. Every row's
 * click is routed to onClick.
 */
package com.bravevan.index.stories.list.specs.stories.auto

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.stories.common.specs.GlideImage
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
import com.facebook.yoga.YogaEdge
import java.util.Locale

@LayoutSpec
object AutoStoryComponentSpec {

  /**
   * Start inset in dp for the label and headline text.
   */
  private const val CONTENT_START_MARGIN = 25f
  /**
   * End inset in dp, shared by the text and the image.
   */
  private const val CONTENT_END_MARGIN = 15f
  /**
   * Top margin in dp above every row, including the first.
   */
  private const val CONTENT_TOP_MARGIN = 15f

  @OnCreateLayout
  fun onCreateLayout(
    context: ComponentContext,
    @Prop story: StoryItem,
    @Prop userService: UserService
  ): Component {
    return Column.create(context)
      .apply {
        // The inner column takes 100% of the row's width, and the image is appended after it as
        // the row's second child.
        story.secondaryItems?.forEach { item->
          child(
            Row.create(context)
              .flex(1f)
              .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
              .backgroundAttr(android.R.attr.selectableItemBackground)
              .clickable(true)
              .focusable(true)
              .clickHandler(AutoStoryComponent.onClick(context))
              .child(
                Column.create(context)
              .widthPercent(100f)
              .child(getCategoryChild(context, item))
              .child(getTitleChild(context, item))
            ).child(getImageChild(context, item))
          )
        }
      }
      .build()
  }

  /**
   * The image width is fixed at 250dp, so with the 16/9f aspect ratio its height works out to 250
   * * 9 / 16 = 140.625dp. The grey background fills that box behind the image.
   */
  private fun getImageChild(context: ComponentContext, story: StoryItem): Component.Builder<*> {
    return GlideImage.create(context)
      .imageAspectRatio(16/9f)
      .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
      .alignSelf(YogaAlign.CENTER)
      .imageUrl(story.image)
      .backgroundColor(Color.parseColor("#dddddd"))
      .widthDip(250f)
  }

  /**
   * Uppercasing with Locale.ENGLISH keeps the result independent of the device locale. A null
   * label leaves the text null.
   */
  private fun getCategoryChild(context: ComponentContext, story: StoryItem): Component.Builder<*> {
    return Text.create(context)
      .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
      .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
      .text(story.label?.uppercase(Locale.ENGLISH))
      .textSizeDip(13f)
      .textStyle(Typeface.BOLD)
      .textColorAttr(android.R.attr.textColorPrimary)
  }

  /**
   * Uses the same size, weight and insets as the label, with an extra 3dp above to separate the
   * two lines.
   */
  private fun getTitleChild(context: ComponentContext, story: StoryItem): Component.Builder<*> {
    return Text.create(context)
      .text(story.headline)
      .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
      .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
      .marginDip(YogaEdge.TOP, 3f)
      .textSizeDip(13f)
      .textStyle(Typeface.BOLD)
      .textColorAttr(android.R.attr.textColorPrimary)
  }

  /**
   * Bound with AutoStoryComponent.onClick(context) and no params, so every row's click sees the
   * same component props and not its own item. Litho treats stories as a required prop because it
   * is declared here, so the component must be created with it.
   */
  @OnEvent(ClickEvent::class)
  fun onClick(
    c: ComponentContext,
    @FromEvent view: View,
    @Prop story: StoryItem,
    @Prop stories: List<StoryItem>,
    @Prop userService: UserService
  ) {
  }
}
