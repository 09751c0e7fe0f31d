/*
 * Connects the fragment_preview_substitute_shift layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up each required child by id and
 * passes them all to the private constructor. The root must be a LinearLayout, and it is exposed
 * twice, through getRoot and through cardviewParent, which hold the same object. If any required
 * child id is absent, bind stops at the first one it cannot find and throws a NullPointerException
 * naming it, so no partly filled binding is ever returned.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Holds one final reference per view, set once when the binding is built. Instances come only from
 * bind, because the constructor is private.
 */
public final class FragmentPreviewSubstituteShiftBinding implements ViewBinding {
    /**
     * The root of the bound tree, returned by getRoot. Only the ViewBinding method exposes it;
     * there is no public field for it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind sets this to the root view itself. Changes made through
     * cardviewParent, such as visibility or padding, therefore act on the whole layout.
     */
    @NonNull
    public final LinearLayout cardviewParent;

    @NonNull
    public final AppCompatCheckBox chkIsAllowForwardOT;

    @NonNull
    public final ImageView ivFromPhoto;

    @NonNull
    public final ImageView ivToPhoto;

    @NonNull
    public final LinearLayout lytCheckboxAllowForwardOt;

    @NonNull
    public final LinearLayout lytFromEmployee;

    @NonNull
    public final LinearLayout lytLeaveNote;

    @NonNull
    public final LinearLayout lytLeaveReason;

    @NonNull
    public final LinearLayout lytLeaveShiftDate;

    @NonNull
    public final LinearLayout lytLeaveStart;

    @NonNull
    public final LinearLayout lytLeaveSubType;

    @NonNull
    public final LinearLayout lytRequestTime;

    @NonNull
    public final LinearLayout lytToEmployee;

    @NonNull
    public final TextView tvApproveNote;

    @NonNull
    public final TextView tvFromDateTime;

    @NonNull
    public final TextView tvFromEmployeeCode;

    @NonNull
    public final TextView tvFromEmployeeName;

    @NonNull
    public final TextView tvLeaveSubType;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvRequestTime;

    @NonNull
    public final TextView tvShiftDate;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvToEmployeeCode;

    @NonNull
    public final TextView tvToEmployeeName;

    @NonNull
    public final LinearLayout viewB;

