/*
 * Abstract data-binding type for row_gallery_item that callers inflate or bind through static
 * methods. Every overload resolves to ViewDataBinding with R.layout.row_gallery_item and returns
 * the concrete binding for that layout. Where no component is passed,
 * DataBindingUtil.getDefaultComponent() is used.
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
 * Base binding for row_gallery_item. The layout declares no variables, so only the views with ids are held.
 */
public abstract class RowGalleryItemBinding extends ViewDataBinding {
  protected RowGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The field count goes straight to ViewDataBinding, which sizes its observer slots from it.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null the row is inflated without layout params regardless of attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowGalleryItemBinding>inflateInternal(inflater, R.layout.row_gallery_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, so the row is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the parent-taking overload, but with a null parent and no attachment.
    return ViewDataBinding.<RowGalleryItemBinding>inflateInternal(inflater, R.layout.row_gallery_item, null, false, component);
  }

  public static RowGalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowGalleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding registered for this layout id and returns it as ViewDataBinding,
    // which is why the cast is needed.
    return (RowGalleryItemBinding)bind(component, view, R.layout.row_gallery_item);
  }
}
