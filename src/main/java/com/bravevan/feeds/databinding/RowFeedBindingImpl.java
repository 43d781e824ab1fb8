/*
 * Fills the row_feed views from a StoryItem. The thumbnail gets the item's image string through
 * imageUrl, and the author, relative date and headline text go to three text views. setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and, if either bit is set, reads the item and pushes the
 * values to the views.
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

public class RowFeedBindingImpl extends RowFeedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with ids but no binding expression get fixed slots in the bindings array: baseline 5,
    // bottom barrier 6, author barrier 7. Slots 0 to 4 hold the root, the thumbnail, the title,
    // the author and the date.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_image_baseline, 5);
    sViewsWithIds.put(R.id.bottom_line_barrier, 6);
    sViewsWithIds.put(R.id.author_barrier, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public RowFeedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private RowFeedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.Barrier) bindings[7]
      , (androidx.constraintlayout.widget.Barrier) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (android.view.View) bindings[5]
      );
    // Tags are cleared on the mapped views once they sit in the array. setRootTag then ties this
    // binding to root so it can be found again from the view.
    this.imageViewThumbnail.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewAuthor.setTag(null);
    this.textViewDate.setTag(null);
    this.textViewTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means refresh everything. Assigning instead of OR-ing drops any pending 0x1,
        // which loses nothing because 0x2 alone passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a bind is pending. The field starts at -1L, all bits set, so a binding
        // counts as pending from construction on.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted. Any other id returns false and changes nothing, and a value that
    // is not a StoryItem fails at the cast.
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
      // Reading and zeroing the flags in one locked step means a setItem that lands during this
      // bind sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemImage = null;
    java.lang.CharSequence itemRelativeTimeSpanDisplayDate = null;
    com.bravevan.data.restructure.ui.stories.StoryItem item = mItem;
    java.lang.String itemAllAuthors = null;
    java.lang.CharSequence itemHeadLineWithKey = null;

    // Mask 0x3 covers both the item bit and the full-refresh bit. After setItem alone the flags
    // are 0x1, and 0x1 & 0x3 = 1, so the item is read.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four values stay null, and the views are still written
                // below with those nulls.
                if (item != null) {
                    // read item.allAuthors
                    itemAllAuthors = item.getAllAuthors();
                    // read item.headLineWithKey(getRoot().getContext())
                    itemHeadLineWithKey = item.headLineWithKey(getRoot().getContext());
                    // read item.getRelativeTimeSpanDisplayDate()
                    itemRelativeTimeSpanDisplayDate = item.getRelativeTimeSpanDisplayDate();
                    // read item.image
                    itemImage = item.getImage();
                }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current text before
            // setting it, so rebinding the same story does not reset unchanged views.
            com.bravevan.core.binding.BindingAdaptersKt.imageUrl(this.imageViewThumbnail, itemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAuthor, itemAllAuthors);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, itemRelativeTimeSpanDisplayDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, itemHeadLineWithKey);
    }
  }
}
