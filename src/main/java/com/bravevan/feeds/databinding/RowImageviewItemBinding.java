/*
 * Declares the data-binding view of the row_imageview_item layout: an AdvanceImageView thumbnail,
 * a caption text view and the bound StoryItem in mItem. Every inflate and bind overload passes
 * R.layout.row_imageview_item to ViewDataBinding. The default component from DataBindingUtil is
 * used unless a component is supplied. The subclass implements setItem to store the item and
 * request a rebind.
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
import com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView;

public abstract class RowImageviewItemBinding extends ViewDataBinding {
  @NonNull
  public final AdvanceImageView imageViewThumbnail;

  @NonNull
  public final TextView textView6;

  @Bindable
  protected StoryItem mItem;

  protected RowImageviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdvanceImageView imageViewThumbnail, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewThumbnail = imageViewThumbnail;
    this.textView6 = textView6;
  }

  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowImageviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowImageviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated row is added to parent; with false, parent only
    // supplies layout params.
    return ViewDataBinding.<RowImageviewItemBinding>inflateInternal(inflater, R.layout.row_imageview_item, parent, attachToParent, component);
  }

  @NonNull
  public static RowImageviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowImageviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowImageviewItemBinding>inflateInternal(inflater, R.layout.row_imageview_item, null, false, component);
  }

  @NonNull
  public static RowImageviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowImageviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowImageviewItemBinding)bind(component, view, R.layout.row_imageview_item);
  }
}
