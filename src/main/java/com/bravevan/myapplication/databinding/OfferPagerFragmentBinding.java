/*
 * Wraps the offer pager layout, whose top view is a FrameLayout, and holds a ViewPager2 and its
 * CircleIndicator3. inflate inflates the layout and passes the new view to bind. bind resolves the
 * indicator first and then the pager, and throws a NullPointerException that names the first id it
 * cannot find. The binding only stores these references and does not connect the indicator to the
 * pager.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravevan.myapplication.R;

import me.relex.circleindicator.CircleIndicator3;

public final class OfferPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 offersPager;

  private OfferPagerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CircleIndicator3 indicator, @NonNull ViewPager2 offersPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.offersPager = offersPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and the view is attached on the next line so that bind
    // receives the inflated FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.offer_pager_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferPagerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the indicator is missing, id stays R.id.indicator and the pager lookup is skipped, so
      // only the first missing view is reported.
      id = R.id.indicator;
      CircleIndicator3 indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.offers_pager;
      ViewPager2 offersPager = rootView.findViewById(R.id.offers_pager);
      if (offersPager == null) {
        break missingId;
      }

      // A top view that is not a FrameLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new OfferPagerFragmentBinding((FrameLayout) rootView, indicator, offersPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
