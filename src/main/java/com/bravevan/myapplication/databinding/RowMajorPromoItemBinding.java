/*
 * Exposes the title view and the item variable of the row_major_promo_item layout, plus the static
 * entry points that create a binding for it. The inflate overloads load the layout, and the bind
 * overloads attach to a view that is already inflated. Both kinds end in a ViewDataBinding call,
 * which returns the concrete subclass that fills textViewTitle and implements setItem. A caller
 * pushes a StoryItem through setItem, and the subclass then copies that item's headline into the
 * title.
 */
package com.bravevan.myapplication.databinding;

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
import com.bravevan.myapplication.R;

/**
 * Base binding for row_major_promo_item (variable item: StoryItem); the title shows the promo headline.
 */
public abstract class RowMajorPromoItemBinding extends ViewDataBinding {
  /**
   * Handed in by the subclass constructor and final, so the reference stays fixed for the life of
   * the binding.
   */
  @NonNull
  public final TextView textViewTitle;

  /**
   * Holds the last StoryItem given to setItem and is null until one is set; getItem and the
   * subclass's binding pass both read it.
   */
  @Bindable
  protected StoryItem mItem;

  protected RowMajorPromoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewTitle = textViewTitle;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind, so the title only changes
   * on the next binding pass.
   */
  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowMajorPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one, and leaves the
    // work to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMajorPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowMajorPromoItemBinding>inflateInternal(inflater, R.layout.row_major_promo_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowMajorPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMajorPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and takes no layout params from a
    // parent.
    return ViewDataBinding.<RowMajorPromoItemBinding>inflateInternal(inflater, R.layout.row_major_promo_item, null, false, component);
  }

  public static RowMajorPromoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowMajorPromoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from row_major_promo_item.
    return (RowMajorPromoItemBinding)bind(component, view, R.layout.row_major_promo_item);
  }
}
