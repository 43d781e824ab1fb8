/*
 * Builds the same story content as a list of keyed sections instead of one scrolling column. That
 * lets a section-based list recycle and diff each part on its own. The header and each element
 * become a SingleComponentSection, and the element type picks the component with the same mapping
 * as the column layout. Here the header gets no premium flag, images get no height callback, and
 * ad creation receives the whole story.
 */
package com.bravevan.index.stories.details.specs

import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.index.manger.AdMangerImpl
import com.bravevan.index.stories.details.specs.gallery.StoryGalleryComponent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.sections.Children
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.annotations.GroupSectionSpec
import com.facebook.litho.sections.annotations.OnCreateChildren
import com.facebook.litho.sections.common.SingleComponentSection
import com.google.android.gms.ads.AdSize

@GroupSectionSpec
object StoryDetailsSectionComponentSpec {
    @OnCreateChildren
    fun onCreateChildren(
        context: SectionContext,
        @Prop story: StoryItem?,
        @Prop destroyListener: DestroyListener,
        @Prop pubMaticAd2: PubMaticAd2,
        @Prop sectionUrl: String
    ): Children {
        // Children are appended in order: header first, then elements in list order.
        val children = Children.create()

        // The header key is the story id alone, so it never matches an element key, which always
        // adds a dash and an index.
        story?.let {
            children.child(
                SingleComponentSection.create(context)
                    .key(it.id)
                    .component(StoryHeaderComponent.create(context).story(it))
            )
        }

        // Keys join the story id and the position, so in story "42" the element at index 3 gets
        // "42-3"; reordering elements shifts their keys.
        story?.elements?.forEachIndexed { index, item ->
            children.child(
                SingleComponentSection.create(context)
                    .key("${story.id}-$index")
                    .component(
                        when (item.type) {
                            StoryItemType.TEXT -> StoryTextComponent.create(context).item(item).build()
                            // No height callback is set, so image size changes do not feed back
                            // into this section.
                            StoryItemType.IMAGE -> StoryImageComponent.create(context).item(item).build()
                            StoryItemType.RAW_HTML -> StoryEmbedComponent.create(context)
                                .destroyListener(destroyListener).item(item).build()

                            StoryItemType.LIST -> StoryListComponent.create(context).item(item).build()
                            StoryItemType.EMBED -> StoryEmbedComponent.create(context)
                                .destroyListener(destroyListener).item(item).build()

                            // A new AdMangerImpl per ad element; the position and the whole story
                            // are passed in, not the ad element itself.
                            StoryItemType.AD -> AdMangerImpl().createAdView(
                                context,
                                AdSize.MEDIUM_RECTANGLE,
                                index,
                                story,
                                pubMaticAd2,
                                PageType.APP_ARTICLE,
                                sectionUrl
                            )

                            StoryItemType.GALLERY -> StoryGalleryComponent.create(context).story(story).item(item).build()
                            else -> StoryTextComponent.create(context).item(item).build()
                        }
                    )
            )
        }

        // A null story or null element list yields an empty set of children.
        return children.build()
    }
}
