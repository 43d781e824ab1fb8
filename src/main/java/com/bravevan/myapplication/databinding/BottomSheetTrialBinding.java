/*
 * Wraps bottom_sheet_trial's LinearLayout root and ten views it requires by id. inflate inflates
 * without attaching, adds the root to the parent only when asked, and hands it to bind. bind looks
 * the views up in the order its constructor takes them and stops at the first that is missing.
 * That id's resource name goes into a NullPointerException, so the view tree is either fully bound
 * or not bound at all.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for bottom_sheet_trial: the trial campaign: its texts, the offer (title, prices, renewal) and subscribe, log in, no thanks.
 */
public final class BottomSheetTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final TextView textViewDiscountYearly;

  @NonNull
  public final TextView textViewOriginalYearly;

  @NonNull
  public final TextView textRenewInfo;

  @NonNull
  public final Button buttonSubscribe;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button noThanksBtn;

  private BottomSheetTrialBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeBtn, @NonNull TextView textViewHeader, @NonNull TextView textViewBody, @NonNull TextView offerTitle, @NonNull TextView textViewDiscountYearly, @NonNull TextView textViewOriginalYearly, @NonNull TextView textRenewInfo, @NonNull Button buttonSubscribe, @NonNull Button buttonLogin, @NonNull Button noThanksBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.textViewHeader = textViewHeader;
    this.textViewBody = textViewBody;
    this.offerTitle = offerTitle;
    this.textViewDiscountYearly = textViewDiscountYearly;
    this.textViewOriginalYearly = textViewOriginalYearly;
    this.textRenewInfo = textRenewInfo;
    this.buttonSubscribe = buttonSubscribe;
    this.buttonLogin = buttonLogin;
    this.noThanksBtn = noThanksBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters, but attaching is left to the next step, so this call
    // returns the root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_trial, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTrialBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the id just tried, which
    // the code after the block reports.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = rootView.findViewById(id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_body;
      TextView textViewBody = rootView.findViewById(id);
      if (textViewBody == null) {
        break missingId;
      }

      // Example: if offer_title is absent, the close button, header and body are found first, then
      // this lookup returns null. The block is left with id equal to R.id.offer_title, and the
      // message names offer_title, not any later view.
      id = R.id.offer_title;
      TextView offerTitle = rootView.findViewById(id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.text_view_discount_yearly;
      TextView textViewDiscountYearly = rootView.findViewById(id);
      if (textViewDiscountYearly == null) {
        break missingId;
      }

      id = R.id.text_view_original_yearly;
      TextView textViewOriginalYearly = rootView.findViewById(id);
      if (textViewOriginalYearly == null) {
        break missingId;
      }

      id = R.id.text_renew_info;
      TextView textRenewInfo = rootView.findViewById(id);
      if (textRenewInfo == null) {
        break missingId;
      }

      id = R.id.button_subscribe;
      Button buttonSubscribe = rootView.findViewById(id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.no_thanks_btn;
      Button noThanksBtn = rootView.findViewById(id);
      if (noThanksBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; the views are passed
      // in the constructor's parameter order.
      return new BottomSheetTrialBinding((LinearLayout) rootView, closeBtn, textViewHeader, textViewBody, offerTitle, textViewDiscountYearly, textViewOriginalYearly, textRenewInfo, buttonSubscribe, buttonLogin, noThanksBtn);
    }
    // getResourceName yields the package:type/entry name, which concat appends to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
