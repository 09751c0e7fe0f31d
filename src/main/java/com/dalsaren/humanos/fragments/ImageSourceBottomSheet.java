/*
 * Bottom sheet that lets the user pick camera or gallery as an image source, or cancel. A caller
 * registers an OnDialogResultListener; the sheet then inflates three rows that share one click
 * handler. That handler maps the tapped row to an enumBottomSheetSelected value, reports it and
 * closes the sheet. NA is never produced by this class.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalsaren.humanos.R;

public class ImageSourceBottomSheet extends BottomSheetDialogFragment {
    enum enumBottomSheetSelected {
        NA,
        CAMERA,
        GALLERY,
        CANCEL
    }

    private LinearLayout lytCamera, lytGallery, lytCancel;
    private OnDialogResultListener onDialogResultListener;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Should be set before a row is tapped: with no listener the choice is neither reported nor
     * does the sheet close.
     */
    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.bottom_sheet_image_source, container);

        initInstances(v);
        return v;
    }

    private void initInstances(View v) {
        lytCamera = (LinearLayout) v.findViewById(R.id.menu_bottom_sheet_camera);
        lytGallery = (LinearLayout) v.findViewById(R.id.menu_bottom_sheet_gallery);
        lytCancel = (LinearLayout) v.findViewById(R.id.menu_bottom_sheet_cancel);

        lytCamera.setOnClickListener(onClickedListener());
        lytGallery.setOnClickListener(onClickedListener());
        lytCancel.setOnClickListener(onClickedListener());
    }

    /**
     * Returns a new listener on each call; the listener compares the tapped view with the stored
     * row fields by identity, so the three separate instances behave the same.
     */
    private View.OnClickListener onClickedListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view that is neither the camera nor the gallery row, which here is the
                // cancel row, keeps this CANCEL value.
                enumBottomSheetSelected result = enumBottomSheetSelected.CANCEL;

                if (v == lytCamera) {
                    result = enumBottomSheetSelected.CAMERA;
                }

                if (v == lytGallery) {
                    result = enumBottomSheetSelected.GALLERY;
                }

                // dismiss sits inside the null check, so the sheet stays open when no listener is
                // set.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(result);
                    dismiss();
                }
            }
        };

    }

    /**
     * Called once per tap with the chosen source; a cancel tap is also delivered here as CANCEL.
     */
    public interface OnDialogResultListener {
        void onPositiveResult(enumBottomSheetSelected whichSelect);
    }
}
