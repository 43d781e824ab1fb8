/*
 * Wraps the inflated main activity layout, whose top view is a DrawerLayout, and holds direct
 * references to its toolbar, app bars, navigation drawer, list, ad container and icons. Callers
 * either call inflate, which inflates the layout and then hands the new view to bind, or call bind
 * on a view tree they already have. bind looks up every child by id once and throws on the first
 * one it cannot find, so any instance that is returned has all of its fields set. The object only
 * stores references and does not change the views.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout affiliateIcon;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarLayout bottomAppBar;

  @NonNull
  public final FrameLayout frameLayoutAd;

  @NonNull
  public final AppCompatImageView imageViewLogo;

  @NonNull
  public final AppCompatImageView imageViewNavigation;

  @NonNull
  public final AppCompatImageView imageViewSearch;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView recyclerViewNav;

  /**
   * This is the same object as rootView, because bind casts the root view and passes it in both
   * slots, so this field and getRoot() return one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final AppCompatTextView textViewPageTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout affiliateIcon,
      @NonNull AppBarLayout appBarLayout, @NonNull AppBarLayout bottomAppBar,
      @NonNull FrameLayout frameLayoutAd, @NonNull AppCompatImageView imageViewLogo,
      @NonNull AppCompatImageView imageViewNavigation, @NonNull AppCompatImageView imageViewSearch,
      @NonNull NavigationView navigationView, @NonNull RecyclerView recyclerViewNav,
      @NonNull DrawerLayout root, @NonNull AppCompatTextView textViewPageTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.affiliateIcon = affiliateIcon;
    this.appBarLayout = appBarLayout;
    this.bottomAppBar = bottomAppBar;
    this.frameLayoutAd = frameLayoutAd;
    this.imageViewLogo = imageViewLogo;
    this.imageViewNavigation = imageViewNavigation;
    this.imageViewSearch = imageViewSearch;
    this.navigationView = navigationView;
    this.recyclerViewNav = recyclerViewNav;
    this.root = root;
    this.textViewPageTitle = textViewPageTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the top view that bind was given, which is the one to hand to setContentView or to
    // return from onCreateView.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params from, so the
    // layout_* attributes on the layout's top view are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to build layout params, but attachToParent is passed as false because
    // inflating with attach set to true returns the parent rather than the new view, and bind
    // needs the DrawerLayout itself.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, nine ids from this package's R, then the root cast, then two
   * ids from a separate R class. findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that failed. For
      // example, if logo lookup fails, id stays R.id.image_view_logo and the lookups after it
      // never run.
      id = R.id.affiliate_icon;
      FrameLayout affiliateIcon = rootView.findViewById(R.id.affiliate_icon);
      if (affiliateIcon == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      AppBarLayout bottomAppBar = rootView.findViewById(R.id.bottom_app_bar);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.frame_layout_ad;
      FrameLayout frameLayoutAd = rootView.findViewById(R.id.frame_layout_ad);
      if (frameLayoutAd == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      AppCompatImageView imageViewLogo = rootView.findViewById(R.id.image_view_logo);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.image_view_navigation;
      AppCompatImageView imageViewNavigation = rootView.findViewById(R.id.image_view_navigation);
      if (imageViewNavigation == null) {
        break missingId;
      }

      id = R.id.image_view_search;
      AppCompatImageView imageViewSearch = rootView.findViewById(R.id.image_view_search);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(R.id.navigation_view);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.recycler_view_nav;
      RecyclerView recyclerViewNav = rootView.findViewById(R.id.recycler_view_nav);
      if (recyclerViewNav == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself fills the root field. If the top view is
      // not a DrawerLayout, this cast throws ClassCastException instead of the missing-view
      // message, but only after the nine lookups above have succeeded.
      DrawerLayout root = (DrawerLayout) rootView;

      // The title and toolbar ids come from an R class in another package, so the inflated layout
      // must carry those exact id values for these lookups to succeed.
      id = com.cyvarix.android.redwings.R.id.text_view_page_title;
      AppCompatTextView textViewPageTitle = rootView.findViewById(com.cyvarix.android.redwings.R.id.text_view_page_title);
      if (textViewPageTitle == null) {
        break missingId;
      }

      id = com.cyvarix.android.redwings.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(com.cyvarix.android.redwings.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned non-null views.
      return new ActivityMainBinding((DrawerLayout) rootView, affiliateIcon, appBarLayout,
          bottomAppBar, frameLayoutAd, imageViewLogo, imageViewNavigation, imageViewSearch,
          navigationView, recyclerViewNav, root, textViewPageTitle, toolbar);
    }
    // getResourceName returns the id in "package:type/entry" form, so the message names the
    // missing view rather than showing its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
