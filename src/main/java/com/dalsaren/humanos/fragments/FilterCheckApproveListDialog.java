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
import com.dalsaren.humanos.constants.enumCheckApproveList;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.models.KeyValuePair;
import com.dalsaren.humanos.views.adapters.TypeSelectionListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Approval list filter by the approver's own task: waiting for my consideration (task status
 * Action) or already considered (Complete). The choice is reported as an enumTaskStatus.
 */
public class FilterCheckApproveListDialog extends DialogFragment {
    public static final String EXTRA_OBJ = "EXTRA_OBJ";

    private enumTaskStatus mLastSelected;
    private RecyclerView recyclerView;
    private TextView tvLeaveName;
    private OnDialogResultListener onDialogResultListener;

    public interface OnDialogResultListener {
        void onPositiveResult(enumTaskStatus selectedObject);
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public static FilterCheckApproveListDialog newInstance(enumTaskStatus lastSelected) {
        FilterCheckApproveListDialog frag = new FilterCheckApproveListDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_OBJ, lastSelected);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mLastSelected = (enumTaskStatus) getArguments().getSerializable(EXTRA_OBJ);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        tvLeaveName.setText(R.string.check);

        final List<enumCheckApproveList> checkList = enumCheckApproveList.getItemList();
        List<KeyValuePair> items = new ArrayList<>();
        Integer selectedItem = null;
        for (enumCheckApproveList item : checkList) {
            items.add(new KeyValuePair(String.valueOf(item.getValue()), item.getName()));
            if (toTaskStatus(item) == mLastSelected) {
                selectedItem = item.getValue();
            }
        }

        TypeSelectionListAdapter adapter = new TypeSelectionListAdapter(getActivity(), items, selectedItem);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TypeSelectionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, KeyValuePair keyValuePair, int position) {
                // Without a listener a tap does nothing and the dialog stays open.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(toTaskStatus(checkList.get(position)));
                    dismiss();
                }
            }
        });
    }

    private static enumTaskStatus toTaskStatus(enumCheckApproveList item) {
        return item == enumCheckApproveList.Considered ? enumTaskStatus.Complete : enumTaskStatus.Action;
    }
}
