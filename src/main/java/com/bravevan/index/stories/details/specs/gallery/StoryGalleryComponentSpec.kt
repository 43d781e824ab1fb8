/*
 * Builds a Litho layout for one story gallery block: an image grid with a round element-count
 * badge centred over it, and the item's headline below. The grid content comes from
 * StoryGallerySectionComponent, which gets item.elements and the parent story. Both the badge and
 * the grid cells open GalleryActivity with the story's basic headline as title. The grid's span
 * count and aspect ratio depend only on whether the item has exactly one element. The onClick
 * handler is reached through the generated StoryGalleryComponent, so its props must match those of
 * onCreateLayout.
 */
package com.bravevan.index.stories.details.specs.gallery

import android.graphics.Color
import android.text.Layout
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.R
import com.facebook.litho.Border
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
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.litho.sections.widget.StaggeredGridRecyclerConfiguration
import com.facebook.litho.widget.Card
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType

@LayoutSpec
object StoryGalleryComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(context: ComponentContext, @Prop item: StoryItem, @Prop story: StoryItem): Component {
        // The inner column holds the grid and the badge; because the badge is positioned
        // absolutely, it overlays the grid instead of stacking below it.
        return Column.create(context)
                .marginDip(YogaEdge.TOP, 25f)
                .marginDip(YogaEdge.BOTTOM, 25f)
                .marginDip(YogaEdge.START, 5f)
                .child(
                        Column.create(context)
                                .child(getRecyclerComponent(context, item, story))
                                .child(getCountComponent(context, item))
                )
                .child(
                        Text.create(context)
                                .text(item.headline)
                                .marginDip(YogaEdge.TOP, 15f)
                                .alignSelf(YogaAlign.CENTER)
                                .textColorAttr(android.R.attr.textColorPrimary)
                )
                .build()
    }


    /**
     * The grid takes the full width, and its height follows from the aspect ratio. For example,
     * with two or more elements (3/2) on a 300dp width, the grid is 200dp tall.
     */
    private fun getRecyclerComponent(context: ComponentContext, item: StoryItem, story: StoryItem): Component {
        val recyclerConfiguration = StaggeredGridRecyclerConfiguration.create()
                .numSpans(getNumSpans(item))
                .orientation(OrientationHelper.VERTICAL)
                .reverseLayout(false)
                .build()
        return RecyclerCollectionComponent.create(context)
                .section(createSection(context, item, story))
                .recyclerConfiguration(recyclerConfiguration)
                .aspectRatio(getAspectRatio(item))
                .widthPercent(100f)

                .build()
    }

    private fun getNumSpans(item: StoryItem): Int {
        // A null elements list gives null?.size, which is not 1, so null, empty and multi-element
        // items all get two spans.
        return if (item.elements?.size == 1) {
            1
        } else {
            2
        }
    }

    private fun getAspectRatio(item: StoryItem): Float {
        // Uses the same one-element test as getNumSpans: a single element gives 16:9, which
        // matches the section's one-element cell ratio; anything else gives 3:2.
        return if (item.elements?.size == 1) {
            16f / 9
        } else {
            3f / 2
        }
    }

    // Overlays the element count badge in the middle of the gallery
    private fun getCountComponent(context: ComponentContext, item: StoryItem): Component {
        // An absolute position with 100% height stretches this column over the grid, and vertical
        // centring puts the badge in its middle. Only the badge row has the click handler, so taps
        // elsewhere on the grid reach the section's cells instead.
        return Column.create(context)
                .justifyContent(YogaJustify.CENTER)
                .alignSelf(YogaAlign.CENTER)
                .alignContent(YogaAlign.CENTER)
                .heightPercent(100f)
                .positionType(YogaPositionType.ABSOLUTE)
                .child(
                        Row.create(context)
                                .clickHandler(StoryGalleryComponent.onClick(context))
                                .alignSelf(YogaAlign.CENTER)
                                .child(getCard(context, item))
                )
                .build()
    }

    private fun getCard(context: ComponentContext, item: StoryItem): Component {
        // A 50dp square with a 25dp corner radius gives a circle. The transparent colours and zero
        // elevation leave only the content's drawable and border visible.
        return Card.create(context)
                .elevationDip(0f)
                .widthDip(50f)
                .heightDip(50f)
                .clippingColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cardBackgroundColor(Color.TRANSPARENT)
                .cornerRadiusDip(25f)
                .paddingDip(YogaEdge.ALL, 0f)
                .marginDip(YogaEdge.ALL, 0f)
                .content(getCardContent(context, item))
                .build()
    }

    private fun getBorder(context: ComponentContext): Border {
        // The 25dp radius matches the 50dp badge, so the 5dp white ring follows the circle.
        return Border.create(context)
                .color(YogaEdge.ALL, Color.WHITE)
                .radiusDip(25f)
                .widthDip(YogaEdge.ALL, 5f)
                .build()
    }

    private fun getCardContent(context: ComponentContext, item: StoryItem): Component {
        // Repeats the card's 50dp size so that the background drawable and border fill the whole
        // circle, with the count centred both ways.
        return Column.create(context)
                .widthDip(50f)
                .heightDip(50f)
                .clipToOutline(true)
                .backgroundRes(R.drawable.background_gallery_count)
                .alignContent(YogaAlign.CENTER)
                .border(getBorder(context))
                .alignSelf(YogaAlign.CENTER)
                .justifyContent(YogaJustify.CENTER)
                .child(getCountTextComponent(context, item))
                .build()
    }


    private fun getCountTextComponent(context: ComponentContext, item: StoryItem): Component {
        // Shows the element count. When elements is null, the text value passed is null rather
        // than "0".
        return Text.create(context)
                .textAlignment(Layout.Alignment.ALIGN_CENTER)
                .text(item.elements?.size?.toString())
                .textColor(Color.WHITE)
                .textSizeSp(18f)
                .build()
    }

    private fun createSection(context: ComponentContext, item: StoryItem, story: StoryItem): Section {
        // A null elements list becomes an empty list, so the section creates no cells. The story
        // is passed on for the section's own click handler.
        return StoryGallerySectionComponent.create(SectionContext(context))
                .items(item.elements ?: emptyList())
                .story(story)
                .build()
    }

    /**
     * A badge click opens the gallery with all of the item's elements, not just the three
     * previews. They are copied into a new ArrayList because start takes that type. The title may
     * be null when the story has no basic headline.
     */
    @OnEvent(ClickEvent::class)
    fun onClick(context: ComponentContext,
                @FromEvent view: View,
                @Prop item: StoryItem,
                @Prop story: StoryItem) {
        GalleryActivity.start(view.context,
                story.headlines?.basic,
                ArrayList(item.elements ?: emptyList()))
    }
}
