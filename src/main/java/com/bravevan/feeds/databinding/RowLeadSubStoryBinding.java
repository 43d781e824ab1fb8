/*
 * Declares the typed handle for row_lead_sub_story: one title TextView and a @Bindable StoryItem
 * kept under the name story. Callers get an instance from the static inflate or bind methods and
 * then hand the story to setStory. The default-component overloads forward to the deprecated ones,
 * which pass the layout id to ViewDataBinding.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.feeds.R;

/**
 * Base binding for row_lead_sub_story. A story under a lead: its headline.
 */
public abstract class RowLeadSubStoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewTitle;

  /**
   * Written by setStory in RowLeadSubStoryBindingImpl; getStory returns null before that.
   */
  @Bindable
  protected StoryItem mStory;

  protected RowLeadSubStoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewTitle = textViewTitle;
  }

  /**
   * Setting the story through this method rather than the field is what flags a rebind; a direct
   * field write would leave the title stale.
   */
  public abstract void setStory(@Nullable StoryItem story);

  @Nullable
  public StoryItem getStory() {
    return mStory;
  }

  @NonNull
  public static RowLeadSubStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadSubStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowLeadSubStoryBinding>inflateInternal(inflater, R.layout.row_lead_sub_story, parent, attachToParent, component);
  }

  @NonNull
  public static RowLeadSubStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadSubStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached; the root comes back detached.
    return ViewDataBinding.<RowLeadSubStoryBinding>inflateInternal(inflater, R.layout.row_lead_sub_story, null, false, component);
  }

  @NonNull
  public static RowLeadSubStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadSubStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from row_lead_sub_story.
    return (RowLeadSubStoryBinding)bind(component, view, R.layout.row_lead_sub_story);
  }
}
