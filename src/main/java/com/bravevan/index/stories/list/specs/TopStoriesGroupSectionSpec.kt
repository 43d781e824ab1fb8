/*
 * Drives a Litho sections list of top stories whose items live in section state. That state is
 * first seeded from the view model's cached stories and is then replaced whenever the view model
 * reports loaded data. The same view model is the section's service: it is returned on creation,
 * gets its loaded and error callbacks on bind, and is asked to fetch again on refresh. Each item
 * becomes its own single-component child, with the component chosen by item type and the width
 * taken from the span size provider by position. Success, failure and empty results are passed
 * upward as loading events.
 */
package com.bravevan.index.stories.list.specs

import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.index.manger.AdMangerImpl
import com.bravevan.index.stories.common.specs.PromoComponent
import com.bravevan.index.stories.common.specs.View
import com.bravevan.index.stories.list.spansize.SpanSizeProvider
import com.bravevan.index.stories.list.specs.events.TopStoriesEvent
import com.bravevan.index.stories.list.specs.stories.auto.AutoStoryComponent
import com.bravevan.index.stories.list.specs.stories.latest.LatestStoriesComponent
import com.bravevan.index.stories.list.specs.stories.latest.TypeOnlyStoryComponent
import com.bravevan.index.stories.list.specs.stories.lead.LeadMultipleStoriesComponent
import com.bravevan.index.stories.list.specs.stories.lead.LeadStoryComponent
import com.bravevan.index.stories.list.specs.stories.secondary.SecondaryStoryComponent
import com.bravevan.index.stories.list.viewModels.StoriesViewModel
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.facebook.litho.sections.Children
import com.facebook.litho.sections.LoadingEvent
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.SectionLifecycle
import com.facebook.litho.sections.annotations.GroupSectionSpec
import com.facebook.litho.sections.annotations.OnBindService
import com.facebook.litho.sections.annotations.OnCreateChildren
import com.facebook.litho.sections.annotations.OnCreateService
import com.facebook.litho.sections.annotations.OnRefresh
import com.facebook.litho.sections.annotations.OnUnbindService
import com.facebook.litho.sections.common.OnCheckIsSameContentEvent
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.SingleComponentSection
import com.google.android.gms.ads.AdSize

/**
 * Litho generates TopStoriesGroupSection from this spec, and the handler and state-update
 * references below, such as onLoadingEvent and updateData, point to that generated class.
 */
@GroupSectionSpec
object TopStoriesGroupSectionSpec {

    @OnCreateInitialState
    fun createInitialState(
        c: SectionContext,
        news: StateValue<List<StoryItem>>,
        @Prop requestsViewModel: StoriesViewModel
    ) {
        // When nothing is cached, the state starts as an empty list, so the first build has no
        // children.
        news.set(requestsViewModel.stories.orEmpty())
        // Success is reported at once only when stories were already cached, and isEmpty is passed
        // as false whatever the cached size. Otherwise listeners wait for dataLoaded or error.
        if (requestsViewModel.stories != null) {
            SectionLifecycle.dispatchLoadingEvent(
                c,
                /* isEmpty */ false,
                LoadingEvent.LoadingState.SUCCEEDED,
                null
            )
        }

    }

    @OnCreateChildren
    fun onCreateChildren(
        c: SectionContext,
        @State news: List<StoryItem>,
        @Prop spanSizeProvider: SpanSizeProvider,
        @Prop userService: UserService,
        @Prop urls: Urls,
        @Prop viewModel: StoriesViewModel,
        @Prop pubMaticAd2: PubMaticAd2,
        @Prop sectionUrl: String,
    ): Children {
        val builder = Children.create()
        // Each child is keyed by its item's hashCode string. Because span size is taken from the
        // index, an item gets a different width whenever items before it are added or removed.
        news.forEachIndexed { index, item ->
            builder.child(
                SingleComponentSection.create(c)
                    .key(item.hashCode().toString())
                    .component(
                        getComponent(
                            c,
                            item,
                            news,
                            userService,
                            index,
                            urls,
                            viewModel,
                            pubMaticAd2,
                            sectionUrl
                        )
                    )
                    .spanSize(spanSizeProvider.provider(index))
                    .loadingEventHandler(TopStoriesGroupSection.onLoadingEvent(c))
                    .build()
            )
        }
        return builder.build()
    }

    /**
     * Picks the component for one item by its type. SECONDARY and LEAD both go through createLead
     * and differ only in the border flag. Any type without its own branch, such as EMPTY, becomes
     * a zero-height view that still takes its grid slot.
     */
    private fun getComponent(
        c: ComponentContext,
        item: StoryItem,
        news: List<StoryItem>,
        userService: UserService,
        index: Int,
        urls: Urls,
        viewModel: StoriesViewModel,
        pubMaticAd2: PubMaticAd2,
        sectionUrl: String,
    ): Component {
        return when (item.type) {
            StoryItemType.SECONDARY -> createLead(c, item, news, false, userService)
            StoryItemType.AUTO -> AutoStoryComponent.create(c).story(item)
                .stories(news)
                .userService(userService)
                .build()
            StoryItemType.LEAD -> createLead(c, item, news, true, userService)
            StoryItemType.LATEST -> LatestStoriesComponent.create(c).story(item)
                .userService(userService)
                .build()
            StoryItemType.TYPE_ONLY -> TypeOnlyStoryComponent.create(c).story(item)
                .stories(news)
                .userService(userService)
                .build()
            // UNKNOWN items reuse the secondary story layout.
            StoryItemType.UNKNOWN -> SecondaryStoryComponent.create(c).story(item)
                .stories(news)
                .userService(userService)
                .build()
            // Ads are sized as medium rectangles. Here news[index] is the same item as item,
            // because index comes from the same forEachIndexed pass.
            StoryItemType.AD -> AdMangerImpl().createAdView(
                c,
                AdSize.MEDIUM_RECTANGLE,
                index,
                news[index],
                pubMaticAd2 = pubMaticAd2,
                PageType.APP_HOME,
                sectionUrl
            )
            // PROMO items come from type-only items that carry a call-to-action link.
            StoryItemType.PROMO -> PromoComponent.create(c).story(item).build()
            else -> {
                View.create(c)
                    .heightDip(0f).build()
            }
        }

    }

