/*
 * Lets the user pick one leave sub-type from a list and reports the choice back to the caller.
 * newInstance packs the list and the previous selection into the arguments. onCreateDialog unpacks
 * them into fields before onCreateView builds the list, so the adapter can mark the earlier
 * choice. Tapping a row passes that model to the registered listener and closes the dialog. With
 * no listener registered, a tap neither reports anything nor closes the dialog.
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
import com.dalsaren.humanos.models.result.LeaveSubTypeModel;
import com.dalsaren.humanos.views.adapters.LeaveSubTypeListAdapter;

import java.io.Serializable;
import java.util.List;

public class LeaveSubTypeDialog extends DialogFragment {

    public static final String EXTRA_OBJ = "LEAVE_SUB_TYPE";
    public static final String EXTRA_PREVIOUS_OBJ = "EXTRA_PREVIOUS_OBJ";

    private RecyclerView recyclerView;
    private LeaveSubTypeListAdapter mAdapter;

    LeaveSubTypeModel mLastSelectedLeaveSubType;
    List<LeaveSubTypeModel> mLeaveSubTypeList;

    public static LeaveSubTypeDialog newInstance(
            List<LeaveSubTypeModel> _list, LeaveSubTypeModel _obj) {
        LeaveSubTypeDialog fragment = new LeaveSubTypeDialog();
        Bundle args = new Bundle();
        // The cast requires a list implementation that is Serializable, such as ArrayList; any
        // other kind throws ClassCastException here.
        args.putSerializable(EXTRA_OBJ, (Serializable) _list);
        args.putSerializable(EXTRA_PREVIOUS_OBJ, _obj);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Held only in this field, not in the arguments, so a recreated dialog has no listener until
     * the caller sets one again.
     */
    private OnDialogResultListener onDialogResultListener;
    public void setOnDialogResultListener(OnDialogResultListener _listener){
        this.onDialogResultListener = _listener;
    }

    public interface OnDialogResultListener {
        public void onPositiveResult(LeaveSubTypeModel _obj);
    }

    public LeaveSubTypeDialog() {
        // default constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // For a DialogFragment shown as a dialog, onCreateDialog runs before onCreateView, so both
        // fields are filled by the time initInstances builds the adapter.
        mLastSelectedLeaveSubType = (LeaveSubTypeModel) getArguments().getSerializable(EXTRA_PREVIOUS_OBJ);
        mLeaveSubTypeList = (List<LeaveSubTypeModel>) getArguments().getSerializable(EXTRA_OBJ);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_leave_type, container);
        initInstances(view);
        return view;
    }

    private void initInstances(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator()); //未做此行的話，資料更新時不會有動畫
        // Create Adapter
        mAdapter = new LeaveSubTypeListAdapter(getActivity(), mLeaveSubTypeList, mLastSelectedLeaveSubType);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LeaveSubTypeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, LeaveSubTypeModel obj, int position) {
                // Dismissal happens only inside this check, so the listener must be set before the
                // user taps a row.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(obj);
                    LeaveSubTypeDialog.this.dismiss();
                }
            }
        });
    }

}
