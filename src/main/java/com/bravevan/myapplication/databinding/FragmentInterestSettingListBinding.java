/*
 * Gives the alert settings screen typed, final references to the close button, settings list,
 * loading indicator and search button of fragment_interest_setting_list. Either inflate overload
 * inflates the layout and calls bind, which resolves the four ids in that order and throws on the
 * first missing view. An instance therefore has every field non-null and a LinearLayout root.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_interest_setting_list: the alert settings list, its loading indicator, the search and close buttons.
 */
public final class FragmentInterestSettingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button searchButton;

  private FragmentInterestSettingListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull RecyclerView list, @NonNull ProgressBar loadingIndicator, @NonNull Button searchButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.list = list;
    this.loadingIndicator = loadingIndicator;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved until the caller places it
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the return value the layout's root instead of parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_interest_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestSettingListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view not found. With list
    // absent, id is R.id.list, and loading_indicator and search_button are never searched.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      return new FragmentInterestSettingListBinding((LinearLayout) rootView, closeButton, list, loadingIndicator, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name turns the numeric id into a readable one for the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
