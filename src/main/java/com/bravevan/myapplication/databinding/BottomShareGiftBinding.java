/*
 * Wraps bottom_share_gift's LinearLayout root and three views it requires by id. inflate inflates
 * without attaching, attaches the root to the parent only on request, and then calls bind. bind
 * looks the views up in constructor order and throws NullPointerException naming the first id it
 * cannot find.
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
 * View binding for bottom_share_gift: the gift sheet's count text, close and gift buttons under a LinearLayout root.
 */
public final class BottomShareGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articlesLeftToGift;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final Button giftArticleBtn;

  private BottomShareGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articlesLeftToGift,
      @NonNull ImageButton closeBtn,
      @NonNull Button giftArticleBtn) {
    this.rootView = rootView;
    this.articlesLeftToGift = articlesLeftToGift;
    this.closeBtn = closeBtn;
    this.giftArticleBtn = giftArticleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShareGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomShareGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent here; attaching happens below, so the root, not
    // the parent, is returned.
    View root = inflater.inflate(R.layout.bottom_share_gift, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomShareGiftBinding bind(@NonNull View rootView) {
    int id;
    // For example, if gift_article_btn is absent but the other two exist, the break leaves id as
    // R.id.gift_article_btn and the message names it.
    missingId: {
      id = R.id.articles_left_to_gift;
      TextView articlesLeftToGift = rootView.findViewById(id);
      if (articlesLeftToGift == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.gift_article_btn;
      Button giftArticleBtn = rootView.findViewById(id);
      if (giftArticleBtn == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new BottomShareGiftBinding((LinearLayout) rootView, articlesLeftToGift, closeBtn, giftArticleBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
