/*
 * Holds typed references to the nine child views of the card_request_document layout: two images,
 * two containers and five text views. The inflate overloads create the view tree and hand it to
 * bind. bind checks each child in a fixed order and stops at the first missing id with an
 * exception naming it. Only when every child is present does the private constructor store them in
 * final fields, reachable through the public fields and getRoot.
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

public final class CardRequestDocumentBinding implements ViewBinding {
    /**
     * Card root. bind casts it to LinearLayout, so the layout's top element must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ivChecked and its container lytIvChecked are separate required views, each found by its own
     * id; bind fails if either id is removed from the layout.
     */
    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final ImageView ivContact;

    @NonNull
    public final LinearLayout lytIvChecked;

    @NonNull
    public final LinearLayout lytParent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDocNo;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, after every view has been checked non-null.
     */
    private CardRequestDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
            @NonNull ImageView ivContact, @NonNull LinearLayout lytIvChecked, @NonNull LinearLayout lytParent,
            @NonNull TextView tvDate, @NonNull TextView tvDocNo, @NonNull TextView tvMessage,
            @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.ivContact = ivContact;
        this.lytIvChecked = lytIvChecked;
        this.lytParent = lytParent;
        this.tvDate = tvDate;
        this.tvDocNo = tvDocNo;
        this.tvMessage = tvMessage;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRequestDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters on the card's root are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardRequestDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout parameters only; attach is false so bind receives the card's
        // root. When attachToParent is true, parent must be non-null for the addView call that
        // follows.
        View root = inflater.inflate(R.layout.card_request_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardRequestDocumentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is assigned before each lookup, so a break carries out the first missing id in check
        // order. If both tvDate and tvStatus are missing, tvDate is checked first, the break fires
        // there, and the message names tvDate alone.
        missingId: {
            id = R.id.ivChecked;
            ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.ivContact;
            ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
            if (ivContact == null) {
                break missingId;
            }

            // Field names drop the underscore of ids such as lyt_ivChecked. The lookup uses the
            // id, so renaming the id in the layout must be matched here.
            id = R.id.lyt_ivChecked;
            LinearLayout lytIvChecked = ViewBindings.findChildViewById(rootView, id);
            if (lytIvChecked == null) {
                break missingId;
            }

            id = R.id.lyt_parent;
            LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
            if (lytParent == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDocNo;
            TextView tvDocNo = ViewBindings.findChildViewById(rootView, id);
            if (tvDocNo == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new CardRequestDocumentBinding((LinearLayout) rootView, ivChecked, ivContact, lytIvChecked,
                    lytParent, tvDate, tvDocNo, tvMessage, tvStatus, tvTitle);
        }
        // Converts the failing id to its full package:type/entry name for the exception message;
        // callers never get a binding with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
