/*
 * Shows a full-width dialog asking for a note and returns it through OnDialogResultListener when
 * the positive button is pressed with a non-empty note. newInstance attaches empty arguments,
 * onCreateView inflates the layout and wires both buttons to one shared click listener, and
 * onResume widens the window to the screen width.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;

public class ClockCheckReasonDialog extends DialogFragment {
    /**
     * A plain field set by the caller; it is not in the arguments, so after recreation a valid
     * submit just closes the dialog.
     */
    private OnDialogResultListener onDialogResultListener;

    public ClockCheckReasonDialog() {
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public interface OnDialogResultListener {
        void onPositiveResult(String note);
    }

    private Button btnNegative;
    private Button btnPositive;
    private EditText etNote;

    public static ClockCheckReasonDialog newInstance() {
        ClockCheckReasonDialog instance = new ClockCheckReasonDialog();
        Bundle args = new Bundle();
        instance.setArguments(args);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater lInflater, ViewGroup fContainer, Bundle sInstanceState) {
        View rootView = lInflater.inflate(R.layout.dialog_clock_check_reason, fContainer);
        // Outside taps are ignored, so only the buttons or the back key close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        initInstances(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    private void initInstances(View rootView) {
        btnNegative = rootView.findViewById(R.id.btnNegative);
        btnPositive = rootView.findViewById(R.id.btnPositive);
        etNote = rootView.findViewById(R.id.etNote);

        btnNegative.setOnClickListener(clickListener);
        btnPositive.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnNegative) {
                dismiss();
            } else if (v == btnPositive) {
                // The note reaches the listener before dismiss removes the view.
                if (validateFormSubmit()) {
                    if (onDialogResultListener != null) {
                        onDialogResultListener.onPositiveResult(etNote.getText().toString());
                    }
                    dismiss();
                } else {
                    // An empty note shows a red AlertDialog that uses the error string as both
                    // title and message, and this dialog stays open for another try.
                    AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.error), getString(R.string.close), getResources().getColor(R.color.red));
                    dialog.show(getParentFragmentManager(), "AlertDialog");
                }
            }
        }
    };

    private boolean validateFormSubmit() {
        // Only a zero-length note is rejected, so a note made only of spaces passes.
        return !etNote.getText().toString().isEmpty();
    }
}
