/*
 * Shows a full-width yes/no dialog with a header, a message and two labelled buttons, and reports
 * the choice through two optional listeners. The newInstance overloads write the texts and
 * optional colours into the arguments. onCreateDialog reads them into fields before onCreateView
 * inflates the layout and initInstances applies them. The two-text overloads take the button
 * labels from the cancel and delete string resources through Contextor. The positive button
 * notifies both listeners, the negative one only OnDialogWithResultListener with false, and each
 * button click then dismisses the dialog.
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

public class ConfirmDialog extends DialogFragment {
    private OnDialogResultListener onDialogResultListener;
    private OnDialogWithResultListener onDialogWithResultListener;

    public ConfirmDialog() {
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public void setOnDialogWithResultListener(OnDialogWithResultListener onDialogWithResultListener) {
        this.onDialogWithResultListener = onDialogWithResultListener;
    }

    /**
     * Fired only by the positive button.
     */
    public interface OnDialogResultListener {
        void onPositiveResult();
    }

    /**
     * Receives true from the positive button and false from the negative one; a dismissal that
     * does not go through either button reaches neither listener.
     */
    public interface OnDialogWithResultListener {
        void onPositiveWithResult(boolean okButtonClicked);
    }

    private TextView tvHeader;
    private TextView tvInfo;

    private Button btnNegative;
    private Button btnPositive;
    private String mHeaderText;
    private String mInfoText;
    private String mNegativeText;
    private String mPositiveText;

    /**
     * Passed straight to setTextColor, so they hold colour values, with 0 meaning the layout's
     * colour is kept.
     */
    private int mNegTextColorId;
    private int mPosTextColorId;

    private boolean dialogResult = false;

    /**
     * Keys shared by the newInstance overloads and onCreateDialog.
     */
    public static final String STRING_HEADER = "HEADER";
    public static final String STRING_INFO = "INFO";
    public static final String STRING_NEG_TEXT = "NEG_TEXT";
    public static final String STRING_POS_TEXT = "POS_TEXT";

    public static final String NEG_TEXT_COLOR = "NEG_TEXT_COLOR";
    public static final String POS_TEXT_COLOR = "POS_TEXT_COLOR";

    public static ConfirmDialog newInstance(String headerText, String infoText, String negText, String posText) {
        ConfirmDialog instance = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(STRING_HEADER, headerText);
        args.putString(STRING_INFO, infoText);
        args.putString(STRING_NEG_TEXT, negText);
        args.putString(STRING_POS_TEXT, posText);
        instance.setArguments(args);

        return instance;
    }

    /**
     * Only the positive colour is stored; the negative one reads back as 0 and keeps its layout
     * colour.
     */
    public static ConfirmDialog newInstance(String headerText, String infoText, String negText, String posText, int posTextColor) {
        ConfirmDialog instance = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(STRING_HEADER, headerText);
        args.putString(STRING_INFO, infoText);
        args.putString(STRING_NEG_TEXT, negText);
        args.putString(STRING_POS_TEXT, posText);
        args.putInt(POS_TEXT_COLOR, posTextColor);
        instance.setArguments(args);

        return instance;
    }

    // Cancel/delete buttons
    public static ConfirmDialog newInstance(String headerText, String infoText) {
        ConfirmDialog instance = new ConfirmDialog();
        Bundle args = new Bundle();
        Contextor cont = Contextor.getInstance();
        // The labels come from the Contextor context, so these overloads work before the dialog
        // has a context of its own.
        String negText = cont.getContext().getString(R.string.cancel);
        String posText = cont.getContext().getString(R.string.delete);
        args.putString(STRING_HEADER, headerText);
        args.putString(STRING_INFO, infoText);
        args.putString(STRING_NEG_TEXT, negText);
        args.putString(STRING_POS_TEXT, posText);
        instance.setArguments(args);

        return instance;
    }

    // Cancel/delete buttons with custom text colors
    public static ConfirmDialog newInstance(String headerText, String infoText, int negTextColor, int posTextColor) {
        ConfirmDialog instance = new ConfirmDialog();
        Bundle args = new Bundle();
        Contextor cont = Contextor.getInstance();
        String negText = cont.getContext().getString(R.string.cancel);
        String posText = cont.getContext().getString(R.string.delete);
        args.putString(STRING_HEADER, headerText);
        args.putString(STRING_INFO, infoText);
        args.putString(STRING_NEG_TEXT, negText);
        args.putString(STRING_POS_TEXT, posText);

        args.putInt(NEG_TEXT_COLOR, negTextColor);
        args.putInt(POS_TEXT_COLOR, posTextColor);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mHeaderText = getArguments().getString(STRING_HEADER);
        mInfoText = getArguments().getString(STRING_INFO);
        mNegativeText = getArguments().getString(STRING_NEG_TEXT);
        mPositiveText = getArguments().getString(STRING_POS_TEXT);

        // 0 is the default for an absent key, so colour 0, which is fully transparent, cannot be
        // asked for: it means "not set".
        mNegTextColorId = getArguments().getInt(NEG_TEXT_COLOR, 0);
        mPosTextColorId = getArguments().getInt(POS_TEXT_COLOR, 0);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater lInflater, ViewGroup fContainer, Bundle sInstanceState) {
        View rootView = lInflater.inflate(R.layout.dialog_confirm, fContainer);
        initInstances(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Done in onResume, once the dialog window exists, to stretch the dialog to the screen
        // width.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    private void initInstances(View rootView) {
        tvHeader = rootView.findViewById(R.id.tvHeader);
        tvInfo = rootView.findViewById(R.id.tvInfo);
        btnNegative = rootView.findViewById(R.id.btnNegative);
        btnPositive = rootView.findViewById(R.id.btnPositive);

        // Null texts become blanks, so a missing argument shows an empty header, message or button
        // label.
        tvHeader.setText(Utils.getBlankIfStringNullOrEmpty(mHeaderText));
       
        tvInfo.setText(Utils.getBlankIfStringNullOrEmpty(mInfoText));

        btnNegative.setText(Utils.getBlankIfStringNullOrEmpty(mNegativeText));
        btnPositive.setText(Utils.getBlankIfStringNullOrEmpty(mPositiveText));

        // A colour is applied only when one was given; e.g. the two-text overload leaves both
        // buttons in their layout colours.
        if (mNegTextColorId != 0) {
            btnNegative.setTextColor(mNegTextColorId);
        }

        if (mPosTextColorId != 0) {
            btnPositive.setTextColor(mPosTextColorId);
        }

        btnNegative.setOnClickListener(clickListener);
        btnPositive.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnNegative) {
                // The negative button reports false only to the result-carrying listener, then
                // closes.
                if (onDialogWithResultListener != null) {
                    onDialogWithResultListener.onPositiveWithResult(false);
                }
                dismiss();
            } else if (v == btnPositive) {
                // When both listeners are set, OnDialogResultListener is called first, then the
                // other one with true, and only then is the dialog dismissed.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult();
                }

                if (onDialogWithResultListener != null) {
                    onDialogWithResultListener.onPositiveWithResult(true);
                }

                dismiss();
            }
        }
    };
}
