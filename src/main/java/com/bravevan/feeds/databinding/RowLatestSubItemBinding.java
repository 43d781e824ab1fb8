/*
 * Declares the typed handle for row_latest_sub_item: its two TextViews plus a @Bindable StoryItem
 * that a subclass stores and binds. The static inflate and bind methods are the entry points. The
 * short overloads fill in DataBindingUtil's default component and defer to the deprecated ones,
 * which give the layout id to ViewDataBinding so the runtime builds the matching subclass.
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
 * Base binding for row_latest_sub_item. One story of the latest block: its headline and the short relative date (set by LatestSubItemViewHolder).
 */
public abstract class RowLatestSubItemBinding extends ViewDataBinding {
  /**
   * RowLatestSubItemBindingImpl writes only the title, so this view's text is left to callers.
   */
  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Written by setItem in RowLatestSubItemBindingImpl; getItem returns null until then.
   */
  @Bindable
  protected StoryItem mItem;

  protected RowLatestSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textViewDate, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewDate = textViewDate;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowLatestSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLatestSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowLatestSubItemBinding>inflateInternal(inflater, R.layout.row_latest_sub_item, parent, attachToParent, component);
  }

  @NonNull
  public static RowLatestSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLatestSubItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the root comes back detached.
    return ViewDataBinding.<RowLatestSubItemBinding>inflateInternal(inflater, R.layout.row_latest_sub_item, null, false, component);
  }

  @NonNull
  public static RowLatestSubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLatestSubItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from row_latest_sub_item.
    return (RowLatestSubItemBinding)bind(component, view, R.layout.row_latest_sub_item);
  }
}
