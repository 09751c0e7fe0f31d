/*
 * Holds typed references to the six child views of the card_report_leave layout: a contact image,
 * a parent container and four text views. The inflate overloads build the tree and pass it to
 * bind. bind looks up each child in a fixed order and throws, naming the first missing id, before
 * the private constructor stores them in final fields.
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

public final class CardReportLeaveBinding implements ViewBinding {
    /**
     * Card root, returned by getRoot. bind casts it to LinearLayout, so the layout's outermost
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivContact;

    @NonNull
    public final LinearLayout lytParent;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private CardReportLeaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContact,
            @NonNull LinearLayout lytParent, @NonNull TextView tvMessage, @NonNull TextView tvName,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivContact = ivContact;
        this.lytParent = lytParent;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardReportLeaveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout parameters on the card's root are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardReportLeaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the root get layout parameters from it. Attach stays false so that
        // bind receives the card's own root; attaching, which needs a non-null parent, is done by
        // addView just after.
        View root = inflater.inflate(R.layout.card_report_leave, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardReportLeaveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so a break leaves the first missing one. If tvTime is
        // absent, ivContact through tvName are found, the break skips tvTitle, and the message
        // names tvTime.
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

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. A root that is not a LinearLayout fails
            // here with ClassCastException.
            return new CardReportLeaveBinding((LinearLayout) rootView, ivContact, lytParent, tvMessage, tvName, tvTime,
                    tvTitle);
        }
        // getResourceName gives the full package:type/entry name for the id that caused the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
