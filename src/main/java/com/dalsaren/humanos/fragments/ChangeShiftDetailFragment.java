/*
 * Shows one change-shift request and lets the user create, edit, delete, approve or reject it
 * through a remote service. A positive ID in the arguments starts loadData, whose response fills
 * mRequestChangeShift and then runs bindData, bindEventListener, setPermissionControl and a menu
 * rebuild, in that order; ID 0 starts an empty model instead. Picking dates triggers the
 * attendance lookups, which store attendance and time table IDs in fields that prepareSubmitData
 * later copies into the model before it is sent as JSON. Successful submit, delete, approve or
 * reject finishes the host activity, while failures go to error dialogs.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.SelectTimeTableActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumChangeShiftStatus;
import com.dalsaren.humanos.constants.enumChangeShiftType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ChangShiftAttendanceModel;
import com.dalsaren.humanos.models.result.ChangeShiftAttendanceData;
import com.dalsaren.humanos.models.result.RequestChangeShiftModel;
import com.dalsaren.humanos.models.result.ResultChangeShiftAttendanceData;
import com.dalsaren.humanos.models.result.ResultChangeShiftListOnline;
import com.dalsaren.humanos.models.result.TimeTableModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the date-set callback so both date pickers report back to this fragment; onDateSet
 * uses the dialog tag to tell which picker fired.
 */
public class ChangeShiftDetailFragment extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {
    /**
     * Tags the two picker dialogs are shown under; onDateSet compares the dialog tag with these to
     * decide which date field to update and which lookup to start.
     */
    private static final String FLAG_TAG_FROM_DATE_PICKER = "FLAG_TAG_FROM_DATE_PICKER";
    private static final String FLAG_TAG_TO_DATE_PICKER = "FLAG_TAG_TO_DATE_PICKER";

    /** UI View */
    private LinearLayout lty_requester_info, lyt_request_type, lyt_from_date, lyt_from_time, lyt_to_date, lyt_to_time, lyt_request_time, lyt_approve_note, lyt_approval_button;
    /**
     * Container that setPermissionControl fills with a RequesterInfoFragment, but only in approval
     * mode.
     */
    private FrameLayout ltyRequesterInfoFragment;
    private TextView tvRequestType, tvFromDate, tvFromTime, tvToDate, tvToTime, tvRequestTime, tvFromDateNote, tvToDateNote;
    private EditText etReason, etApproverNote;
    private ProgressDialog mProgressDialog;
    private Button btnReject, btnApprove;
    /**
     * Time tables offered in SelectTimeTableActivity. Filled from the loaded request or from the
     * to-date attendance lookup, and null until one of those succeeds.
     */
    private List<TimeTableModel> mTimeTableList;
    /**
     * Menu last passed to onCreateOptionsMenu, kept so the save item can be looked up and hidden
     * after inflating.
     */
    private Menu mOptionMenu;

    /** Parameter */
    Date mSelectedFromDate = null;
    /**
     * From-side selection: time table and attendance IDs taken from the from-date lookup or from
     * the loaded request; 0 means nothing chosen yet.
     */
    long mSelectedFromTimeTableID = 0, mFromTimeAttendanceID = 0;
    Date mSelectedToDate = null;
    /**
     * Target-side IDs. The time table ID can also come from SelectTimeTableActivity, and
     * validateRequiredData rejects 0.
     */
    long mToTimeAttendanceID = 0, mSelectedToTimeTableID = 0;

    /**
     * Stays NA for a new request until the type dialog picks a type; validateRequiredData and
     * openTimeTableDialog both refuse NA.
     */
    enumChangeShiftType mChangeShiftType = enumChangeShiftType.NA;
    /**
     * Positive for an existing request stored on the server and 0 for a new one; initInstances
     * uses it to choose between loadData and a fresh model.
     */
    long mChangeShiftID = 0;
    /**
     * Model shared by loading, display, editing and every submit call. For an existing request it
     * stays null until loadData succeeds, which onCreateOptionsMenu checks.
     */
    RequestChangeShiftModel mRequestChangeShift;
    /**
     * True when opened by an approver: edits are locked, requester info and approve/reject
     * controls are shown, and onCreateOptionsMenu builds no items.
     */
    private boolean mIsApproval;

    /**
     * Packs the three values into arguments under the keys onCreate reads back. The type travels
     * as an enum ordinal, e.g. 1 becomes enumChangeShiftType.values()[1].
     */
    public static ChangeShiftDetailFragment newInstance(long changeShiftID, int changeShiftType, boolean isApproval) {
        ChangeShiftDetailFragment fragment = new ChangeShiftDetailFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_CHANGE_SHIFT_ID", changeShiftID);
        args.putInt("EXTRA_CHANGE_SHIFT_TYPE", changeShiftType);
        args.putBoolean("EXTRA_IS_APPROVE_VIEW", isApproval);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults of 0 and false make missing keys behave as a new, non-approval request;
        // getArguments itself must be non-null, which newInstance ensures.
        mChangeShiftID = getArguments().getLong("EXTRA_CHANGE_SHIFT_ID", 0);
        int mCSType = getArguments().getInt("EXTRA_CHANGE_SHIFT_TYPE", 0);
        mIsApproval = getArguments().getBoolean("EXTRA_IS_APPROVE_VIEW", false);
        // The int indexes the enum in declaration order, so a value below 0 or at least
        // values().length throws ArrayIndexOutOfBoundsException.
        mChangeShiftType = enumChangeShiftType.values()[mCSType];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initInstances runs before the view is returned, so every view field is set before
        // loadData can start and before any callback can touch the views.
        View rootView = inflater.inflate(R.layout.fragment_request_change_shift_detail, container, false);
        initInstances(rootView);
        return rootView;
    }

