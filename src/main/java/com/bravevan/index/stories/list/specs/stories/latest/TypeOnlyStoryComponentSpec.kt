/*
 * Renders a single clickable row with the lead item's label in bold above its trimmed headline,
 * both at 14dp with font padding turned off. It reads from story.leadItem rather than
 * secondaryItems. A null lead item leaves both texts null and the row stays in place. Clicks go to
 * onClick, which is bound without params, so the handler sees only the component's props.
 */
package com.bravevan.index.stories.list.specs.stories.latest

import android.graphics.Typeface
import android.view.View
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.ui.stories.StoryItem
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
import com.facebook.yoga.YogaEdge

@LayoutSpec
object TypeOnlyStoryComponentSpec {
  @OnCreateLayout
  fun onCreateLayout(
    context: ComponentContext,
    @Prop story: StoryItem,
    @Prop userService: UserService
  ): Component {
    // The padding values match the rows built in LatestStoriesComponentSpec.getSubStory, so these
    // rows line up with those.
    return Row.create(context)
      .paddingDip(YogaEdge.BOTTOM, 7.5f)
      .paddingDip(YogaEdge.TOP, 7.5f)
      .paddingDip(YogaEdge.START, 25f)
      .paddingDip(YogaEdge.END, 15f)
      .backgroundAttr(android.R.attr.selectableItemBackground)
      .clickHandler(TypeOnlyStoryComponent.onClick(context))
      .clickable(true)
      .focusable(true)
      .child(
        Column.create(context)
          .child(
            Text.create(context)
              .text(story.leadItem?.label)
              .textSizeDip(14f)
              .textStyle(Typeface.BOLD)
              .shouldIncludeFontPadding(false)
              .textColorAttr(android.R.attr.textColorPrimary)
          )
          .child(
            Text.create(context)
              .text(story.leadItem?.headline?.trim())
              .textSizeDip(14f)
              .shouldIncludeFontPadding(false)
              .textColorAttr(android.R.attr.textColorPrimary)
          )
      )
      .build()
  }

  /**
   * Litho treats stories as a required prop because it is declared here, even though the layout
   * never reads it, so the component must be created with a stories list.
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
