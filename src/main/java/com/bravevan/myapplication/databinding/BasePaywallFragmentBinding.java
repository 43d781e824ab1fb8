/*
 * Wraps the base paywall layout, whose top view is a ConstraintLayout, and exposes its footer as a
 * nested PaywallFragmentFooterBinding instead of as a raw view. inflate inflates the layout and
 * hands the new view to bind. bind finds the footer container by id and lets the footer binding
 * resolve the children inside it. A missing footer container ends in a NullPointerException that
 * names the id.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

public final class BasePaywallFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaywallFragmentFooterBinding paywallContainerFooter;

  /**
   * This refers to the same ConstraintLayout as rootView, because bind passes the cast root view
   * in both slots.
   */
  @NonNull
  public final ConstraintLayout rootview;

  private BasePaywallFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaywallFragmentFooterBinding paywallContainerFooter,
      @NonNull ConstraintLayout rootview) {
    this.rootView = rootView;
    this.paywallContainerFooter = paywallContainerFooter;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePaywallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePaywallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left for the next step so that bind gets
    // the inflated view and not the parent.
    View root = inflater.inflate(R.layout.base_paywall_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePaywallFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.paywall_container_footer;
      View paywallContainerFooter = rootView.findViewById(R.id.paywall_container_footer);
      if (paywallContainerFooter == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception, or a ClassCastException if the
      // footer's top view is not a ConstraintLayout.
      PaywallFragmentFooterBinding binding_paywallContainerFooter = PaywallFragmentFooterBinding.bind(paywallContainerFooter);

      // If the top view is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      return new BasePaywallFragmentBinding((ConstraintLayout) rootView, binding_paywallContainerFooter,
          rootview);
    }
    // id still holds R.id.paywall_container_footer, because that is the only lookup that can break
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
