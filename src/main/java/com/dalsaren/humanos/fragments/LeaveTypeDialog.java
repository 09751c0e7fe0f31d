/*
 * Shows a dialog listing leave types and hands the tapped one back to the caller. newInstance
 * stores the list, the preselected leave type ID and a user ID in the fragment arguments;
 * onCreateDialog reads them into fields, and onCreateView then builds the list from those fields.
 * This depends on the dialog being created before its view. A caller must register a result
 * listener with setOnDialogResultListener before an item is tapped, or taps are ignored.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.models.result.item.LeaveTypeModel;
import com.dalsaren.humanos.views.adapters.LeaveTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeaveTypeDialog extends DialogFragment {

    public static final String EXTRA_OBJ = "LEAVE_TYPE";
    public static final String EXTRA_USERID = "EXTRA_USERID";
    public static final String EXTRA_LEAVE_TYPE_ID = "EXTRA_LEAVE_TYPE_ID";

    /**
     * Filled from the arguments in onCreateDialog; initInstances reads it, so it must be set
     * before the view is built.
     */
    List<LeaveTypeModel> mLeaveTypeItemList;
    int mUserID = 0;
    /**
     * Zero means nothing is preselected, because initInstances only matches IDs greater than zero.
     */
    long mLeaveTypeID = 0;
    /**
     * The list entry whose ID equals mLeaveTypeID; it stays null when nothing matches.
     */
    LeaveTypeModel mLastSelectedLeaveType;
    private RecyclerView recyclerView;
    private LeaveTypeListAdapter mAdapter;
    private OnDialogResultListener onDialogResultListener;

    public interface OnDialogResultListener {
        void onPositiveResult(LeaveTypeModel leaveType);
    }

    public void setOnDialogResultListener(OnDialogResultListener dialogResultListener) {
        onDialogResultListener = dialogResultListener;
    }

    public LeaveTypeDialog() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param list leave types to choose from
     * @return A new instance of LeaveTypeDialog.
     */
    public static LeaveTypeDialog newInstance(List<LeaveTypeModel> list, long leaveTypeID, int userID) {
        LeaveTypeDialog fragment = new LeaveTypeDialog();
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList of Parcelable models; any other List
        // type throws ClassCastException here.
        args.putParcelableArrayList(EXTRA_OBJ, (ArrayList<? extends Parcelable>) list);
        args.putInt(EXTRA_USERID, userID);
        args.putLong(EXTRA_LEAVE_TYPE_ID, leaveTypeID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mUserID = getArguments().getInt(EXTRA_USERID);
        mLeaveTypeItemList = getArguments().getParcelableArrayList(EXTRA_OBJ);
        mLeaveTypeID = getArguments().getLong(EXTRA_LEAVE_TYPE_ID);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_leave_type, container);
        initInstances(view);
        return view;
    }


    private void initInstances(View rootView) {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (mLeaveTypeItemList.size() > 0) {
            for (LeaveTypeModel type: mLeaveTypeItemList) {
                // No break follows a match, so if several entries share the ID the last one wins.
                // For example, with ID 4 and entries 2, 4, 7, entry 4 is marked.
                if (mLeaveTypeID > 0 && type.getLeaveTypeId() == mLeaveTypeID) {
                    mLastSelectedLeaveType = type;
                }

            }
        }

        mAdapter = new LeaveTypeListAdapter(getActivity(), mLeaveTypeItemList, mLastSelectedLeaveType);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LeaveTypeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, LeaveTypeModel obj, int position) {
                // When no listener is set, the tap does nothing and the dialog stays open; dismiss
                // runs only after the result is delivered.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(obj);
                    dismiss();
                }
            }

        });


    }
}
