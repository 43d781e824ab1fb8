/*
 * Fills the row_header_item views from a StoryItem: textView3 gets the basic headline and
 * textView4 the relative display date. textView5 and the included premium layout are only
 * referenced. setItem sets bit 0x1 in mDirtyFlags and invalidateAll sets 0x2, each requesting a
 * rebind. executeBindings takes and clears the bits under the lock before writing to the views.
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

public class RowHeaderItemBindingImpl extends RowHeaderItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The include and textView5 carry ids but no expressions, so they get fixed slots 3 and 4.
    // Slots 1 and 2 are textView3 and textView4, and slot 0 is the root.
    sViewsWithIds.put(R.id.include, 3);
    sViewsWithIds.put(R.id.textView5, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public RowHeaderItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RowHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The included root in slot 3 is wrapped by PremiumLayoutBinding.bind; if mapBindings left
    // that slot empty, null is passed for include.
    super(bindingComponent, root, 0
      , bindings[3] != null ? com.bravevan.feeds.databinding.PremiumLayoutBinding.bind((android.view.View) bindings[3]) : null
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 forces a full refresh; it passes the 0x3 test in executeBindings whatever
        // bits were pending before.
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
    this.mItem = Item;
    synchronized(this) {
      // OR keeps any pending full-refresh bit while marking the item as changed.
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
      // Snapshot and reset happen together under the lock, so a setItem arriving mid-bind
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bravevan.model.StoryHeadline itemHeadlines = null;
    com.bravevan.data.restructure.ui.stories.StoryItem item = mItem;
    java.lang.String itemHeadlinesBasic = null;
    java.lang.CharSequence itemRelativeTimeSpanDisplayDate = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // The headline is read in two guarded steps. A null item and an item with null
                // headlines both leave itemHeadlinesBasic null, so textView3 is then given null
                // text.
                if (item != null) {
                    // read item.headlines
                    itemHeadlines = item.getHeadlines();
                    // read item.getRelativeTimeSpanDisplayDate()
                    itemRelativeTimeSpanDisplayDate = item.getRelativeTimeSpanDisplayDate();
                }


                if (itemHeadlines != null) {
                    // read item.headlines.basic
                    itemHeadlinesBasic = itemHeadlines.getBasic();
                }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, itemHeadlinesBasic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, itemRelativeTimeSpanDisplayDate);
    }
  }
}
