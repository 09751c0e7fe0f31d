/*
 * Binds the fragmant_requester_info layout, rooted at a CoordinatorLayout, to thirteen child
 * views: four images, five linear layouts and four text views. inflate creates the tree and passes
 * its root to bind. bind finds every child by id one after another, stops at the first that is
 * absent and throws with that id's resource name. On success it builds a holder whose final fields
 * callers use directly.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmantRequesterInfoBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is not among the thirteen children looked up by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivDepart;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPosition;

  /**
   * Ids written in snake case map to camelCase fields, e.g. R.id.lyt_depart becomes lytDepart, so
   * the layout must use the underscore form.
   */
  @NonNull
  public final LinearLayout lytDepart;

  @NonNull
  public final LinearLayout lytLocate;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final LinearLayout lytPosition;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvDepart;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvUserFullName;

  /**
   * A LinearLayout found by R.id.view, not the root; getRoot gives the CoordinatorLayout.
   */
  @NonNull
  public final LinearLayout view;

  /**
   * Private, so only bind can build an instance after all thirteen lookups succeed.
   */
  private FragmantRequesterInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivContact, @NonNull ImageView ivDepart, @NonNull ImageView ivLocation,
      @NonNull ImageView ivPosition, @NonNull LinearLayout lytDepart,
      @NonNull LinearLayout lytLocate, @NonNull LinearLayout lytParent,
      @NonNull LinearLayout lytPosition, @NonNull TextView tvBranch, @NonNull TextView tvDepart,
      @NonNull TextView tvPosition, @NonNull TextView tvUserFullName, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.ivDepart = ivDepart;
    this.ivLocation = ivLocation;
    this.ivPosition = ivPosition;
    this.lytDepart = lytDepart;
    this.lytLocate = lytLocate;
    this.lytParent = lytParent;
    this.lytPosition = lytPosition;
    this.tvBranch = tvBranch;
    this.tvDepart = tvDepart;
    this.tvPosition = tvPosition;
    this.tvUserFullName = tvUserFullName;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmantRequesterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmantRequesterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the layout root; passing attach true would return
    // parent and break the cast in bind.
    View root = inflater.inflate(R.layout.fragmant_requester_info, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmantRequesterInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup jumps to the code after the block with id set to that view's id, so only
    // the first absent view is reported. For example, if both lyt_depart and tvBranch were absent,
    // the message names lyt_depart, which is checked earlier.
    missingId: {
      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.ivDepart;
      ImageView ivDepart = ViewBindings.findChildViewById(rootView, id);
      if (ivDepart == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivPosition;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.lyt_depart;
      LinearLayout lytDepart = ViewBindings.findChildViewById(rootView, id);
      if (lytDepart == null) {
        break missingId;
      }

      id = R.id.lyt_locate;
      LinearLayout lytLocate = ViewBindings.findChildViewById(rootView, id);
      if (lytLocate == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lyt_position;
      LinearLayout lytPosition = ViewBindings.findChildViewById(rootView, id);
      if (lytPosition == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvDepart;
      TextView tvDepart = ViewBindings.findChildViewById(rootView, id);
      if (tvDepart == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvUserFullName;
      TextView tvUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFullName == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; a different root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmantRequesterInfoBinding((CoordinatorLayout) rootView, ivContact, ivDepart,
          ivLocation, ivPosition, lytDepart, lytLocate, lytParent, lytPosition, tvBranch, tvDepart,
          tvPosition, tvUserFullName, view);
    }
    // Looks up the name of the id that failed, so the exception text identifies the view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
