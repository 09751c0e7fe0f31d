/*
 * Binds the fragment_qr_code_generator layout, whose root is a FrameLayout, to typed fields: two
 * EditTexts, a Switch, an ImageView, a ScrollView and the text views and LinearLayouts around
 * them. inflate creates the tree and passes its root to bind, which finds each required child by
 * id and only then builds the binding through the private constructor. The root is reachable only
 * through getRoot, and its FrameLayout type is checked only by the cast in bind's last step. A
 * missing id stops bind at the first absent view and throws a NullPointerException naming it.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentQrCodeGeneratorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a LinearLayout rather than a Button, so code using it gets only LinearLayout and
     * View methods without a cast.
     */
    @NonNull
    public final LinearLayout btnGenerate;

    @NonNull
    public final EditText etAliasName;

    @NonNull
    public final EditText etNote;

    @NonNull
    public final ImageView ivQRCodePreview;

    @NonNull
    public final TextView lblStatus;

    @NonNull
    public final LinearLayout lytExpireDate;

    @NonNull
    public final LinearLayout lytLocation;

    @NonNull
    public final LinearLayout lytNote;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Switch swStatus;

    @NonNull
    public final TextView tvExpireDate;

    @NonNull
    public final TextView tvMinLeaveDesc;

    @NonNull
    public final TextView tvSelectLocation;

    /**
     * Stores references without checks, because bind has already found every view. Parameters of
     * the same type are easy to swap unnoticed, so keep the order identical to the call in bind.
     */
    private FragmentQrCodeGeneratorBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout btnGenerate, @NonNull EditText etAliasName, @NonNull EditText etNote,
            @NonNull ImageView ivQRCodePreview, @NonNull TextView lblStatus,
            @NonNull LinearLayout lytExpireDate, @NonNull LinearLayout lytLocation,
            @NonNull LinearLayout lytNote, @NonNull ScrollView scrollView, @NonNull Switch swStatus,
            @NonNull TextView tvExpireDate, @NonNull TextView tvMinLeaveDesc,
            @NonNull TextView tvSelectLocation) {
        this.rootView = rootView;
        this.btnGenerate = btnGenerate;
        this.etAliasName = etAliasName;
        this.etNote = etNote;
        this.ivQRCodePreview = ivQRCodePreview;
        this.lblStatus = lblStatus;
        this.lytExpireDate = lytExpireDate;
        this.lytLocation = lytLocation;
        this.lytNote = lytNote;
        this.scrollView = scrollView;
        this.swStatus = swStatus;
        this.tvExpireDate = tvExpireDate;
        this.tvMinLeaveDesc = tvMinLeaveDesc;
        this.tvSelectLocation = tvSelectLocation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching: the parent only supplies layout params,
        // and addView below attaches the view. This keeps root as the layout's own root.
        View root = inflater.inflate(R.layout.fragment_qr_code_generator, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view containing these ids. No cast happens until every lookup has succeeded.
     */
    @NonNull
    public static FragmentQrCodeGeneratorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each search, and a null result leaves this block. The error below
        // therefore reports the first missing view in this order, not every missing one.
        missingId: {
            id = R.id.btnGenerate;
            // Returns null when no view under rootView has this id. A view with this id but
            // another class fails the cast on assignment with ClassCastException.
            LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.etAliasName;
            EditText etAliasName = ViewBindings.findChildViewById(rootView, id);
            if (etAliasName == null) {
                break missingId;
            }

            id = R.id.etNote;
            EditText etNote = ViewBindings.findChildViewById(rootView, id);
            if (etNote == null) {
                break missingId;
            }

            id = R.id.ivQRCodePreview;
            ImageView ivQRCodePreview = ViewBindings.findChildViewById(rootView, id);
            if (ivQRCodePreview == null) {
                break missingId;
            }

            id = R.id.lblStatus;
            TextView lblStatus = ViewBindings.findChildViewById(rootView, id);
            if (lblStatus == null) {
                break missingId;
            }

            id = R.id.lyt_expire_date;
            LinearLayout lytExpireDate = ViewBindings.findChildViewById(rootView, id);
            if (lytExpireDate == null) {
                break missingId;
            }

            id = R.id.lyt_location;
            LinearLayout lytLocation = ViewBindings.findChildViewById(rootView, id);
            if (lytLocation == null) {
                break missingId;
            }

            id = R.id.lyt_Note;
            LinearLayout lytNote = ViewBindings.findChildViewById(rootView, id);
            if (lytNote == null) {
                break missingId;
            }

            // scrollView is looked up as a descendant by id; it is not the root.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.swStatus;
            Switch swStatus = ViewBindings.findChildViewById(rootView, id);
            if (swStatus == null) {
                break missingId;
            }

            id = R.id.tvExpireDate;
            TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireDate == null) {
                break missingId;
            }

            id = R.id.tvMinLeaveDesc;
            TextView tvMinLeaveDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMinLeaveDesc == null) {
                break missingId;
            }

            id = R.id.tvSelectLocation;
            TextView tvSelectLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectLocation == null) {
                break missingId;
            }

            // The root cast happens only here. A root that has all the ids but is not a
            // FrameLayout fails with ClassCastException at this step, after all lookups.
            return new FragmentQrCodeGeneratorBinding((FrameLayout) rootView, btnGenerate,
                    etAliasName, etNote, ivQRCodePreview, lblStatus, lytExpireDate, lytLocation,
                    lytNote, scrollView, swStatus, tvExpireDate, tvMinLeaveDesc, tvSelectLocation);
        }
        // Converts the numeric id into its package:type/name resource name for the message. For a
        // missing swStatus, the message would end in id/swStatus.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
