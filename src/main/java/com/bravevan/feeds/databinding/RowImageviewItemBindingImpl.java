/*
 * Shows a StoryItem's caption in textView6 of the row_imageview_item layout; the thumbnail is only
 * referenced, never written here. setItem sets dirty bit 0x1 and invalidateAll sets 0x2, each
 * requesting a rebind. executeBindings takes and clears the bits under the lock, then sets the
 * caption when either bit is present.
 */
package com.bravevan.feeds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.feeds.BR;
import com.bravevan.feeds.R;

public class RowImageviewItemBindingImpl extends RowImageviewItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the thumbnail is listed because it has an id but no expression. It gets slot 2 of the
    // 3-slot array, the caption view gets slot 1 and the root slot 0.
    sViewsWithIds.put(R.id.image_view_thumbnail, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public RowImageviewItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RowImageviewItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView6.setTag(null);
    setRootTag(root);
    // The initial full-refresh bit makes the first bind write the caption, which is null text when
    // no item has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Returns false for any id but BR.item, telling the caller the variable does not belong to
    // this layout.
    if (BR.item == variableId) {
      setItem((com.bravevan.data.restructure.ui.stories.StoryItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable StoryItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemCaption = null;
    com.bravevan.data.restructure.ui.stories.StoryItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemCaption null, and textView6 is still written with it
                // below.
                if (item != null) {
                    // read item.caption
                    itemCaption = item.getCaption();
                }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, itemCaption);
    }
  }
}
