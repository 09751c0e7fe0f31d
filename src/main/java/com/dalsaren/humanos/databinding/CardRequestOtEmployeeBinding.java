/*
 * Holds typed references to the five child views of the card_request_ot_employee layout: a contact
 * image, a parent container and three text views. The inflate overloads create the tree and pass
 * it to bind. bind finds each child in a fixed order and either throws, naming the first missing
 * id, or builds the binding through the private constructor.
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

public final class CardRequestOtEmployeeBinding implements ViewBinding {
    /**
     * Card root, returned by getRoot. The cast in bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivContact;

    @NonNull
    public final LinearLayout lytParent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShift;

    @NonNull
    public final TextView tvTimeAttendance;

    private CardRequestOtEmployeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContact,
            @NonNull LinearLayout lytParent, @NonNull TextView tvName, @NonNull TextView tvShift,
            @NonNull TextView tvTimeAttendance) {
        this.rootView = rootView;
        this.ivContact = ivContact;
        this.lytParent = lytParent;
        this.tvName = tvName;
        this.tvShift = tvShift;
        this.tvTimeAttendance = tvTimeAttendance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRequestOtEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters on the card's root are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardRequestOtEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout parameters; attach is false so bind gets the card's root.
        // A true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.card_request_ot_employee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardRequestOtEmployeeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so the break carries the missing one out. If tvShift is
        // absent, ivContact through tvName are found, tvTimeAttendance is never checked, and the
        // message names tvShift.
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

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvShift;
            TextView tvShift = ViewBindings.findChildViewById(rootView, id);
            if (tvShift == null) {
                break missingId;
            }

            id = R.id.tvTimeAttendance;
            TextView tvTimeAttendance = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAttendance == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. A root that is not a LinearLayout fails
            // here with ClassCastException.
            return new CardRequestOtEmployeeBinding((LinearLayout) rootView, ivContact, lytParent, tvName, tvShift,
                    tvTimeAttendance);
        }
        // getResourceName turns the failing id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
