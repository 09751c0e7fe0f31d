/*
 * newInstance receives the candidate shifts and the previous choice, and onCreateDialog restores
 * them from the arguments. onCreateView then builds one row per shift, keyed by its list index. A
 * row matches the previous choice when their time-attendance IDs are equal, so the previous object
 * need not be the same instance as one in the list. A tap hands the shift at the tapped position
 * back to the listener and closes the dialog, following the same flow as ChoiceListDialog but with
 * this class's own layout.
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
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.KeyValuePair;
import com.dalsaren.humanos.models.result.LeavePeriodModel;
import com.dalsaren.humanos.views.adapters.TypeSelectionListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick which shift of the leave day the leave covers when the day has several.
 * Each row reads "start - end"; the end shows only its time when it is on the same day.
 */
public class LeaveShiftDialog extends DialogFragment {
    public static final String EXTRA_OBJ_LIST = "EXTRA_OBJ_LIST";
    public static final String EXTRA_OBJ = "EXTRA_OBJ";

    /**
     * Set in onCreateDialog; initInstances iterates it, so the arguments must contain the list.
     */
    private List<LeavePeriodModel> mLeavePeriodList;
    private LeavePeriodModel mLastSelected;
    private RecyclerView recyclerView;
    private TextView tvLeaveName;
    private OnDialogResultListener onDialogResultListener;

    public interface OnDialogResultListener {
        void onPositiveResult(LeavePeriodModel selectedLeavePeriod);
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    /**
     * The list is copied into an ArrayList because putSerializable needs a Serializable, and not
     * every List implementation is one. A null leavePeriodList throws here; a null lastSelected is
     * allowed and marks no row.
     */
    public static LeaveShiftDialog newInstance(List<LeavePeriodModel> leavePeriodList, LeavePeriodModel lastSelected) {
        LeaveShiftDialog frag = new LeaveShiftDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_OBJ_LIST, new ArrayList<>(leavePeriodList));
        args.putSerializable(EXTRA_OBJ, lastSelected);
        frag.setArguments(args);
        return frag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateDialog runs before onCreateView, so both fields are set by the time
        // initInstances reads them.
        mLeavePeriodList = (List<LeavePeriodModel>) getArguments().getSerializable(EXTRA_OBJ_LIST);
        mLastSelected = (LeavePeriodModel) getArguments().getSerializable(EXTRA_OBJ);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_select_shift, container);
        initInstances(v);
        return v;
    }

    private void initInstances(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        tvLeaveName = (TextView) rootView.findViewById(R.id.tvLeaveName);
        tvLeaveName.setText(R.string.label_shift);

        List<KeyValuePair> items = new ArrayList<>();
        Integer selectedItem = null;
        for (int i = 0; i < mLeavePeriodList.size(); i++) {
            LeavePeriodModel period = mLeavePeriodList.get(i);
            // The start time is always shown in the full date-time form.
            String strFromDate = Utils.getDateString(period.getStartDate(), Constant.FullDateTimeFormat2);
            // When Utils.IsSameDay holds for start and end, only the end's time is shown, giving
            // "start - 17:00". Otherwise the end repeats the full date-time form.
            String strShift = Utils.IsSameDay(period.getStartDate(), period.getEndDate()) ?
                    (strFromDate + " - " + Utils.getDateString(period.getEndDate(), "HH:mm"))
                    : (strFromDate + " - " + Utils.getDateString(period.getEndDate(), Constant.FullDateTimeFormat2));
            // The key is the index i, which equals the position later passed to the click handler.
            items.add(new KeyValuePair(String.valueOf(i), strShift));
            // If several shifts share the previous choice's ID, the last of them is marked.
            if (mLastSelected != null && mLastSelected.getTimeAttendanceID() == period.getTimeAttendanceID()) {
                // The row position is passed as the marked item, whereas the enum dialogs pass
                // their enum value.
                selectedItem = i;
            }
        }

        TypeSelectionListAdapter adapter = new TypeSelectionListAdapter(getActivity(), items, selectedItem);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TypeSelectionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, KeyValuePair keyValuePair, int position) {
                // Without a listener a tap does nothing and the dialog stays open.
                if (onDialogResultListener != null) {
                    // position indexes mLeavePeriodList directly; this holds because the rows were
                    // built one per shift in list order.
                    onDialogResultListener.onPositiveResult(mLeavePeriodList.get(position));
                    dismiss();
                }
            }
        });
    }
}
