/*
 * Lays out a full story as one vertically scrolling column, with a header followed by one child
 * per story element, chosen by element type. The text, list, embed, image and gallery types get
 * their own components, and ad elements get an ad view built by AdMangerImpl. Embeds share the
 * DestroyListener prop. A height state exists only to be changed: an image's height callback
 * updates it, and the update makes Litho lay the component out again.
 */
package com.bravevan.index.stories.details.specs

import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.index.manger.AdMangerImpl
import com.bravevan.index.stories.details.specs.gallery.StoryGalleryComponent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.facebook.litho.widget.VerticalScroll
import com.google.android.gms.ads.AdSize

@LayoutSpec
object StoryDetailsComponentSpec {
    @OnCreateLayout
    fun onCreateChildren(
        context: ComponentContext,
        @Prop story: StoryItem?,
        @Prop destroyListener: DestroyListener,
        @Prop urls: Urls,
        @State height: Int,
        @Prop pubMaticAd2: PubMaticAd2,
        @Prop sectionUrl: String,
        @Prop isPremium: Boolean
    ): Component {
        // Despite its name, this is a Column that collects every child, and it is wrapped in the
        // scroll at the end.
        val row = Column.create(context)
        val scroll = VerticalScroll.create(context)

        // The header appears only for a non-null story and is the only child told about premium
        // status.
        story?.let {
            row.child(StoryHeaderComponent.create(context).isPremium(isPremium).story(it))
        }

        // When the story or its elements are null, the result is a scroll holding an empty column;
        // index is the element's position in the list.
        story?.elements?.forEachIndexed { index, item ->
            row.child(
                when (item.type) {
                    StoryItemType.TEXT -> StoryTextComponent.create(context).item(item).build()
                    StoryItemType.IMAGE -> StoryImageComponent.create(context)
                        .changeHeight {
                            // Whatever height the image reports, the state is set to
                            // Int.MAX_VALUE, and the state update triggers a new layout pass.
                            StoryDetailsComponent.changeHeight(context, Int.MAX_VALUE)
                        }.item(item).build()
                    StoryItemType.RAW_HTML -> StoryEmbedComponent.create(context)
                        .destroyListener(destroyListener).item(item).build()

                    StoryItemType.LIST -> StoryListComponent.create(context).item(item).build()
                    StoryItemType.EMBED -> StoryEmbedComponent.create(context)
                        .destroyListener(destroyListener).item(item).build()

                    // A new AdMangerImpl is made per ad element, and it receives a fresh AD-typed
                    // StoryItem rather than the element itself, plus the element's position.
                    StoryItemType.AD -> AdMangerImpl().createAdView(
                        context,
                        AdSize.MEDIUM_RECTANGLE,
                        index,
                        StoryItem(type = StoryItemType.AD),
                        pubMaticAd2,
                        PageType.APP_ARTICLE,
                        sectionUrl
                    )

                    // The gallery gets the whole story as well as its element; any type not listed
                    // falls back to the text component.
                    StoryItemType.GALLERY -> StoryGalleryComponent.create(context).story(story).item(item).build()
                    else -> StoryTextComponent.create(context).item(item).build()
                }
            )
        }

        scroll.childComponent(row)
        return scroll.build()
    }

    /**
     * Litho generates StoryDetailsComponent.changeHeight(context, value) from this, which queues
     * the state change and re-renders.
     */
    @OnUpdateState
    fun changeHeight(height: StateValue<Int>, @Param value: Int) {
        height.set(value)
    }
}
