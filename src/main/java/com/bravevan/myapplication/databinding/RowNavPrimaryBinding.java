/*
 * Exposes the icon and title views of the row_nav_primary layout and the static entry points for
 * creating its binding. The layout has no variables, so a caller gets the binding from an inflate
 * or bind overload and then sets the icon and text directly on these views. Every overload ends in
 * ViewDataBinding with R.layout.row_nav_primary, and the concrete subclass supplies the two views
 * through the protected constructor.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevan.myapplication.R;

/**
 * Base binding for row_nav_primary. The layout declares no variables, so only the views with ids are held.
 */
public abstract class RowNavPrimaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Both fields are final and assigned only here, so the view references stay fixed for the life
   * of the binding.
   */
  protected RowNavPrimaryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageViewIcon, AppCompatTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewIcon = imageViewIcon;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static RowNavPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNavPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to row_nav_primary. A non-null root supplies layout params,
    // and attachToRoot true also adds the row to root.
    return ViewDataBinding.<RowNavPrimaryBinding>inflateInternal(inflater, R.layout.row_nav_primary, root, attachToRoot, component);
  }

  @NonNull
  public static RowNavPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNavPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached.
    return ViewDataBinding.<RowNavPrimaryBinding>inflateInternal(inflater, R.layout.row_nav_primary, null, false, component);
  }

  public static RowNavPrimaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNavPrimaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast, so the view must have come from row_nav_primary.
    return (RowNavPrimaryBinding)bind(component, view, R.layout.row_nav_primary);
  }
}
