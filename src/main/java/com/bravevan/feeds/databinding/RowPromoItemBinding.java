/*
 * Declares the typed handle for row_promo_item: one title TextView and a @Bindable StoryItem that
 * the subclass binds. The static inflate and bind methods create or wrap the view. Those without a
 * component fill in DataBindingUtil's default and forward to the deprecated overloads, which give
 * the layout id to ViewDataBinding.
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
 * Base binding for row_promo_item. A promo card: its call-to-action headline (a click opens its ctaUrl).
 */
public abstract class RowPromoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewTitle;

  /**
   * Written by setItem in RowPromoItemBindingImpl; getItem returns null until then.
   */
  @Bindable
  protected StoryItem mItem;

  protected RowPromoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewTitle = textViewTitle;
  }

  /**
   * Use this setter rather than the field: it is what flags the title for rebinding.
   */
  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated row is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowPromoItemBinding>inflateInternal(inflater, R.layout.row_promo_item, parent, attachToParent, component);
  }

  @NonNull
  public static RowPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root comes back detached.
    return ViewDataBinding.<RowPromoItemBinding>inflateInternal(inflater, R.layout.row_promo_item, null, false, component);
  }

  @NonNull
  public static RowPromoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPromoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from row_promo_item.
    return (RowPromoItemBinding)bind(component, view, R.layout.row_promo_item);
  }
}
