/*
 * Shows a dialog listing every status from enumOtStatus.getItemList, with the status passed to
 * newInstance handed to the adapter as the current choice. onCreateDialog reads that status from
 * the arguments before onCreateView builds the list. A tap on a row passes the status to the
 * registered listener and closes the dialog.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.views.adapters.OvertimeStatusListAdapter;

import java.util.List;

public class OvertimeStatusDialog extends DialogFragment {
    public static final String EXTRA_OBJ = "EXTRA_OBJ";

    /**
     * Preselected status, read from the arguments in onCreateDialog so it is ready when
     * onCreateView builds the adapter.
     */
    private enumOtStatus pLastedSelected;
    private RecyclerView recyclerView;
    private TextView tvLeaveName;
    private boolean strLeaveCh;
    private OnDialogResultListener onDialogResultListener;

    public interface OnDialogResultListener {
        public void onPositiveResult(enumOtStatus leaveType);
    }

    /**
     * The listener is held only in this field; rows do nothing while it is unset.
     */
    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public static OvertimeStatusDialog newInstance(enumOtStatus pLastedSelected) {
        OvertimeStatusDialog frag = new OvertimeStatusDialog();
        Bundle args = new Bundle();
        // Stored as a Serializable so the enum value survives in the arguments bundle.
        args.putSerializable(EXTRA_OBJ, pLastedSelected);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pLastedSelected = (enumOtStatus) getArguments().getSerializable(EXTRA_OBJ);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the dialog_leave_type layout; initInstances replaces its title with the
        // overtime-status string.
        View v = inflater.inflate(R.layout.dialog_leave_type, container);
        initInstances(v);
        return v;
    }

    private void initInstances(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        tvLeaveName = (TextView) rootView.findViewById(R.id.tvLeaveName);
        tvLeaveName.setText(R.string.overtime_status);

        List<enumOtStatus> items = enumOtStatus.getItemList();
        OvertimeStatusListAdapter adapter = new OvertimeStatusListAdapter(getContext(), items, pLastedSelected);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OvertimeStatusListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, enumOtStatus obj, int position) {
                // Without a listener, a tap neither reports the status nor closes the dialog.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(obj);
                    dismiss();
                }
            }
        });
    }
}
