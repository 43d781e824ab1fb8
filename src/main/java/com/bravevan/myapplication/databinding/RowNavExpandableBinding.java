/*
 * Holds the five views of the row_nav_expandable layout (a header row, an icon, a title, an expand
 * image and a RecyclerView) and offers the static ways to obtain a binding for that layout. The
 * layout has no data variables, so callers work with these views directly. Every inflate and bind
 * overload ends in a ViewDataBinding call with R.layout.row_nav_expandable. That call builds the
 * concrete subclass, which fills these fields through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevan.myapplication.R;

/**
 * Base binding for row_nav_expandable. The layout declares no variables, so only the views with ids are held.
 */
public abstract class RowNavExpandableBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewExpand;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * A nested list inside the row; this binding only exposes it and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewSubItems;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Each view is assigned once, from the subclass's mapped array. The parameter order differs from
   * the array index order, so the subclass must pass each view by parameter position.
   */
  protected RowNavExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageViewExpand, AppCompatImageView imageViewIcon, LinearLayout layoutHeader, RecyclerView recyclerViewSubItems, AppCompatTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewExpand = imageViewExpand;
    this.imageViewIcon = imageViewIcon;
    this.layoutHeader = layoutHeader;
    this.recyclerViewSubItems = recyclerViewSubItems;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static RowNavExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNavExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params; with
    // attachToRoot true, the row is also added to root.
    return ViewDataBinding.<RowNavExpandableBinding>inflateInternal(inflater, R.layout.row_nav_expandable, root, attachToRoot, component);
  }

  @NonNull
  public static RowNavExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNavExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached.
    return ViewDataBinding.<RowNavExpandableBinding>inflateInternal(inflater, R.layout.row_nav_expandable, null, false, component);
  }

  public static RowNavExpandableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNavExpandableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from row_nav_expandable.
    return (RowNavExpandableBinding)bind(component, view, R.layout.row_nav_expandable);
  }
}
