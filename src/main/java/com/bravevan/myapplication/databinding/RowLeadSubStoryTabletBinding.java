/*
 * Abstract data-binding type for row_lead_sub_story_tablet. The data-binding runtime supplies the
 * concrete subclass registered for that layout id. Each inflate and bind overload forwards to
 * ViewDataBinding with R.layout.row_lead_sub_story_tablet, defaulting the component to
 * DataBindingUtil.getDefaultComponent(). The overloads that accept a component are deprecated.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevan.myapplication.R;

/**
 * Base binding for row_lead_sub_story_tablet. The layout declares no variables, so only the views with ids are held.
 */
public abstract class RowLeadSubStoryTabletBinding extends ViewDataBinding {
  protected RowLeadSubStoryTabletBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is passed unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowLeadSubStoryTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the row its layout params but leaves it
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadSubStoryTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the inflated layout, even when attachToRoot adds
    // that layout to root.
    return ViewDataBinding.<RowLeadSubStoryTabletBinding>inflateInternal(inflater, R.layout.row_lead_sub_story_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static RowLeadSubStoryTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadSubStoryTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates standalone: null parent and no attachment.
    return ViewDataBinding.<RowLeadSubStoryTabletBinding>inflateInternal(inflater, R.layout.row_lead_sub_story_tablet, null, false, component);
  }

  public static RowLeadSubStoryTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLeadSubStoryTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime selects the binding by layout id and returns it as ViewDataBinding, hence the
    // narrowing cast.
    return (RowLeadSubStoryTabletBinding)bind(component, view, R.layout.row_lead_sub_story_tablet);
  }
}
