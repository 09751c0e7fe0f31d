/*
 * Binds the include_main_pager layout, whose CoordinatorLayout root holds an AppBarLayout, a
 * Toolbar, a TabLayout, a ViewPager, a FloatingActionButton and four LinearLayouts. inflate builds
 * the tree and passes its root to bind. bind resolves the nine child views by id and reuses the
 * root itself as mainContent. The object is built only when all nine are found; otherwise bind
 * throws, naming the first missing id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;

public final class IncludeMainPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout lytFabDisableBg;

  @NonNull
  public final LinearLayout lytFabMenuAddJob;

  @NonNull
  public final LinearLayout lytFabMenuAddLeave;

  @NonNull
  public final LinearLayout lytFabMenuRequestOT;

  /**
   * The same object as rootView, exposed under its own name; it is never looked up separately.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbarViewpager;

  @NonNull
  public final ViewPager viewpager;

  private IncludeMainPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout lytFabDisableBg, @NonNull LinearLayout lytFabMenuAddJob,
      @NonNull LinearLayout lytFabMenuAddLeave, @NonNull LinearLayout lytFabMenuRequestOT,
      @NonNull CoordinatorLayout mainContent, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbarViewpager, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fab = fab;
    this.lytFabDisableBg = lytFabDisableBg;
    this.lytFabMenuAddJob = lytFabMenuAddJob;
    this.lytFabMenuAddLeave = lytFabMenuAddLeave;
    this.lytFabMenuRequestOT = lytFabMenuRequestOT;
    this.mainContent = mainContent;
    this.tabs = tabs;
    this.toolbarViewpager = toolbarViewpager;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns this layout's root rather than parent, which is what
    // bind expects; attaching happens below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainPagerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in the constructor's parameter order and stop at the first null, leaving its id
    // in id for the message after the block.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lytFabDisableBg;
      LinearLayout lytFabDisableBg = ViewBindings.findChildViewById(rootView, id);
      if (lytFabDisableBg == null) {
        break missingId;
      }

      id = R.id.lytFabMenuAddJob;
      LinearLayout lytFabMenuAddJob = ViewBindings.findChildViewById(rootView, id);
      if (lytFabMenuAddJob == null) {
        break missingId;
      }

      id = R.id.lytFabMenuAddLeave;
      LinearLayout lytFabMenuAddLeave = ViewBindings.findChildViewById(rootView, id);
      if (lytFabMenuAddLeave == null) {
        break missingId;
      }

      id = R.id.lytFabMenuRequestOT;
      LinearLayout lytFabMenuRequestOT = ViewBindings.findChildViewById(rootView, id);
      if (lytFabMenuRequestOT == null) {
        break missingId;
      }

      // mainContent is the root itself, and findChildViewById only searches below the root, so the
      // root is cast instead of looked up; a root that is not a CoordinatorLayout throws
      // ClassCastException here, before the last three lookups.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_viewpager;
      Toolbar toolbarViewpager = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewpager == null) {
        break missingId;
      }

      // Example: if tabs and toolbar_viewpager are found but viewpager is not, id is
      // R.id.viewpager when the block exits and the message ends in ":id/viewpager".
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new IncludeMainPagerBinding((CoordinatorLayout) rootView, appBarLayout, fab,
          lytFabDisableBg, lytFabMenuAddJob, lytFabMenuAddLeave, lytFabMenuRequestOT, mainContent,
          tabs, toolbarViewpager, viewpager);
    }
    // getResourceName returns the "package:id/name" form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
