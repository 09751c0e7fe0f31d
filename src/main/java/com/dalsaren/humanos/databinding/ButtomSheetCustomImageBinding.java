/*
 * Wraps the buttom_sheet_custom_image layout in a holder with typed fields for its LinearLayout
 * root and the camera, cancel and gallery TextViews. Both inflate overloads build the tree and
 * hand it to bind, which fetches each child by id and constructs the holder only when all three
 * are found. Otherwise bind throws a NullPointerException naming the missing id, so a layout edit
 * that drops an id fails at binding time.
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

public final class ButtomSheetCustomImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a separate child: bind assigns the root itself here, so this field and getRoot() return
     * one view.
     */
    @NonNull
    public final LinearLayout fragmentHistoryMenuBottom;

    @NonNull
    public final TextView menuBottomSheetCamera;

    @NonNull
    public final TextView menuBottomSheetCancel;

    @NonNull
    public final TextView menuBottomSheetGallery;

    private ButtomSheetCustomImageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout fragmentHistoryMenuBottom, @NonNull TextView menuBottomSheetCamera,
            @NonNull TextView menuBottomSheetCancel, @NonNull TextView menuBottomSheetGallery) {
        this.rootView = rootView;
        this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
        this.menuBottomSheetCamera = menuBottomSheetCamera;
        this.menuBottomSheetCancel = menuBottomSheetCancel;
        this.menuBottomSheetGallery = menuBottomSheetGallery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtomSheetCustomImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtomSheetCustomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params, and attaching is done by addView below, so
        // attachToParent true with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.buttom_sheet_custom_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtomSheetCustomImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

            // id is set before each search so that a break leaves it on the first missing view;
            // with camera present but cancel absent, the error names menu_bottom_sheet_cancel.
            id = R.id.menu_bottom_sheet_camera;
            TextView menuBottomSheetCamera = ViewBindings.findChildViewById(rootView, id);
            if (menuBottomSheetCamera == null) {
                break missingId;
            }

            id = R.id.menu_bottom_sheet_cancel;
            TextView menuBottomSheetCancel = ViewBindings.findChildViewById(rootView, id);
            if (menuBottomSheetCancel == null) {
                break missingId;
            }

            id = R.id.menu_bottom_sheet_gallery;
            TextView menuBottomSheetGallery = ViewBindings.findChildViewById(rootView, id);
            if (menuBottomSheetGallery == null) {
                break missingId;
            }

            return new ButtomSheetCustomImageBinding((LinearLayout) rootView, fragmentHistoryMenuBottom,
                    menuBottomSheetCamera, menuBottomSheetCancel, menuBottomSheetGallery);
        }
        // Reached only by a break; getResourceName turns the int id into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
