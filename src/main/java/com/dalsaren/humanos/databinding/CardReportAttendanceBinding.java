/*
 * Holds typed references to the views of the card_report_attendance layout, so callers can fill a
 * card without repeated id lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind can also be called alone on a tree inflated elsewhere. It looks up every required
 * child in a fixed order, and the private constructor stores them in final fields. A binding is
 * returned only when all twenty-four child views are found; otherwise bind throws, naming the
 * first id that failed.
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

public final class CardReportAttendanceBinding implements ViewBinding {
    /**
     * Outermost view of the card, exposed only through getRoot. bind casts it to LinearLayout, so
     * the layout's root element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivContact;

    @NonNull
    public final LinearLayout lytParent;

    /**
     * One container per shift, numbered 1 to 4. Each pairs by number with the clock-in and
     * clock-out time and location text views declared below.
     */
    @NonNull
    public final LinearLayout lytShift1;

    @NonNull
    public final LinearLayout lytShift2;

    @NonNull
    public final LinearLayout lytShift3;

    @NonNull
    public final LinearLayout lytShift4;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvGroupName;

    /**
     * Clock-in location text for shifts 1 to 4, matching lytShift1 to lytShift4 by the trailing
     * number.
     */
    @NonNull
    public final TextView tvLocationClockInShift1;

    @NonNull
    public final TextView tvLocationClockInShift2;

    @NonNull
    public final TextView tvLocationClockInShift3;

    @NonNull
    public final TextView tvLocationClockInShift4;

    @NonNull
    public final TextView tvLocationClockOutShift1;

    @NonNull
    public final TextView tvLocationClockOutShift2;

    @NonNull
    public final TextView tvLocationClockOutShift3;

    @NonNull
    public final TextView tvLocationClockOutShift4;

    /**
     * Clock-in time text for shifts 1 to 4, paired by number with the location fields above.
     */
    @NonNull
    public final TextView tvTimeClockInShift1;

    @NonNull
    public final TextView tvTimeClockInShift2;

    @NonNull
    public final TextView tvTimeClockInShift3;

    @NonNull
    public final TextView tvTimeClockInShift4;

    @NonNull
    public final TextView tvTimeClockOutShift1;

    @NonNull
    public final TextView tvTimeClockOutShift2;

    @NonNull
    public final TextView tvTimeClockOutShift3;

    @NonNull
    public final TextView tvTimeClockOutShift4;

    /**
     * Private so that instances come only from bind, after every view has been checked non-null;
     * the fields are final and never reassigned.
     */
    private CardReportAttendanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContact,
            @NonNull LinearLayout lytParent, @NonNull LinearLayout lytShift1, @NonNull LinearLayout lytShift2,
            @NonNull LinearLayout lytShift3, @NonNull LinearLayout lytShift4, @NonNull TextView tvFullName,
            @NonNull TextView tvGroupName, @NonNull TextView tvLocationClockInShift1,
            @NonNull TextView tvLocationClockInShift2, @NonNull TextView tvLocationClockInShift3,
            @NonNull TextView tvLocationClockInShift4, @NonNull TextView tvLocationClockOutShift1,
            @NonNull TextView tvLocationClockOutShift2, @NonNull TextView tvLocationClockOutShift3,
            @NonNull TextView tvLocationClockOutShift4, @NonNull TextView tvTimeClockInShift1,
            @NonNull TextView tvTimeClockInShift2, @NonNull TextView tvTimeClockInShift3,
            @NonNull TextView tvTimeClockInShift4, @NonNull TextView tvTimeClockOutShift1,
            @NonNull TextView tvTimeClockOutShift2, @NonNull TextView tvTimeClockOutShift3,
            @NonNull TextView tvTimeClockOutShift4) {
        this.rootView = rootView;
        this.ivContact = ivContact;
        this.lytParent = lytParent;
        this.lytShift1 = lytShift1;
        this.lytShift2 = lytShift2;
        this.lytShift3 = lytShift3;
        this.lytShift4 = lytShift4;
        this.tvFullName = tvFullName;
        this.tvGroupName = tvGroupName;
        this.tvLocationClockInShift1 = tvLocationClockInShift1;
        this.tvLocationClockInShift2 = tvLocationClockInShift2;
        this.tvLocationClockInShift3 = tvLocationClockInShift3;
        this.tvLocationClockInShift4 = tvLocationClockInShift4;
        this.tvLocationClockOutShift1 = tvLocationClockOutShift1;
        this.tvLocationClockOutShift2 = tvLocationClockOutShift2;
        this.tvLocationClockOutShift3 = tvLocationClockOutShift3;
        this.tvLocationClockOutShift4 = tvLocationClockOutShift4;
        this.tvTimeClockInShift1 = tvTimeClockInShift1;
        this.tvTimeClockInShift2 = tvTimeClockInShift2;
        this.tvTimeClockInShift3 = tvTimeClockInShift3;
        this.tvTimeClockInShift4 = tvTimeClockInShift4;
        this.tvTimeClockOutShift1 = tvTimeClockOutShift1;
        this.tvTimeClockOutShift2 = tvTimeClockOutShift2;
        this.tvTimeClockOutShift3 = tvTimeClockOutShift3;
        this.tvTimeClockOutShift4 = tvTimeClockOutShift4;
    }

    /**
     * Returns the same LinearLayout on every call, the one that was passed to bind; this is the
     * view to place on screen.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout parameters declared on the card's root are not resolved
     * against any container; use the three-argument form when the parent is known.
     */
    @NonNull
    public static CardReportAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardReportAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout parameters for the root.
        // Attach is always false here, so the returned view is the card itself rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.card_report_attendance, parent, false);
        // Attaching happens after inflation and before binding. With attachToParent true, parent
        // must be non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws for a missing id, the root has already been added to parent whenever
        // attachToParent was true.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the required ids, for example a card inflated by other
     * code. rootView itself must be a LinearLayout because of the cast when the binding is built.
     */
    @NonNull
    public static CardReportAttendanceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup stores its id in id first, so a break leaves behind the id of the view just
        // found missing. The order of the checks therefore decides which id is reported when
        // several are absent. For example, if lyt_shift3 is missing, ivContact through lytShift2
        // are found and id becomes R.id.lyt_shift3. The break then skips the remaining nineteen
        // lookups, and the exception names lyt_shift3.
        missingId: {
            id = R.id.ivContact;
            // findChildViewById searches the views beneath rootView and returns null when none has
            // this id; that null is what triggers the break.
            ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
            if (ivContact == null) {
                break missingId;
            }

            id = R.id.lyt_parent;
            LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
            if (lytParent == null) {
                break missingId;
            }

            id = R.id.lyt_shift1;
            LinearLayout lytShift1 = ViewBindings.findChildViewById(rootView, id);
            if (lytShift1 == null) {
                break missingId;
            }

            id = R.id.lyt_shift2;
            LinearLayout lytShift2 = ViewBindings.findChildViewById(rootView, id);
            if (lytShift2 == null) {
                break missingId;
            }

            id = R.id.lyt_shift3;
            LinearLayout lytShift3 = ViewBindings.findChildViewById(rootView, id);
            if (lytShift3 == null) {
                break missingId;
            }

            id = R.id.lyt_shift4;
            LinearLayout lytShift4 = ViewBindings.findChildViewById(rootView, id);
            if (lytShift4 == null) {
                break missingId;
            }

            id = R.id.tvFullName;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // The sixteen text-view lookups run location before time and clock-in before
            // clock-out, each across shifts 1 to 4. That is also the order in which missing ids
            // are reported.
            id = R.id.tvLocationClockInShift1;
            TextView tvLocationClockInShift1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClockInShift1 == null) {
                break missingId;
            }

            id = R.id.tvLocationClockInShift2;
            TextView tvLocationClockInShift2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClockInShift2 == null) {
                break missingId;
            }

            id = R.id.tvLocationClockInShift3;
            TextView tvLocationClockInShift3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClockInShift3 == null) {
                break missingId;
            }

            id = R.id.tvLocationClockInShift4;
            TextView tvLocationClockInShift4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClockInShift4 == null) {
                break missingId;
            }

            id = R.id.tvLocationClockOutShift1;
            TextView tvLocationClockOutShift1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClockOutShift1 == null) {
                break missingId;
            }

            id = R.id.tvLocationClockOutShift2;
            TextView tvLocationClockOutShift2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClockOutShift2 == null) {
                break missingId;
            }

            id = R.id.tvLocationClockOutShift3;
            TextView tvLocationClockOutShift3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClockOutShift3 == null) {
                break missingId;
            }

            id = R.id.tvLocationClockOutShift4;
            TextView tvLocationClockOutShift4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClockOutShift4 == null) {
                break missingId;
            }

            id = R.id.tvTimeClockInShift1;
            TextView tvTimeClockInShift1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClockInShift1 == null) {
                break missingId;
            }

            id = R.id.tvTimeClockInShift2;
            TextView tvTimeClockInShift2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClockInShift2 == null) {
                break missingId;
            }

            id = R.id.tvTimeClockInShift3;
            TextView tvTimeClockInShift3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClockInShift3 == null) {
                break missingId;
            }

            id = R.id.tvTimeClockInShift4;
            TextView tvTimeClockInShift4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClockInShift4 == null) {
                break missingId;
            }

            id = R.id.tvTimeClockOutShift1;
            TextView tvTimeClockOutShift1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClockOutShift1 == null) {
                break missingId;
            }

            id = R.id.tvTimeClockOutShift2;
            TextView tvTimeClockOutShift2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClockOutShift2 == null) {
                break missingId;
            }

            id = R.id.tvTimeClockOutShift3;
            TextView tvTimeClockOutShift3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClockOutShift3 == null) {
                break missingId;
            }

            id = R.id.tvTimeClockOutShift4;
            TextView tvTimeClockOutShift4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClockOutShift4 == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups returned non-null. The cast still throws
            // ClassCastException if rootView is not a LinearLayout, even though every child was
            // found.
            return new CardReportAttendanceBinding((LinearLayout) rootView, ivContact, lytParent, lytShift1, lytShift2,
                    lytShift3, lytShift4, tvFullName, tvGroupName, tvLocationClockInShift1, tvLocationClockInShift2,
                    tvLocationClockInShift3, tvLocationClockInShift4, tvLocationClockOutShift1, tvLocationClockOutShift2,
                    tvLocationClockOutShift3, tvLocationClockOutShift4, tvTimeClockInShift1, tvTimeClockInShift2,
                    tvTimeClockInShift3, tvTimeClockInShift4, tvTimeClockOutShift1, tvTimeClockOutShift2,
                    tvTimeClockOutShift3, tvTimeClockOutShift4);
        }
        // Reached only through a break, so id holds the id whose lookup failed. getResourceName
        // turns it into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
