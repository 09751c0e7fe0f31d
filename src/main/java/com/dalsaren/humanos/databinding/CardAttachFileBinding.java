/*
 * Binds the card_attach_file layout to a holder exposing a delete Button, two FrameLayouts, an
 * icon ImageView, an inner LinearLayout and TextViews for file name and date-time. inflate
 * produces the tree and delegates to bind, which resolves all seven children by id and constructs
 * the holder only when none is missing. Any id absent from the layout surfaces as a
 * NullPointerException carrying that id's resource name.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class CardAttachFileBinding implements ViewBinding {
    /**
     * The card's outer view, returned by getRoot; bind casts the bound view to LinearLayout to
     * fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final FrameLayout imvHolder;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Found by the lyt_parent id below the root rather than being the root, so it is a distinct
     * child view.
     */
    @NonNull
    public final LinearLayout lytParent;

    @NonNull
    public final FrameLayout progressBarHolder;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public final TextView tvFileName;

    private CardAttachFileBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
            @NonNull FrameLayout imvHolder, @NonNull ImageView ivIcon, @NonNull LinearLayout lytParent,
            @NonNull FrameLayout progressBarHolder, @NonNull TextView tvDateTime, @NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.imvHolder = imvHolder;
        this.ivIcon = ivIcon;
        this.lytParent = lytParent;
        this.progressBarHolder = progressBarHolder;
        this.tvDateTime = tvDateTime;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardAttachFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardAttachFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Root attachment is always off in this call; the optional addView below does the
        // attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.card_attach_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardAttachFileBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in declaration order, each storing its id first; if btnDelete through
        // lyt_parent exist but progressBarHolder does not, the break leaves id at
        // R.id.progressBarHolder and the message names that view, even if later ones are also
        // missing.
        missingId: {
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.imvHolder;
            FrameLayout imvHolder = ViewBindings.findChildViewById(rootView, id);
            if (imvHolder == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.lyt_parent;
            LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
            if (lytParent == null) {
                break missingId;
            }

            id = R.id.progressBarHolder;
            FrameLayout progressBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (progressBarHolder == null) {
                break missingId;
            }

            id = R.id.tvDateTime;
            TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            // Reached only after all seven checks pass; the root cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new CardAttachFileBinding((LinearLayout) rootView, btnDelete, imvHolder, ivIcon, lytParent,
                    progressBarHolder, tvDateTime, tvFileName);
        }
        // getResourceName converts the last tried id into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
