/*
 * Offers two kinds of shift change, a shift change and a day-off change, in a dialog list. Tapping
 * one passes it to the listener set through setOnDialogResultListener and then closes the dialog.
 * The listener must be set before the user taps; without it a tap does nothing and the dialog
 * stays open.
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
import com.dalsaren.humanos.constants.enumChangeShiftType;
import com.dalsaren.humanos.views.adapters.ChangeShiftTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChangeShiftTypeDialogFragment extends DialogFragment {

    public static final String EXTRA_LAST_SELECTED = "EXTRA_LAST_SELECTED";

    private RecyclerView recyclerView;
    private ChangeShiftTypeListAdapter mAdapter;
    List<enumChangeShiftType> mItemList;
    private OnDialogResultListener onDialogResultListener;

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public static ChangeShiftTypeDialogFragment newInstance() {
        ChangeShiftTypeDialogFragment fragment = new ChangeShiftTypeDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the default dialog; the content comes from onCreateView.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * Inflate the layout for this fragment
         */
        View view = inflater.inflate(R.layout.dialog_change_shift_type, container);
        initInstances(view);
        return view;
    }

    private void initInstances(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list size never changes after setup, so a fixed size is declared.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only these two types are offered, and the adapter shows them in this order.
        mItemList = new ArrayList<>();
        mItemList.add(enumChangeShiftType.ChangeShift);
        mItemList.add(enumChangeShiftType.ChangeDayOff);
        mAdapter = new ChangeShiftTypeListAdapter(getActivity(), mItemList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChangeShiftTypeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, enumChangeShiftType obj, int pos) {
                // The dialog closes only after a listener has received the choice.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onSelectedItem(obj);
                    dismiss();
                }
            }
        });
    }

    /**
     * Callback that receives the chosen type once per tap.
     */
    public interface OnDialogResultListener {
        void onSelectedItem(enumChangeShiftType type);
    }

}