    /**
     * Looks up the views, wires the click listeners and picks the mode: an existing request is
     * fetched from the server, while a new one gets an empty model and an editable type selector.
     */
    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        lty_requester_info = (LinearLayout) rootView.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = (FrameLayout) rootView.findViewById(R.id.lytRequesterInfoFragment);
        lyt_request_type = (LinearLayout) rootView.findViewById(R.id.lyt_request_type);
        lyt_from_date = (LinearLayout) rootView.findViewById(R.id.lyt_from_date);
        lyt_from_time = (LinearLayout) rootView.findViewById(R.id.lyt_from_time);
        lyt_to_date = (LinearLayout) rootView.findViewById(R.id.lyt_to_date);
        lyt_to_time = (LinearLayout) rootView.findViewById(R.id.lyt_to_time);
        lyt_request_time = (LinearLayout) rootView.findViewById(R.id.lyt_request_time);
        lyt_approve_note = (LinearLayout) rootView.findViewById(R.id.lyt_approve_note);
        lyt_approval_button = (LinearLayout) rootView.findViewById(R.id.lyt_approval_button);

        tvRequestType = (TextView) rootView.findViewById(R.id.tvRequestType);
        tvFromDate = (TextView) rootView.findViewById(R.id.tvFromDate);
        tvFromTime = (TextView) rootView.findViewById(R.id.tvFromTime);
        tvToDate = (TextView) rootView.findViewById(R.id.tvToDate);
        tvToTime = (TextView) rootView.findViewById(R.id.tvToTime);
        tvFromDateNote = (TextView) rootView.findViewById(R.id.tvFromDateNote);
        tvToDateNote = (TextView) rootView.findViewById(R.id.tvToDateNote);
        etReason = (EditText) rootView.findViewById(R.id.etReason);
        tvRequestTime = (TextView) rootView.findViewById(R.id.tvRequestTime);
        etApproverNote = (EditText) rootView.findViewById(R.id.etApproverNote);
        btnReject = (Button) rootView.findViewById(R.id.btnReject);
        btnApprove = (Button) rootView.findViewById(R.id.btnApprove);
        // Default dialog used by the attendance and submit calls; for an existing request loadData
        // replaces it with its own instance, which those calls then reuse.
        mProgressDialog = new ProgressDialog(getContext());

        // Set Instances & Listener(s)
        setHasOptionsMenu(true);
        // Only the dates and approval buttons are wired here; lyt_to_time gets its listener later
        // from bindEventListener or the type dialog, once the type is known.
        lyt_from_date.setOnClickListener(clickListener);
        lyt_to_date.setOnClickListener(clickListener);
        btnReject.setOnClickListener(clickListener);
        btnApprove.setOnClickListener(clickListener);

        // Request time only exists for saved requests, e.g. ID 0 hides this row and ID 15 shows
        // it.
        lyt_request_time.setVisibility(mChangeShiftID > 0 ? View.VISIBLE : View.GONE);
        // Approver note, approve/reject buttons and requester info belong to the approval view
        // only; setPermissionControl may change these again after the load.
        lyt_approve_note.setVisibility(mIsApproval ? View.VISIBLE : View.GONE);
        lyt_approval_button.setVisibility(mIsApproval ? View.VISIBLE : View.GONE);
        lty_requester_info.setVisibility(mIsApproval ? View.VISIBLE : View.GONE);

