/*
 * Defines a Litho section whose state is a list of StoryItem, and which hands that list and seven
 * required props to TopStoriesGroupSectionSpec.INSTANCE to build its children. Callers get it
 * through create(context) and the Builder, which must receive all seven props before build()
 * succeeds. The list is first set by createInitialState, replaced by updateData state updates
 * applied in the state container, and carried across rebuilds by transferState. A StoriesViewModel
 * service made in createService is carried the same way by transferService and passed to the spec
 * on bind, unbind and refresh. Events reach the section through handlers made with fixed ids, and
 * dispatchOnEvent routes them to the spec.
 */
package com.bravevan.index.stories.list.specs;

import com.bravevan.core.user.UserService;
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2;
import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.data.restructure.utils.Urls;
import com.bravevan.index.stories.list.spansize.SpanSizeProvider;
import com.bravevan.index.stories.list.specs.events.TopStoriesEvent;
import com.bravevan.index.stories.list.viewModels.StoriesViewModel;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.StateContainer;
import com.facebook.litho.StateValue;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.OnCheckIsSameContentEvent;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;

import java.util.BitSet;
import java.util.List;

public final class TopStoriesGroupSection extends Section {
  /**
   * Service instance set by createService and moved to the next section by transferService, so
   * bind, unbind and refresh all receive the same object across rebuilds.
   */
  StoriesViewModel _service;

  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = false, resType = ResType.NONE)
  PubMaticAd2 pubMaticAd2;

  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = false, resType = ResType.NONE)
  StoriesViewModel requestsViewModel;

  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = false, resType = ResType.NONE)
  String sectionUrl;

  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = false, resType = ResType.NONE)
  SpanSizeProvider spanSizeProvider;

  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = false, resType = ResType.NONE)
  Urls urls;

  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = false, resType = ResType.NONE)
  UserService userService;

  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = false, resType = ResType.NONE)
  StoriesViewModel viewModel;

  /**
   * Holds the news list; a shallow copy that is not deep gets its own empty container instead of
   * sharing this one.
   */
  @com.facebook.litho.annotations.Comparable(type = 14)
  private TopStoriesGroupSectionStateContainer mStateContainer = new TopStoriesGroupSectionStateContainer();

  /**
   * Private so instances come only from create(context), which wraps each new section in a
   * Builder.
   */
  private TopStoriesGroupSection() {
    super("TopStoriesGroupSection");
  }

  @Override
  protected StateContainer getStateContainer() {
    return mStateContainer;
  }

  @Override
  public boolean isEquivalentTo(Section section) {
    if (this == section) {
      return true;
    }
    if (section != null && getClass() == section.getClass()) {
      TopStoriesGroupSection other = (TopStoriesGroupSection) section;
      PubMaticAd2 pubMaticAd2 = this.pubMaticAd2;
      if (pubMaticAd2 != null ? !pubMaticAd2.equals(other.pubMaticAd2) : other.pubMaticAd2 != null) {
        return false;
      }
      StoriesViewModel requestsViewModel = this.requestsViewModel;
      if (requestsViewModel != null ? !requestsViewModel.equals(other.requestsViewModel)
          : other.requestsViewModel != null) {
        return false;
      }
      String sectionUrl = this.sectionUrl;
      if (sectionUrl != null ? !sectionUrl.equals(other.sectionUrl) : other.sectionUrl != null) {
        return false;
      }
      SpanSizeProvider spanSizeProvider = this.spanSizeProvider;
      if (spanSizeProvider != null ? !spanSizeProvider.equals(other.spanSizeProvider)
          : other.spanSizeProvider != null) {
        return false;
      }
      Urls urls = this.urls;
      if (urls != null ? !urls.equals(other.urls) : other.urls != null) {
        return false;
      }
      UserService userService = this.userService;
      if (userService != null ? !userService.equals(other.userService) : other.userService != null) {
        return false;
      }
      StoriesViewModel viewModel = this.viewModel;
      if (viewModel != null ? !viewModel.equals(other.viewModel) : other.viewModel != null) {
        return false;
      }
      // State is compared as well as props, so the same props with a different news list still
      // make the sections differ.
      if (mStateContainer.news != null ? !mStateContainer.news.equals(other.mStateContainer.news)
          : other.mStateContainer.news != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public TopStoriesGroupSection makeShallowCopy(boolean deepCopy) {
    TopStoriesGroupSection section = (TopStoriesGroupSection) super.makeShallowCopy(deepCopy);
    // Without a fresh container, the copy and the original would share and mutate one news list.
    // The new container's news stays null until transferState or createInitialState fills it.
    if (!deepCopy) {
      section.mStateContainer = new TopStoriesGroupSectionStateContainer();
    }
    return section;
  }

  public static TopStoriesGroupSection.Builder create(SectionContext context) {
    TopStoriesGroupSection.Builder builder = new TopStoriesGroupSection.Builder();
    // The builder writes props straight into this one instance, and build() returns that same
    // instance.
    builder.init(context, new TopStoriesGroupSection());
    return builder;
  }

  @Override
  protected void transferState(StateContainer previousStateContainer, StateContainer nextStateContainer) {
    TopStoriesGroupSectionStateContainer previous = (TopStoriesGroupSectionStateContainer) previousStateContainer;
    ((TopStoriesGroupSectionStateContainer) nextStateContainer).news = previous.news;
  }

  /**
   * Queues a type 0 state update whose only parameter is the new list; applyStateUpdate reads it
   * back as params[0].
   */
  protected static void updateData(SectionContext context, List<StoryItem> list) {
    // With no section scope there is nothing to apply the update to, so the call is dropped
    // silently.
    if (context.getSectionScope() == null) {
      return;
    }
    context.updateStateAsync(new StateContainer.StateUpdate(0, list),
        "updateState:TopStoriesGroupSection.updateData");
  }

  /**
   * Same update type and parameter layout as updateData, queued asynchronously.
   */
  protected static void updateDataAsync(SectionContext context, List<StoryItem> list) {
    if (context.getSectionScope() == null) {
      return;
    }
    context.updateStateAsync(new StateContainer.StateUpdate(0, list),
        "updateState:TopStoriesGroupSection.updateData");
  }

  /**
   * Uses updateStateSync instead of the async queue, with the same type 0 update and single list
   * parameter.
   */
  protected static void updateDataSync(SectionContext context, List<StoryItem> list) {
    if (context.getSectionScope() == null) {
      return;
    }
    context.updateStateSync(new StateContainer.StateUpdate(0, list),
        "updateState:TopStoriesGroupSection.updateData");
  }

  /**
   * Called from dispatchOnEvent with the list carried by a TopStoriesEvent, and passes it on to
   * the spec's dataLoaded.
   */
  private void dataLoaded(HasEventDispatcher dispatcher, SectionContext context, List<StoryItem> list) {
    TopStoriesGroupSection section = (TopStoriesGroupSection) dispatcher;
    TopStoriesGroupSectionSpec.INSTANCE.dataLoaded(context, list);
  }

  private void error(HasEventDispatcher dispatcher, SectionContext context, Exception e) {
    TopStoriesGroupSection section = (TopStoriesGroupSection) dispatcher;
    TopStoriesGroupSectionSpec.INSTANCE.error(context, e);
  }

  private boolean onCheckIsSameItem(HasEventDispatcher dispatcher, SectionContext context, StoryItem previousItem,
      StoryItem nextItem) {
    TopStoriesGroupSection section = (TopStoriesGroupSection) dispatcher;
    return TopStoriesGroupSectionSpec.INSTANCE.onCheckIsSameItem(context, previousItem, nextItem);
  }

  private boolean onCheckIsSameContent(HasEventDispatcher dispatcher, SectionContext context, StoryItem previousItem,
      StoryItem nextItem) {
    TopStoriesGroupSection section = (TopStoriesGroupSection) dispatcher;
    return TopStoriesGroupSectionSpec.INSTANCE.onCheckIsSameContent(context, previousItem, nextItem);
  }

  private void onLoadingEvent(HasEventDispatcher dispatcher, SectionContext context, LoadingEvent.LoadingState state,
      boolean isEmpty, Throwable e) {
    TopStoriesGroupSection section = (TopStoriesGroupSection) dispatcher;
    TopStoriesGroupSectionSpec.INSTANCE.onLoadingEvent(context, state, isEmpty, e);
  }

  /**
   * Each handler factory stores the context as params[0] and uses a fixed id. dispatchOnEvent
   * switches on that id, so an id here and its case label must stay identical or the event falls
   * to the default case and is ignored.
   */
  public static EventHandler<TopStoriesEvent> dataLoaded(SectionContext context) {
    return newEventHandler(TopStoriesGroupSection.class, "TopStoriesGroupSection", context, 1071457359,
        new Object[]{context});
  }

  public static EventHandler<ErrorEvent> error(SectionContext context) {
    return newEventHandler(TopStoriesGroupSection.class, "TopStoriesGroupSection", context, 96784904,
        new Object[]{context});
  }

  public static EventHandler<OnCheckIsSameItemEvent> onCheckIsSameItem(SectionContext context) {
    return newEventHandler(TopStoriesGroupSection.class, "TopStoriesGroupSection", context, 947264300,
        new Object[]{context});
  }

  public static EventHandler<OnCheckIsSameContentEvent> onCheckIsSameContent(SectionContext context) {
    return newEventHandler(TopStoriesGroupSection.class, "TopStoriesGroupSection", context, 851046848,
        new Object[]{context});
  }

  public static EventHandler<LoadingEvent> onLoadingEvent(SectionContext context) {
    return newEventHandler(TopStoriesGroupSection.class, "TopStoriesGroupSection", context, -939748803,
        new Object[]{context});
  }

  // Routes each event to its handler by the id given when the handler was created.
  @Override
  public Object dispatchOnEvent(EventHandler handler, Object eventState) {
    switch (handler.id) {
      case -939748803: {
        LoadingEvent event = (LoadingEvent) eventState;
        onLoadingEvent(handler.mHasEventDispatcher, (SectionContext) handler.params[0], event.loadingState,
            event.isEmpty, event.t);
        return null;
      }
      case 96784904: {
        ErrorEvent event = (ErrorEvent) eventState;
        error(handler.mHasEventDispatcher, (SectionContext) handler.params[0], event.exception);
        return null;
      }
      case 851046848: {
        OnCheckIsSameContentEvent event = (OnCheckIsSameContentEvent) eventState;
        // The boolean from the spec is boxed and returned as the event result; the other cases
        // return null.
        return onCheckIsSameContent(handler.mHasEventDispatcher, (SectionContext) handler.params[0],
            (StoryItem) event.previousItem, (StoryItem) event.nextItem);
      }
      case 947264300: {
        OnCheckIsSameItemEvent event = (OnCheckIsSameItemEvent) eventState;
        return onCheckIsSameItem(handler.mHasEventDispatcher, (SectionContext) handler.params[0],
            (StoryItem) event.previousItem, (StoryItem) event.nextItem);
      }
      case 1071457359: {
        TopStoriesEvent event = (TopStoriesEvent) eventState;
        dataLoaded(handler.mHasEventDispatcher, (SectionContext) handler.params[0], event.news);
        return null;
      }
      default:
        return null;
    }
  }

  /**
   * The spec fills a StateValue from requestsViewModel. A null result leaves news untouched, so it
   * stays null rather than being overwritten.
   */
  @Override
  protected void createInitialState(SectionContext context) {
    StateValue<List<StoryItem>> value = new StateValue<>();
    TopStoriesGroupSectionSpec.INSTANCE.createInitialState(context, value, requestsViewModel);
    if (value.get() != null) {
      mStateContainer.news = value.get();
    }
  }

  /**
   * Reads news from the state container on every call, so children reflect the latest applied
   * update or the list carried over by transferState.
   */
  @Override
  protected Children createChildren(SectionContext context) {
    return TopStoriesGroupSectionSpec.INSTANCE.onCreateChildren(context, mStateContainer.news, spanSizeProvider,
        userService, urls, viewModel, pubMaticAd2, sectionUrl);
  }

  private StoriesViewModel onCreateService(SectionContext context) {
    return TopStoriesGroupSectionSpec.INSTANCE.onCreateServices(context, requestsViewModel);
  }

  /**
   * Stores the service made from requestsViewModel so transferService, getService and the bind,
   * unbind and refresh hooks can all reach it.
   */
  @Override
  public void createService(SectionContext context) {
    _service = onCreateService(context);
  }

  /**
   * Moves the service reference to the next section instead of creating a new one, keeping one
   * service for the life of the section across rebuilds.
   */
  @Override
  protected void transferService(SectionContext context, Section previous, Section next) {
    TopStoriesGroupSection previousSection = (TopStoriesGroupSection) previous;
    ((TopStoriesGroupSection) next)._service = previousSection._service;
  }

  @Override
  protected Object getService(Section section) {
    return ((TopStoriesGroupSection) section)._service;
  }

  @Override
  protected void bindService(SectionContext context) {
    TopStoriesGroupSectionSpec.INSTANCE.onBindService(context, _service);
  }

  @Override
  protected void unbindService(SectionContext context) {
    TopStoriesGroupSectionSpec.INSTANCE.onUnbindService(context, _service);
  }

  @Override
  protected void refresh(SectionContext context) {
    TopStoriesGroupSectionSpec.INSTANCE.onRefresh(context, _service);
  }

  /**
   * Collects the seven required props into one section instance and tracks which were supplied.
   */
  public static final class Builder extends Section.Builder<TopStoriesGroupSection.Builder> {
    SectionContext mContext;
    TopStoriesGroupSection mTopStoriesGroupSection;
    /**
     * Bit i of mRequired stands for the name at index i here, so the setters' bit numbers must
     * follow this order.
     */
    private final String[] REQUIRED_PROPS_NAMES = {"pubMaticAd2", "requestsViewModel", "sectionUrl",
        "spanSizeProvider", "urls", "userService", "viewModel"};
    private final int REQUIRED_PROPS_COUNT;
    private final BitSet mRequired;

    public Builder() {
      REQUIRED_PROPS_COUNT = 7;
      mRequired = new BitSet(7);
    }

    /**
     * Clearing the bits ensures props set before init do not count toward the seven required ones.
     */
    private void init(SectionContext mContext, TopStoriesGroupSection mTopStoriesGroupSection) {
      super.init(mContext, mTopStoriesGroupSection);
      this.mTopStoriesGroupSection = mTopStoriesGroupSection;
      this.mContext = mContext;
      mRequired.clear();
    }

    /**
     * Each setter stores its prop on the section and sets its bit. For example, urls sets bit 4
     * and viewModel sets bit 6.
     */
    public TopStoriesGroupSection.Builder pubMaticAd2(PubMaticAd2 pubMaticAd2) {
      mTopStoriesGroupSection.pubMaticAd2 = pubMaticAd2;
      mRequired.set(0);
      return this;
    }

    public TopStoriesGroupSection.Builder requestsViewModel(StoriesViewModel requestsViewModel) {
      mTopStoriesGroupSection.requestsViewModel = requestsViewModel;
      mRequired.set(1);
      return this;
    }

    public TopStoriesGroupSection.Builder sectionUrl(String sectionUrl) {
      mTopStoriesGroupSection.sectionUrl = sectionUrl;
      mRequired.set(2);
      return this;
    }

    public TopStoriesGroupSection.Builder spanSizeProvider(SpanSizeProvider spanSizeProvider) {
      mTopStoriesGroupSection.spanSizeProvider = spanSizeProvider;
      mRequired.set(3);
      return this;
    }

    public TopStoriesGroupSection.Builder urls(Urls urls) {
      mTopStoriesGroupSection.urls = urls;
      mRequired.set(4);
      return this;
    }

    public TopStoriesGroupSection.Builder userService(UserService userService) {
      mTopStoriesGroupSection.userService = userService;
      mRequired.set(5);
      return this;
    }

    public TopStoriesGroupSection.Builder viewModel(StoriesViewModel viewModel) {
      mTopStoriesGroupSection.viewModel = viewModel;
      mRequired.set(6);
      return this;
    }

    @Override
    public TopStoriesGroupSection.Builder key(String key) {
      return super.key(key);
    }

    @Override
    public TopStoriesGroupSection.Builder loadingEventHandler(EventHandler<LoadingEvent> handler) {
      return super.loadingEventHandler(handler);
    }

    @Override
    public TopStoriesGroupSection build() {
      // checkArgs rejects the build when any of the seven bits is clear and names the missing
      // props. For example, skipping urls leaves bit 4 clear, so "urls" is reported.
      checkArgs(7, mRequired, REQUIRED_PROPS_NAMES);
      return mTopStoriesGroupSection;
    }

    @Override
    public TopStoriesGroupSection.Builder getThis() {
      return this;
    }
  }

  /**
   * Holds the section's only state field, the news list, and applies queued updates to it.
   */
  static class TopStoriesGroupSectionStateContainer extends StateContainer {
    @com.facebook.litho.annotations.Comparable(type = 5)
    @State
    List<StoryItem> news;

    @Override
    public void applyStateUpdate(StateContainer.StateUpdate update) {
      Object[] params = update.params;
      // Type 0 is the updateData state update.
      if (update.type == 0) {
        // The current list is wrapped so the spec can read it and replace it. Whatever the spec
        // leaves in the wrapper becomes the new news, including null.
        StateValue<List<StoryItem>> value = new StateValue<>();
        value.set(news);
        TopStoriesGroupSectionSpec.INSTANCE.updateData(value, (List) params[0]);
        news = value.get();
      }
    }
  }
}
