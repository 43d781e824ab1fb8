/*
 * Declares the abstract data-binding base for the row_gallery layout: it keeps the photo view, the
 * caption and place text views, and three bindable variables (story item, index, count) that
 * subclasses write through the abstract setters and the getters read back. The inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, while bind wraps a view already
 * inflated from it. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its component-taking twin.
 */
package com.bravevan.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.index.R;

/**
 * Base binding for row_gallery: one picture of a gallery, its place ("index / count") and its caption.
 */
public abstract class RowGalleryBinding extends ViewDataBinding {
  @NonNull
  public final AdvanceImageView imageViewPhoto;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewIndex;

  /**
   * Source of both the photo address and the caption; RowGalleryBindingImpl reads it whenever the
   * story item is set or everything is invalidated.
   */
  @Bindable
  protected StoryItem mStoryItem;

  /**
   * Position shown in the place text; a null value is unboxed to 0 when the text is formatted.
   */
  @Bindable
  protected Integer mIndex;

  /**
   * Total shown beside the index in the place text, likewise shown as 0 when null.
   */
  @Bindable
  protected Integer mCount;

  protected RowGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdvanceImageView imageViewPhoto, TextView textViewCaption, TextView textViewIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewPhoto = imageViewPhoto;
    this.textViewCaption = textViewCaption;
    this.textViewIndex = textViewIndex;
  }

  public abstract void setStoryItem(@Nullable StoryItem storyItem);

  @Nullable
  public StoryItem getStoryItem() {
    return mStoryItem;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  @NonNull
  public static RowGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowGalleryBinding>inflateInternal(inflater, R.layout.row_gallery, parent, attachToParent, component);
  }

  @NonNull
  public static RowGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a view
    // tree itself.
    return ViewDataBinding.<RowGalleryBinding>inflateInternal(inflater, R.layout.row_gallery, null, false, component);
  }

  @NonNull
  public static RowGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowGalleryBinding)bind(component, view, R.layout.row_gallery);
  }
}
