/*
 * Binds the bottom_sheet_image_source layout, whose root is a LinearLayoutCompat containing three
 * required LinearLayout rows. inflate builds the tree and always finishes in bind. bind exposes
 * the root as fragmentHistoryMenuBottom and finds the camera, cancel and gallery rows by id in
 * that order. It throws a NullPointerException naming the first one missing. rootView and
 * fragmentHistoryMenuBottom are the same object for every instance.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class BottomSheetImageSourceBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Always the same LinearLayoutCompat as rootView, because bind supplies the cast root for
     * both.
     */
    @NonNull
    public final LinearLayoutCompat fragmentHistoryMenuBottom;

    @NonNull
    public final LinearLayout menuBottomSheetCamera;

    @NonNull
    public final LinearLayout menuBottomSheetCancel;

    @NonNull
    public final LinearLayout menuBottomSheetGallery;

    private BottomSheetImageSourceBinding(
        @NonNull LinearLayoutCompat rootView,
        @NonNull LinearLayoutCompat fragmentHistoryMenuBottom,
        @NonNull LinearLayout menuBottomSheetCamera,
        @NonNull LinearLayout menuBottomSheetCancel,
        @NonNull LinearLayout menuBottomSheetGallery
    ) {
        this.rootView = rootView;
        this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
        this.menuBottomSheetCamera = menuBottomSheetCamera;
        this.menuBottomSheetCancel = menuBottomSheetCancel;
        this.menuBottomSheetGallery = menuBottomSheetGallery;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetImageSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetImageSourceBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached, with parent used only for layout attributes; the addView below does
        // any attaching and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_image_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetImageSourceBinding bind(@NonNull View rootView) {
        int id;
        // The root is used directly because findChildViewById looks only at descendants and cannot
        // return it. The cast throws ClassCastException before any lookup if the root is not a
        // LinearLayoutCompat.
        LinearLayoutCompat fragmentHistoryMenuBottom = (LinearLayoutCompat) rootView;

        // Lookup order decides the report: if camera and gallery are both missing, only camera is
        // named.
        id = R.id.menu_bottom_sheet_camera;
        // Each row must be a LinearLayout below the root; if an id repeats, the first match in
        // child order is returned.
        LinearLayout menuBottomSheetCamera = ViewBindings.findChildViewById(rootView, id);
        if (menuBottomSheetCamera == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.menu_bottom_sheet_cancel;
        LinearLayout menuBottomSheetCancel = ViewBindings.findChildViewById(rootView, id);
        if (menuBottomSheetCancel == null) {
            throwMissingView(rootView, id);
        }

        id = R.id.menu_bottom_sheet_gallery;
        LinearLayout menuBottomSheetGallery = ViewBindings.findChildViewById(rootView, id);
        if (menuBottomSheetGallery == null) {
            throwMissingView(rootView, id);
        }

        // Every argument is non-null here, because throwMissingView never returns normally.
        return new BottomSheetImageSourceBinding(
            fragmentHistoryMenuBottom,
            fragmentHistoryMenuBottom,
            menuBottomSheetCamera,
            menuBottomSheetCancel,
            menuBottomSheetGallery
        );
    }

    /**
     * Resolves the numeric id to its package:id/entry resource name, for example one ending in
     * :id/menu_bottom_sheet_gallery, and throws with it; an unnamed id makes getResourceName throw
     * Resources.NotFoundException instead.
     */
    private static void throwMissingView(@NonNull View rootView, int missingId) {
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
