/*
 * Exposes the single title view of the row_nav_secondary layout, together with the static ways to
 * inflate the layout or bind an existing view. The layout declares no variables, so callers set
 * the text on textViewTitle themselves. Each overload forwards to ViewDataBinding with
 * R.layout.row_nav_secondary, which yields the concrete subclass that passes the title into the
 * protected constructor.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevan.myapplication.R;

/**
 * Base binding for row_nav_secondary. The layout declares no variables, so only the views with ids are held.
 */
public abstract class RowNavSecondaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * The title is assigned once, from the subclass's mapped view array.
   */
  protected RowNavSecondaryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static RowNavSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNavSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params; with
    // attachToRoot true, the row is also added to root.
    return ViewDataBinding.<RowNavSecondaryBinding>inflateInternal(inflater, R.layout.row_nav_secondary, root, attachToRoot, component);
  }

  @NonNull
  public static RowNavSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNavSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and takes no layout params from a
    // parent.
    return ViewDataBinding.<RowNavSecondaryBinding>inflateInternal(inflater, R.layout.row_nav_secondary, null, false, component);
  }

  public static RowNavSecondaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNavSecondaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_nav_secondary.
    return (RowNavSecondaryBinding)bind(component, view, R.layout.row_nav_secondary);
  }
}