    /**
     * Only stores references and checks nothing, relying on bind having found every view. Many
     * parameters share a type, so swapping two arguments would still compile but would bind the
     * wrong view; keep the order identical to the call in bind.
     */
    private FragmentPreviewSubstituteShiftBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cardviewParent, @NonNull AppCompatCheckBox chkIsAllowForwardOT,
            @NonNull ImageView ivFromPhoto, @NonNull ImageView ivToPhoto,
            @NonNull LinearLayout lytCheckboxAllowForwardOt, @NonNull LinearLayout lytFromEmployee,
            @NonNull LinearLayout lytLeaveNote, @NonNull LinearLayout lytLeaveReason,
            @NonNull LinearLayout lytLeaveShiftDate, @NonNull LinearLayout lytLeaveStart,
            @NonNull LinearLayout lytLeaveSubType, @NonNull LinearLayout lytRequestTime,
            @NonNull LinearLayout lytToEmployee, @NonNull TextView tvApproveNote,
            @NonNull TextView tvFromDateTime, @NonNull TextView tvFromEmployeeCode,
            @NonNull TextView tvFromEmployeeName, @NonNull TextView tvLeaveSubType,
            @NonNull TextView tvReason, @NonNull TextView tvRequestTime,
            @NonNull TextView tvShiftDate, @NonNull TextView tvStatus,
            @NonNull TextView tvToEmployeeCode, @NonNull TextView tvToEmployeeName,
            @NonNull LinearLayout viewB) {
        this.rootView = rootView;
        this.cardviewParent = cardviewParent;
        this.chkIsAllowForwardOT = chkIsAllowForwardOT;
        this.ivFromPhoto = ivFromPhoto;
        this.ivToPhoto = ivToPhoto;
        this.lytCheckboxAllowForwardOt = lytCheckboxAllowForwardOt;
        this.lytFromEmployee = lytFromEmployee;
        this.lytLeaveNote = lytLeaveNote;
        this.lytLeaveReason = lytLeaveReason;
        this.lytLeaveShiftDate = lytLeaveShiftDate;
        this.lytLeaveStart = lytLeaveStart;
        this.lytLeaveSubType = lytLeaveSubType;
        this.lytRequestTime = lytRequestTime;
        this.lytToEmployee = lytToEmployee;
        this.tvApproveNote = tvApproveNote;
        this.tvFromDateTime = tvFromDateTime;
        this.tvFromEmployeeCode = tvFromEmployeeCode;
        this.tvFromEmployeeName = tvFromEmployeeName;
        this.tvLeaveSubType = tvLeaveSubType;
        this.tvReason = tvReason;
        this.tvRequestTime = tvRequestTime;
        this.tvShiftDate = tvShiftDate;
        this.tvStatus = tvStatus;
        this.tvToEmployeeCode = tvToEmployeeCode;
        this.tvToEmployeeName = tvToEmployeeName;
        this.viewB = viewB;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout so callers need no cast. It returns
     * the same object as cardviewParent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params for the layout's root
     * element. The caller must add the returned root to a container itself.
     */
    @NonNull
    public static FragmentPreviewSubstituteShiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreviewSubstituteShiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while using attachToRoot false still lets the inflater build the root's
        // layout params from the parent. The separate addView below does the attaching, so root is
        // always the layout's own root rather than the parent that inflate returns when it
        // attaches.
        View root = inflater.inflate(R.layout.fragment_preview_substitute_shift, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. The view is added before bind runs, so it is already in the parent
        // when bind looks up the children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree has this layout's ids, not only one made by inflate. rootView
     * must be a LinearLayout, or the first cast throws ClassCastException before any lookup.
     */
    @NonNull
    public static FragmentPreviewSubstituteShiftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching, and a null result breaks out of this labeled
        // block. After the block, id therefore holds the first missing view in the order listed
        // here. For example, if tvReason and viewB were both absent, only tvReason's id is
        // reported, because the search stops there.
        missingId: {
            // The root itself serves as cardviewParent, so this needs no lookup. The cast fails at
            // once when the root is of another type.
            LinearLayout cardviewParent = (LinearLayout) rootView;

            id = R.id.chkIsAllowForwardOT;
            // findChildViewById searches under rootView and returns null when nothing has this id.
            // The result is cast to the declared type on assignment, so a view with the right id
            // but another class throws ClassCastException instead of taking the missing-id path.
            AppCompatCheckBox chkIsAllowForwardOT = ViewBindings.findChildViewById(rootView, id);
            if (chkIsAllowForwardOT == null) {
                break missingId;
            }

            id = R.id.ivFromPhoto;
            ImageView ivFromPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivFromPhoto == null) {
                break missingId;
            }

            id = R.id.ivToPhoto;
            ImageView ivToPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivToPhoto == null) {
                break missingId;
            }

            id = R.id.lyt_checkbox_allow_forward_ot;
            LinearLayout lytCheckboxAllowForwardOt = ViewBindings.findChildViewById(rootView, id);
            if (lytCheckboxAllowForwardOt == null) {
                break missingId;
            }

            id = R.id.lyt_from_employee;
            LinearLayout lytFromEmployee = ViewBindings.findChildViewById(rootView, id);
            if (lytFromEmployee == null) {
                break missingId;
            }

            // These R field names must match the layout's id names exactly, including the capital
            // letters in lyt_leave_Note and lyt_leave_Start. Renaming only one side stops this
            // from compiling.
            id = R.id.lyt_leave_Note;
            LinearLayout lytLeaveNote = ViewBindings.findChildViewById(rootView, id);
            if (lytLeaveNote == null) {
                break missingId;
            }

            id = R.id.lyt_leave_reason;
            LinearLayout lytLeaveReason = ViewBindings.findChildViewById(rootView, id);
            if (lytLeaveReason == null) {
                break missingId;
            }

            id = R.id.lyt_leave_shift_date;
            LinearLayout lytLeaveShiftDate = ViewBindings.findChildViewById(rootView, id);
            if (lytLeaveShiftDate == null) {
                break missingId;
            }

            id = R.id.lyt_leave_Start;
            LinearLayout lytLeaveStart = ViewBindings.findChildViewById(rootView, id);
            if (lytLeaveStart == null) {
                break missingId;
            }

            id = R.id.lyt_leave_sub_type;
            LinearLayout lytLeaveSubType = ViewBindings.findChildViewById(rootView, id);
            if (lytLeaveSubType == null) {
                break missingId;
            }

            id = R.id.lyt_request_time;
            LinearLayout lytRequestTime = ViewBindings.findChildViewById(rootView, id);
            if (lytRequestTime == null) {
                break missingId;
            }

            id = R.id.lyt_to_employee;
            LinearLayout lytToEmployee = ViewBindings.findChildViewById(rootView, id);
            if (lytToEmployee == null) {
                break missingId;
            }

            id = R.id.tvApproveNote;
            TextView tvApproveNote = ViewBindings.findChildViewById(rootView, id);
            if (tvApproveNote == null) {
                break missingId;
            }

            id = R.id.tvFromDateTime;
            TextView tvFromDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFromDateTime == null) {
                break missingId;
            }

            id = R.id.tvFromEmployeeCode;
            TextView tvFromEmployeeCode = ViewBindings.findChildViewById(rootView, id);
            if (tvFromEmployeeCode == null) {
                break missingId;
            }

            id = R.id.tvFromEmployeeName;
            TextView tvFromEmployeeName = ViewBindings.findChildViewById(rootView, id);
            if (tvFromEmployeeName == null) {
                break missingId;
            }

            id = R.id.tvLeaveSubType;
            TextView tvLeaveSubType = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveSubType == null) {
                break missingId;
            }

            id = R.id.tvReason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            id = R.id.tvRequestTime;
            TextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestTime == null) {
                break missingId;
            }

            id = R.id.tvShiftDate;
            TextView tvShiftDate = ViewBindings.findChildViewById(rootView, id);
            if (tvShiftDate == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvToEmployeeCode;
            TextView tvToEmployeeCode = ViewBindings.findChildViewById(rootView, id);
            if (tvToEmployeeCode == null) {
                break missingId;
            }

            id = R.id.tvToEmployeeName;
            TextView tvToEmployeeName = ViewBindings.findChildViewById(rootView, id);
            if (tvToEmployeeName == null) {
                break missingId;
            }

            id = R.id.viewB;
            LinearLayout viewB = ViewBindings.findChildViewById(rootView, id);
            if (viewB == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast again here and passed as
            // the root, with the same object also passed as cardviewParent.
            return new FragmentPreviewSubstituteShiftBinding((LinearLayout) rootView, cardviewParent,
                    chkIsAllowForwardOT, ivFromPhoto, ivToPhoto, lytCheckboxAllowForwardOt,
                    lytFromEmployee, lytLeaveNote, lytLeaveReason, lytLeaveShiftDate, lytLeaveStart,
                    lytLeaveSubType, lytRequestTime, lytToEmployee, tvApproveNote, tvFromDateTime,
                    tvFromEmployeeCode, tvFromEmployeeName, tvLeaveSubType, tvReason, tvRequestTime,
                    tvShiftDate, tvStatus, tvToEmployeeCode, tvToEmployeeName, viewB);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view instead of showing a raw number. For a missing tvStatus, the message
        // would end in id/tvStatus.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with null fields.
        // Nothing here catches the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
