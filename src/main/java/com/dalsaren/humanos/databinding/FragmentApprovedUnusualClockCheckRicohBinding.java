/*
 * Inflates the fragment_approved_unusual_clock_check_ricoh layout and gathers its buttons, note
 * fields, labels, image and container views into one object of final public fields. Control runs
 * from either inflate overload into bind and then into the private constructor. inflate builds the
 * view tree, and bind looks up each required id beneath the root in a fixed order and throws on
 * the first one absent. The object is built only when every lookup succeeds. Callers then read the
 * fields directly and display getRoot, and nothing is reassigned after construction.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Implements the AndroidX ViewBinding contract, with getRoot narrowed to LinearLayout. That
 * narrowing holds because bind casts the root to LinearLayout before any instance exists.
 */
public final class FragmentApprovedUnusualClockCheckRicohBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the very same object as
   * cardviewParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found under id RealClockTime, separate from the tvRealClockTime text view.
   */
  @NonNull
  public final LinearLayout RealClockTime;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnReject;

  /**
   * Not found by id: bind assigns the root view itself here. So cardviewParent and getRoot always
   * return one object, and changes made through either show in both.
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
   * One of only two FrameLayout fields, with lytRequesterInfoFragment; every other lyt or lty
   * container here is a LinearLayout.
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
  public final LinearLayout lytNoteFromApprove;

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

  /**
   * Found by id scroll as an AndroidX NestedScrollView rather than a platform ScrollView.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Space space;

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
   * Private, so instances come only through bind, which has already checked every reference for
   * null; the constructor checks nothing and only stores its 35 arguments. Many arguments share a
   * type, so swapping two LinearLayouts or TextViews still compiles silently; the order must match
   * the call at the end of bind.
   */
  private FragmentApprovedUnusualClockCheckRicohBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout RealClockTime, @NonNull Button btnApprove, @NonNull Button btnCheck,
      @NonNull Button btnReject, @NonNull LinearLayout cardviewParent, @NonNull EditText etNote,
      @NonNull EditText etNoteFromApprovers, @NonNull ImageView ivRequestType,
      @NonNull LinearLayout ltyRequesterInfo, @NonNull LinearLayout lytApprovedTime,
      @NonNull LinearLayout lytApprover, @NonNull FrameLayout lytAttachFilesFragment,
      @NonNull LinearLayout lytAttnFile, @NonNull LinearLayout lytButtonApprove,
      @NonNull LinearLayout lytFromTime, @NonNull LinearLayout lytNoteFromApprove,
      @NonNull LinearLayout lytReason, @NonNull LinearLayout lytRequestType,
      @NonNull FrameLayout lytRequesterInfoFragment, @NonNull LinearLayout lytStatus,
      @NonNull LinearLayout lytToTime, @NonNull LinearLayout lytValidTime,
      @NonNull NestedScrollView scroll, @NonNull Space space, @NonNull TextView textView,
      @NonNull TextView tvApprovedTime, @NonNull TextView tvApprovers, @NonNull TextView tvClockTime,
      @NonNull TextView tvOnDate, @NonNull TextView tvRealClockTime,
      @NonNull TextView tvReasonName, @NonNull TextView tvRequestType, @NonNull TextView tvStatus,
      @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.RealClockTime = RealClockTime;
    this.btnApprove = btnApprove;
    this.btnCheck = btnCheck;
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
    this.lytNoteFromApprove = lytNoteFromApprove;
    this.lytReason = lytReason;
    this.lytRequestType = lytRequestType;
    this.lytRequesterInfoFragment = lytRequesterInfoFragment;
    this.lytStatus = lytStatus;
    this.lytToTime = lytToTime;
    this.lytValidTime = lytValidTime;
    this.scroll = scroll;
    this.space = space;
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
  }

  /**
   * Returns the stored root, which is never null because bind throws rather than build an instance
   * without it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML have no parent to resolve
   * against and are not applied as layout params. Use the three-argument overload when a container
   * is known.
   */
  @NonNull
  public static FragmentApprovedUnusualClockCheckRicohBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovedUnusualClockCheckRicohBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build layout params of the parent's type, but always
    // with attach false; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_approved_unusual_clock_check_ricoh, parent, false);
    // When true, parent must be non-null; addView appends the root after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves every required view beneath rootView and returns a binding holding them. It throws
   * NullPointerException naming the first absent id, or ClassCastException if rootView is not a
   * LinearLayout or a found view has another type than its field. It also works on a tree inflated
   * elsewhere, as long as that tree has the same ids and view types.
   */
  @NonNull
  public static FragmentApprovedUnusualClockCheckRicohBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: any break jumps past the return to the throw below, leaving id set to the
    // lookup that failed. The lookup order decides which id is reported when several are absent:
    // with both btnCheck and tvStatus missing, btnCheck is named.
    missingId: {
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

      id = R.id.btnCheck;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup, so this step cannot fail through absence. The
      // cast runs before the later lookups, so a root that is not a LinearLayout fails here once
      // the four views above have been found.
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

      id = R.id.lyt_note_from_approve;
      LinearLayout lytNoteFromApprove = ViewBindings.findChildViewById(rootView, id);
      if (lytNoteFromApprove == null) {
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

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      // Reached only when every lookup found its view; the root is cast again for the rootView
      // argument and is the same object passed as cardviewParent.
      return new FragmentApprovedUnusualClockCheckRicohBinding((LinearLayout) rootView,
          RealClockTime, btnApprove, btnCheck, btnReject, cardviewParent, etNote,
          etNoteFromApprovers, ivRequestType, ltyRequesterInfo, lytApprovedTime, lytApprover,
          lytAttachFilesFragment, lytAttnFile, lytButtonApprove, lytFromTime, lytNoteFromApprove,
          lytReason, lytRequestType, lytRequesterInfoFragment, lytStatus, lytToTime, lytValidTime,
          scroll, space, textView, tvApprovedTime, tvApprovers, tvClockTime, tvOnDate,
          tvRealClockTime, tvReasonName, tvRequestType, tvStatus, tvValidTime);
    }
    // Reached only through a break, so id is the last id assigned. Example: if tvOnDate is absent,
    // every earlier lookup succeeded, id equals R.id.tvOnDate, and getResourceName yields its full
    // package:type/entry name for the message. This String shares the name missingId with the
    // label above, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
