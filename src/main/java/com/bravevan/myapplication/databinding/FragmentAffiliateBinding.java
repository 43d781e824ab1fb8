/*
 * Exposes the affiliate layout's RecyclerView from a FrameLayout root as a typed field. Inflation
 * always goes through bind, which finds recycler_view_affiliate or throws with its resource name.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_affiliate: the affiliates to switch to.
 */
public final class FragmentAffiliateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAffiliate;

  private FragmentAffiliateBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewAffiliate) {
    this.rootView = rootView;
    this.recyclerViewAffiliate = recyclerViewAffiliate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAffiliateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAffiliateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the inflater returns the layout's own root, which bind needs;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_affiliate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAffiliateBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view the labeled block has one exit, so reaching the code after it
    // always means recycler_view_affiliate was absent.
    missingId: {
      id = R.id.recycler_view_affiliate;
      RecyclerView recyclerViewAffiliate = rootView.findViewById(id);
      if (recyclerViewAffiliate == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentAffiliateBinding((FrameLayout) rootView, recyclerViewAffiliate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
