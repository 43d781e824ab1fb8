/*
 * Holds the three buttons of the debug share layout as typed fields under one LinearLayout root.
 * The inflate overloads inflate the layout and defer to bind, which looks up share,
 * article_taxonomy and recommended_taxonomy in that order and throws for the first one not found.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for debug_share_fragment: share a test article, its taxonomy, its recommendation.
 */
public final class DebugShareFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button share;

  @NonNull
  public final Button articleTaxonomy;

  @NonNull
  public final Button recommendedTaxonomy;

  private DebugShareFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button share,
      @NonNull Button articleTaxonomy,
      @NonNull Button recommendedTaxonomy) {
    this.rootView = rootView;
    this.share = share;
    this.articleTaxonomy = articleTaxonomy;
    this.recommendedTaxonomy = recommendedTaxonomy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than the
    // parent, which is what bind needs; attachToParent true then calls addView directly on parent,
    // so parent must not be null.
    View root = inflater.inflate(R.layout.debug_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugShareFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, which the code after the
    // block turns into a resource name for the message.
    missingId: {
      id = R.id.share;
      Button share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.article_taxonomy;
      Button articleTaxonomy = rootView.findViewById(id);
      if (articleTaxonomy == null) {
        break missingId;
      }

      id = R.id.recommended_taxonomy;
      Button recommendedTaxonomy = rootView.findViewById(id);
      if (recommendedTaxonomy == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; swapping two of the Buttons would still
      // compile but would wire the wrong views.
      return new DebugShareFragmentBinding((LinearLayout) rootView, share, articleTaxonomy, recommendedTaxonomy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
