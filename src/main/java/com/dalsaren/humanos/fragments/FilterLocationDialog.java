/*
 * newInstance receives five booleans and keeps them in the arguments, and initInstances copies
 * them onto five compound buttons when the view is built. On OK, the buttons' current states are
 * read back and passed to the listener in the same order. Nothing links the ascending and
 * descending boxes, so both may be checked or unchecked at once, and the listener has to handle
 * that. One click listener serves both buttons and always closes the dialog.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;

/**
 * Filter for the location list: sort by distance ascending or descending, and which location
 * types (office, client, private) to show. OK reports all five choices; Cancel reports nothing.
 */
public class FilterLocationDialog extends DialogFragment {
    /**
     * Private argument keys, written only by newInstance and read only by initInstances.
     */
    private static final String ARG_ASC_DISTANCE = "ASC_DISTANCE";
    private static final String ARG_DESC_DISTANCE = "DESC_DISTANCE";
    private static final String ARG_OFFICE = "OFFICE";
    private static final String ARG_CLIENT = "CLIENT";
    private static final String ARG_PRIVATE = "PRIVATE";

    /**
     * Typed as CompoundButton, so the layout may use check boxes, switches or toggle buttons for
     * these ids.
     */
    private CompoundButton chkAscDistance, chkDescDistance, chkOffice, chkClient, chkPrivate;
    private Button btnOk, btnCancel;
    private OnDialogResultListener onDialogResultListener;

    public interface OnDialogResultListener {
        void onResult(boolean isChkAscDistance, boolean isChkDescDistance, boolean isChkOffice, boolean isChkClient, boolean isChkPrivate);
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    /**
     * The parameter order matches the order of onResult's parameters.
     */
    public static FilterLocationDialog newInstance(boolean isChkAscDistance, boolean isChkDescDistance, boolean isChkOffice, boolean isChkClient, boolean isChkPrivate) {
        FilterLocationDialog frag = new FilterLocationDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ASC_DISTANCE, isChkAscDistance);
        args.putBoolean(ARG_DESC_DISTANCE, isChkDescDistance);
        args.putBoolean(ARG_OFFICE, isChkOffice);
        args.putBoolean(ARG_CLIENT, isChkClient);
        args.putBoolean(ARG_PRIVATE, isChkPrivate);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_filter_location, container);
        initInstances(v);
        return v;
    }

    private void initInstances(View rootView) {
        chkAscDistance = rootView.findViewById(R.id.chkAscDistance);
        chkDescDistance = rootView.findViewById(R.id.chkDescDistance);
        chkOffice = rootView.findViewById(R.id.chkOffice);
        chkClient = rootView.findViewById(R.id.chkClient);
        chkPrivate = rootView.findViewById(R.id.chkPrivate);
        btnOk = rootView.findViewById(R.id.btnOk);
        btnCancel = rootView.findViewById(R.id.btnCancel);

        // getBoolean gives false for a key absent from the bundle, so a missing flag shows its box
        // unchecked.
        Bundle args = getArguments();
        chkAscDistance.setChecked(args.getBoolean(ARG_ASC_DISTANCE));
        chkDescDistance.setChecked(args.getBoolean(ARG_DESC_DISTANCE));
        chkOffice.setChecked(args.getBoolean(ARG_OFFICE));
        chkClient.setChecked(args.getBoolean(ARG_CLIENT));
        chkPrivate.setChecked(args.getBoolean(ARG_PRIVATE));

        btnOk.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnOk && onDialogResultListener != null) {
                // The states are read at click time, so they include whatever the user toggled
                // since the dialog opened.
                onDialogResultListener.onResult(chkAscDistance.isChecked(), chkDescDistance.isChecked(),
                        chkOffice.isChecked(), chkClient.isChecked(), chkPrivate.isChecked());
            }
            // Reached for OK and Cancel alike; Cancel, or OK without a listener, closes the dialog
            // without reporting.
            dismiss();
        }
    };
}
