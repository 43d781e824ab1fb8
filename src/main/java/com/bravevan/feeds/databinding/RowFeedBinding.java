/*
 * Declares the data-binding view of the row_feed layout: public references to its barriers,
 * thumbnail, author, date and title views and the image baseline, plus the bound StoryItem kept in
 * mItem. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.row_feed. The default component from DataBindingUtil is used
 * unless one is passed. setItem is abstract, so a subclass must store the item and schedule the
 * views to be refreshed.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.feeds.R;

public abstract class RowFeedBinding extends ViewDataBinding {
  @NonNull
  public final Barrier authorBarrier;

  @NonNull
  public final Barrier bottomLineBarrier;

  @NonNull
  public final AppCompatImageView imageViewThumbnail;

  @NonNull
  public final AppCompatTextView textViewAuthor;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final View viewImageBaseline;

  @Bindable
  protected StoryItem mItem;

  protected RowFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier authorBarrier, Barrier bottomLineBarrier, AppCompatImageView imageViewThumbnail,
      AppCompatTextView textViewAuthor, AppCompatTextView textViewDate,
      AppCompatTextView textViewTitle, View viewImageBaseline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorBarrier = authorBarrier;
    this.bottomLineBarrier = bottomLineBarrier;
    this.imageViewThumbnail = imageViewThumbnail;
    this.textViewAuthor = textViewAuthor;
    this.textViewDate = textViewDate;
    this.textViewTitle = textViewTitle;
    this.viewImageBaseline = viewImageBaseline;
  }

  /**
   * Callers set the item here rather than writing mItem, so that a rebind is scheduled.
   */
  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component is handed to any binding adapters the layout uses; callers without one go
    // through the overloads that supply the default.
    return ViewDataBinding.<RowFeedBinding>inflateInternal(inflater, R.layout.row_feed, parent, attachToParent, component);
  }

  @NonNull
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowFeedBinding>inflateInternal(inflater, R.layout.row_feed, null, false, component);
  }

  @NonNull
  public static RowFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from row_feed; the cast assumes the binding found for that
    // layout is a RowFeedBinding.
    return (RowFeedBinding)bind(component, view, R.layout.row_feed);
  }
}
