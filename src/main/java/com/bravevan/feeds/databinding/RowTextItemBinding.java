/*
 * Binds row_text_item, whose root is a lone TextView, so rootView and textViewDescription refer to
 * one object. inflate never lets the inflater attach; it adds the view to parent itself when
 * asked, then bind casts the root.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.feeds.R;

/**
 * View binding for row_text_item. The root is the TextView text_view_description itself.
 */
public final class RowTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewDescription;

  private RowTextItemBinding(@NonNull TextView rootView, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params while the inflater's own attach stays off; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.row_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextItemBinding bind(@NonNull View rootView) {
    // Fails with the parameter name before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView textViewDescription = (TextView) rootView;

    return new RowTextItemBinding((TextView) rootView, textViewDescription);
  }
}
