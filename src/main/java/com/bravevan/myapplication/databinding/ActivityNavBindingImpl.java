/*
 * Provides the concrete binding for activity_nav: the view tree is mapped once into twelve slots,
 * which the constructor passes to the base in the base's parameter order rather than slot order.
 * Having no variables, the binding keeps a single dirty bit, 0x1, set by invalidateAll.
 * executeBindings only takes and clears it, so a rebind writes nothing to any view.
 */
package com.bravevan.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevan.myapplication.R;

public class ActivityNavBindingImpl extends ActivityNavBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, found by its layout tag; slots 1 to 11 are the views with ids, in the
    // order the layout declares them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.image_view_navigation, 3);
    sViewsWithIds.put(R.id.affiliate_icon, 4);
    sViewsWithIds.put(R.id.image_view_logo, 5);
    sViewsWithIds.put(R.id.text_view_page_title, 6);
    sViewsWithIds.put(R.id.image_view_search, 7);
    sViewsWithIds.put(R.id.bottom_app_bar, 8);
    sViewsWithIds.put(R.id.frame_layout_ad, 9);
    sViewsWithIds.put(R.id.navigation_view, 10);
    sViewsWithIds.put(R.id.recycler_view_nav, 11);
  }

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivityNavBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots: the root in slot 0 plus the eleven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityNavBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to fit the base constructor: for example affiliateIcon comes first but
    // sits in slot 4, and the root DrawerLayout from slot 0 goes tenth.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[4]
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (com.google.android.material.appbar.AppBarLayout) bindings[8]
      , (android.widget.FrameLayout) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (com.google.android.material.navigation.NavigationView) bindings[10]
      , (androidx.recyclerview.widget.RecyclerView) bindings[11]
      , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      );
    // this.root refers to the DrawerLayout field filled from slot 0, while setRootTag below is
    // given the root parameter.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True until the first executeBindings, since the constructor's invalidateAll sets the
        // bit; afterwards false until invalidateAll runs again.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so nothing is set.
    boolean variableSet = true;
    // Reports true for every id, so callers cannot use the result to tell whether this layout
    // declares a variable.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared under the lock, so the pending state resets even though no view is
      // written.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
}
