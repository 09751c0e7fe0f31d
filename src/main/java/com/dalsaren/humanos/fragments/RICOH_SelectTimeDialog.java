/*
 * Dialog that lets the user pick a time of day from a fixed list, either as a start time or as an
 * end time. newInstance stores which one in the arguments, and onCreateDialog reads that flag.
 * onCreateView then copies the matching list into mSelectTime and hands it to the adapter. A tap
 * reports the chosen string and the start/end flag to the listener set through
 * setOnDialogResultListener, then closes the dialog. A shown DialogFragment calls onCreateDialog
 * before onCreateView, so the flag is already set when the list is chosen.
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
import com.dalsaren.humanos.views.adapters.RICOH_SelectTimeListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RICOH_SelectTimeDialog extends DialogFragment {
    private RICOH_SelectTimeListAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Rebuilt in initInstances, it holds the strings the adapter displays.
     */
    List<String> mSelectTime = new ArrayList<>();

    /**
     * Optional: when it is null, taps do nothing and the dialog stays open.
     */
    private OnDialogResultListener onDialogResultListener;

    /**
     * Defaults to true and is overwritten from the arguments in onCreateDialog.
     */
    boolean mIsSelectStartTime = true;
    public static final String EXTRA_IS_SELECT_START_TIME = "EXTRA_IS_SELECT_START_TIME";

    /**
     * Entries offered when picking a start time, as "HH:mm" strings in ascending order ending with
     * "24:00". Arrays.asList returns a fixed-size list, which is why initInstances copies the
     * entries into a new list instead of using this one.
     */
    List<String> mSelectStartTime = Arrays.asList(
            "00:00", "00:05", "00:10", "00:30", "00:35", "00:40", "00:45",
            "01:00", "01:05", "01:10", "01:30", "01:35", "01:40", "01:45",
            "02:00", "02:05", "02:10", "02:30", "02:35", "02:40", "02:45",
            "03:00", "03:05", "03:10", "03:30", "03:35", "03:40", "03:45",
            "04:00", "04:05", "04:10", "04:30", "04:35", "04:40", "04:45",
            "05:00", "05:05", "05:10", "05:30", "05:35", "05:40", "05:45",
            "06:00", "06:05", "06:10", "06:30", "06:35", "06:40", "06:45",
            "07:00", "07:05", "07:10", "07:30", "07:35", "07:40", "07:45",
            "08:00", "08:05", "08:10", "08:30", "08:35", "08:40", "08:45",
            "09:00", "09:05", "09:10", "09:30", "09:35", "09:40", "09:45",
            "10:00", "10:05", "10:10", "10:30", "10:35", "10:40", "10:45",
            "11:00", "11:05", "11:10", "11:30", "11:35", "11:40", "11:45",
            "12:00", "12:05", "12:10", "12:30", "12:35", "12:40", "12:45",
            "13:00", "13:05", "13:10", "13:30", "13:35", "13:40", "13:45",
            "14:00", "14:05", "14:10", "14:30", "14:35", "14:40", "14:45",
            "15:00", "15:05", "15:10", "15:30", "15:35", "15:40", "15:45",
            "16:00", "16:05", "16:10", "16:30", "16:35", "16:40", "16:45",
            "17:00", "17:05", "17:10", "17:25", "17:30", "17:35", "17:40", "17:45",
            "18:00", "18:05", "18:10", "18:30", "18:35", "18:40", "18:45",
            "19:00", "19:05", "19:10", "19:30", "19:35", "19:40", "19:45",
            "20:00", "20:05", "20:10", "20:30", "20:35", "20:40", "20:45",
            "21:00", "21:05", "21:10", "21:30", "21:35", "21:40", "21:45",
            "22:00", "22:05", "22:10", "22:30", "22:35", "22:40", "22:45",
            "23:00", "23:05", "23:10", "23:30", "23:35", "23:40", "23:45",
            "24:00");

    /**
     * Entries offered when picking an end time, in the same "HH:mm" format and order.
     */
    List<String> mSelectEndTime = Arrays.asList(
            "00:00", "00:05", "00:10", "00:30", "00:35", "00:40", "00:45",
            "01:00", "01:05", "01:10", "01:30", "01:35", "01:40", "01:45",
            "02:00", "02:05", "02:10", "02:30", "02:35", "02:40", "02:45",
            "03:00", "03:05", "03:10", "03:30", "03:35", "03:40", "03:45",
            "04:00", "04:05", "04:10", "04:30", "04:35", "04:40", "04:45",
            "05:00", "05:05", "05:10", "05:30", "05:35", "05:40", "05:45",
            "06:00", "06:05", "06:10", "06:30", "06:35", "06:40", "06:45",
            "07:00", "07:05", "07:10", "07:30", "07:35", "07:40", "07:45",
            "08:00", "08:05", "08:10", "08:30", "08:35", "08:40", "08:45",
            "09:00", "09:05", "09:10", "09:30", "09:35", "09:40", "09:45",
            "10:00", "10:05", "10:10", "10:30", "10:35", "10:40", "10:45",
            "11:00", "11:05", "11:10", "11:30", "11:35", "11:40", "11:45",
            "12:00", "12:05", "12:10", "12:30", "12:35", "12:40", "12:45",
            "13:00", "13:05", "13:10", "13:30", "13:35", "13:40", "13:45",
            "14:00", "14:05", "14:10", "14:30", "14:35", "14:40", "14:45",
            "15:00", "15:05", "15:10", "15:30", "15:35", "15:40", "15:45",
            "16:00", "16:05", "16:10", "16:30", "16:35", "16:40", "16:45",
            "17:00", "17:05", "17:10", "17:25", "17:30", "17:35", "17:40", "17:45",
            "18:00", "18:05", "18:10", "18:30", "18:35", "18:40", "18:45",
            "19:00", "19:05", "19:10", "19:30", "19:35", "19:40", "19:45",
            "20:00", "20:05", "20:10", "20:30", "20:35", "20:40", "20:45",
            "21:00", "21:05", "21:10", "21:30", "21:35", "21:40", "21:45",
            "22:00", "22:05", "22:10", "22:30", "22:35", "22:40", "22:45",
            "23:00", "23:05", "23:10", "23:30", "23:35", "23:40", "23:45",
            "24:00");


    /**
     * Receives the picked string exactly as listed, plus whether it was a start-time pick, so one
     * listener can serve both kinds of dialog.
     */
    public interface OnDialogResultListener {
        void onPositiveResult(String timeSelect, boolean isSelectStartTime);
    }

    /**
     * The listener lives only in this field and not in the arguments bundle, so a dialog the
     * system recreates starts with none until it is set again.
     */
    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public static RICOH_SelectTimeDialog newInstance(boolean isSelectStartTime) {
        RICOH_SelectTimeDialog RICOHSelectTimeDialog = new RICOH_SelectTimeDialog();

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_SELECT_START_TIME, isSelectStartTime);

        RICOHSelectTimeDialog.setArguments(args);

        return RICOHSelectTimeDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires the arguments bundle that newInstance attaches; if the key is absent,
        // getBoolean returns false and the end-time list is used.
        mIsSelectStartTime = getArguments().getBoolean(EXTRA_IS_SELECT_START_TIME);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_time, container);
        initInstances(view);
        return view;
    }

    private void initInstances(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size holds because the list contents do not change after the adapter is created.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A fresh list each time the view is built means recreating the view cannot append a
        // second copy of the times.
        mSelectTime = new ArrayList<>();
        // For example, newInstance(false) leaves the flag false, so the entries of mSelectEndTime
        // are copied here.
        if (mIsSelectStartTime) {
            for (String time : mSelectStartTime) {
                mSelectTime.add(time);
            }
        } else {
            for (String time : mSelectEndTime) {
                mSelectTime.add(time);
            }
        }

        mAdapter = new RICOH_SelectTimeListAdapter(getActivity(), mSelectTime);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RICOH_SelectTimeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String time, int position) {
                // Both reporting and dismissing depend on a listener; without one the tap is
                // ignored and the dialog remains open.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(time, mIsSelectStartTime);
                    dismiss();
                }
            }
        });
    }

}
