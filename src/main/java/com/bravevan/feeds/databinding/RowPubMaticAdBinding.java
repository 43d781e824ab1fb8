/*
 * Wraps row_pub_matic_ad, whose FrameLayout root holds a view_ad FrameLayout. inflate never lets
 * the inflater attach and adds the view to parent itself when asked; bind then looks up view_ad
 * and builds the wrapper.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.feeds.R;

/**
 * View binding for row_pub_matic_ad: the frame the row's banner is added to.
 */
public final class RowPubMaticAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewAd;

  private RowPubMaticAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout viewAd) {
    this.rootView = rootView;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPubMaticAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPubMaticAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_pub_matic_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPubMaticAdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to a single error path, so the found view
    // is used only inside it.
    missingId: {
      id = R.id.view_ad;
      FrameLayout viewAd = rootView.findViewById(id);
      if (viewAd == null) {
        break missingId;
      }

      // Casts the root, so bind throws ClassCastException on a root that is not a FrameLayout.
      return new RowPubMaticAdBinding((FrameLayout) rootView, viewAd);
    }
    // Turns the id into its resource name so the NullPointerException message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
