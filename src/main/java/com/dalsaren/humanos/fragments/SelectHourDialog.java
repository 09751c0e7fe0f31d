/*
 * Shows a dialog with a fixed list of 1, 2 and 3 hours and reports the tapped value to an
 * OnDialogResultListener, then closes. newInstance packs an earlier selection list and a user id
 * into the arguments, and onCreateDialog reads them back. The listener is set with a setter rather
 * than through the arguments, so it is lost if the dialog is recreated.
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
import com.dalsaren.humanos.views.adapters.SelectHourListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectHourDialog extends DialogFragment {

    private RecyclerView recyclerView;
    public static final String EXTRA_USERID = "EXTRA_USERID";
    public static final String EXTRA_OBJ = "LEAVE_TYPE";
    List<Integer> mSelectHoursSelectedItem;
    private OnDialogResultListener onDialogResultListener;
    private SelectHourListAdapter mAdapter;
    List<Integer> mSelectHours = new ArrayList<>();
    int mUserID = 0;


    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public static SelectHourDialog newInstance(List<Integer> mSelectHours, int userID) {
        SelectHourDialog selectLeaveTypeDialog = new SelectHourDialog();
        Bundle extras = new Bundle();
        // putIntegerArrayList needs an ArrayList, so any List is copied into one; null is stored
        // as null.
        extras.putIntegerArrayList(EXTRA_OBJ, mSelectHours == null ? null : new ArrayList<>(mSelectHours));
        extras.putInt(EXTRA_USERID, userID);
        selectLeaveTypeDialog.setArguments(extras);

        return selectLeaveTypeDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read here because a DialogFragment builds its dialog before onCreateView
        // runs.
        mSelectHoursSelectedItem = getArguments().getIntegerArrayList(EXTRA_OBJ);
        mUserID = getArguments().getInt(EXTRA_USERID);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_hour_type, container);
        initInstances(view);
        return view;

    }


    private void initInstances(View v) {

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mSelectHours = new ArrayList<>();

        // The choices are always the hours 1, 2 and 3, whatever selection was passed in.
        for (int i = 1; i <= 3; i++) {
            mSelectHours.add(i);
        }

        mAdapter = new SelectHourListAdapter(getActivity(), mSelectHours);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SelectHourListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer obj, int position) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(obj);
                    dismiss();
                }
            }
        });

    }


    public interface OnDialogResultListener {
        void onPositiveResult(Integer selectHour);
    }
}
