/*
 * Binds the row_embed_item layout, whose ConstraintLayout root holds a single AdvanceWebView, to a
 * typed object. inflate inflates the layout detached, adds it to the parent only when asked, and
 * hands the view to bind. bind throws a NullPointerException naming web_view_embed if the web view
 * is not found, so webViewEmbed is never null in a returned binding.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevan.feeds.R;
import com.bravevan.feeds.custom_view.web_view.AdvanceWebView;

public final class RowEmbedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvanceWebView webViewEmbed;

  private RowEmbedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvanceWebView webViewEmbed) {
    this.rootView = rootView;
    this.webViewEmbed = webViewEmbed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmbedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmbedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row, not the parent, so bind receives the
    // layout root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_embed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmbedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view_embed;
      AdvanceWebView webViewEmbed = rootView.findViewById(id);
      if (webViewEmbed == null) {
        break missingId;
      }

      return new RowEmbedItemBinding((ConstraintLayout) rootView, webViewEmbed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
