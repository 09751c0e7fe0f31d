/*
 * Binds the views of the fragment_approved_unusual_clock_check layout, whose root is a
 * LinearLayout containing a NestedScrollView, two Buttons, two EditTexts, an ImageView, two
 * FrameLayout containers and many TextViews and LinearLayouts. Either inflate overload creates the
 * root and passes it to bind, which resolves each child by id in a fixed sequence and calls the
 * private constructor with the results. The first child not found ends the sequence, and bind
 * throws a NullPointerException naming its resource. An instance therefore exists only when every
 * listed view is present.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentApprovedUnusualClockCheckBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and cardviewParent holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps the id's exact spelling RealClockTime, leading capital included, and bind looks it up by
   * that id.
   */
  @NonNull
  public final LinearLayout RealClockTime;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnReject;

  /**
   * Set from the root by a cast, not by a lookup, so it can never be the view reported missing.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etNoteFromApprovers;

  @NonNull
  public final ImageView ivRequestType;

  @NonNull
  public final LinearLayout ltyRequesterInfo;

  @NonNull
  public final LinearLayout lytApprovedTime;

  @NonNull
  public final LinearLayout lytApprover;

  /**
   * One of two FrameLayouts, with lytRequesterInfoFragment; the binding has no fields for anything
   * placed inside them, and bind does not check their contents.
   */
  @NonNull
  public final FrameLayout lytAttachFilesFragment;

  @NonNull
  public final LinearLayout lytAttnFile;

  @NonNull
  public final LinearLayout lytButtonApprove;

  @NonNull
  public final LinearLayout lytFromTime;

  @NonNull
  public final LinearLayout lytReason;

  @NonNull
  public final LinearLayout lytRequestType;

  @NonNull
  public final FrameLayout lytRequesterInfoFragment;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final LinearLayout lytToTime;

  @NonNull
  public final LinearLayout lytValidTime;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Bound from the plain id textView, so the layout must carry exactly that id.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvApprovedTime;

  @NonNull
  public final TextView tvApprovers;

  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvOnDate;

  @NonNull
  public final TextView tvRealClockTime;

  @NonNull
  public final TextView tvReasonName;

  @NonNull
  public final TextView tvRequestType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValidTime;

  /**
   * Declared as plain View, so only View-level methods are available without a cast.
   */
  @NonNull
  public final View viewTitleHorizontalHeaderLine;

  /**
   * Only bind calls this, passing each argument in the same position as the field it fills. Many
   * parameters share a type, so two LinearLayouts or TextViews placed in the wrong positions would
   * still compile.
   */
  private FragmentApprovedUnusualClockCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout RealClockTime, @NonNull Button btnApprove, @NonNull Button btnReject,
      @NonNull LinearLayout cardviewParent, @NonNull EditText etNote,
      @NonNull EditText etNoteFromApprovers, @NonNull ImageView ivRequestType,
      @NonNull LinearLayout ltyRequesterInfo, @NonNull LinearLayout lytApprovedTime,
      @NonNull LinearLayout lytApprover, @NonNull FrameLayout lytAttachFilesFragment,
      @NonNull LinearLayout lytAttnFile, @NonNull LinearLayout lytButtonApprove,
      @NonNull LinearLayout lytFromTime, @NonNull LinearLayout lytReason,
      @NonNull LinearLayout lytRequestType, @NonNull FrameLayout lytRequesterInfoFragment,
      @NonNull LinearLayout lytStatus, @NonNull LinearLayout lytToTime,
      @NonNull LinearLayout lytValidTime, @NonNull NestedScrollView scroll,
      @NonNull TextView textView, @NonNull TextView tvApprovedTime, @NonNull TextView tvApprovers,
      @NonNull TextView tvClockTime, @NonNull TextView tvOnDate, @NonNull TextView tvRealClockTime,
      @NonNull TextView tvReasonName, @NonNull TextView tvRequestType, @NonNull TextView tvStatus,
      @NonNull TextView tvValidTime, @NonNull View viewTitleHorizontalHeaderLine) {
    this.rootView = rootView;
    this.RealClockTime = RealClockTime;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
    this.cardviewParent = cardviewParent;
    this.etNote = etNote;
    this.etNoteFromApprovers = etNoteFromApprovers;
    this.ivRequestType = ivRequestType;
    this.ltyRequesterInfo = ltyRequesterInfo;
    this.lytApprovedTime = lytApprovedTime;
    this.lytApprover = lytApprover;
    this.lytAttachFilesFragment = lytAttachFilesFragment;
    this.lytAttnFile = lytAttnFile;
    this.lytButtonApprove = lytButtonApprove;
    this.lytFromTime = lytFromTime;
    this.lytReason = lytReason;
    this.lytRequestType = lytRequestType;
    this.lytRequesterInfoFragment = lytRequesterInfoFragment;
    this.lytStatus = lytStatus;
    this.lytToTime = lytToTime;
    this.lytValidTime = lytValidTime;
    this.scroll = scroll;
    this.textView = textView;
    this.tvApprovedTime = tvApprovedTime;
    this.tvApprovers = tvApprovers;
    this.tvClockTime = tvClockTime;
    this.tvOnDate = tvOnDate;
    this.tvRealClockTime = tvRealClockTime;
    this.tvReasonName = tvReasonName;
    this.tvRequestType = tvRequestType;
    this.tvStatus = tvStatus;
    this.tvValidTime = tvValidTime;
    this.viewTitleHorizontalHeaderLine = viewTitleHorizontalHeaderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovedUnusualClockCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovedUnusualClockCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind needs; attaching is done separately below. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_approved_unusual_clock_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovedUnusualClockCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookups follow the field order, so when several views are absent the earliest one is
      // reported: with both etNote and tvStatus missing, the message names etNote.
      id = R.id.RealClockTime;
      LinearLayout RealClockTime = ViewBindings.findChildViewById(rootView, id);
      if (RealClockTime == null) {
        break missingId;
      }

      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // Casts the root instead of looking it up. If the layout root is not a LinearLayout this
      // throws ClassCastException, but only after RealClockTime and both buttons were found.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etNoteFromApprovers;
      EditText etNoteFromApprovers = ViewBindings.findChildViewById(rootView, id);
      if (etNoteFromApprovers == null) {
        break missingId;
      }

      id = R.id.ivRequestType;
      ImageView ivRequestType = ViewBindings.findChildViewById(rootView, id);
      if (ivRequestType == null) {
        break missingId;
      }

      // The id is lty_requester_info while the field is ltyRequesterInfo; search the layout XML
      // for the underscored id.
      id = R.id.lty_requester_info;
      LinearLayout ltyRequesterInfo = ViewBindings.findChildViewById(rootView, id);
      if (ltyRequesterInfo == null) {
        break missingId;
      }

      id = R.id.lyt_approved_time;
      LinearLayout lytApprovedTime = ViewBindings.findChildViewById(rootView, id);
      if (lytApprovedTime == null) {
        break missingId;
      }

      id = R.id.lyt_approver;
      LinearLayout lytApprover = ViewBindings.findChildViewById(rootView, id);
      if (lytApprover == null) {
        break missingId;
      }

      // Ids mix camel case, as here, with underscores, as in lyt_attn_file next; each constant
      // must match the layout's spelling exactly.
      id = R.id.lytAttachFilesFragment;
      FrameLayout lytAttachFilesFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytAttachFilesFragment == null) {
        break missingId;
      }

      id = R.id.lyt_attn_file;
      LinearLayout lytAttnFile = ViewBindings.findChildViewById(rootView, id);
      if (lytAttnFile == null) {
        break missingId;
      }

      id = R.id.lyt_button_approve;
      LinearLayout lytButtonApprove = ViewBindings.findChildViewById(rootView, id);
      if (lytButtonApprove == null) {
        break missingId;
      }

      id = R.id.lyt_from_time;
      LinearLayout lytFromTime = ViewBindings.findChildViewById(rootView, id);
      if (lytFromTime == null) {
        break missingId;
      }

      id = R.id.lyt_reason;
      LinearLayout lytReason = ViewBindings.findChildViewById(rootView, id);
      if (lytReason == null) {
        break missingId;
      }

      id = R.id.lyt_request_type;
      LinearLayout lytRequestType = ViewBindings.findChildViewById(rootView, id);
      if (lytRequestType == null) {
        break missingId;
      }

      id = R.id.lytRequesterInfoFragment;
      FrameLayout lytRequesterInfoFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytRequesterInfoFragment == null) {
        break missingId;
      }

      id = R.id.lyt_status;
      LinearLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytStatus == null) {
        break missingId;
      }

      id = R.id.lyt_to_time;
      LinearLayout lytToTime = ViewBindings.findChildViewById(rootView, id);
      if (lytToTime == null) {
        break missingId;
      }

      id = R.id.lyt_valid_time;
      LinearLayout lytValidTime = ViewBindings.findChildViewById(rootView, id);
      if (lytValidTime == null) {
        break missingId;
      }

      // The scroll container is required like every other child, so a layout without it fails
      // binding entirely.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvApprovedTime;
      TextView tvApprovedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedTime == null) {
        break missingId;
      }

      id = R.id.tvApprovers;
      TextView tvApprovers = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovers == null) {
        break missingId;
      }

      id = R.id.tvClockTime;
      TextView tvClockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockTime == null) {
        break missingId;
      }

      id = R.id.tvOnDate;
      TextView tvOnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDate == null) {
        break missingId;
      }

      id = R.id.tvRealClockTime;
      TextView tvRealClockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRealClockTime == null) {
        break missingId;
      }

      id = R.id.tvReasonName;
      TextView tvReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonName == null) {
        break missingId;
      }

      id = R.id.tvRequestType;
      TextView tvRequestType = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestType == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvValidTime;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      id = R.id.viewTitleHorizontalHeaderLine;
      // findChildViewById is generic and takes its type from the target, so with View as the
      // target no ClassCastException can occur for this id.
      View viewTitleHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleHorizontalHeaderLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again to LinearLayout for the
      // private field and is the same object as cardviewParent.
      return new FragmentApprovedUnusualClockCheckBinding((LinearLayout) rootView, RealClockTime,
          btnApprove, btnReject, cardviewParent, etNote, etNoteFromApprovers, ivRequestType,
          ltyRequesterInfo, lytApprovedTime, lytApprover, lytAttachFilesFragment, lytAttnFile,
          lytButtonApprove, lytFromTime, lytReason, lytRequestType, lytRequesterInfoFragment,
          lytStatus, lytToTime, lytValidTime, scroll, textView, tvApprovedTime, tvApprovers,
          tvClockTime, tvOnDate, tvRealClockTime, tvReasonName, tvRequestType, tvStatus,
          tvValidTime, viewTitleHorizontalHeaderLine);
    }
    // id holds the failing lookup's id here. getResourceName gives the qualified form, for example
    // "com.dalsaren.humanos:id/etNote".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing, and no caller ever receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
