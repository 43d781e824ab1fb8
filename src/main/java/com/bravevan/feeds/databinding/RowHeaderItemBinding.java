/*
 * Declares the data-binding view of the row_header_item layout: the included premium layout's own
 * binding, three text views and the bound StoryItem in mItem. Inflate and bind overloads all go
 * through ViewDataBinding with R.layout.row_header_item. They use the default component from
 * DataBindingUtil when none is given. setItem is abstract, left for the subclass that refreshes
 * the views.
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

public abstract class RowHeaderItemBinding extends ViewDataBinding {
  /**
   * The included layout is exposed as its own PremiumLayoutBinding, so its child views are reached
   * through include, not as fields here.
   */
  @NonNull
  public final PremiumLayoutBinding include;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @Bindable
  protected StoryItem mItem;

  protected RowHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PremiumLayoutBinding include, TextView textView3, TextView textView4, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowHeaderItemBinding>inflateInternal(inflater, R.layout.row_header_item, parent, attachToParent, component);
  }

  @NonNull
  public static RowHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowHeaderItemBinding>inflateInternal(inflater, R.layout.row_header_item, null, false, component);
  }

  @NonNull
  public static RowHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from row_header_item; the cast assumes the binding found
    // for that layout is a RowHeaderItemBinding.
    return (RowHeaderItemBinding)bind(component, view, R.layout.row_header_item);
  }
}
