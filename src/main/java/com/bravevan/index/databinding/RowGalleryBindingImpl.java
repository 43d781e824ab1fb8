/*
 * Keeps row_gallery's views in step with its three variables by recording changes in a bit mask
 * and writing only the views a change affects. Each setter stores its value, ORs its own bit into
 * mDirtyFlags under the instance lock (story item 0x1, index 0x2, count 0x4), notifies listeners
 * and requests a rebind; invalidateAll instead sets 0x8, which stands for everything.
 * executeBindings takes and clears the mask, then uses 0x9 to refresh photo and caption and 0xe to
 * refresh the place text. The constructor calls invalidateAll, so the first pass writes every
 * view.
 */
package com.bravevan.index.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.index.BR;
import com.bravevan.index.R;

public class RowGalleryBindingImpl extends RowGalleryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers for the views found by id; slot 0 is the root, so there are four slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view_photo, 1);
    sViewsWithIds.put(R.id.text_view_caption, 2);
    sViewsWithIds.put(R.id.text_view_index, 3);
  }

  // views
  @NonNull
  private final android.view.ViewGroup mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public RowGalleryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RowGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (android.view.ViewGroup) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in both the 0x9 and 0xe masks, so a full invalidation refreshes every group of
        // views.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id this layout does not declare; a value of the wrong type fails its
    // cast with ClassCastException.
    boolean variableSet = true;
    if (BR.storyItem == variableId) {
      setStoryItem((StoryItem) variable);
    }
    else if (BR.index == variableId) {
      setIndex((Integer) variable);
    }
    else if (BR.count == variableId) {
      setCount((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStoryItem(@Nullable StoryItem StoryItem) {
    this.mStoryItem = StoryItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.storyItem);
    super.requestRebind();
  }

  @Override
  public void setIndex(@Nullable Integer Index) {
    this.mIndex = Index;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.index);
    super.requestRebind();
  }

  @Override
  public void setCount(@Nullable Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.count);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock means a setter that runs during this pass either lands
    // in this snapshot or marks bits for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StoryItem storyItem = mStoryItem;
    java.lang.String storyItemImage = null;
    java.lang.String storyItemCaption = null;
    java.lang.String countText = null;

    if ((dirtyFlags & 0x9L) != 0) {
        if (storyItem != null) {
            // read storyItem.additionalProperties.resizeUrl ?? storyItem.image
            storyItemImage = storyItem.getAdditionalProperties() != null && storyItem.getAdditionalProperties().getResizeUrl() != null
                ? storyItem.getAdditionalProperties().getResizeUrl() : storyItem.getImage();
            // read storyItem.caption
            storyItemCaption = storyItem.getCaption();
        }
    }
    // Example: after setCount alone the mask is 0x4; 0x4 & 0xe is 4, so the place text is rebuilt
    // from both index and count, while 0x4 & 0x9 is 0 and the photo and caption are left alone.
    if ((dirtyFlags & 0xeL) != 0) {
        // @string/gallery_index: index of count
        countText = getRoot().getContext().getString(R.string.gallery_index,
            ViewDataBinding.safeUnbox(mIndex), ViewDataBinding.safeUnbox(mCount));
    }
    // batch finished
    if ((dirtyFlags & 0x9L) != 0) {
            com.bravevan.core.binding.BindingAdaptersKt.imageUrl(this.imageViewPhoto, storyItemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCaption, storyItemCaption);
    }
    if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewIndex, countText);
    }
  }
}
