/*
 * Holds typed references to the views of fragment_request_change_shift_detail, whose root is a
 * RelativeLayout holding buttons, EditTexts, a NestedScrollView, a FrameLayout and date and time
 * rows. Both inflate overloads lead to bind. bind fetches 25 children by resource id in a fixed
 * order and passes them with the root to the private constructor. A missing child stops bind with
 * a NullPointerException naming that id, so no partly filled instance can exist. The root is
 * reachable only through getRoot, because no public field refers to it.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentRequestChangeShiftDetailBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot. Unlike the replace-shift employee binding, no
   * public field also refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final EditText etApproverNote;

  @NonNull
  public final EditText etReason;

  /**
   * Spelled lty, matching its id lty_requester_info. It is a LinearLayout and a different view
   * from lytRequesterInfoFragment.
   */
  @NonNull
  public final LinearLayout ltyRequesterInfo;

  @NonNull
  public final LinearLayout lytApprovalButton;

  @NonNull
  public final LinearLayout lytApproveNote;

  @NonNull
  public final LinearLayout lytFromDate;

  @NonNull
  public final LinearLayout lytFromTime;

  @NonNull
  public final LinearLayout lytRequestTime;

  @NonNull
  public final LinearLayout lytRequestType;

  /**
   * A FrameLayout found by the camelCase id lytRequesterInfoFragment, unlike the snake-case lyt_
   * ids around it.
   */
  @NonNull
  public final FrameLayout lytRequesterInfoFragment;

  @NonNull
  public final LinearLayout lytToDate;

  @NonNull
  public final LinearLayout lytToTime;

  /**
   * Found by id like the other children, so the NestedScrollView sits somewhere under the
   * RelativeLayout root rather than being the root.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvFromDateNote;

  @NonNull
  public final TextView tvFromTime;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNoteFrom;

  @NonNull
  public final TextView tvRequestTime;

  @NonNull
  public final TextView tvRequestType;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvToDateNote;

  @NonNull
  public final TextView tvToTime;

  /**
   * Private, so every instance comes from bind after all 25 lookups have returned non-null views.
   */
  private FragmentRequestChangeShiftDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApprove, @NonNull Button btnReject, @NonNull EditText etApproverNote,
      @NonNull EditText etReason, @NonNull LinearLayout ltyRequesterInfo,
      @NonNull LinearLayout lytApprovalButton, @NonNull LinearLayout lytApproveNote,
      @NonNull LinearLayout lytFromDate, @NonNull LinearLayout lytFromTime,
      @NonNull LinearLayout lytRequestTime, @NonNull LinearLayout lytRequestType,
      @NonNull FrameLayout lytRequesterInfoFragment, @NonNull LinearLayout lytToDate,
      @NonNull LinearLayout lytToTime, @NonNull NestedScrollView scroll, @NonNull TextView tvFromDate,
      @NonNull TextView tvFromDateNote, @NonNull TextView tvFromTime, @NonNull TextView tvHeader,
      @NonNull TextView tvNoteFrom, @NonNull TextView tvRequestTime,
      @NonNull TextView tvRequestType, @NonNull TextView tvToDate, @NonNull TextView tvToDateNote,
      @NonNull TextView tvToTime) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
    this.etApproverNote = etApproverNote;
    this.etReason = etReason;
    this.ltyRequesterInfo = ltyRequesterInfo;
    this.lytApprovalButton = lytApprovalButton;
    this.lytApproveNote = lytApproveNote;
    this.lytFromDate = lytFromDate;
    this.lytFromTime = lytFromTime;
    this.lytRequestTime = lytRequestTime;
    this.lytRequestType = lytRequestType;
    this.lytRequesterInfoFragment = lytRequesterInfoFragment;
    this.lytToDate = lytToDate;
    this.lytToTime = lytToTime;
    this.scroll = scroll;
    this.tvFromDate = tvFromDate;
    this.tvFromDateNote = tvFromDateNote;
    this.tvFromTime = tvFromTime;
    this.tvHeader = tvHeader;
    this.tvNoteFrom = tvNoteFrom;
    this.tvRequestTime = tvRequestTime;
    this.tvRequestType = tvRequestType;
    this.tvToDate = tvToDate;
    this.tvToDateNote = tvToDateNote;
    this.tvToTime = tvToTime;
  }

  /**
   * Returns the RelativeLayout that bind cast from its argument; no child lookup is involved.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from its layout_ attributes
   * until a caller adds it to a container.
   */
  @NonNull
  public static FragmentRequestChangeShiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestChangeShiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; bind's
    // RelativeLayout cast depends on that.
    View root = inflater.inflate(R.layout.fragment_request_change_shift_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent or this
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the inflated root stays attached to parent and
    // no binding is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentRequestChangeShiftDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Each step writes id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      // Buttons are checked first: a layout missing both btnApprove and tvToTime reports only
      // btnApprove.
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

      // etApproverNote and etReason are bound as EditText. A view with either id but another type
      // fails with ClassCastException at this assignment, not with the missing-view message.
      id = R.id.etApproverNote;
      EditText etApproverNote = ViewBindings.findChildViewById(rootView, id);
      if (etApproverNote == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.lty_requester_info;
      LinearLayout ltyRequesterInfo = ViewBindings.findChildViewById(rootView, id);
      if (ltyRequesterInfo == null) {
        break missingId;
      }

      id = R.id.lyt_approval_button;
      LinearLayout lytApprovalButton = ViewBindings.findChildViewById(rootView, id);
      if (lytApprovalButton == null) {
        break missingId;
      }

      id = R.id.lyt_approve_note;
      LinearLayout lytApproveNote = ViewBindings.findChildViewById(rootView, id);
      if (lytApproveNote == null) {
        break missingId;
      }

      id = R.id.lyt_from_date;
      LinearLayout lytFromDate = ViewBindings.findChildViewById(rootView, id);
      if (lytFromDate == null) {
        break missingId;
      }

      id = R.id.lyt_from_time;
      LinearLayout lytFromTime = ViewBindings.findChildViewById(rootView, id);
      if (lytFromTime == null) {
        break missingId;
      }

      id = R.id.lyt_request_time;
      LinearLayout lytRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (lytRequestTime == null) {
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

      id = R.id.lyt_to_date;
      LinearLayout lytToDate = ViewBindings.findChildViewById(rootView, id);
      if (lytToDate == null) {
        break missingId;
      }

      id = R.id.lyt_to_time;
      LinearLayout lytToTime = ViewBindings.findChildViewById(rootView, id);
      if (lytToTime == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView at any depth but not rootView
      // itself. So views nested inside the scroll view are found directly, without going through
      // scroll.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvFromDateNote;
      TextView tvFromDateNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDateNote == null) {
        break missingId;
      }

      id = R.id.tvFromTime;
      TextView tvFromTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTime == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNoteFrom;
      TextView tvNoteFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteFrom == null) {
        break missingId;
      }

      id = R.id.tvRequestTime;
      TextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTime == null) {
        break missingId;
      }

      id = R.id.tvRequestType;
      TextView tvRequestType = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestType == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tvToDateNote;
      TextView tvToDateNote = ViewBindings.findChildViewById(rootView, id);
      if (tvToDateNote == null) {
        break missingId;
      }

      // Final lookup; past this point all 25 children are non-null.
      id = R.id.tvToTime;
      TextView tvToTime = ViewBindings.findChildViewById(rootView, id);
      if (tvToTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. The
      // arguments follow the constructor's parameter order, which any reordering of fields must
      // keep.
      return new FragmentRequestChangeShiftDetailBinding((RelativeLayout) rootView, btnApprove,
          btnReject, etApproverNote, etReason, ltyRequesterInfo, lytApprovalButton, lytApproveNote,
          lytFromDate, lytFromTime, lytRequestTime, lytRequestType, lytRequesterInfoFragment,
          lytToDate, lytToTime, scroll, tvFromDate, tvFromDateNote, tvFromTime, tvHeader, tvNoteFrom,
          tvRequestTime, tvRequestType, tvToDate, tvToDateNote, tvToTime);
    }
    // Reached only by a break; turns the failed id into a resource name such as
    // package:id/btnReject for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare none; callers see it at the point
    // where the layout is inflated or bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
