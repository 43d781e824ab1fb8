/*
 * Implements the promo row binding with one variable, a StoryItem, whose ctaHeadline goes into the
 * title TextView. setItem and invalidateAll set bits in mDirtyFlags under the object's lock and
 * then request a rebind. executeBindings later takes and clears those bits in one locked step, and
 * it touches the view only when one of the bits is set. The constructor maps the two views, clears
 * their lookup tags and invalidates everything, so the first pass always runs.
 */
package com.bravevan.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevan.data.restructure.ui.stories.StoryItem;
import com.bravevan.myapplication.BR;

public class RowMajorPromoItemBindingImpl extends RowMajorPromoItemBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public RowMajorPromoItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for two slots: index 0 is the FrameLayout root and index 1 is the title. Because
    // sViewsWithIds is null, both views are located by their binding tags rather than by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RowMajorPromoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tags that mapping relied on once the views are held in fields.
    this.mboundView0.setTag(null);
    this.textViewTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means full invalidation. executeBindings tests 0x3, so this bit alone makes the
        // title get written even if no item was ever set.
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
    // The field is written before the dirty bit is set, so the pass that sees the bit also reads
    // the new item.
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed, and OR-ing keeps any pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the @Bindable item property; this is separate from the view rebind
    // requested on the next line.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed up is 0), so there is
    // never anything to react to here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and resets the flags under the lock, so a setItem that lands during this pass
      // sets the bits again and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bravevan.data.restructure.ui.stories.StoryItem item = mItem;
    java.lang.String itemCtaHeadline = null;
    // For example, flags of 0x1 after setItem give 0x1 & 0x3 = 1, so the headline is read and
    // written. Flags of 0 skip both steps.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item the headline stays null, and the title receives null text.
        if (item != null) {
            // read item.ctaHeadline
            itemCtaHeadline = item.getCtaHeadline();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, itemCtaHeadline);
    }
  }
}
