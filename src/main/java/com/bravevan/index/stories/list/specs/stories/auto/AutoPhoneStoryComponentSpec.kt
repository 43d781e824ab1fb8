/*
 * Lays out a Litho column with one LeadStoryComponent for each secondary item of the given story,
 * each spaced 25dp from the element above it. Every child gets its own item, the outer stories
 * list, the whole secondary list and the shared userService. Descriptions are hidden only when the
 * parent story's type is AUTO, and author lines are always shown. A null secondary list builds an
 * empty column.
 */
package com.bravevan.index.stories.list.specs.stories.auto

import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.index.stories.list.specs.stories.lead.LeadStoryComponent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.yoga.YogaEdge

@LayoutSpec
object AutoPhoneStoryComponentSpec {
  @OnCreateLayout
  fun onCreateLayout(
    context: ComponentContext,
    @Prop story: StoryItem,
    @Prop stories: List<StoryItem>,
    @Prop userService: UserService
  ): Component {
    return Column.create(context)
      .apply {
        // The first child also gets the 25dp top margin, so the column starts with a gap.
        story.secondaryItems?.forEach { item->
          child(
            LeadStoryComponent.create(context)
              .story(item)
              .stories(stories)
              .storyItems(story.secondaryItems!!)
              .hideDescription(story.type == StoryItemType.AUTO)
              .hideAuthor(false)
              .userService(userService)
              .marginDip(YogaEdge.TOP, 25f)
          )
        }
      }
      .build()
  }
}
