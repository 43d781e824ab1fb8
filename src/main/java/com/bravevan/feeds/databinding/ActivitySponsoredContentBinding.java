/*
 * Holds typed references to the views of the activity_sponsored_content layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id that
 * was not found. The fields are final and set once in the private constructor, so a binding is
 * only obtained through inflate or bind.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.feeds.R;

public final class ActivitySponsoredContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleAuthor;

  @NonNull
  public final ImageView articleAuthorImage;

  @NonNull
  public final TextView articleBy;

  @NonNull
  public final ScrollView landingBoapContainer;

  /**
   * Not a child view: bind sets this to the root view itself, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout landingPageContainer;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView sponsoredTag;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final WebView webView;

  private ActivitySponsoredContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleAuthor, @NonNull ImageView articleAuthorImage,
      @NonNull TextView articleBy, @NonNull ScrollView landingBoapContainer,
      @NonNull LinearLayout landingPageContainer, @NonNull ImageView shareIcon,
      @NonNull TextView sponsoredTag, @NonNull TextView titleLabel, @NonNull WebView webView) {
    this.rootView = rootView;
    this.articleAuthor = articleAuthor;
    this.articleAuthorImage = articleAuthorImage;
    this.articleBy = articleBy;
    this.landingBoapContainer = landingBoapContainer;
    this.landingPageContainer = landingPageContainer;
    this.shareIcon = shareIcon;
    this.sponsoredTag = sponsoredTag;
    this.titleLabel = titleLabel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponsoredContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponsoredContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is done
    // separately below. parent must be non-null whenever attachToParent is true, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sponsored_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponsoredContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Break target: any failed lookup jumps past the return to the error code, with id still
    // holding the id just tried.
    missingId: {
      id = R.id.article_author;
      TextView articleAuthor = rootView.findViewById(id);
      if (articleAuthor == null) {
        break missingId;
      }

      id = R.id.article_author_image;
      ImageView articleAuthorImage = rootView.findViewById(id);
      if (articleAuthorImage == null) {
        break missingId;
      }

      id = R.id.article_by;
      TextView articleBy = rootView.findViewById(id);
      if (articleBy == null) {
        break missingId;
      }

      id = R.id.landing_boap_container;
      ScrollView landingBoapContainer = rootView.findViewById(id);
      if (landingBoapContainer == null) {
        break missingId;
      }

      // There is no lookup here, so this step can never break out; a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view error.
      LinearLayout landingPageContainer = (LinearLayout) rootView;

      id = R.id.share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.sponsored_tag;
      TextView sponsoredTag = rootView.findViewById(id);
      if (sponsoredTag == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySponsoredContentBinding((LinearLayout) rootView, articleAuthor,
          articleAuthorImage, articleBy, landingBoapContainer, landingPageContainer, shareIcon,
          sponsoredTag, titleLabel, webView);
    }
    // Example: if article_by is absent, id ends at R.id.article_by and the message names that
    // resource, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
