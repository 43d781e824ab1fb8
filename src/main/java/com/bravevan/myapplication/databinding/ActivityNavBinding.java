/*
 * Serves as the data-binding base for activity_nav: its constructor takes the twelve views in a
 * fixed order and stores each in a public final field. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() on to their
 * component-taking twins.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.myapplication.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

/**
 * Base binding for activity_nav. The layout declares no variables, so only the views with ids are
 * held; the NavHostFragment is a fragment, not a view, and has no field.
 */
public abstract class ActivityNavBinding extends ViewDataBinding {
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
   * ActivityNavBindingImpl fills this from slot 0 of its mapped views, the root of the layout
   * itself.
   */
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final AppCompatTextView textViewPageTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the field names in alphabetical order, not the order the layout declares the
   * views, so a subclass must pass each view in this order.
   */
  protected ActivityNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout affiliateIcon, AppBarLayout appBarLayout, AppBarLayout bottomAppBar,
      FrameLayout frameLayoutAd, AppCompatImageView imageViewLogo,
      AppCompatImageView imageViewNavigation, AppCompatImageView imageViewSearch,
      NavigationView navigationView, RecyclerView recyclerViewNav, DrawerLayout root,
      AppCompatTextView textViewPageTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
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

  /**
   * Here root is the parent to inflate into, not the root field; attachToRoot decides whether the
   * new tree is added to it.
   */
  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNavBinding>inflateInternal(inflater, R.layout.activity_nav, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so the caller must place the returned root in a view
    // tree.
    return ViewDataBinding.<ActivityNavBinding>inflateInternal(inflater, R.layout.activity_nav, null, false, component);
  }

  public static ActivityNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Lets data binding create the binding for R.layout.activity_nav on an existing view; the
    // result is cast to this type.
    return (ActivityNavBinding)bind(component, view, R.layout.activity_nav);
  }
}
