/*
 * Builds a "latest" section: a heading made of an accent bar and a title, then one clickable row
 * per secondary item of the given story. Each row shows a shortened relative publish time in a
 * fixed-width column beside the headline, and premium items get a key icon after the headline.
 * Each row binds onClick with its own item and the full secondary list as event params, while
 * userService reaches the handler as a component prop.
 */
package com.bravevan.index.stories.list.specs.stories.latest

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.indexOf
import com.bravevan.data.restructure.utils.dp
import com.bravevan.index.R
import com.bravevan.index.stories.common.specs.View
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
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge

@LayoutSpec
object LatestStoriesComponentSpec {
  @OnCreateLayout
  fun onCreateLayout(
    context: ComponentContext,
    @Prop story: StoryItem,
    @Prop userService: UserService
  ): Component {
    return Column.create(context)
      .child(getTitle(context))
      .child(getSubStories(context, story, userService))
      .build()
  }

  /**
   * The heading is a 40x4dp accent-colored bar with the title text 5dp below it, and the whole
   * heading is inset 25dp from the start.
   */
  private fun getTitle(context: ComponentContext): Component.Builder<*> {
    val font = ResourcesCompat.getFont(context.androidContext, R.font.farnham_headline_bold)
    return Column.create(context)
      .marginDip(YogaEdge.TOP, 15f)
      .marginDip(YogaEdge.BOTTOM, 15f)
      .paddingDip(YogaEdge.START, 25f)

      .child(
        View.create(context)
          .backgroundColor(context.getColor(R.color.accent))
          .widthDip(40f)
          .heightDip(4f)
      )
      .child(
        Text.create(context)
          .textRes(R.string.title_latest)
          .marginDip(YogaEdge.TOP, 5f)
          .textSizeSp(26f)
          .textColorAttr(android.R.attr.textColorPrimary)
          .typeface(font)
      )
  }

  private fun getSubStories(
    context: ComponentContext,
    story: StoryItem,
    userService: UserService
  ): Component.Builder<*> {
    return Column.create(context)
      .apply {
        // Each row gets the whole secondary list along with its own item, and both are carried
        // into the click handler.
        story.secondaryItems?.forEach { item->
          child(
            getSubStory(
              context,
              item,
              story.secondaryItems!!
            )
          )
        }
      }
  }

  private fun getSubStory(
    context: ComponentContext,
    item: StoryItem,
    stories: List<StoryItem>
  ): Component.Builder<*> {
    return Row.create(context)
      .paddingDip(YogaEdge.BOTTOM, 7.5f)
      .paddingDip(YogaEdge.TOP, 7.5f)
      .paddingDip(YogaEdge.START, 25f)
      .paddingDip(YogaEdge.END, 15f)
      .backgroundAttr(android.R.attr.selectableItemBackground)
      .clickable(true)
      .focusable(true)
      .clickHandler(LatestStoriesComponent.onClick(context, item, stories))
      .child(getSubStoryTime(context, item))
      .child(getSubStoryContent(context, item))
  }

  /**
   * The fixed 55dp width keeps headlines in all rows lined up whatever the length of the time
   * text, and the 0.5 alpha dims the time.
   */
  private fun getSubStoryTime(
    context: ComponentContext,
    item: StoryItem
  ): Component.Builder<*> {
    val font = ResourcesCompat.getFont(context.androidContext, R.font.benton_sans_regular)
    var publishedDate = item.publishedDate?.toRelativeTimeSpanString()

    // Keep the number and the first letter of the unit, without spaces
    var endOfFirstMonthWord = publishedDate?.indexOf("[a-zA-Z]".toRegex())
    // For example, the string "5 minutes ago" has its first letter at index 2. subSequence(0, 3)
    // gives "5 m", and removing the spaces gives "5m". When no index is found (null or -1), the
    // string is shown unchanged.
    if (endOfFirstMonthWord != null && endOfFirstMonthWord != -1) {
      publishedDate = publishedDate?.subSequence(0, endOfFirstMonthWord + 1).toString()
      publishedDate = publishedDate?.replace(" ", "")
    }

    return Text.create(context)
      .text(publishedDate)
      .typeface(font)
      .textSizeSp(13f)
      .widthDip(55f)
      .textColorAttr(android.R.attr.textColorPrimary)
      .alpha(0.5f)
  }

  private fun getSubStoryContent(
    context: ComponentContext,
    item: StoryItem
  ): Component.Builder<*> {
    val font = ResourcesCompat.getFont(context.androidContext, R.font.benton_sans_medium)
    // The three trailing spaces make room for the icon. For the headline "Hello" the text becomes
    // "Hello   " with length 8. The span then covers indices 6 to 8, so the last two spaces are
    // replaced by the icon and one space remains before it.
    val headline = "${item.headline}   "
    val headlineBuilder = SpannableStringBuilder(headline)
    if (item.isPremium == true) {
      val premiumIcon = ContextCompat.getDrawable(context.androidContext, R.drawable.ic_key)
      // ImageSpan draws with the drawable's bounds, so the icon is given a 15-by-15 box using the
      // dp extension.
      premiumIcon?.setBounds(0, 0, 15.dp, 15.dp)
      // ALIGN_BASELINE sits the icon on the text baseline instead of the bottom of the line.
      headlineBuilder.setSpan(ImageSpan(premiumIcon!!, ImageSpan.ALIGN_BASELINE), headline.length - 2, headline.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    return Text.create(context)
      .text(headlineBuilder)
      .textSizeDip(15f)
      .typeface(font)
      .shouldIncludeFontPadding(false)
      .textColorAttr(android.R.attr.textColorPrimary)
  }

  /**
   * item and stories come from the per-row binding in getSubStory, and userService comes from the
   * component's prop.
   */
  @OnEvent(ClickEvent::class)
  fun onClick(
    c: ComponentContext,
    @FromEvent view: android.view.View,
    @Param item: StoryItem,
    @Param stories: List<StoryItem>,
    @Prop userService: UserService
  ) {
  }
}
