/*
 * Offers eight sort choices for the today-attendance report as radio buttons, reports the tapped
 * one through OnDialogResultListener and then closes. The caller's current sort mode is stored in
 * the arguments as its integer value and read back when the dialog is built. Each button maps to a
 * sort mode plus an ascending or descending direction; a listener must be set before the tap for
 * the result to be delivered.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumReportAttendanceSortMode;
import com.dalsaren.humanos.constants.enumSortFormat;

public class FilterReportTodayAttendanceDialog extends DialogFragment {

    private RadioButton rdoClockInAsc;
    private RadioButton rdoClockInDesc;
    private RadioButton rdoClockOutAsc;
    private RadioButton rdoClockOutDesc;
    private RadioButton rdoNameAsc;
    private RadioButton rdoNameDesc;
    private RadioButton rdoDepartment;
    private RadioButton rdoPosition;
    private RadioGroup rdoSortBy;

    /**
     * Argument key holding the current sort mode's integer value.
     */
    private static final String kFilterMethod = "kFilterMethod";
    private enumReportAttendanceSortMode previousSelected;

    public interface OnDialogResultListener {
        void onResult(enumReportAttendanceSortMode sortMode, enumSortFormat sortFormat);
    }
    /**
     * Optional; when it is null a tap only dismisses the dialog.
     */
    private OnDialogResultListener onDialogResultListener;
    public void setOnDialogResultListener(OnDialogResultListener value) {
        this.onDialogResultListener = value;
    }

    //##region "Constructor"
    public FilterReportTodayAttendanceDialog() {
    }

    public static FilterReportTodayAttendanceDialog newInstance(enumReportAttendanceSortMode pSortMode) {
        FilterReportTodayAttendanceDialog filterReportTodayAttendanceDialog = new FilterReportTodayAttendanceDialog();

        Bundle args = new Bundle();
        args.putInt(kFilterMethod, pSortMode.getValue());
        filterReportTodayAttendanceDialog.setArguments(args);

        return filterReportTodayAttendanceDialog;
    }
    //##endregion

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The integer written by newInstance is turned back into the enum here, using ClockIn's
        // value when the argument is absent.
        previousSelected = enumReportAttendanceSortMode.valueOf(getArguments().getInt(kFilterMethod,
                enumReportAttendanceSortMode.ClockIn.getValue()));
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filter_report_today_attendance_dialog, container);

        initInstances(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        //##region "Set dialog width"
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        //##endregion


        super.onResume();
    }

    private void initInstances(View rootView) {
        //##region "Initialize widgets"
        rdoClockInAsc = rootView.findViewById(R.id.rdoClockInAsc);
        rdoClockInDesc = rootView.findViewById(R.id.rdoClockInDesc);
        rdoClockOutAsc = rootView.findViewById(R.id.rdoClockOutAsc);
        rdoClockOutDesc = rootView.findViewById(R.id.rdoClockOutDesc);
        rdoNameAsc = rootView.findViewById(R.id.rdoNameAsc);
        rdoNameDesc = rootView.findViewById(R.id.rdoNameDesc);
        rdoDepartment = rootView.findViewById(R.id.rdoDepartment);
        rdoPosition = rootView.findViewById(R.id.rdoPosition);
        //##endregion

        //##region "Handle events"
        rdoClockInAsc.setOnClickListener(clickListener);
        rdoClockInDesc.setOnClickListener(clickListener);
        rdoClockOutAsc.setOnClickListener(clickListener);
        rdoClockOutDesc.setOnClickListener(clickListener);
        rdoNameAsc.setOnClickListener(clickListener);
        rdoNameDesc.setOnClickListener(clickListener);
        rdoDepartment.setOnClickListener(clickListener);
        rdoPosition.setOnClickListener(clickListener);
        //##endregion
    }

    //##region "Handle events"
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both directions of a field answer that field's mode, with the direction beside it.
            enumReportAttendanceSortMode sortMode = enumReportAttendanceSortMode.Position;
            if (view == rdoClockInAsc || view == rdoClockInDesc) {
                sortMode = enumReportAttendanceSortMode.ClockIn;
            } else if (view == rdoClockOutAsc || view == rdoClockOutDesc) {
                sortMode = enumReportAttendanceSortMode.ClockOut;
            } else if (view == rdoNameAsc || view == rdoNameDesc) {
                sortMode = enumReportAttendanceSortMode.Name;
            } else if (view == rdoDepartment) {
                sortMode = enumReportAttendanceSortMode.Department;
            }
            // Only the three Desc buttons give DESC; Department and Position always report ASC.
            // For example, rdoClockOutDesc yields ClockOut with DESC.
            enumSortFormat sortFormat = view == rdoClockInDesc || view == rdoClockOutDesc || view == rdoNameDesc
                    ? enumSortFormat.DESC : enumSortFormat.ASC;
            // The dialog closes on every tap, whether or not a listener is set.
            if (onDialogResultListener != null) {
                onDialogResultListener.onResult(sortMode, sortFormat);
            }
            dismiss();
        }
    };
    //##endregion
}
