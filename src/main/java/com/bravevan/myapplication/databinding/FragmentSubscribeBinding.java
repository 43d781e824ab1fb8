/*
 * Collects typed references to the seventeen required children of a fragment_subscribe tree rooted
 * in a LinearLayout: text views, buttons, two LinearLayout containers, a FrameLayout and a
 * ComposeView. inflate produces the tree and passes its root to bind. bind resolves every id in a
 * fixed sequence and builds the binding only when all are present; otherwise it throws, naming the
 * first missing id. Fields are final and set once, so views later replaced in the tree are not
 * reflected here.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_subscribe: the offers sheet: header, body, the best offer with its annual and monthly plans and subscribe button (paywall_2), the offers (Compose) with their loading view, sign-in line, restore, later and the legal links.
 */
public final class FragmentSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageButton, not a Button. It is looked up first in bind, so a layout missing it fails
   * before any other check.
   */
  @NonNull
  public final ImageButton expandActivitiesButton;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final TextView textViewBestOffer;

  @NonNull
  public final LinearLayout linearLayoutAnnual;

  @NonNull
  public final TextView textViewOriginal;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final LinearLayout linearLayoutMonthly;

  @NonNull
  public final TextView textViewOriginalMonthly;

  @NonNull
  public final Button buttonSubscribe;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * A ComposeView, so its content is set through Compose with setContent, not by adding child
   * views as with the FrameLayout above.
   */
  @NonNull
  public final ComposeView offerContainer1;

  @NonNull
  public final TextView textViewSignIn;

  @NonNull
  public final Button buttonRestore;

  @NonNull
  public final Button buttonLater;

  @NonNull
  public final Button buttonUserAgreement;

  @NonNull
  public final Button buttonPrivacyPolicy;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentSubscribeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton expandActivitiesButton, @NonNull TextView textViewHeader, @NonNull TextView textViewBody, @NonNull TextView textViewBestOffer, @NonNull LinearLayout linearLayoutAnnual, @NonNull TextView textViewOriginal, @NonNull TextView textViewDiscount, @NonNull LinearLayout linearLayoutMonthly, @NonNull TextView textViewOriginalMonthly, @NonNull Button buttonSubscribe, @NonNull FrameLayout loadingContainer, @NonNull ComposeView offerContainer1, @NonNull TextView textViewSignIn, @NonNull Button buttonRestore, @NonNull Button buttonLater, @NonNull Button buttonUserAgreement, @NonNull Button buttonPrivacyPolicy) {
    this.rootView = rootView;
    this.expandActivitiesButton = expandActivitiesButton;
    this.textViewHeader = textViewHeader;
    this.textViewBody = textViewBody;
    this.textViewBestOffer = textViewBestOffer;
    this.linearLayoutAnnual = linearLayoutAnnual;
    this.textViewOriginal = textViewOriginal;
    this.textViewDiscount = textViewDiscount;
    this.linearLayoutMonthly = linearLayoutMonthly;
    this.textViewOriginalMonthly = textViewOriginalMonthly;
    this.buttonSubscribe = buttonSubscribe;
    this.loadingContainer = loadingContainer;
    this.offerContainer1 = offerContainer1;
    this.textViewSignIn = textViewSignIn;
    this.buttonRestore = buttonRestore;
    this.buttonLater = buttonLater;
    this.buttonUserAgreement = buttonUserAgreement;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind needs. A given parent still
    // supplies layout params, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching and breaks out on null, so the error path
    // below reports the id that failed. The order here decides which view is named when several
    // are missing.
    missingId: {
      id = R.id.expand_activities_button;
      // findViewById is generic, so the assignment casts. A view with this id but of another type
      // throws ClassCastException instead of reaching the missing-id path, and the same holds for
      // every lookup below.
      ImageButton expandActivitiesButton = rootView.findViewById(id);
      if (expandActivitiesButton == null) {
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

      id = R.id.text_view_best_offer;
      TextView textViewBestOffer = rootView.findViewById(id);
      if (textViewBestOffer == null) {
        break missingId;
      }

      id = R.id.linear_layout_annual;
      LinearLayout linearLayoutAnnual = rootView.findViewById(id);
      if (linearLayoutAnnual == null) {
        break missingId;
      }

      id = R.id.text_view_original;
      TextView textViewOriginal = rootView.findViewById(id);
      if (textViewOriginal == null) {
        break missingId;
      }

      id = R.id.text_view_discount;
      TextView textViewDiscount = rootView.findViewById(id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = R.id.linear_layout_monthly;
      LinearLayout linearLayoutMonthly = rootView.findViewById(id);
      if (linearLayoutMonthly == null) {
        break missingId;
      }

      id = R.id.text_view_original_monthly;
      TextView textViewOriginalMonthly = rootView.findViewById(id);
      if (textViewOriginalMonthly == null) {
        break missingId;
      }

      id = R.id.button_subscribe;
      Button buttonSubscribe = rootView.findViewById(id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.offer_container1;
      ComposeView offerContainer1 = rootView.findViewById(id);
      if (offerContainer1 == null) {
        break missingId;
      }

      id = R.id.text_view_sign_in;
      TextView textViewSignIn = rootView.findViewById(id);
      if (textViewSignIn == null) {
        break missingId;
      }

      id = R.id.button_restore;
      Button buttonRestore = rootView.findViewById(id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.button_later;
      Button buttonLater = rootView.findViewById(id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.button_user_agreement;
      Button buttonUserAgreement = rootView.findViewById(id);
      if (buttonUserAgreement == null) {
        break missingId;
      }

      id = R.id.button_privacy_policy;
      Button buttonPrivacyPolicy = rootView.findViewById(id);
      if (buttonPrivacyPolicy == null) {
        break missingId;
      }

      // By this point all seventeen children have been found. The root cast still requires the
      // layout's top view to be a LinearLayout.
      return new FragmentSubscribeBinding((LinearLayout) rootView, expandActivitiesButton, textViewHeader, textViewBody, textViewBestOffer, linearLayoutAnnual, textViewOriginal, textViewDiscount, linearLayoutMonthly, textViewOriginalMonthly, buttonSubscribe, loadingContainer, offerContainer1, textViewSignIn, buttonRestore, buttonLater, buttonUserAgreement, buttonPrivacyPolicy);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
