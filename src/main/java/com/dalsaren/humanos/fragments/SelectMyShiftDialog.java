/*
 * Shows the clock-time records for one day and passes the record the user taps back to the caller.
 * newInstance stores the day as epoch milliseconds in the arguments, and onCreateDialog copies it
 * into shiftDate. initInstances, run from onCreateView, turns that value into a Calendar, loads
 * the records through DBUtils.getClockTimeList and binds them to the adapter. A tap goes to the
 * listener set with setOnDialogResultListener, and then the dialog closes.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.views.adapters.SelectShiftListAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link SelectMyShiftDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectMyShiftDialog extends DialogFragment {

    /**
     * Argument key for the day in epoch milliseconds. A value of -1 means the current day, as
     * handled in initInstances.
     */
    public static final String EXTRA_SHIFT_DATE = "EXTRA_SHIFT_DATE";

    private RecyclerView recyclerView;
    private SelectShiftListAdapter mAdapter;
    long shiftDate;

    private OnDialogResultListener onDialogResultListener;

    public void setOnDialogResultListener(OnDialogResultListener listener) {
        this.onDialogResultListener = listener;
    }


    public SelectMyShiftDialog() {
        // Required empty public constructor
    }

    /**
     * The argument must not be null, because putLong takes a primitive and unboxing a null Long
     * throws NullPointerException.
     */
    public static SelectMyShiftDialog newInstance(Long shiftDate) {
        SelectMyShiftDialog fragment = new SelectMyShiftDialog();
        Bundle args = new Bundle();
        args.putLong(EXTRA_SHIFT_DATE, shiftDate);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A DialogFragment creates its dialog before its view, so shiftDate is already set when
        // initInstances reads it from onCreateView.
        shiftDate = getArguments().getLong(EXTRA_SHIFT_DATE);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_shift, container);
        initInstances(view);
        return view;
    }

    private void initInstances(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Calendar calendarShiftDate = Calendar.getInstance(TimeZone.getDefault());
        // The Calendar starts at the current time, and only a value other than -1 replaces it, so
        // newInstance(-1L) lists today's records.
        if(shiftDate != -1) calendarShiftDate.setTimeInMillis(shiftDate);

        List<TimeAttendance> timeAttendanceList = DBUtils.getClockTimeList(calendarShiftDate);
        mAdapter = new SelectShiftListAdapter(getActivity(), timeAttendanceList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((view, obj, pos) -> {
            // If no listener is registered, a tap does nothing and the dialog stays open.
            if(onDialogResultListener != null) {
                onDialogResultListener.onPositiveResult(obj);
                SelectMyShiftDialog.this.dismiss();
            }
        });
    }

    public interface  OnDialogResultListener {
        void onPositiveResult(TimeAttendance obj);
    }
}
