/*
 * Gives typed access to the views of the fragment_filter_option_today_report layout, whose root
 * must be a LinearLayout. inflate builds the layout and sends its root to bind. bind finds
 * eighteen required children by id in a fixed order, among them a check box, two radio groups,
 * eight radio buttons, four nested LinearLayouts and a list. It returns a binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id. This class
 * only locates the views; selection state, listeners and list content are handled by whoever uses
 * the fields.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * The constructor is private, so instances come only from bind, and each field points at a view
 * that bind found.
 */
public final class FragmentFilterOptionTodayReportBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is private and reached through getRoot. bind casts it to
   * LinearLayout, so a layout with another root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final LinearLayout lytCustom;

  @NonNull
  public final LinearLayout lytOrderType;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final LinearLayout lytSortType;

  /**
   * The radio buttons are bound as separate fields from the two RadioGroups, and nothing here ties
   * a button to its group. Which group holds which button is set by the layout alone.
   */
  @NonNull
  public final RadioButton rdoAsc;

  @NonNull
  public final RadioButton rdoBranches;

  @NonNull
  public final RadioButton rdoClockIn;

  @NonNull
  public final RadioButton rdoClockOut;

  @NonNull
  public final RadioButton rdoDepartments;

  @NonNull
  public final RadioButton rdoDesc;

  /**
   * Both RadioGroups are only looked up here. Checked ids and change listeners have to be read or
   * set through these references by the caller.
   */
  @NonNull
  public final RadioGroup rdoGroupInOrder;

  @NonNull
  public final RadioGroup rdoGroupSortBy;

  @NonNull
  public final RadioButton rdoName;

  @NonNull
  public final RadioButton rdoPositions;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Typed as a plain View, so any view with this id satisfies the lookup whatever its class.
   */
  @NonNull
  public final View viewHorizontalHeaderLine;

  /**
   * Takes the eighteen children plus the root and assigns them without checks; the argument order
   * must match the call at the end of bind.
   */
  private FragmentFilterOptionTodayReportBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkAll, @NonNull LinearLayout lytCustom,
      @NonNull LinearLayout lytOrderType, @NonNull LinearLayout lytParent,
      @NonNull LinearLayout lytSortType, @NonNull RadioButton rdoAsc,
      @NonNull RadioButton rdoBranches, @NonNull RadioButton rdoClockIn,
      @NonNull RadioButton rdoClockOut, @NonNull RadioButton rdoDepartments,
      @NonNull RadioButton rdoDesc, @NonNull RadioGroup rdoGroupInOrder,
      @NonNull RadioGroup rdoGroupSortBy, @NonNull RadioButton rdoName,
      @NonNull RadioButton rdoPositions, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull View viewHorizontalHeaderLine) {
    this.rootView = rootView;
    this.chkAll = chkAll;
    this.lytCustom = lytCustom;
    this.lytOrderType = lytOrderType;
    this.lytParent = lytParent;
    this.lytSortType = lytSortType;
    this.rdoAsc = rdoAsc;
    this.rdoBranches = rdoBranches;
    this.rdoClockIn = rdoClockIn;
    this.rdoClockOut = rdoClockOut;
    this.rdoDepartments = rdoDepartments;
    this.rdoDesc = rdoDesc;
    this.rdoGroupInOrder = rdoGroupInOrder;
    this.rdoGroupSortBy = rdoGroupSortBy;
    this.rdoName = rdoName;
    this.rdoPositions = rdoPositions;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.viewHorizontalHeaderLine = viewHorizontalHeaderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterOptionTodayReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, giving a detached view with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterOptionTodayReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root bind expects. The
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_filter_option_today_report, parent, false);
    // parent is dereferenced here without a check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that holds this layout. The lookup order below (chkAll first,
   * viewHorizontalHeaderLine last) decides which id is reported when more than one is missing.
   */
  @NonNull
  public static FragmentFilterOptionTodayReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds exactly the id that
      // was not found.
      id = R.id.chkAll;
      CheckBox chkAll = ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.lyt_custom;
      LinearLayout lytCustom = ViewBindings.findChildViewById(rootView, id);
      if (lytCustom == null) {
        break missingId;
      }

      id = R.id.lyt_order_type;
      LinearLayout lytOrderType = ViewBindings.findChildViewById(rootView, id);
      if (lytOrderType == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lyt_sort_type;
      LinearLayout lytSortType = ViewBindings.findChildViewById(rootView, id);
      if (lytSortType == null) {
        break missingId;
      }

      // Radio buttons are checked in alphabetical order of their field names rather than by group,
      // so this order says nothing about layout position.
      id = R.id.rdoAsc;
      RadioButton rdoAsc = ViewBindings.findChildViewById(rootView, id);
      if (rdoAsc == null) {
        break missingId;
      }

      id = R.id.rdoBranches;
      RadioButton rdoBranches = ViewBindings.findChildViewById(rootView, id);
      if (rdoBranches == null) {
        break missingId;
      }

      id = R.id.rdoClockIn;
      RadioButton rdoClockIn = ViewBindings.findChildViewById(rootView, id);
      if (rdoClockIn == null) {
        break missingId;
      }

      id = R.id.rdoClockOut;
      RadioButton rdoClockOut = ViewBindings.findChildViewById(rootView, id);
      if (rdoClockOut == null) {
        break missingId;
      }

      id = R.id.rdoDepartments;
      RadioButton rdoDepartments = ViewBindings.findChildViewById(rootView, id);
      if (rdoDepartments == null) {
        break missingId;
      }

      id = R.id.rdoDesc;
      RadioButton rdoDesc = ViewBindings.findChildViewById(rootView, id);
      if (rdoDesc == null) {
        break missingId;
      }

      id = R.id.rdoGroupInOrder;
      RadioGroup rdoGroupInOrder = ViewBindings.findChildViewById(rootView, id);
      if (rdoGroupInOrder == null) {
        break missingId;
      }

      id = R.id.rdoGroupSortBy;
      RadioGroup rdoGroupSortBy = ViewBindings.findChildViewById(rootView, id);
      if (rdoGroupSortBy == null) {
        break missingId;
      }

      id = R.id.rdoName;
      RadioButton rdoName = ViewBindings.findChildViewById(rootView, id);
      if (rdoName == null) {
        break missingId;
      }

      id = R.id.rdoPositions;
      RadioButton rdoPositions = ViewBindings.findChildViewById(rootView, id);
      if (rdoPositions == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewHorizontalHeaderLine;
      // As the last lookup, this id is reported only when every earlier view was found.
      View viewHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalHeaderLine == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. The root is cast to LinearLayout
      // here.
      return new FragmentFilterOptionTodayReportBinding((LinearLayout) rootView, chkAll, lytCustom,
          lytOrderType, lytParent, lytSortType, rdoAsc, rdoBranches, rdoClockIn, rdoClockOut,
          rdoDepartments, rdoDesc, rdoGroupInOrder, rdoGroupSortBy, rdoName, rdoPositions,
          recyclerView, textView, viewHorizontalHeaderLine);
    }
    // For example, if only rdoDesc is absent, id is R.id.rdoDesc. The message ends in a name of
    // the form package:id/rdoDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
