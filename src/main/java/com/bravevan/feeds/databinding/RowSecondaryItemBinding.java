/*
 * Declares the typed handle for row_secondary_item: a nested PremiumLayoutBinding, author and
 * title TextViews, and a @Bindable StoryItem that the subclass binds. Instances come from the
 * static inflate and bind methods. Those without a component fill in DataBindingUtil's default and
 * forward to the deprecated overloads, which give the layout id to ViewDataBinding.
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
 * Base binding for row_secondary_item. A secondary story: its headline, the author and date line (set by SecondaryViewHolder) and the premium badge, shown for premium stories.
 */
public abstract class RowSecondaryItemBinding extends ViewDataBinding {
  /**
   * Binding of the included premium layout; its own views are reached through it.
   */
  @NonNull
  public final PremiumLayoutBinding premiumLayout;

  /**
   * The subclass binds only the title, leaving this view's text to callers.
   */
  @NonNull
  public final TextView textViewAuthor;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Written by setItem in RowSecondaryItemBindingImpl; getItem returns null until then.
   */
  @Bindable
  protected StoryItem mItem;

  protected RowSecondaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, PremiumLayoutBinding premiumLayout, TextView textViewAuthor, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumLayout = premiumLayout;
    this.textViewAuthor = textViewAuthor;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Go through this setter rather than the field, since the setter is what flags the title for
   * rebinding.
   */
  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowSecondaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSecondaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowSecondaryItemBinding>inflateInternal(inflater, R.layout.row_secondary_item, parent, attachToParent, component);
  }

  @NonNull
  public static RowSecondaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSecondaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root comes back detached.
    return ViewDataBinding.<RowSecondaryItemBinding>inflateInternal(inflater, R.layout.row_secondary_item, null, false, component);
  }

  @NonNull
  public static RowSecondaryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSecondaryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from row_secondary_item.
    return (RowSecondaryItemBinding)bind(component, view, R.layout.row_secondary_item);
  }
}
