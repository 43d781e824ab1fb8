/*
 * Wraps fragment_stories_details. bind does no id lookup: it checks the given view for null, casts
 * it and stores it in both fields.
 */
package com.bravevan.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravevan.index.R;

/**
 * View binding for fragment_stories_details. The pager is the layout's root, so viewPager and the root are
 * the same view.
 */
public final class FragmentStoriesDetailsBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentStoriesDetailsBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind gets the pager itself and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_stories_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoriesDetailsBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No id is checked. A root that isn't a ViewPager2 throws ClassCastException here.
    ViewPager2 viewPager = (ViewPager2) rootView;
    return new FragmentStoriesDetailsBinding(viewPager, viewPager);
  }
}
