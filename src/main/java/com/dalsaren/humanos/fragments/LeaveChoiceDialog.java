/*
 * Dialog that lists leave choices built by LeaveChoicesDataItem and reports the one the user taps
 * to an OnDialogResultListener. newInstance stores the display flags and the previous selection as
 * fragment arguments. onCreate copies the four flags into fields, onCreateDialog reads back the
 * previous selection, and onCreateView then runs initInstances, which picks the list builder and
 * passes the list and the previous selection to the adapter. A caller sets the listener with
 * setOnDialogResultListener after creating the dialog; while it is null, a tap neither reports
 * anything nor closes the dialog.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.content.Context;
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
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.models.LeaveChoicesDataItem;
import com.dalsaren.humanos.views.adapters.LeaveChoiceListAdapter;

import java.util.List;

public class LeaveChoiceDialog extends DialogFragment {
    /**
     * The value stored under this key is the isDisplayForTwoDaysCase argument of newInstance,
     * which onCreate reads back into isHalfDayLeave.
     */
    public static final String EXTRA_LEAVE_CHOICE_HALFDAY = "EXTRA_LEAVE_CHOICE";
    public static final String EXTRA_OBJ = "LEAVE_CHOICE";
    public static final String EXTRA_LEAVE_TYPE_CUSTOM = "EXTRA_LEAVE_TYPE_CUSTOM";
    public static final String EXTRA_CAN_LEAVE_BY_HOUR = "EXTRA_CAN_LEAVE_BY_HOUR";
    public static final String EXTRA_HOUR_CHOICE_ONLY = "EXTRA_HOUR_CHOICE_ONLY";
    /**
     * Context from the Contextor singleton, taken when the instance is built rather than from the
     * host activity; only the list builders in initInstances use it.
     */
    private final Context context = Contextor.getInstance().getContext();
    private LeaveChoiceListAdapter mAdapter;
    private RecyclerView recyclerView;
    private OnDialogResultListener onDialogResultListener;
    /**
     * Package-private and filled in onCreateDialog; it is handed to the adapter together with the
     * list.
     */
    LeaveChoicesDataItem mLastSelectedLeaveChoice;
    private boolean isHalfDayLeave;
    private boolean isLeaveTypeCustom;
    private boolean canLeaveByHour;
    private boolean isHourChoiceOnly;
    private TextView tvLeaveName;

    public LeaveChoiceDialog() {
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    /**
     * This shorter overload stores no canLeaveByHour or isHourChoiceOnly entry, so onCreate's
     * defaults leave both false.
     */
    public static LeaveChoiceDialog newInstance(LeaveChoicesDataItem lastSelectedLeaveChoice, boolean isDisplayForTwoDaysCase, boolean isLeaveTypeCustom) {
        LeaveChoiceDialog frag = new LeaveChoiceDialog();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_LEAVE_CHOICE_HALFDAY, isDisplayForTwoDaysCase);
        args.putSerializable(EXTRA_OBJ, lastSelectedLeaveChoice);
        args.putBoolean(EXTRA_LEAVE_TYPE_CUSTOM, isLeaveTypeCustom);

        frag.setArguments(args);
        return frag;
    }

    /**
     * Full overload; all five arguments go into the Bundle, so they survive recreation of the
     * fragment, unlike the listener.
     */
    public static LeaveChoiceDialog newInstance(LeaveChoicesDataItem lastSelectedLeaveChoice, boolean isDisplayForTwoDaysCase, boolean isLeaveTypeCustom, boolean canLeaveByHour, boolean isHourChoiceOnly) {
        LeaveChoiceDialog frag = new LeaveChoiceDialog();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_LEAVE_CHOICE_HALFDAY, isDisplayForTwoDaysCase);
        args.putSerializable(EXTRA_OBJ, lastSelectedLeaveChoice);
        args.putBoolean(EXTRA_LEAVE_TYPE_CUSTOM, isLeaveTypeCustom);
        args.putBoolean(EXTRA_CAN_LEAVE_BY_HOUR, canLeaveByHour);
        args.putBoolean(EXTRA_HOUR_CHOICE_ONLY, isHourChoiceOnly);

        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateDialog runs before onCreateView, so the previous selection is already set when
        // initInstances builds the adapter.
        if (getArguments() != null) {
            mLastSelectedLeaveChoice = (LeaveChoicesDataItem) getArguments().getSerializable(EXTRA_OBJ);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flags are read before super.onCreate, and in any case before initInstances needs
        // them to choose the list.
        if (getArguments() != null) {
            isHalfDayLeave = getArguments().getBoolean(EXTRA_LEAVE_CHOICE_HALFDAY, false);
            isLeaveTypeCustom = getArguments().getBoolean(EXTRA_LEAVE_TYPE_CUSTOM, false);
            canLeaveByHour = getArguments().getBoolean(EXTRA_CAN_LEAVE_BY_HOUR, false);
            isHourChoiceOnly = getArguments().getBoolean(EXTRA_HOUR_CHOICE_ONLY, false);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_leave_type, container);
        initInstances(rootView);
        return rootView;
    }

    private void initInstances(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        tvLeaveName = (TextView) rootView.findViewById(R.id.tvLeaveName);
        tvLeaveName.setText(R.string.label_leave_choice);

        List<LeaveChoicesDataItem> list;
        // Example: isHalfDayLeave false and isHourChoiceOnly true go to getListItem with all three
        // flags; both false go to getListItemCustom, which receives only canLeaveByHour, so
        // isLeaveTypeCustom has no effect on that path.
        if (isHalfDayLeave || isHourChoiceOnly) {
            list = LeaveChoicesDataItem.getListItem(context, isLeaveTypeCustom, canLeaveByHour, isHourChoiceOnly);
            mAdapter = new LeaveChoiceListAdapter(getActivity(), list, mLastSelectedLeaveChoice);
            recyclerView.setAdapter(mAdapter);
        } else {
            list = LeaveChoicesDataItem.getListItemCustom(context, canLeaveByHour);
            mAdapter = new LeaveChoiceListAdapter(getActivity(), list, mLastSelectedLeaveChoice);
            recyclerView.setAdapter(mAdapter);
        }
        // A tap passes the chosen item and the isHourChoiceOnly flag to the listener, then closes
        // the dialog; dismiss is reached only when a listener is set.
        mAdapter.setOnItemClickListener(new LeaveChoiceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, LeaveChoicesDataItem obj, int position) {
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(obj, isHourChoiceOnly);
                    dismiss();
                }
            }
        });
    }

    /**
     * The second argument tells the receiver whether the dialog was opened in hour-only mode.
     */
    public interface OnDialogResultListener  {
        void onPositiveResult(LeaveChoicesDataItem selectedObject, boolean isHourChoiceOnly);
    }
}
