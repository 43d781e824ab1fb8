/*
 * Binds the row_google_ad layout, a LinearLayout root holding one AdViewContainer, to a typed
 * object. inflate inflates it detached, adds it to the parent by hand when asked and passes it to
 * bind. bind throws a NullPointerException naming view_ad if the ad container is missing.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.data.restructure.ads.google.AdViewContainer;
import com.bravevan.feeds.R;

public final class RowGoogleAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdViewContainer viewAd;

  private RowGoogleAdBinding(@NonNull LinearLayout rootView, @NonNull AdViewContainer viewAd) {
    this.rootView = rootView;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGoogleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGoogleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_google_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGoogleAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_ad;
      AdViewContainer viewAd = rootView.findViewById(id);
      if (viewAd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RowGoogleAdBinding((LinearLayout) rootView, viewAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
