/*
 * The MasLocation travels as a Parcelable argument and is read back in onCreateDialog, before any
 * button can be clicked. One click listener serves all three buttons and decides by reference.
 * Navigate starts a view intent for the coordinates, and Edit starts EditMasterLocationActivity
 * with the same object under the "LOCATION" extra. Both of these then report the location, and
 * every click dismisses the dialog.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.EditMasterLocationActivity;
import com.dalsaren.humanos.databases.MasLocation;

/**
 * Options for one location of the location list: navigate to it with the maps app, or open it in
 * the location editor. Either action reports the location to the listener and closes the dialog.
 */
public class OptionLocationDialog extends DialogFragment {
    public static final String EXTRA_OBJ = "EXTRA_OBJ";

    private MasLocation mLocation;
    private Button btnNavigate, btnEditLocation, btnCancel;
    private OnDialogResultListener onDialogResultListener;

    public interface OnDialogResultListener {
        void onResult(MasLocation clockCheckLocation);
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public static OptionLocationDialog newInstance(MasLocation location) {
        OptionLocationDialog frag = new OptionLocationDialog();
        Bundle args = new Bundle();
        // Passed as a Parcelable, so the same object can be forwarded to the editor with putExtra.
        args.putParcelable(EXTRA_OBJ, location);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read before the view exists, so the click handler always finds it set.
        mLocation = getArguments().getParcelable(EXTRA_OBJ);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_location_option, container);
        initInstances(v);
        return v;
    }

    private void initInstances(View rootView) {
        btnNavigate = rootView.findViewById(R.id.btnNavigate);
        btnEditLocation = rootView.findViewById(R.id.btnEditLocation);
        btnCancel = rootView.findViewById(R.id.btnCancel);

        btnNavigate.setOnClickListener(clickListener);
        btnEditLocation.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnNavigate) {
                // The "google.navigation:q=lat,lng" URI asks the maps app for directions to the
                // coordinates; for example, 13.75 and 100.5 give
                // "google.navigation:q=13.75,100.5".
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q=" + mLocation.getLatitude() + "," + mLocation.getLongitude()));
                // The exception is caught so that a device with no handler for the URI only skips
                // navigation; the location is still reported and the dialog still closes.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No maps app to navigate with
                }
            } else if (v == btnEditLocation) {
                Intent intent = new Intent(getActivity(), EditMasterLocationActivity.class);
                intent.putExtra("LOCATION", mLocation);
                startActivity(intent);
            }

            // Navigate reports the location even when no app could handle the navigation intent.
            if (v != btnCancel && onDialogResultListener != null) {
                onDialogResultListener.onResult(mLocation);
            }
            // The activity is started before the dialog dismisses itself.
            dismiss();
        }
    };
}