    /**
     * An item with no secondary items renders only its leadItem as a single lead story with the
     * author shown. Otherwise the whole item goes to the multiple-stories layout, the only one
     * that receives addBorder.
     */
    private fun createLead(
        c: ComponentContext,
        item: StoryItem,
        stories: List<StoryItem>,
        addBorder: Boolean,
        userService: UserService
    ): Component {
        return if (item.secondaryItems.isNullOrEmpty()) {
            LeadStoryComponent.create(c).hideAuthor(false)
                .story(item.leadItem)
                .stories(stories)
                .userService(userService)
                .build()

        } else {
            LeadMultipleStoriesComponent.create(c).story(item)
                .addBorder(addBorder)
                .stories(stories)
                .userService(userService)
                .build()
        }

    }

    /**
     * Litho calls this with the service returned by onCreateServices. It routes the view model's
     * loaded and error callbacks to this section's dataLoaded and error handlers.
     */
    @OnBindService
    fun onBindService(
        c: SectionContext,
        service: StoriesViewModel
    ) {
        service.registerLoadingEvent(TopStoriesGroupSection.dataLoaded(c))
        service.registerErrorEvent(TopStoriesGroupSection.error(c))
    }

    /**
     * Reverses the loading-callback registration made in onBindService.
     */
    @OnUnbindService
    fun onUnbindService(
        c: SectionContext,
        service: StoriesViewModel
    ) {
        service.unregisterLoadingEvent()
    }

    /**
     * Replaces the state list, which rebuilds the children, and then reports success. isEmpty is
     * true only for a non-null empty list, so null data is reported as non-empty.
     */
    @OnEvent(TopStoriesEvent::class)
    fun dataLoaded(
        c: SectionContext,
        @FromEvent news: List<StoryItem>?
    ) {
        TopStoriesGroupSection.updateData(c, news)
        SectionLifecycle.dispatchLoadingEvent(
            c,
            news != null && news.isEmpty(),
            LoadingEvent.LoadingState.SUCCEEDED,
            null
        )
    }

    /**
     * Reports a failure with the received exception and isEmpty false. The state keeps whatever
     * stories it already held.
     */
    @OnEvent(ErrorEvent::class)
    fun error(
        c: SectionContext,
        @FromEvent exception: Exception?
    ) {
        SectionLifecycle.dispatchLoadingEvent(
            c,
            false,
            LoadingEvent.LoadingState.FAILED,
            exception
        )
    }

    /**
     * dataLoaded reaches this through the generated updater, and setting the state makes Litho
     * recreate the children from the new list.
     */
    @OnUpdateState
    fun updateData(
        news: StateValue<List<StoryItem>>,
        @Param newData: List<StoryItem>?
    ) {
        news.set(newData)
    }

    /**
     * Two items count as the same row when their ids match. The row can then be kept in place and
     * re-rendered if onCheckIsSameContent finds that its content changed.
     */
    @OnEvent(OnCheckIsSameItemEvent::class)
    fun onCheckIsSameItem(
        c: SectionContext,
        @FromEvent previousItem: StoryItem,
        @FromEvent nextItem: StoryItem
    ): Boolean {
        return previousItem.id == nextItem.id
    }

    /**
     * The requestsViewModel prop becomes this section's service, so bind, unbind and refresh all
     * receive that same instance.
     */
    @OnCreateService
    fun onCreateServices(
        c: SectionContext,
        @Prop requestsViewModel: StoriesViewModel
    ): StoriesViewModel {
        return requestsViewModel
    }

    /**
     * On refresh the view model is asked to load again; its results come back through the
     * callbacks registered in onBindService.
     */
    @OnRefresh
    fun onRefresh(
        c: SectionContext,
        service: StoriesViewModel
    ) {
        service.getStories(true)
    }

    /**
     * Full equality decides whether a row with a matching id must re-render; for example, an equal
     * id with a changed field gives false here.
     */
    @OnEvent(OnCheckIsSameContentEvent::class)
    fun onCheckIsSameContent(
        c: SectionContext,
        @FromEvent previousItem: StoryItem,
        @FromEvent nextItem: StoryItem
    ): Boolean {
        return previousItem == nextItem
    }

    /**
     * Every child is given this handler, so each child's loading event is re-dispatched unchanged
     * from this section to its own listeners.
     */
    @OnEvent(LoadingEvent::class)
    fun onLoadingEvent(
        c: SectionContext,
        @FromEvent loadingState: LoadingEvent.LoadingState,
        @FromEvent isEmpty: Boolean,
        @FromEvent t: Throwable
    ) {
        SectionLifecycle.dispatchLoadingEvent(c, isEmpty, loadingState, t)
    }
}
