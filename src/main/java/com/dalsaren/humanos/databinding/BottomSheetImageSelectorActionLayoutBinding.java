/*
 * Binds the bottom_sheet_image_selector_action_layout layout, whose root is a LinearLayout holding
 * three required TextViews. inflate creates the tree and passes its root to bind. bind treats the
 * root itself as fragmentHistoryMenuBottom and looks up the three text views in a fixed order. It
 * throws through throwMissingView at the first one missing. rootView and fragmentHistoryMenuBottom
 * always refer to the same LinearLayout.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class BottomSheetImageSelectorActionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind passes the cast root into both constructor slots.
     */
    @NonNull
    public final LinearLayout fragmentHistoryMenuBottom;

    @NonNull
    public final TextView menuBottomSheetCancel;

    @NonNull
    public final TextView menuBottomSheetEdit;

    @NonNull
    public final TextView menuBottomSheetRemove;

    private BottomSheetImageSelectorActionLayoutBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout fragmentHistoryMenuBottom,
        @NonNull TextView menuBottomSheetCancel,
        @NonNull TextView menuBottomSheetEdit,
        @NonNull TextView menuBottomSheetRemove
    ) {
        this.rootView = rootView;
        this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
        this.menuBottomSheetCancel = menuBottomSheetCancel;
        this.menuBottomSheetEdit = menuBottomSheetEdit;
        this.menuBottomSheetRemove = menuBottomSheetRemove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetImageSelectorActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetImageSelectorActionLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Parent is used only to resolve the root's layout attributes; attaching is done by the
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_image_selector_action_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetImageSelectorActionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Taken from the root instead of found by id, because findChildViewById searches only
        // descendants and would never return the root. A root that is not a LinearLayout throws
        // ClassCastException here, before any lookup.
        LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

        // Checked in this order; with cancel and remove both missing, only cancel is named in the
        // exception.
        id = R.id.menu_bottom_sheet_cancel;
        TextView menuBottomSheetCancel = ViewBindings.findChildViewById(rootView, id);
        if (menuBottomSheetCancel == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.menu_bottom_sheet_edit;
        TextView menuBottomSheetEdit = ViewBindings.findChildViewById(rootView, id);
        if (menuBottomSheetEdit == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.menu_bottom_sheet_remove;
        // Only views below the root are searched, and the first match in child order wins if this
        // id repeats.
        TextView menuBottomSheetRemove = ViewBindings.findChildViewById(rootView, id);
        if (menuBottomSheetRemove == null) {
            throwMissingView(rootView, id);
        }

        // All three text views are non-null here, since each null case ends in throwMissingView,
        // which always throws.
        return new BottomSheetImageSelectorActionLayoutBinding(
            fragmentHistoryMenuBottom,
            fragmentHistoryMenuBottom,
            menuBottomSheetCancel,
            menuBottomSheetEdit,
            menuBottomSheetRemove
        );
    }

    /**
     * Builds the message from the id's package:id/entry resource name, for example one ending in
     * :id/menu_bottom_sheet_edit, so the absent view can be identified.
     */
    private static void throwMissingView(@NonNull View rootView, int missingId) {
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
