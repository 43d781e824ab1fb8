/*
 * Wraps the paywall footer layout, whose top view is a ConstraintLayout, and holds its divider
 * line and three text views. It is used on its own through inflate, or reached through
 * BasePaywallFragmentBinding, whose bind passes the included footer view straight to this bind.
 * bind resolves the children in a fixed order and throws a NullPointerException that names the
 * first id it cannot find. The constraintLayout field is not looked up, because it is the top view
 * itself.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

public final class PaywallFragmentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it from the cast root view rather than
   * from a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView offersNoteAndroid;

  @NonNull
  public final TextView privacyPolicyTxt;

  @NonNull
  public final TextView userAgreementTxt;

  private PaywallFragmentFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View lineView,
      @NonNull TextView offersNoteAndroid, @NonNull TextView privacyPolicyTxt,
      @NonNull TextView userAgreementTxt) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.lineView = lineView;
    this.offersNoteAndroid = offersNoteAndroid;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.userAgreementTxt = userAgreementTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallFragmentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallFragmentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so bind receives the footer view and
    // not the parent.
    View root = inflater.inflate(R.layout.paywall_fragment_footer, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallFragmentFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, so a top view that is not a ConstraintLayout throws
      // ClassCastException before any lookup runs.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // id is set ahead of each lookup, so a break reports the failed view. For example, if
      // privacy_policy_txt is absent, the message names that id, and user_agreement_txt is never
      // checked.
      id = R.id.line_view;
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.offers_note_android;
      TextView offersNoteAndroid = rootView.findViewById(R.id.offers_note_android);
      if (offersNoteAndroid == null) {
        break missingId;
      }

      id = R.id.privacy_policy_txt;
      TextView privacyPolicyTxt = rootView.findViewById(R.id.privacy_policy_txt);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.user_agreement_txt;
      TextView userAgreementTxt = rootView.findViewById(R.id.user_agreement_txt);
      if (userAgreementTxt == null) {
        break missingId;
      }

      // The cast root view fills both the rootView and constraintLayout slots.
      return new PaywallFragmentFooterBinding((ConstraintLayout) rootView, constraintLayout, lineView,
          offersNoteAndroid, privacyPolicyTxt, userAgreementTxt);
    }
    // getResourceName turns the stored id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
