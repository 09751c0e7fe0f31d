/*
 * Maps the card_bulk_request_overtime layout onto a holder with a contact ImageView, an inner
 * LinearLayout and six TextViews for department, reason, name, status, time and an OT-option
 * warning. inflate builds the tree and defers to bind, which resolves the eight children by id one
 * after another and creates the holder only when each lookup succeeds. Any absent id stops binding
 * with a NullPointerException whose message carries that id's resource name, so the layout and
 * this holder must keep the same ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class CardBulkRequestOvertimeBinding implements ViewBinding {
    /**
     * View returned by getRoot; set from the bound view cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivContact;

    /**
     * Located by the lyt_parent id beneath the root, so it differs from the root view.
     */
    @NonNull
    public final LinearLayout lytParent;

    @NonNull
    public final TextView tvDepartmentName;

    @NonNull
    public final TextView tvLeaveReason;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * Required like the rest: a layout lacking tvWarningOTOption makes bind throw rather than
     * leave this field null.
     */
    @NonNull
    public final TextView tvWarningOTOption;

    private CardBulkRequestOvertimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContact,
            @NonNull LinearLayout lytParent, @NonNull TextView tvDepartmentName, @NonNull TextView tvLeaveReason,
            @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime,
            @NonNull TextView tvWarningOTOption) {
        this.rootView = rootView;
        this.ivContact = ivContact;
        this.lytParent = lytParent;
        this.tvDepartmentName = tvDepartmentName;
        this.tvLeaveReason = tvLeaveReason;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvWarningOTOption = tvWarningOTOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBulkRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBulkRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Root attachment is fixed off here; attaching happens through addView below only when
        // attachToParent is true, and the parent is then required to be non-null.
        View root = inflater.inflate(R.layout.card_bulk_request_overtime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBulkRequestOvertimeBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its search so a break leaves the failing one; if ivContact
        // through tvName exist but tvStatus is missing, id is R.id.tvStatus and the later views
        // are never searched.
        missingId: {
            id = R.id.ivContact;
            ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
            if (ivContact == null) {
                break missingId;
            }

            id = R.id.lyt_parent;
            LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
            if (lytParent == null) {
                break missingId;
            }

            id = R.id.tvDepartmentName;
            TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartmentName == null) {
                break missingId;
            }

            id = R.id.tvLeaveReason;
            TextView tvLeaveReason = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveReason == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvWarningOTOption;
            TextView tvWarningOTOption = ViewBindings.findChildViewById(rootView, id);
            if (tvWarningOTOption == null) {
                break missingId;
            }

            return new CardBulkRequestOvertimeBinding((LinearLayout) rootView, ivContact, lytParent, tvDepartmentName,
                    tvLeaveReason, tvName, tvStatus, tvTime, tvWarningOTOption);
        }
        // Only reached via a break, with id on the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
