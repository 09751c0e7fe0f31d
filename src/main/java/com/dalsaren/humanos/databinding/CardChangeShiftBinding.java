/*
 * Binds the card_change_shift layout into a holder with a contact ImageView, an inner LinearLayout
 * and TextViews for full name, date, status, shift type, and from and to times. Either inflate
 * overload builds the tree and passes it to bind, which searches for the eight children by id in a
 * fixed order and constructs the holder only once every one is found. A missing id aborts with a
 * NullPointerException naming it, and a root that is not a LinearLayout fails the cast.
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

public final class CardChangeShiftBinding implements ViewBinding {
    /**
     * Outer LinearLayout of the card, handed back by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivContact;

    /**
     * Found under the root by the lyt_parent id; it is a child, not the root itself.
     */
    @NonNull
    public final LinearLayout lytParent;

    @NonNull
    public final TextView tvChaneShiftType;

    @NonNull
    public final TextView tvFromTime;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvOnDate;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvToTime;

    private CardChangeShiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContact,
            @NonNull LinearLayout lytParent, @NonNull TextView tvChaneShiftType, @NonNull TextView tvFromTime,
            @NonNull TextView tvFullName, @NonNull TextView tvOnDate, @NonNull TextView tvStatus,
            @NonNull TextView tvToTime) {
        this.rootView = rootView;
        this.ivContact = ivContact;
        this.lytParent = lytParent;
        this.tvChaneShiftType = tvChaneShiftType;
        this.tvFromTime = tvFromTime;
        this.tvFullName = tvFullName;
        this.tvOnDate = tvOnDate;
        this.tvStatus = tvStatus;
        this.tvToTime = tvToTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardChangeShiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardChangeShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; addView below does it only when attachToParent is
        // true, and then the parent must not be null.
        View root = inflater.inflate(R.layout.card_change_shift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardChangeShiftBinding bind(@NonNull View rootView) {
        int id;
        // Order is ivContact, lyt_parent, tvChaneShiftType, tvFromTime, tvFullName, tvOnDate,
        // tvStatus, tvToTime; a tree missing both tvFromTime and tvToTime stops at tvFromTime, so
        // only that name appears in the error.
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

            id = R.id.tvChaneShiftType;
            TextView tvChaneShiftType = ViewBindings.findChildViewById(rootView, id);
            if (tvChaneShiftType == null) {
                break missingId;
            }

            id = R.id.tvFromTime;
            TextView tvFromTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFromTime == null) {
                break missingId;
            }

            id = R.id.tvFullName;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tvOnDate;
            TextView tvOnDate = ViewBindings.findChildViewById(rootView, id);
            if (tvOnDate == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvToTime;
            TextView tvToTime = ViewBindings.findChildViewById(rootView, id);
            if (tvToTime == null) {
                break missingId;
            }

            // Only reached when all eight lookups returned views, so every field is non-null.
            return new CardChangeShiftBinding((LinearLayout) rootView, ivContact, lytParent, tvChaneShiftType,
                    tvFromTime, tvFullName, tvOnDate, tvStatus, tvToTime);
        }
        // getResourceName maps the last assigned id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
