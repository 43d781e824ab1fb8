/*
 * Declares the typed handle for row_type_only_item: one title TextView and a @Bindable StoryItem
 * set through the abstract setItem. The static inflate and bind methods create or wrap the view.
 * Those without a component fill in DataBindingUtil's default and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding.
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
 * Base binding for row_type_only_item. A story shown by its headline only.
 */
public abstract class RowTypeOnlyItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewTitle;

  /**
   * Held here for getItem, which returns null until a subclass's setItem stores a story.
   */
  @Bindable
  protected StoryItem mItem;

  protected RowTypeOnlyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewTitle = textViewTitle;
  }

  /**
   * Abstract: storing mItem and refreshing the title are left to the subclass.
   */
  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowTypeOnlyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTypeOnlyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowTypeOnlyItemBinding>inflateInternal(inflater, R.layout.row_type_only_item, parent, attachToParent, component);
  }

  @NonNull
  public static RowTypeOnlyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTypeOnlyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root comes back detached.
    return ViewDataBinding.<RowTypeOnlyItemBinding>inflateInternal(inflater, R.layout.row_type_only_item, null, false, component);
  }

  @NonNull
  public static RowTypeOnlyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTypeOnlyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from row_type_only_item.
    return (RowTypeOnlyItemBinding)bind(component, view, R.layout.row_type_only_item);
  }
}