        if (mChangeShiftID > 0) {
            // Clears the type field's compound drawables, and this branch never sets a click
            // listener on lyt_request_type, so a saved request's type cannot be changed.
            tvRequestType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            loadData();
        } else {
            // A new request gets an empty model at once, so menu building, lookups and submit code
            // can read it; only in this branch can the user choose the type.
            mRequestChangeShift = new RequestChangeShiftModel();
            lyt_request_type.setOnClickListener(clickListener);
        }
    }

    /**
     * For a day off the target time table comes from the to-date lookup, so only other types let
     * the user pick it through lyt_to_time and SelectTimeTableActivity.
     */
    private void bindEventListener() {
        if (mChangeShiftType == enumChangeShiftType.ChangeDayOff) {
            lyt_to_time.setOnClickListener(null);
        } else {
            lyt_to_time.setOnClickListener(clickListener);
        }
    }
    /**
     * Copies the loaded model into the selection fields and views. It must run after
     * mRequestChangeShift is set and before setPermissionControl, which reads mChangeShiftType.
     */
    private void bindData() {
        // Any stored type other than the day-off value is mapped to ChangeShift, so a loaded
        // request never keeps NA.
        mChangeShiftType = mRequestChangeShift.getChangeShiftType() == enumChangeShiftType.ChangeDayOff.getValue() ? enumChangeShiftType.ChangeDayOff : enumChangeShiftType.ChangeShift;
        mSelectedFromDate = mRequestChangeShift.getFromDate();
        mFromTimeAttendanceID = mRequestChangeShift.getFromTimeAttendanceID();
        mSelectedFromTimeTableID = mRequestChangeShift.getFromTimeTableID();
        mSelectedToDate = mRequestChangeShift.getToDate();
        mToTimeAttendanceID = mRequestChangeShift.getToTimeAttendanceID();
        mSelectedToTimeTableID = mRequestChangeShift.getToTimeTableID();

        tvRequestType.setText(mChangeShiftType.getName());
        tvFromDate.setText(Utils.getDateString(mRequestChangeShift.getFromDate(), Constant.FullDateFormatDMY3));
        tvFromTime.setText(mRequestChangeShift.getFromTimeCode());
        tvToDate.setText(Utils.getDateString(mRequestChangeShift.getToDate(), Constant.FullDateFormatDMY3));
        tvToTime.setText(mRequestChangeShift.getToTimeCode());
        tvRequestTime.setText(Utils.getDateString(mRequestChangeShift.getRequestTime(), Constant.FullDateTimeFormatDMY3));
        etReason.setText(mRequestChangeShift.getNote());
        etApproverNote.setText(mRequestChangeShift.getApproveNote());

        // A shift change stays on one day, so the to date row and the notes are hidden; for a day
        // off the notes are filled and shown only outside the approval view.
        if (mChangeShiftType == enumChangeShiftType.ChangeShift) {
            lyt_to_date.setVisibility(View.GONE);
            tvFromDateNote.setVisibility(View.GONE);
            tvToDateNote.setVisibility(View.GONE);
        } else if (!mIsApproval){
            tvFromDateNote.setText(getString(R.string.change_shift_from_date_note_day_off));
            tvToDateNote.setText(getString(R.string.change_shift_from_date_note_day_work));
            tvFromDateNote.setVisibility(View.VISIBLE);
            tvToDateNote.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Once the request has left Wait status, everything becomes read-only: the type, date and time
     * rows stop taking clicks, the reason and approver note are disabled, the approver note is
     * shown, and the approval buttons are hidden.
     */
    private void setPermissionControl() {
        if (mRequestChangeShift.getChangeShiftStatus() != enumChangeShiftStatus.Wait.getValue()) {
            lyt_approval_button.setVisibility(View.GONE);
            lyt_request_type.setClickable(false);
            lyt_from_date.setClickable(false);
            lyt_to_date.setClickable(false);
            lyt_to_time.setClickable(false);
            etReason.setEnabled(false);

            lyt_approve_note.setVisibility(View.VISIBLE);
            etApproverNote.setEnabled(false);

            tvRequestType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvFromDate.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvToDate.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvToTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        } else if (mChangeShiftType == enumChangeShiftType.ChangeDayOff) {
            lyt_to_time.setClickable(false);
            tvToTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        // The approval view adds the requester panel and locks the same rows whatever the status.
        // The approve and reject buttons show only for Wait requests that the server marks visible
        // for approval, e.g. an Approved request hides them whatever that flag says.
        if (mIsApproval) {
            setRequesterInfoFragment(ltyRequesterInfoFragment);
            lyt_approval_button.setVisibility(mRequestChangeShift.getChangeShiftStatus() == enumChangeShiftStatus.Wait.getValue() ? (mRequestChangeShift.getIsVisibleForApprove()  ? View.VISIBLE : View.GONE) : View.GONE);
            lyt_request_type.setClickable(false);
            lyt_from_date.setClickable(false);
            lyt_to_date.setClickable(false);
            lyt_to_time.setClickable(false);

            tvRequestType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvFromDate.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvToDate.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvToTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }
    /**
     * Replaces the contents of the given container with requester details from the loaded model;
     * while the model is still null nothing happens.
     */
    private void setRequesterInfoFragment(View view) {
        if (mRequestChangeShift != null) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.replace(view.getId(), RequesterInfoFragment.newInstance(mRequestChangeShift.getEmployeeCode(),
                    mRequestChangeShift.getReqFullName(),
                    mRequestChangeShift.getRequesterBranchName(),
                    mRequestChangeShift.getRequesterDepartmentName(),
                    mRequestChangeShift.getRequesterWorkPositionName(),
                    mRequestChangeShift.getReqPhotoFile()
            ));
            transaction.commit();
        }
    }
    /**
     * Fetches the request by mChangeShiftID and on success runs the binding chain. An empty list,
     * a null first item, an error code, an HTTP failure, an exception or a network failure all
     * lead to the same not-found dialog, whose confirm button finishes the activity.
     */
    private void loadData() {
        // Replaces the dialog created in initInstances with a new indeterminate one; later submit
        // and lookup calls then reuse this instance.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        Call<ResultChangeShiftListOnline> callOnline = HttpManager.getInstance().getService().getChangeShift(mChangeShiftID);
        callOnline.enqueue(new Callback<ResultChangeShiftListOnline>() {
            @Override
            public void onResponse(Call<ResultChangeShiftListOnline> call, Response<ResultChangeShiftListOnline> response) {
                try {
                    if (response.isSuccessful()) {
                        // Dismissed before the body is read, so any later error dialog is not
                        // covered by it; the catch block dismisses again, which hideProgressDialog
                        // tolerates.
                        hideProgressDialog();
                        ResultChangeShiftListOnline result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Only the first request in the list is used, and an empty list counts
                            // as not found.
                            if (result.getData().getChangeShiftList().size() > 0) {
                                // The time tables delivered with the request become the choices
                                // for SelectTimeTableActivity.
                                mTimeTableList = result.getData().getTimeTableList();
                                RequestChangeShiftModel requestChangeShift = result.getData().getChangeShiftList().get(0);
                                if (requestChangeShift != null) {
                                    mRequestChangeShift = requestChangeShift;
                                    bindData();
                                    bindEventListener();
                                    setPermissionControl();
                                    // Rebuilds the menu now that the model is known; the first
                                    // onCreateOptionsMenu call returned early because the model
                                    // was still null.
                                    getActivity().invalidateOptionsMenu();
                                } else {
                                    // The dialog is shown only while the fragment still has a
                                    // fragment manager, since the response can arrive after the
                                    // fragment has left its host.
                                    if (getFragmentManager() != null) {
                                        AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                        dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                            @Override
                                            public void onPositiveResult() {
                                                getActivity().finish();
                                            }
                                        });
                                        dialog.show(getFragmentManager(), "AlertDialog");
                                    }
                                }
                            } else {
                                AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        getActivity().finish();
                                    }
                                });
                                dialog.show(getFragmentManager(), "AlertDialog");
                            }
                        } else {
                            if (getFragmentManager() != null) {
                                AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        getActivity().finish();
                                    }
                                });
                                dialog.show(getFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        hideProgressDialog();
                        if (getFragmentManager() != null) {
                            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                            dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                            dialog.show(getFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception ex) {
                    hideProgressDialog();
                    if (getChildFragmentManager() != null) {
                        AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                        dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                getActivity().finish();
                            }
                        });
                        dialog.show(getFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultChangeShiftListOnline> call, Throwable t) {
                hideProgressDialog();
                if (getFragmentManager() != null) {
                    AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                    dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            getActivity().finish();
                        }
                    });
                    dialog.show(getFragmentManager(), "AlertDialog");
                }
            }
        });
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds the menu from the model: nothing for approvers or before the load, Save for a new
     * request (ID 0), Delete and Save for the owner's own request in Wait status, and nothing for
     * other users' or other statuses. For saved requests not approved or rejected, a server flag
     * then decides whether Save shows.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Stored before the early returns so the save item can be looked up after inflating.
        mOptionMenu = menu;
        /** Prepare Save & Delete Menu */
        if (mIsApproval) return;
        if (mRequestChangeShift == null) return;

        if (mRequestChangeShift.getChangeShiftRequestID() == 0) {
            inflater.inflate(R.menu.menu_save, menu);
        } else if (mRequestChangeShift.getUserID() == PreferenceManager.getInstance().getUserId()) {
            if (mRequestChangeShift.getChangeShiftStatus() == enumChangeShiftStatus.Wait.getValue()) {
                inflater.inflate(R.menu.menu_delete_save, menu);
            }
        }

        if (mRequestChangeShift.getChangeShiftRequestID() > 0 && mOptionMenu != null) {
            // Approved or rejected requests skip the flag check; items are only inflated for ID 0
            // or Wait status, so there is no save item to hide.
            if (mRequestChangeShift.getChangeShiftStatus() == enumChangeShiftStatus.Approved.getValue() || mRequestChangeShift.getChangeShiftStatus() == enumChangeShiftStatus.Rejected.getValue()) return;
            if (mOptionMenu.findItem(R.id.action_save) != null) {
                mOptionMenu.findItem(R.id.action_save).setVisible(mRequestChangeShift.getIsVisibleOptionMenu());
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            /** GoBack Activity */
            getActivity().finish();
            return true;
        } else if (id == R.id.action_save) {
            // Validation marks every missing field before returning, so nothing is sent and no
            // dialog opens until all pass.
            if (validateRequiredData()) {
                ConfirmDialog dialog = ConfirmDialog
                        .newInstance(getString(R.string.confirm_title),
                                getString(R.string.save),
                                getString(R.string.cancel),
                                getString(R.string.ok));
                dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        submitCreateOrUpdate();
                    }
                });
                dialog.show(getFragmentManager(), "ConfirmDialog");
            }
            return true;
        } else if (id == R.id.action_delete) {
            ConfirmDialog dialog = ConfirmDialog
                    .newInstance(getString(R.string.warning),
                            getString(R.string.delete),
                            getString(R.string.cancel),
                            getString(R.string.ok));
            dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                    submitDelete();
                }
            });
            dialog.show(getFragmentManager(), "ConfirmDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void submitChangeShift() {
        ConfirmDialog dialog = ConfirmDialog
                .newInstance(getString(R.string.warning),
                        "",
                        getString(R.string.edit),
                        getString(R.string.confirm_title));
        dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult() {
                submitCreateOrUpdate();
            }
        });
        dialog.show(getFragmentManager(), "ConfirmDialog");
    }
    /**
     * Checks each required value on its own, so the user sees all errors at once, and returns
     * false if any is missing. The reason is only checked for length, so text made only of spaces
     * passes.
     */
    private boolean validateRequiredData() {
        boolean isValid = true;

        if (mChangeShiftType == enumChangeShiftType.NA) {
            tvRequestType.setError(String.format("%s%s", getString(R.string.please_select), getString(R.string.request_change_shift_type)));
            isValid = false;
        }

        if (mSelectedFromDate == null) {
            tvFromDate.setError(String.format("%s%s", getString(R.string.please_select), getString(R.string.request_change_shift_start_date)));
            isValid = false;
        }

        if (mSelectedToDate == null) {
            tvToDate.setError(String.format("%s%s", getString(R.string.please_select), getString(R.string.request_change_shift_end_date)));
            isValid = false;
        }

        // The target time table is required for both types; for a day off it can only come from
        // the to-date lookup.
        if (mSelectedToTimeTableID == 0) {
            tvToTime.setError(String.format("%s%s", getString(R.string.please_select), getString(R.string.request_change_shift_to_time_table)));
            isValid = false;
        }

        if (etReason.getText().toString().length() == 0) {
            etReason.setError(getString(R.string.error_message_required_remark));
            isValid = false;
        }
        return isValid;
    }
    /**
     * Copies the current selection into the model just before sending: status is reset to Wait,
     * the request time to now and the owner to the signed-in user, whatever the loaded model held.
     */
    private void prepareSubmitData() {
        mRequestChangeShift.setChangeShiftType(mChangeShiftType.getValue());
        mRequestChangeShift.setUserID(PreferenceManager.getInstance().getUserId());
        mRequestChangeShift.setChangeShiftStatus(enumChangeShiftStatus.Wait.getValue());
        mRequestChangeShift.setNote(etReason.getText().toString());
        mRequestChangeShift.setRequestTime(new Date());
        mRequestChangeShift.setIsDeleted("N");
        mRequestChangeShift.setFromDate(mSelectedFromDate);
        mRequestChangeShift.setFromTimeAttendanceID(mFromTimeAttendanceID);
        mRequestChangeShift.setFromTimeTableID(mSelectedFromTimeTableID);
        // A shift change keeps the same day, so the from date and from attendance ID are also sent
        // as the target; a day off sends the separately chosen to date and its attendance ID.
        if (mChangeShiftType == enumChangeShiftType.ChangeShift) {
            mRequestChangeShift.setToDate(mSelectedFromDate);
            mRequestChangeShift.setToTimeAttendanceID(mFromTimeAttendanceID);
        } else {
            mRequestChangeShift.setToDate(mSelectedToDate);
            mRequestChangeShift.setToTimeAttendanceID(mToTimeAttendanceID);
        }
        // The target time table is set for both types, from the to-date lookup or, for a shift
        // change, from SelectTimeTableActivity if the user picked one afterwards.
        mRequestChangeShift.setToTimeTableID(mSelectedToTimeTableID);

    }
    /**
     * Reads the locally stored attendance rows for the from date and then records the current type
     * on the model; mSelectedFromDate must be non-null and the list must have a row, or get(0)
     * throws.
     */
    private void setChangeShiftType() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mSelectedFromDate.getTime());

        List<TimeAttendance> timeAttendanceList = DBUtils.getTimeAttendanceList(calendar);
        TimeAttendance timeAttendance = timeAttendanceList.get(0);
        mRequestChangeShift.setChangeShiftType(mChangeShiftType.getValue());
    }

    /* Http Request */
    private void submitCreateOrUpdate() {
        /** Prepare Model */
        prepareSubmitData();

        // Reuses the shared dialog; for a loaded request this is the instance loadData created.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.submitting));
        mProgressDialog.show();

        Call<ResultChangeShiftListOnline> callOnline;
        // A model without a server ID (0) is created and any other is updated; both calls send the
        // model serialized to JSON with Gson.
        if (mRequestChangeShift.getChangeShiftRequestID() == 0) {
            callOnline = HttpManager.getInstance().getService().createChangeShift(HttpManager.getInstance().getGson().toJson(mRequestChangeShift));
        } else {
            callOnline = HttpManager.getInstance().getService().updateChangeShift(HttpManager.getInstance().getGson().toJson(mRequestChangeShift));
        }

        callOnline.enqueue(new Callback<ResultChangeShiftListOnline>() {
            @Override
            public void onResponse(Call<ResultChangeShiftListOnline> call, Response<ResultChangeShiftListOnline> response) {
                // Dismissed before any result handling so error dialogs stay visible; on success
                // RESULT_OK is returned to the launching activity before it finishes.
                hideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultChangeShiftListOnline result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            /** Return Result */
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultChangeShiftListOnline> call, Throwable t) {
                hideProgressDialog();
                Utils.showCallServiceError(getFragmentManager(), getString(R.string.error_network));
            }
        });
    }
    /**
     * Runs prepareSubmitData first, then sends only the request ID to the delete endpoint; result
     * handling mirrors submitCreateOrUpdate, including RESULT_OK on success.
     */
    private void submitDelete() {
        /** Prepare Model */
        prepareSubmitData();

        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.submitting));
        mProgressDialog.show();

        Call<ResultChangeShiftListOnline> callOnline = HttpManager.getInstance().getService().deleteChangeShift(mRequestChangeShift.getChangeShiftRequestID());
        callOnline.enqueue(new Callback<ResultChangeShiftListOnline>() {
            @Override
            public void onResponse(Call<ResultChangeShiftListOnline> call, Response<ResultChangeShiftListOnline> response) {
                hideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultChangeShiftListOnline result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            /** Return Result */
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultChangeShiftListOnline> call, Throwable t) {
                hideProgressDialog();
                Utils.showCallServiceError(getFragmentManager(), getString(R.string.error_network));
            }
        });
    }
    /**
     * Looks up the attendance on the chosen from date, sending the date, the current type and the
     * request ID. The first returned row fills the from time text and both from IDs; for a shift
     * change it then copies the from date to the to date and chains getToDateAttendance.
     */
    private void getFromDateAttendance() {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        // Locale.US keeps the formatted date in ASCII digits whatever the device locale, so the
        // service receives the same text everywhere.
        String filterDate = new SimpleDateFormat(Constant.ISO8601Format, Locale.US).format(mSelectedFromDate.getTime());
        Call<ResultChangeShiftAttendanceData> callOnline = HttpManager.getInstance().getService().getChangeShiftFromDateAttendance(filterDate, mChangeShiftType.getValue(), mRequestChangeShift.getChangeShiftRequestID());
        callOnline.enqueue(new Callback<ResultChangeShiftAttendanceData>() {
            @Override
            public void onResponse(Call<ResultChangeShiftAttendanceData> call, Response<ResultChangeShiftAttendanceData> response) {
                hideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultChangeShiftAttendanceData result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (result.getData() != null) {
                                ChangeShiftAttendanceData changeShiftAttendanceData = result.getData();
                                List<ChangShiftAttendanceModel> changShiftAttendanceModelList = changeShiftAttendanceData.getTimeAttendanceList();

                                // An empty list leaves the previous from values and text in place.
                                if (changShiftAttendanceModelList.size() > 0) {
                                    ChangShiftAttendanceModel changeShiftAttendance = changShiftAttendanceModelList.get(0);
                                    // Shows the time table code followed by clock-in and
                                    // clock-out, e.g. code A with 08:00 and 17:00 gives "A 08:00 -
                                    // 17:00".
                                    String attendanceTime = String.format("%s - %s", Utils.getDateString(changeShiftAttendance.getValidClockInTime(), "HH:mm"), Utils.getDateString(changeShiftAttendance.getValidClockOutTime(), "HH:mm"));
                                    tvFromTime.setText(String.format("%s %s", changeShiftAttendance.getTimeTableCode(), attendanceTime));

                                    mFromTimeAttendanceID = changeShiftAttendance.getTimeAttendanceID();
                                    mSelectedFromTimeTableID = changeShiftAttendance.getTimeTableID();

                                    if (mChangeShiftType == enumChangeShiftType.ChangeShift) {
                                        mSelectedToDate = mSelectedFromDate;
                                        getToDateAttendance();
                                    }
                                }
                            }
                        } else {
                            // A service error rejects the date: the field and its text are cleared
                            // so validation flags it again. HTTP and network failures keep the
                            // date as chosen.
                            Utils.showCallServiceError(getFragmentManager(), result.getResultDao().getErrorDetail());
                            mSelectedFromDate = null;
                            tvFromDate.setText(null);
                        }
                    } else {
                        Utils.showCallServiceError(getFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultChangeShiftAttendanceData> call, Throwable t) {
                hideProgressDialog();
                Utils.showCallServiceError(getFragmentManager(), getString(R.string.error_network));
            }
        });
    }
    /**
     * Same lookup for the target date; it also replaces mTimeTableList with the time tables the
     * service returns, which openTimeTableDialog offers afterwards.
     */
    private void getToDateAttendance() {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        // Formatted through Utils with the same ISO pattern and US locale as the from lookup.
        String filterDate = Utils.getDateString(mSelectedToDate, Constant.ISO8601Format, Locale.US);
        Call<ResultChangeShiftAttendanceData> callOnline = HttpManager.getInstance().getService().getChangeShiftToDateAttendance(filterDate, mChangeShiftType.getValue(), mRequestChangeShift.getChangeShiftRequestID());
        callOnline.enqueue(new Callback<ResultChangeShiftAttendanceData>() {
            @Override
            public void onResponse(Call<ResultChangeShiftAttendanceData> call, Response<ResultChangeShiftAttendanceData> response) {
                hideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultChangeShiftAttendanceData result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (result.getData() != null) {
                                ChangeShiftAttendanceData changeShiftAttendanceData = result.getData();
                                List<ChangShiftAttendanceModel> changShiftAttendanceModelList = changeShiftAttendanceData.getTimeAttendanceList();
                                mTimeTableList = changeShiftAttendanceData.getTimeTableList();

                                // The first row sets the target time text and IDs and clears any
                                // earlier validation error on that field; an empty list changes
                                // nothing.
                                if (changShiftAttendanceModelList.size() > 0) {
                                    ChangShiftAttendanceModel changeShiftAttendance = changShiftAttendanceModelList.get(0);
                                    String attendanceTime = String.format("%s - %s", Utils.getDateString(changeShiftAttendance.getValidClockInTime(), Constant.TimeFullHourFormat), Utils.getDateString(changeShiftAttendance.getValidClockOutTime(), Constant.TimeFullHourFormat));
                                    tvToTime.setText(String.format("%s %s", changeShiftAttendance.getTimeTableCode(), attendanceTime));
                                    tvToTime.setError(null);

                                    mToTimeAttendanceID = changeShiftAttendance.getTimeAttendanceID();
                                    mSelectedToTimeTableID = changeShiftAttendance.getTimeTableID();
                                }
                            }
                        } else {
                            // A service error clears the to date and its text, as the from lookup
                            // does for its own date.
                            Utils.showCallServiceError(getFragmentManager(), result.getResultDao().getErrorDetail());
                            mSelectedToDate = null;
                            tvToDate.setText(null);
                        }
                    } else {
                        Utils.showCallServiceError(getFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultChangeShiftAttendanceData> call, Throwable t) {
                hideProgressDialog();
                Utils.showCallServiceError(getFragmentManager(), getString(R.string.error_network));
            }
        });
    }
    /**
     * Rejecting requires a non-empty approver note, and the confirm message depends on whether the
     * request is a day off. After confirmation the note is written into the model and the whole
     * model is sent as JSON; success finishes the activity without setting a result code.
     */
    private void submitReject() {
        if (!Utils.isStringNullOrEmpty(etApproverNote.getText().toString())) {
            String message = getString(mRequestChangeShift.getChangeShiftType() == enumChangeShiftType.ChangeDayOff.getValue() ? R.string.msg_confirm_reject_change_shift_day_off : R.string.msg_confirm_reject_change_shift_day_work);

            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                    message,
                    getString(R.string.cancel),
                    getString(R.string.ok));
            // The lambda implements the listener's onPositiveResult, as the anonymous listeners
            // elsewhere in this class do, so nothing is sent if the dialog is cancelled.
            dialog.setOnDialogResultListener(() -> {
                /** Prepare Model */
                mRequestChangeShift.setApproveNote(etApproverNote.getText().toString());

                Call<ResultChangeShiftListOnline> callOnline = HttpManager.getInstance().getService().rejectChangeShift(HttpManager.getInstance().getGson().toJson(mRequestChangeShift));
                callOnline.enqueue(new Callback<ResultChangeShiftListOnline>() {
                    @Override
                    public void onResponse(Call<ResultChangeShiftListOnline> call, Response<ResultChangeShiftListOnline> response) {
                        // Server errors, HTTP failures and network failures leave the screen open
                        // and show the message in a dialog.
                        if (response.isSuccessful()) {
                            ResultChangeShiftListOnline result = response.body();
                            if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                getActivity().finish();
                            } else {
                                Utils.showDialogError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                            }
                        } else {
                            Utils.showDialogError(getParentFragmentManager(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultChangeShiftListOnline> call, Throwable t) {
                        Utils.showDialogError(getParentFragmentManager(), t.getMessage());
                    }
                });
            });
            dialog.show(getParentFragmentManager(), "Show Confirm Reject");
        } else {
            // Without a note nothing is sent, and the note field shows a required-field message.
            etApproverNote.setError(String.format("%s%s", getString(R.string.msg_required), getString(R.string.note_from_approver)));
        }
    }
    /**
     * Works like submitReject except that the approver note may be empty; whatever is typed is
     * still written to the model before sending.
     */
    private void submitApprove() {
        String message = getString(mRequestChangeShift.getChangeShiftType() == enumChangeShiftType.ChangeDayOff.getValue() ? R.string.msg_confirm_approve_change_shift_day_off : R.string.msg_confirm_approve_change_shift_day_work);
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                message,
                getString(R.string.cancel),
                getString(R.string.ok));
        dialog.setOnDialogResultListener(() -> {
            /** Prepare Model */
            mRequestChangeShift.setApproveNote(etApproverNote.getText().toString());

            Call<ResultChangeShiftListOnline> callOnline = HttpManager.getInstance().getService().approveChangeShift(HttpManager.getInstance().getGson().toJson(mRequestChangeShift));
            callOnline.enqueue(new Callback<ResultChangeShiftListOnline>() {
                @Override
                public void onResponse(Call<ResultChangeShiftListOnline> call, Response<ResultChangeShiftListOnline> response) {
                    if (response.isSuccessful()) {
                        ResultChangeShiftListOnline result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            getActivity().finish();
                        } else {
                            Utils.showDialogError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showDialogError(getParentFragmentManager(), response.message());
                    }
                }

                @Override
                public void onFailure(Call<ResultChangeShiftListOnline> call, Throwable t) {
                    Utils.showDialogError(getParentFragmentManager(), t.getMessage());
                }
            });
        });
        dialog.show(getParentFragmentManager(), "Show Confirm Reject");
    }


    /**
     * Dismisses only while showing, so repeated calls do nothing, as when loadData's catch runs
     * after an earlier dismiss.
     */
    private void hideProgressDialog() {
        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    /** Event Listener */
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // The tag given at show time tells the two pickers apart; a dialog with any other tag is
        // ignored.
        if (dialog.getTag().equals(FLAG_TAG_FROM_DATE_PICKER)) {
            Calendar calendar = Calendar.getInstance();
            // Starting from epoch zero clears seconds and milliseconds before the picked fields
            // are set; the month is zero-based, e.g. monthOfYear 0 is January.
            calendar.setTimeInMillis(0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            mSelectedFromDate = calendar.getTime();
            // The text uses the display format, while the lookup formats the same Date in ISO
            // form.
            tvFromDate.setText(Utils.getDateString(mSelectedFromDate, Constant.FullDate4Leave));
            tvFromDate.setError(null);
            /** Get Attendance By Date */
            getFromDateAttendance();
        } else if (dialog.getTag().equals(FLAG_TAG_TO_DATE_PICKER)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            // Same construction for the target date, which then starts the to-date lookup.
            mSelectedToDate = calendar.getTime();
            tvToDate.setText(Utils.getDateString(mSelectedToDate, Constant.FullDate4Leave));
            tvToDate.setError(null);
            /** Get Attendance By Date */
            getToDateAttendance();
        }
    }

    /**
     * One listener for every clickable control, dispatching by the identity of the clicked view.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        ConfirmDialog dialog;

        @Override
        public void onClick(View v) {
            if (v == lyt_request_type) {
                openRequestTypeDialog();
            } else if (v == lyt_from_date) {
                // With no date yet the picker opens on today, and that value is stored in the
                // field before any pick, so it stays set even if the picker is dismissed.
                if (mSelectedFromDate == null) {
                    mSelectedFromDate = Utils.getToday().getTime();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mSelectedFromDate.getTime());

                // Weeks start on Sunday and the picker opens on the stored date.
                CalendarDatePickerDialogFragment fiscalCalendar = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(ChangeShiftDetailFragment.this)
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                fiscalCalendar.show(getFragmentManager(), FLAG_TAG_FROM_DATE_PICKER);
            } else if (v == lyt_to_date) {
                if (mSelectedToDate == null) {
                    mSelectedToDate = Utils.getToday().getTime();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mSelectedToDate.getTime());

                CalendarDatePickerDialogFragment fiscalCalendar = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(ChangeShiftDetailFragment.this)
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                fiscalCalendar.show(getParentFragmentManager(), FLAG_TAG_TO_DATE_PICKER);
            }  else if (v == lyt_to_time) {
                // Reached only when lyt_to_time has this listener, which bindEventListener and the
                // type dialog attach for shift changes only.
                openTimeTableDialog();
            } else if (v == btnReject) {
                submitReject();
            } else if (v == btnApprove) {
                submitApprove();
            }
        }
    };
    /**
     * Opens the type chooser; the choice arrives in dlgChangeShiftType.
     */
    private void openRequestTypeDialog() {
        ChangeShiftTypeDialogFragment dialog = ChangeShiftTypeDialogFragment.newInstance();
        dialog.setOnDialogResultListener(dlgChangeShiftType);
        dialog.show(getParentFragmentManager(), "ChangeShiftTypeDialogFragment");
    }
    /**
     * Switching type first clears earlier selections, then shows either the day-off layout (own to
     * date, fixed target time, notes shown) or the shift-change layout (to date hidden, target
     * time selectable, notes hidden).
     */
    ChangeShiftTypeDialogFragment.OnDialogResultListener dlgChangeShiftType = new ChangeShiftTypeDialogFragment.OnDialogResultListener() {
        @Override
        public void onSelectedItem(enumChangeShiftType changeShiftType) {
            clearSelectedValueWhenChangeRequestType();
            mChangeShiftType = changeShiftType;
            tvRequestType.setText(mChangeShiftType.getName());
            tvRequestType.setError(null);
            if (mChangeShiftType == enumChangeShiftType.ChangeDayOff) {
                tvToTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                lyt_to_date.setVisibility(View.VISIBLE);
                lyt_to_time.setOnClickListener(null);
                tvFromDateNote.setText(getString(R.string.change_shift_from_date_note_day_off));
                tvToDateNote.setText(getString(R.string.change_shift_from_date_note_day_work));
                tvFromDateNote.setVisibility(View.VISIBLE);
                tvToDateNote.setVisibility(View.VISIBLE);
            } else if (mChangeShiftType == enumChangeShiftType.ChangeShift) {
                /** Enabled */
                tvToTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_drawable_right, 0);
                lyt_to_date.setVisibility(View.GONE);
                lyt_to_time.setOnClickListener(clickListener);
                tvFromDateNote.setText(null);
                tvToDateNote.setText(null);
                tvFromDateNote.setVisibility(View.GONE);
                tvToDateNote.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Resets both dates, the from time table ID and both attendance IDs together with the four
     * text views; mSelectedToTimeTableID is left as it was.
     */
    private void clearSelectedValueWhenChangeRequestType() {
        mSelectedFromDate = null;
        mSelectedFromTimeTableID = 0;
        mFromTimeAttendanceID = 0;
        mSelectedToDate = null;
        mToTimeAttendanceID = 0;

        tvFromDate.setText(null);
        tvFromTime.setText(null);
        tvToDate.setText(null);
        tvToTime.setText(null);
    }
    /**
     * Needs a type and a target date, otherwise it marks whichever is missing. For a shift change
     * the target date is set by the from-date lookup, so a from date must be chosen first.
     */
    private void openTimeTableDialog() {
        if (mChangeShiftType != enumChangeShiftType.NA && mSelectedToDate != null) {
            /** Pass Variable to 'SelectTimeTableActivity', It's must be implemented 'Parcelable' interface */
            Intent intent = new Intent(getActivity(), SelectTimeTableActivity.class);

            /** Pass the currently selected time table ID */
            long selectedObjId = mRequestChangeShift.getToTimeTableID();
            // The preselection is read from the model's to time table ID rather than
            // mSelectedToTimeTableID, so a choice made in this session is not preselected before
            // submitting.
            intent.putExtra("EXTRA_OBJ", selectedObjId);

            // Time tables to choose from
            intent.putParcelableArrayListExtra("EXTRA_OBJ_LIST", (ArrayList<TimeTableModel>) mTimeTableList);
            /** Start SelectTimeTableActivity */
            mTimeTableLauncher.launch(intent);
        } else {
            if (mChangeShiftType == enumChangeShiftType.NA) {
                tvRequestType.setError(String.format("%s%s", getString(R.string.please_select), getString(R.string.request_change_shift_type)));
            }

            if (mSelectedToDate == null) {
                tvToDate.setError(String.format("%s%s", getString(R.string.please_select), getString(R.string.request_change_shift_end_date)));
            }
        }
    }
    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * created, which registerForActivityResult requires before the fragment is started.
     */
    ActivityResultLauncher<Intent> mTimeTableLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled result changes nothing; on OK the chosen time table's ID and
                    // text replace the target values.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        /** Get the time table selected in the child Activity */
                        Intent intent = result.getData();
                        // The child activity returns its choice under SELECT_OBJ, a different key
                        // from the EXTRA_OBJ sent to it.
                        TimeTableModel timeTable = (TimeTableModel) intent.getParcelableExtra("SELECT_OBJ");

                        mSelectedToTimeTableID = timeTable.getTimeTableID();
                        tvToTime.setText(timeTable.getTimeTableText());
                    }
                }
            });
}
