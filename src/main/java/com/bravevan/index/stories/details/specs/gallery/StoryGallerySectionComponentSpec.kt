/*
 * Supplies the cells of the gallery grid: up to three of the given items, each a clickable image
 * cell. Each cell's padding and aspect ratio come from fixed tables chosen by the total list size.
 * getContent picks the table for that size and reads the entry at the cell's position, so every
 * table has one entry per shown position. Any cell click opens GalleryActivity with the full items
 * list and the story's basic headline.
 */
package com.bravevan.index.stories.details.specs.gallery

import android.view.View
import android.widget.ImageView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.stories.common.specs.GlideImage
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.sections.Children
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.annotations.GroupSectionSpec
import com.facebook.litho.sections.annotations.OnCreateChildren
import com.facebook.litho.sections.common.SingleComponentSection
import com.facebook.yoga.YogaEdge

@GroupSectionSpec
object StoryGallerySectionComponentSpec {
    /**
     * Aspect ratios per shown position. A list of three or more items uses the three-entry table.
     */
    private val oneElementAspectRatio = floatArrayOf(16f / 9)
    private val twoElementsAspectRatio = floatArrayOf(3f / 4, 3f / 4)
    private val threeElementsAspectRatio = floatArrayOf(3f / 4, 20f / 13, 20f / 13)

    private val oneElementPaddingTop = floatArrayOf(0f)
    private val oneElementPaddingBottom = floatArrayOf(0f)
    private val oneElementPaddingEnd = floatArrayOf(5f)

    private val twoElementsPaddingTop = floatArrayOf(0f, 0f)
    private val twoElementsPaddingBottom = floatArrayOf(0f, 0f)
    private val twoElementsPaddingEnd = floatArrayOf(5f, 5f)

    /**
     * With three items, a 2.5dp bottom on index 1 plus a 2.5dp top on index 2 put 5dp between
     * those two cells; the other top and bottom paddings are zero.
     */
    private val threeElementsPaddingTop = floatArrayOf(0f, 0f, 2.5f)
    private val threeElementsPaddingBottom = floatArrayOf(0f, 2.5f, 0f)
    /**
     * Every cell gets 5dp end padding, whatever the count.
     */
    private val threeElementsPaddingEnd = floatArrayOf(5f, 5f, 5f)

    @OnCreateChildren
    fun onCreateChildren(context: SectionContext, @Prop items: List<StoryItem>): Children {
        // The size passed to getContent is the full list size, not the number taken. Five items
        // therefore still use the three-entry tables, and only the first three are shown.
        return Children.create()
                .apply {
                    // At most three previews are shown, laid out by the total element count
                    items.take(3)
                            .forEachIndexed { index, item ->
                                child(SingleComponentSection.create(context)
                                        .key(item.additionalProperties?.resizeUrl)
                                        .component(getContent(context, item, index, items.size)))
                            }
                }
                .build()
    }

    /**
     * Lookups stay in range because index comes from take(3): size 1 reads index 0, size 2 reads
     * 0–1, and larger sizes read 0–2 of the three-entry tables. An empty list creates no children,
     * so this is never called with size 0.
     */
    private fun getContent(context: SectionContext, item: StoryItem, index: Int, size: Int): Component {
        // The same aspect ratio is set on the cell, the image component and the image itself, so
        // the cropped picture fills the padded cell.
        return Column.create(context)
                .clickHandler(StoryGallerySectionComponent.onClick(context))
                .widthPercent(100f)
                .paddingDip(YogaEdge.TOP, getPaddingTopArray(size)[index])
                .paddingDip(YogaEdge.BOTTOM, getPaddingBottomArray(size)[index])
                .paddingDip(YogaEdge.END, getPaddingEndArray(size)[index])
                .aspectRatio(getAspectRatioArray(size)[index])
                .child(
                        GlideImage.create(context)
                                .aspectRatio(getAspectRatioArray(size)[index])
                                .imageAspectRatio(getAspectRatioArray(size)[index])
                                .scaleType(ImageView.ScaleType.CENTER_CROP)
                                .imageUrl(item.additionalProperties?.resizeUrl)
                )
                .build()
    }

    private fun getAspectRatioArray(size: Int): FloatArray {
        // Only sizes 1 and 2 have their own tables; every other size falls to the three-entry
        // table.
        return when (size) {
            1 -> {
                oneElementAspectRatio
            }
            2 -> {
                twoElementsAspectRatio
            }
            else -> {
                threeElementsAspectRatio
            }
        }
    }

    private fun getPaddingTopArray(size: Int): FloatArray {
        // Picks top padding with the same size rule as getAspectRatioArray.
        return when (size) {
            1 -> {
                oneElementPaddingTop
            }
            2 -> {
                twoElementsPaddingTop
            }
            else -> {
                threeElementsPaddingTop
            }
        }
    }

    private fun getPaddingBottomArray(size: Int): FloatArray {
        // Picks bottom padding with the same size rule as getAspectRatioArray.
        return when (size) {
            1 -> {
                oneElementPaddingBottom
            }
            2 -> {
                twoElementsPaddingBottom
            }
            else -> {
                threeElementsPaddingBottom
            }
        }
    }

    private fun getPaddingEndArray(size: Int): FloatArray {
        // Picks end padding with the same size rule as getAspectRatioArray.
        return when (size) {
            1 -> {
                oneElementPaddingEnd
            }
            2 -> {
                twoElementsPaddingEnd
            }
            else -> {
                threeElementsPaddingEnd
            }
        }
    }

    @OnEvent(ClickEvent::class)
    fun onClick(context: SectionContext,
                @FromEvent view: View,
                @Prop items: List<StoryItem>,
                @Prop story: StoryItem) {
        // Passes the full items list rather than the three previews, so a cell click opens the
        // same gallery as the badge click.
        GalleryActivity.start(view.context, story.headlines?.basic, ArrayList(items))
    }
}
