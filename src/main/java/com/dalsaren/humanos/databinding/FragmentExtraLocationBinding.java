/*
 * Gives typed access to the views of the fragment_extra_location layout so callers need no id
 * lookups of their own. Either inflate overload builds the layout with a LayoutInflater and hands
 * its root to bind. bind looks up thirteen required children by id in a fixed order and builds the
 * binding only when all of them are found. If one is missing, it throws a NullPointerException
 * naming that view's resource. Otherwise callers read the public fields and take the layout root
 * from getRoot.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.views.widgets.SelectedLocationView;

/**
 * The constructor is private, so instances come only from bind or inflate. That keeps every field
 * set once to a view that bind has already checked.
 */
public final class FragmentExtraLocationBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. bind casts the view it receives to
   * RelativeLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the three RecyclerView fields is matched to its own id (beaconRecyclerView,
   * noLocationRecyclerView, recyclerView), so renaming or swapping those ids in the layout changes
   * which list a caller fills.
   */
  @NonNull
  public final RecyclerView beaconRecyclerView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout lytNoLocation;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final RecyclerView noLocationRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SelectedLocationView selectedLocation;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The four header TextViews are looked up one by one with no relation between them in code, so
   * showing or hiding a header is left to the caller.
   */
  @NonNull
  public final TextView tvHeaderBeaconLocation;

  @NonNull
  public final TextView tvHeaderNoLocation;

  @NonNull
  public final TextView tvHeaderOtherLocation;

  @NonNull
  public final TextView tvHeaderSelectedLocation;

  /**
   * Only stores what bind has found and does no checks of its own, which is why it must stay
   * private.
   */
  private FragmentExtraLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView beaconRecyclerView, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout lytNoLocation, @NonNull LinearLayout lytParent,
      @NonNull RecyclerView noLocationRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull SelectedLocationView selectedLocation,
      @NonNull TextView tvEmpty, @NonNull TextView tvHeaderBeaconLocation,
      @NonNull TextView tvHeaderNoLocation, @NonNull TextView tvHeaderOtherLocation,
      @NonNull TextView tvHeaderSelectedLocation) {
    this.rootView = rootView;
    this.beaconRecyclerView = beaconRecyclerView;
    this.fab = fab;
    this.lytNoLocation = lytNoLocation;
    this.lytParent = lytParent;
    this.noLocationRecyclerView = noLocationRecyclerView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.selectedLocation = selectedLocation;
    this.tvEmpty = tvEmpty;
    this.tvHeaderBeaconLocation = tvHeaderBeaconLocation;
    this.tvHeaderNoLocation = tvHeaderNoLocation;
    this.tvHeaderOtherLocation = tvHeaderOtherLocation;
    this.tvHeaderSelectedLocation = tvHeaderSelectedLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentExtraLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent still supplies layout params, but inflate
    // returns the layout root rather than the parent, and that root is what bind must get.
    View root = inflater.inflate(R.layout.fragment_extra_location, parent, false);
    // Adds the view by hand after inflation, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a view inflated elsewhere, as long as it holds this layout. Ids are
   * checked in the order below, and that order decides which id is reported when several are
   * missing.
   */
  @NonNull
  public static FragmentExtraLocationBinding bind(@NonNull final View view) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before every lookup, so that after a break it still holds the id that failed.
      id = R.id.beaconRecyclerView;
      final RecyclerView beaconRecyclerView = ViewBindings.findChildViewById(view, id);
      if (beaconRecyclerView == null) {
        break missingId;
      }

      id = R.id.fab;
      final FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lyt_no_location;
      final LinearLayout lytNoLocation = ViewBindings.findChildViewById(view, id);
      if (lytNoLocation == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      final LinearLayout lytParent = ViewBindings.findChildViewById(view, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.noLocationRecyclerView;
      final RecyclerView noLocationRecyclerView = ViewBindings.findChildViewById(view, id);
      if (noLocationRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      final NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectedLocation;
      final SelectedLocationView selectedLocation = ViewBindings.findChildViewById(view, id);
      if (selectedLocation == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      final TextView tvEmpty = ViewBindings.findChildViewById(view, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvHeaderBeaconLocation;
      final TextView tvHeaderBeaconLocation = ViewBindings.findChildViewById(view, id);
      if (tvHeaderBeaconLocation == null) {
        break missingId;
      }

      id = R.id.tvHeaderNoLocation;
      final TextView tvHeaderNoLocation = ViewBindings.findChildViewById(view, id);
      if (tvHeaderNoLocation == null) {
        break missingId;
      }

      id = R.id.tvHeaderOtherLocation;
      final TextView tvHeaderOtherLocation = ViewBindings.findChildViewById(view, id);
      if (tvHeaderOtherLocation == null) {
        break missingId;
      }

      id = R.id.tvHeaderSelectedLocation;
      final TextView tvHeaderSelectedLocation = ViewBindings.findChildViewById(view, id);
      if (tvHeaderSelectedLocation == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views.
      return new FragmentExtraLocationBinding((RelativeLayout) view, beaconRecyclerView, fab,
          lytNoLocation, lytParent, noLocationRecyclerView, recyclerView, scrollView,
          selectedLocation, tvEmpty, tvHeaderBeaconLocation, tvHeaderNoLocation,
          tvHeaderOtherLocation, tvHeaderSelectedLocation);
    }
    // For example, if beaconRecyclerView is found but fab is not, id is R.id.fab here. The message
    // is the fixed text followed by a name of the form package:id/fab.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
