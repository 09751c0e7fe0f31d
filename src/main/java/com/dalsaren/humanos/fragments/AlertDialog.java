/*
 * Shows a single-button message dialog built from Bundle arguments. A newInstance overload stores
 * the header, info text, button text and an optional button color in the arguments. onCreateDialog
 * copies them into fields, and onCreateView, which the framework runs after it, inflates the
 * layout and fills the views from those fields. The caller sets the result listener on the
 * instance separately, and it lives only in a field.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;

/**
 * One-button message dialog: a header, a text and a button that closes it. Pressing the button
 * notifies OnDialogResultListener first, then dismisses.
 */
public class AlertDialog extends DialogFragment {
    /**
     * Not stored in the arguments, so after the fragment is recreated it stays null until set
     * again, and clicks then only dismiss.
     */
    private OnDialogResultListener onDialogResultListener;

    /**
     * The public no-argument constructor lets the framework recreate the fragment. State travels
     * through setArguments instead of constructor parameters.
     */
    public AlertDialog() {
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public interface OnDialogResultListener {
        void onPositiveResult();
    }

    private TextView tvHeader;
    private TextView tvInfo;
    private Button btnPositive;

    private String mHeaderText;
    private String mInfoText;
    private String mPositiveText;
    private int mPosTextColorId;

    public static final String STRING_HEADER = "HEADER";
    public static final String STRING_INFO = "INFO";
    public static final String STRING_POS_TEXT = "POS_TEXT";
    public static final String POS_TEXT_COLOR = "POS_TEXT_COLOR";

    // Close button
    public static AlertDialog newInstance(String headerText, String infoText) {
        Contextor cont = Contextor.getInstance();
        // The button text comes from R.string.close through the Contextor context, because this
        // static method runs before any fragment exists.
        return newInstance(headerText, infoText, cont.getContext().getString(R.string.close));
    }

    /**
     * The button keeps the text color of the layout.
     */
    public static AlertDialog newInstance(String headerText, String infoText, String posText) {
        AlertDialog instance = new AlertDialog();
        Bundle args = new Bundle();
        args.putString(STRING_HEADER, headerText);
        args.putString(STRING_INFO, infoText);
        args.putString(STRING_POS_TEXT, posText);
        instance.setArguments(args);

        return instance;
    }

    /**
     * posTextColor is a resolved ARGB color (getResources().getColor), not a resource id. 0 keeps
     * the layout color.
     */
    public static AlertDialog newInstance(String headerText, String infoText, String posText, int posTextColor) {
        AlertDialog instance = newInstance(headerText, infoText, posText);
        // getArguments returns the bundle set in the call above, so the color is added to the same
        // arguments.
        instance.getArguments().putInt(POS_TEXT_COLOR, posTextColor);

        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mHeaderText = getArguments().getString(STRING_HEADER);
        mInfoText = getArguments().getString(STRING_INFO);
        mPositiveText = getArguments().getString(STRING_POS_TEXT);
        // Dialogs created by the three-argument overload have no color key, so getInt falls back
        // to 0.
        mPosTextColorId = getArguments().getInt(POS_TEXT_COLOR, 0);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater lInflater, ViewGroup fContainer, Bundle sInstanceState) {
        // Touching outside or pressing back closes the dialog without calling the listener.
        View rootView = lInflater.inflate(R.layout.dialog_alert, fContainer);
        initInstances(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Sets the window width to MATCH_PARENT each time the fragment resumes, overriding the
        // window's default width. The height stays as the window had it.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    private void initInstances(View rootView) {
        tvHeader = rootView.findViewById(R.id.tvHeader);
        tvInfo = rootView.findViewById(R.id.tvInfo);
        btnPositive = rootView.findViewById(R.id.btnPositive);

        tvHeader.setText(Utils.getBlankIfStringNullOrEmpty(mHeaderText));
        tvInfo.setText(Utils.getBlankIfStringNullOrEmpty(mInfoText));
        btnPositive.setText(Utils.getBlankIfStringNullOrEmpty(mPositiveText));

        if (mPosTextColorId != 0) {
            btnPositive.setTextColor(mPosTextColorId);
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing. With no
                // listener set, the button only closes the dialog.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult();
                }
                dismiss();
            }
        });
    }
}
