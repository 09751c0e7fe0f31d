/*
 * Gives typed access to the views of the fragment_extra_vaccine_record layout. Its root must be a
 * RelativeLayout holding six required children with fixed ids. Either inflate overload creates the
 * layout and calls bind on its root. bind finds the children in a set order and returns a binding,
 * or throws a NullPointerException naming the first id it cannot find. Callers then use the public
 * fields and getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.views.widgets.SelectedLocationView;

/**
 * The constructor is private, so a binding exists only when bind has found every view.
 */
public final class FragmentExtraVaccineRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout lytParent;

  /**
   * Only the reference is held here; wiring refresh callbacks is up to the code that uses the
   * binding.
   */
  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SelectedLocationView selectedLocation;

  /**
   * Found like any other view; showing it instead of the list, or the reverse, is left to the
   * caller.
   */
  @NonNull
  public final TextView tvEmpty;

  /**
   * Copies the references bind has checked and does nothing else.
   */
  private FragmentExtraVaccineRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout lytParent,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull SelectedLocationView selectedLocation, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.fab = fab;
    this.lytParent = lytParent;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.recyclerView = recyclerView;
    this.selectedLocation = selectedLocation;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraVaccineRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraVaccineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind casts to
    // RelativeLayout. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_extra_vaccine_record, parent, false);
    // The parent is used without a null check, so a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from fab to tvEmpty. If, say, both recyclerView and tvEmpty are missing,
   * recyclerView is the id reported, because it is checked first.
   */
  @NonNull
  public static FragmentExtraVaccineRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id available after the labeled break.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lytSwipeRefresh;
      SwipeRefreshLayout lytSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lytSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectedLocation;
      SelectedLocationView selectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocation == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Only reached when none of the six lookups returned null.
      return new FragmentExtraVaccineRecordBinding((RelativeLayout) rootView, fab, lytParent,
          lytSwipeRefresh, recyclerView, selectedLocation, tvEmpty);
    }
    // The numeric id is turned into its resource name, so the exception text shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
