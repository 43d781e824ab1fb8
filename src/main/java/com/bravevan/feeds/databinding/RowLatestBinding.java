/*
 * Binding for the row_latest layout that keeps its RecyclerView and an optional StoryItem, with
 * setItem left to a concrete subclass. The inflate overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those inflate
 * R.layout.row_latest through ViewDataBinding. The bind overloads wrap a view that already exists
 * and cast the result to this type.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.feeds.R;

/**
 * Base binding for row_latest. The latest block: a list of its sub items (filled by LatestViewHolder).
 */
public abstract class RowLatestBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * getItem returns this field as is, so it stays null until something sets it.
   */
  @Bindable
  protected StoryItem mItem;

  /**
   * Keeps the given RecyclerView in the final public field and passes the other three arguments to
   * ViewDataBinding unchanged.
   */
  protected RowLatestBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowLatestBinding>inflateInternal(inflater, R.layout.row_latest, parent, attachToParent, component);
  }

  @NonNull
  public static RowLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<RowLatestBinding>inflateInternal(inflater, R.layout.row_latest, null, false, component);
  }

  @NonNull
  public static RowLatestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLatestBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes row_latest as the layout the view is expected to come from.
    return (RowLatestBinding)bind(component, view, R.layout.row_latest);
  }
}
