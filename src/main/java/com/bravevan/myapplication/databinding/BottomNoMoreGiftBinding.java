/*
 * Wraps bottom_no_more_gift's LinearLayout root with its close and share buttons, found by id.
 * inflate inflates without attaching, adds the root to the parent only on request, and then calls
 * bind. bind throws NullPointerException naming the first required id it cannot find.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for bottom_no_more_gift: the no-more-gifts sheet's close and share buttons under a LinearLayout root.
 */
public final class BottomNoMoreGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final Button shareArticleAnyway;

  private BottomNoMoreGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBtn,
      @NonNull Button shareArticleAnyway) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.shareArticleAnyway = shareArticleAnyway;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNoMoreGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNoMoreGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is attached below, if at all, so
    // inflate returns the root.
    View root = inflater.inflate(R.layout.bottom_no_more_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNoMoreGiftBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id set to its id; close_btn is checked before
    // share_article_anyway, so when both are missing only close_btn is named.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.share_article_anyway;
      Button shareArticleAnyway = rootView.findViewById(id);
      if (shareArticleAnyway == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BottomNoMoreGiftBinding((LinearLayout) rootView, closeBtn, shareArticleAnyway);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
