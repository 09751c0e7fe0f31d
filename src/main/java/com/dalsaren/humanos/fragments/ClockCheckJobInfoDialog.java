/*
 * Shows a full-width dialog that collects one line of text for a job-related request and hands it
 * back through OnDialogResultListener. newInstance packs a header label, the previous text and a
 * request-type ordinal into the arguments. onCreateDialog unpacks these into fields before
 * onCreateView inflates the layout, and initInstances then fills the views from those fields. The
 * positive button passes the text to the listener only when it is not empty; otherwise it shows a
 * red error AlertDialog naming the header label. A project picked in ChooseProjectActivity comes
 * back through onActivityResult and replaces the text with the project name.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChooseProjectActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumRequestJobType;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Utils;

public class ClockCheckJobInfoDialog extends DialogFragment {
    /**
     * Set by the caller after construction and not kept in the arguments, so a recreated dialog
     * starts with it null, and a valid submit then just closes.
     */
    private OnDialogResultListener onDialogResultListener;

    public ClockCheckJobInfoDialog() {
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public interface OnDialogResultListener {
        void onPositiveResult(String info);
    }

    private Button btnNegative;
    private Button btnPositive;
    private TextView tvHeader;
    private EditText etTextInfo;

    private ImageView ivFilterJobCode;

    /**
     * Sent as the "PROJECT" extra when the picker is opened, and replaced by whatever project the
     * picker returns.
     */
    private MasProject mSelectedProject = null;

    private String mJobInfoType;
    private String mLastTextInfo;
    private enumRequestJobType mReqType;

    /**
     * Argument keys written by newInstance and read back in onCreateDialog.
     */
    private static String EXTRA_JOB_INFO_TYPE = "EXTRA_JOB_INFO_TYPE";
    private static String EXTRA_LAST_TEXT_INFO = "EXTRA_LAST_TEXT_INFO";
    private static String EXTRA_TYPE_TEXT_INFO = "EXTRA_TYPE_TEXT_INFO";


    /**
     * reqType is stored as an int and later used as an index into enumRequestJobType.values(), so
     * it must be a constant's ordinal: 0 selects the first constant, and a value past the last one
     * throws ArrayIndexOutOfBoundsException in onCreateDialog.
     */
    public static ClockCheckJobInfoDialog newInstance(String jobInfoType, String lastTextInfo, int reqType) {
        ClockCheckJobInfoDialog instance = new ClockCheckJobInfoDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_JOB_INFO_TYPE, jobInfoType);
        args.putString(EXTRA_LAST_TEXT_INFO, lastTextInfo);
        args.putInt(EXTRA_TYPE_TEXT_INFO, reqType);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater lInflater, ViewGroup fContainer, Bundle sInstanceState) {
        View rootView = lInflater.inflate(R.layout.dialog_clock_check_job_info, fContainer);
        // Outside taps no longer close the dialog, so a half-typed text is not lost to a stray
        // touch.
        getDialog().setCanceledOnTouchOutside(false);
        initInstances(rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateDialog runs before onCreateView, so these fields are set by the time
        // initInstances reads them; missing keys give null texts and ordinal 0.
        mJobInfoType = getArguments().getString(EXTRA_JOB_INFO_TYPE, null);
        mLastTextInfo = getArguments().getString(EXTRA_LAST_TEXT_INFO, null);
        mReqType = enumRequestJobType.values()[getArguments().getInt(EXTRA_TYPE_TEXT_INFO, 0)];
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The width is changed here because the dialog window exists by onResume; the dialog then
        // spans the screen width and keeps its height.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    private void initInstances(View rootView) {
        btnNegative = rootView.findViewById(R.id.btnNegative);
        btnPositive = rootView.findViewById(R.id.btnPositive);
        tvHeader = rootView.findViewById(R.id.tvHeader);
        etTextInfo = rootView.findViewById(R.id.etTextInfo);

        // An empty header or last text leaves the layout's own text in place.
        if (!Utils.isStringNullOrEmpty(mJobInfoType)) {
            tvHeader.setText(mJobInfoType);
        }

        if (!Utils.isStringNullOrEmpty(mLastTextInfo)) {
            etTextInfo.setText(mLastTextInfo);
        }

        // For the two reject types and JobDesc the field always starts blank, undoing any last
        // text set just above.
        if (mReqType == enumRequestJobType.RequestOvertimeReject || mReqType == enumRequestJobType.RequestLeaveReject || mReqType == enumRequestJobType.JobDesc) {
            etTextInfo.setText("");
        }

        btnNegative.setOnClickListener(clickListener);
        btnPositive.setOnClickListener(clickListener);
    }

    /**
     * One listener serves every button and tells them apart by comparing the clicked view with the
     * stored fields, so initInstances must have assigned them first.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnNegative) {
                dismiss();
            } else if (v == btnPositive) {
                // The listener receives the text before dismiss, while the EditText still holds
                // it.
                if (validateFormSubmit()) {
                    if (onDialogResultListener != null) {
                        onDialogResultListener.onPositiveResult(etTextInfo.getText().toString());
                    }
                    dismiss();
                } else {
                    // The message joins the required-field text and the header label with one
                    // space, so the user sees which field is missing while this dialog stays open.
                    String err = String.format("%1$s %2$s", getString(R.string.msg_required), mJobInfoType);
                    AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), err, getString(R.string.close), getResources().getColor(R.color.red));
                    dialog.show(getParentFragmentManager(), "AlertDialog");
                }
            } else if (v == ivFilterJobCode) {
                Intent intent = new Intent(getActivity(), ChooseProjectActivity.class);
                intent.putExtra("PROJECT", mSelectedProject);
                startActivityForResult(intent, Constant.RequestSelectedProject);
            }
        }
    };

    /**
     * Only a null or empty text fails; the result chooses between calling the listener and showing
     * the error dialog.
     */
    private boolean validateFormSubmit() {
        return !Utils.isStringNullOrEmpty(etTextInfo.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled pick leaves both the text and mSelectedProject unchanged.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            switch (requestCode) {
                case Constant.RequestSelectedProject:
                    MasProject project = data.getParcelableExtra("PROJECT");
                    mSelectedProject = project;
                    // A picker result without a project clears the selection and puts "-" in the
                    // field.
                    if (mSelectedProject != null) {
                        etTextInfo.setText(Utils.getBlankIfStringNullOrEmpty(project.getProjectName()));
                    } else {
                        etTextInfo.setText("-");
                    }
                    break;
            }
        } catch (Exception ex) {
            Utils.showDialogError(getParentFragmentManager(), ex.getMessage());
        }
    }
}
