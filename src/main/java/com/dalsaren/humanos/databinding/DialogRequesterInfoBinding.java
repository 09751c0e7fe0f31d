/*
 * Inflates or wraps the dialog_requester_info layout and holds its FrameLayout root plus ten child
 * views: one Button, one ImageView, four LinearLayouts and four TextViews. Both inflate forms
 * route through bind. bind finds each child by id in a fixed order and builds the binding only
 * once every one is non-null. The four LinearLayout lookups use underscore ids while their fields
 * are camelCase. The first missing child aborts bind with a NullPointerException naming its id.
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

/**
 * DialogRequesterInfoBinding 為 viewBinding 由 dialog_requester_info.xml 自動生成
 */
public final class DialogRequesterInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to FrameLayout, so a layout with another top
     * element fails there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnCloseDialog;

    @NonNull
    public final ImageView ivContact;

    /**
     * Looked up through R.id.lyt_close_dialog rather than a camelCase id; lytDepart, lytLocate and
     * lytPosition follow the same pattern.
     */
    @NonNull
    public final LinearLayout lytCloseDialog;

    @NonNull
    public final LinearLayout lytDepart;

    @NonNull
    public final LinearLayout lytLocate;

    @NonNull
    public final LinearLayout lytPosition;

    @NonNull
    public final TextView tvBranch;

    @NonNull
    public final TextView tvDepart;

    @NonNull
    public final TextView tvPosition;

    @NonNull
    public final TextView tvUserFullName;

    /**
     * Private; bind is the only caller and passes views it has already checked for null, in this
     * parameter order.
     */
    private DialogRequesterInfoBinding(@NonNull FrameLayout rootView,
                                       @NonNull Button btnCloseDialog, @NonNull ImageView ivContact,
                                       @NonNull LinearLayout lytCloseDialog,
                                       @NonNull LinearLayout lytDepart, @NonNull LinearLayout lytLocate,
                                       @NonNull LinearLayout lytPosition, @NonNull TextView tvBranch,
                                       @NonNull TextView tvDepart, @NonNull TextView tvPosition,
                                       @NonNull TextView tvUserFullName) {
        this.rootView = rootView;
        this.btnCloseDialog = btnCloseDialog;
        this.ivContact = ivContact;
        this.lytCloseDialog = lytCloseDialog;
        this.lytDepart = lytDepart;
        this.lytLocate = lytLocate;
        this.lytPosition = lytPosition;
        this.tvBranch = tvBranch;
        this.tvDepart = tvDepart;
        this.tvPosition = tvPosition;
        this.tvUserFullName = tvUserFullName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRequesterInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRequesterInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's root; a non-null parent
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_requester_info, parent, false);
        // True with a null parent fails at addView, so attaching needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRequesterInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The ten lookups run in the order shown; e.g. if lyt_locate is absent, id holds
        // R.id.lyt_locate when the break fires and the four lookups after it are skipped.
        missingId: {
            id = R.id.btnCloseDialog;
            Button btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseDialog == null) {
                break missingId;
            }

            id = R.id.ivContact;
            ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
            if (ivContact == null) {
                break missingId;
            }

            // The id uses underscores while the field is lytCloseDialog; only the id decides which
            // view is found.
            id = R.id.lyt_close_dialog;
            LinearLayout lytCloseDialog = ViewBindings.findChildViewById(rootView, id);
            if (lytCloseDialog == null) {
                break missingId;
            }

            id = R.id.lyt_depart;
            LinearLayout lytDepart = ViewBindings.findChildViewById(rootView, id);
            if (lytDepart == null) {
                break missingId;
            }

            id = R.id.lyt_locate;
            LinearLayout lytLocate = ViewBindings.findChildViewById(rootView, id);
            if (lytLocate == null) {
                break missingId;
            }

            id = R.id.lyt_position;
            LinearLayout lytPosition = ViewBindings.findChildViewById(rootView, id);
            if (lytPosition == null) {
                break missingId;
            }

            id = R.id.tvBranch;
            TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
            if (tvBranch == null) {
                break missingId;
            }

            id = R.id.tvDepart;
            TextView tvDepart = ViewBindings.findChildViewById(rootView, id);
            if (tvDepart == null) {
                break missingId;
            }

            id = R.id.tvPosition;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            id = R.id.tvUserFullName;
            TextView tvUserFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserFullName == null) {
                break missingId;
            }

            // All ten children are known to be non-null here; the cast requires rootView to be a
            // FrameLayout.
            return new DialogRequesterInfoBinding((FrameLayout) rootView, btnCloseDialog, ivContact,
                    lytCloseDialog, lytDepart, lytLocate, lytPosition, tvBranch, tvDepart,
                    tvPosition, tvUserFullName);
        }
        // Reached only through a break; the stored id becomes a resource name so the message
        // identifies the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
