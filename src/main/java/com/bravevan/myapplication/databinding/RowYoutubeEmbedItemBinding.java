/*
 * Offers the inflate and bind entry points for the row_youtube_embed_item layout. The layout
 * exposes no views with ids and no variables, so a binding holds only its root, reached through
 * getRoot. The overloads without a component fill in DataBindingUtil's default component. The rest
 * call ViewDataBinding with R.layout.row_youtube_embed_item, which creates the concrete subclass.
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
 * Base binding for row_youtube_embed_item. The layout declares no variables, so only the views with ids are held.
 */
public abstract class RowYoutubeEmbedItemBinding extends ViewDataBinding {
  /**
   * No view fields exist, so only base state is set up.
   */
  protected RowYoutubeEmbedItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowYoutubeEmbedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowYoutubeEmbedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot true also adds the row to root.
    return ViewDataBinding.<RowYoutubeEmbedItemBinding>inflateInternal(inflater, R.layout.row_youtube_embed_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowYoutubeEmbedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowYoutubeEmbedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached.
    return ViewDataBinding.<RowYoutubeEmbedItemBinding>inflateInternal(inflater, R.layout.row_youtube_embed_item, null, false, component);
  }

  public static RowYoutubeEmbedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowYoutubeEmbedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from row_youtube_embed_item.
    return (RowYoutubeEmbedItemBinding)bind(component, view, R.layout.row_youtube_embed_item);
  }
}
