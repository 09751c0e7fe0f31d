/*
 * Shows one attendance request (clock-in or clock-out) and lets the viewer reject, approve or
 * check it. onCreate reads the request id and an approve flag from the arguments, and onCreateView
 * inflates the layout and calls initInstances, which wires the views and starts loadData. When the
 * request arrives, mRequestAttendanceItem and IsManager are stored and drive bindData,
 * setDisplayIcon and setButtonStatus, and a second call, loadTimeAttendance, fills in the clock
 * times. A button click opens a confirm dialog whose OK runs submit, which copies the notes into
 * the item, sends it as JSON and closes the activity on success. One ProgressDialog is shared by
 * the loading and submitting calls.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumClockTimeStatus;
import com.dalsaren.humanos.constants.enumRequestAttendanceStatus;
import com.dalsaren.humanos.constants.enumRequestType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.models.result.RequestAttendanceItem;
import com.dalsaren.humanos.models.result.ResultRequestAttendanceOnlineDao;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceDao;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovedUnusualClockCheckRicohFragment extends Fragment {
    /**
     * Tag under which setAttachFilesFragment places the attachments fragment, so the fragment
     * manager can find it again by that tag.
     */
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";
    private ImageView ivContact;
    private LinearLayout lty_requester_info;
    private FrameLayout ltyRequesterInfoFragment;
    private ProgressDialog mProgressDialog;
    /**
     * Request id taken from the arguments in onCreate; loadData widens it to long for the service
     * call.
     */
    private Integer mReqAttendId;
    /**
     * Null until loadData receives a request item; bindData, setDisplayIcon, setButtonStatus,
     * loadTimeAttendance and submit all read it, so they can only run after that callback has set
     * it.
     */
    private RequestAttendanceItem mRequestAttendanceItem;
    /**
     * Manager flag from the same response as the item; setButtonStatus treats exactly "Y" as
     * manager.
     */
    private String IsManager;
    /**
     * Approve-mode flag from the arguments; false when the key is missing. setButtonStatus reads
     * it.
     */
    private Boolean mIsApprove;
    private TextView tvRequestType, tvOnDate, tvClockTime, tvApproveTime, tvApprove, tvStatus, tvUserFullName, tvBranchAndDept;
    private EditText etNote, etNoteFromApprove;
    private Button btnReject, btnApprove, btnCheck;
    private ImageView ivRequestType;
    /**
     * Rows whose visibility is switched at runtime: lyt_reason in initInstances, lyt_approve and
     * lyt_approve_time in bindData, lyt_button_approve in setButtonStatus and lyt_attn_file in
     * loadData.
     */
    private LinearLayout lyt_approve, lyt_approve_time, lyt_button_approve, lyt_reason, lyt_note_from_approve, lyt_attn_file;
    private Space space;
    private TextView tvReasonName, tvRealClockTime, tvValidTime;
    private FrameLayout lytAttachFilesFragment;
    /**
     * Stores the id and flag under the keys that onCreate reads back. putInt auto-unboxes
     * reqAttendId, so passing a null id throws NullPointerException here rather than later.
     */
    public static Fragment newInstance(Integer reqAttendId, Boolean isApproved) {
        Fragment fragment =  new ApprovedUnusualClockCheckRicohFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_OBJ_ID", reqAttendId);
        args.putBoolean("EXTRA_IS_APPROVED", isApproved);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without newInstance
        // would request id 0.
        mReqAttendId = getArguments().getInt("EXTRA_OBJ_ID");
        mIsApprove = getArguments().getBoolean("EXTRA_IS_APPROVED", false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_approved_unusual_clock_check_ricoh, container, false) ;
        initInstances(rootView);
        return rootView ;
    }

    /**
     * Looks up every view, sets the reason row, creates the progress dialog, starts the
     * asynchronous load and only then attaches the click listener. loadData returns at once, so
     * the listeners are live before any data has arrived.
     */
    private void initInstances(View rootView) {
        ivRequestType = (ImageView) rootView.findViewById(R.id.ivRequestType);
        tvRequestType = (TextView) rootView.findViewById(R.id.tvRequestType);
        tvOnDate = (TextView) rootView.findViewById(R.id.tvOnDate);
        tvClockTime = (TextView) rootView.findViewById(R.id.tvClockTime);
        tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
        tvApprove = (TextView) rootView.findViewById(R.id.tvApprovers);
        tvApproveTime = (TextView) rootView.findViewById(R.id.tvApprovedTime);
        tvValidTime = (TextView) rootView.findViewById(R.id.tvValidTime);
        tvRealClockTime = (TextView) rootView.findViewById(R.id.tvRealClockTime);
        tvReasonName = (TextView) rootView.findViewById(R.id.tvReasonName);

        etNote = (EditText) rootView.findViewById(R.id.etNote);
        etNoteFromApprove = (EditText) rootView.findViewById(R.id.etNoteFromApprovers);
        btnReject = (Button) rootView.findViewById(R.id.btnReject);
        btnApprove = (Button) rootView.findViewById(R.id.btnApprove);
        btnCheck = (Button) rootView.findViewById(R.id.btnCheck);

        lyt_approve = (LinearLayout) rootView.findViewById(R.id.lyt_approver);
        lyt_approve_time = (LinearLayout) rootView.findViewById(R.id.lyt_approved_time);
        lyt_button_approve = (LinearLayout) rootView.findViewById(R.id.lyt_button_approve);
        lyt_reason = (LinearLayout) rootView.findViewById(R.id.lyt_reason);
        // The generic findViewById infers LinearLayout from the field type, so no cast is written.
        lyt_note_from_approve = rootView.findViewById(R.id.lyt_note_from_approve);
        space = (Space) rootView.findViewById(R.id.space);

        lty_requester_info = (LinearLayout) rootView.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = (FrameLayout) rootView.findViewById(R.id.lytRequesterInfoFragment);
        lyt_attn_file = (LinearLayout) rootView.findViewById(R.id.lyt_attn_file);
        lytAttachFilesFragment = (FrameLayout) rootView.findViewById(R.id.lytAttachFilesFragment);

        // The reason row appears only when Utils.IsShowUseReclockMaster() is true; otherwise it is
        // removed from the layout with GONE.
        if (Utils.IsShowUseReclockMaster())
            lyt_reason.setVisibility(View.VISIBLE);
        else
            lyt_reason.setVisibility(View.GONE);

        // The dialog has to exist before loadData, which shows it immediately.
        mProgressDialog = new ProgressDialog(getContext());
        loadData();
        btnReject.setOnClickListener(clickListener);
        btnApprove.setOnClickListener(clickListener);
        btnCheck.setOnClickListener(clickListener);
    }

    /**
     * Shows the loading dialog and fetches the request by id. On success it stores the item and
     * manager flag, binds the views, chooses the icon, sets the buttons, starts loadTimeAttendance
     * and, if enabled, adds attachments. Every failure path shows an error dialog whose close
     * button finishes the host activity, so the screen never stays open without data.
     */
    private void loadData(){
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.loading));
        mProgressDialog.show();
        // Unboxes the Integer id and widens it to long, the type the service call takes.
        long reqId = Long.valueOf(mReqAttendId);
        HttpManager.getInstance().getService().getRequestAttendance(reqId)
                .enqueue(new Callback<ResultRequestAttendanceOnlineDao>() {
                    @Override
                    public void onResponse(Call<ResultRequestAttendanceOnlineDao> call, Response<ResultRequestAttendanceOnlineDao> response) {
                        try {
                            // Dismissed first so that every branch below, including the catch,
                            // leaves the spinner hidden.
                            dismissProgressDialog();
                            if (response.isSuccessful()) {
                                ResultRequestAttendanceOnlineDao resultRequestAttendanceOnlineDao = response.body();
                                // An HTTP success can still carry an application error code; only
                                // SUCCESS counts as data.
                                if (resultRequestAttendanceOnlineDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    RequestAttendanceItem result = resultRequestAttendanceOnlineDao.getRequestAttendanceDao().getRequestAttendanceItem();
                                    // A successful response with no item is treated as "not found"
                                    // rather than bound.
                                    if (result != null) {
                                        mRequestAttendanceItem = result;
                                        // Read before setButtonStatus, which compares it against
                                        // "Y".
                                        IsManager = resultRequestAttendanceOnlineDao.getRequestAttendanceDao().getIsManager();
                                        // Order matters: mRequestAttendanceItem is set just above,
                                        // and each of these calls reads it. loadTimeAttendance
                                        // starts a second request whose result arrives later.
                                        bindData();
                                        setDisplayIcon();
                                        setButtonStatus(IsManager);
                                        loadTimeAttendance(mRequestAttendanceItem.getTimeAttendanceID());

                                        // The attachments panel is shown only when the environment
                                        // setting UseRequestAttendancePhoto is true, defaulting to
                                        // false. Otherwise lyt_attn_file keeps whatever visibility
                                        // the layout gives it.
                                        boolean isUseRequestAttendancePhoto = DBUtils.getBoolEnvironment("UseRequestAttendancePhoto", false);
                                        if (isUseRequestAttendancePhoto) {
                                            lyt_attn_file.setVisibility(View.VISIBLE);
                                            setAttachFilesFragment(lytAttachFilesFragment, mRequestAttendanceItem);
                                        }
                                    } else {
                                        if (getParentFragmentManager() != null) {
                                            // The dialog text is the not-found message, and
                                            // closing it finishes the activity because there is
                                            // nothing to show.
                                            AlertDialog alertDialog = AlertDialog.newInstance(
                                                    getString(R.string.error),
                                                    getString(R.string.not_found_item),
                                                    getString(R.string.close),
                                                    getResources().getColor(R.color.red)
                                            );
                                            alertDialog.setOnDialogResultListener(
                                                    new AlertDialog.OnDialogResultListener() {
                                                        @Override
                                                        public void onPositiveResult() {
                                                            // Closing the error dialog ends the whole screen and
                                                            // returns to the previous activity.
                                                            getActivity().finish();
                                                        }
                                                    }
                                            );
                                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                        }
                                    }

                                } else {
                                    // The server's error detail becomes the dialog text. The
                                    // getActivity and isAdded checks avoid calling getString on a
                                    // fragment that has already left its activity.
                                    if (getActivity() != null && isAdded()) {
                                        AlertDialog alertDialog = AlertDialog.newInstance(
                                                getString(R.string.error),
                                                resultRequestAttendanceOnlineDao.getResultDao().getErrorDetail(),
                                                getString(R.string.close),
                                                getResources().getColor(R.color.red)
                                        );
                                        alertDialog.setOnDialogResultListener(
                                                new AlertDialog.OnDialogResultListener() {
                                                    @Override
                                                    public void onPositiveResult() {
                                                        getActivity().finish();
                                                    }
                                                }
                                        );
                                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                    }
                                }
                            } else {
                                // A non-2xx HTTP status; response.message() is the HTTP reason
                                // phrase returned with it.
                                if (getActivity() != null && isAdded()) {
                                    if (getParentFragmentManager() != null) {
                                        AlertDialog alertDialog = AlertDialog.newInstance(
                                                getString(R.string.error),
                                                response.message(),
                                                getString(R.string.close),
                                                getResources().getColor(R.color.red)
                                        );
                                        alertDialog.setOnDialogResultListener(
                                                new AlertDialog.OnDialogResultListener() {
                                                    @Override
                                                    public void onPositiveResult() {
                                                        getActivity().finish();
                                                    }
                                                }
                                        );
                                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while reading the response or binding the views
                            // ends up here, and its message is shown before the screen is closed.
                            if (getActivity() != null && isAdded()) {
                                dismissProgressDialog();
                                if (getParentFragmentManager() != null) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(
                                            getString(R.string.error),
                                            e.getMessage(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red)
                                    );
                                    alertDialog.setOnDialogResultListener(
                                            new AlertDialog.OnDialogResultListener() {
                                                @Override
                                                public void onPositiveResult() {
                                                    getActivity().finish();
                                                }
                                            }
                                    );
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultRequestAttendanceOnlineDao> call, Throwable t) {
                        // Transport failure, such as no connection: a not-found dialog plus a
                        // network-error toast, and closing the dialog ends the activity.
                        if (getActivity() != null && isAdded()) {
                            dismissProgressDialog();
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(
                                        getString(R.string.error),
                                        getString(R.string.not_found_item),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                                alertDialog.setOnDialogResultListener(
                                        new AlertDialog.OnDialogResultListener() {
                                            @Override
                                            public void onPositiveResult() {
                                                getActivity().finish();
                                            }
                                        }
                                );
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                            Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                        }
                    }
                });
    }

    /**
     * Fetches the time attendance record linked to the request and fills the real clock time and
     * the valid time window. Both labels are cleared first, so values from an earlier load are not
     * shown while this call is pending. Its error dialogs have no listener, so failures here leave
     * the screen open.
     */
    private void loadTimeAttendance(long timeAttendanceId){
        tvRealClockTime.setText("");
        tvValidTime.setText("");
        HttpManager.getInstance().getService().getTimeAttendance(timeAttendanceId)
                .enqueue(new Callback<ResultTimeAttendanceDao>() {
                    @Override
                    public void onResponse(Call<ResultTimeAttendanceDao> call, Response<ResultTimeAttendanceDao> response) {
                        try {
                            // The progress dialog is usually already hidden by loadData's
                            // callback; dismissProgressDialog checks isShowing, so a second call
                            // does nothing.
                            dismissProgressDialog();
                            if (response.isSuccessful()) {
                                ResultTimeAttendanceDao resultTimeAttendanceDao = response.body();
                                if (resultTimeAttendanceDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    TimeAttendance timeAttendance = resultTimeAttendanceDao.getData().getTimeAttendance();
                                    if (timeAttendance != null){
                                        // The request type picks the clock-in or clock-out fields.
                                        // For example, a ClockOut request waiting for approval
                                        // shows getClockOutTime, and any type other than ClockIn
                                        // or ClockOut shows "-".
                                        if (mRequestAttendanceItem.getRequestType() == enumRequestType.ClockIn.getValue()){
                                            // Approved requests show the logged time instead of the clock time
                                            if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Approved.getValue()){
                                                tvRealClockTime.setText(Utils.getDateString(timeAttendance.getLogClockInTime(), Constant.FullDateTimeNoYearTH));
                                            }else{
                                                tvRealClockTime.setText(Utils.getDateString(timeAttendance.getClockInTime(), Constant.FullDateTimeNoYearTH));
                                            }

                                        }else if (mRequestAttendanceItem.getRequestType() == enumRequestType.ClockOut.getValue()){
                                            // Mirrors the clock-in branch: an approved request
                                            // shows the logged clock-out time, and any other
                                            // status shows the raw clock-out time.
                                            if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Approved.getValue()){
                                                tvRealClockTime.setText(Utils.getDateString(timeAttendance.getLogClockOutTime(), Constant.FullDateTimeNoYearTH));
                                            }else{
                                                tvRealClockTime.setText(Utils.getDateString(timeAttendance.getClockOutTime(), Constant.FullDateTimeNoYearTH));
                                            }
                                        }else{
                                            tvRealClockTime.setText("-");
                                        }
                                        // Builds the window as "start - end" from the valid
                                        // clock-in and clock-out times, each formatted with
                                        // TimeFullHourFormat.
                                        String validTimeStr = Utils.getDateString(timeAttendance.getValidClockInTime(), Constant.TimeFullHourFormat)
                                                + " - " + Utils.getDateString(timeAttendance.getValidClockOutTime(), Constant.TimeFullHourFormat);
                                        tvValidTime.setText(validTimeStr);
                                    }else{
                                        // With no record, only the valid time shows "-"; the real
                                        // clock time keeps the empty text set at the top.
                                        tvValidTime.setText("-");
                                    }
                                } else {
                                    // Unlike loadData, no result listener is attached, so closing
                                    // this dialog keeps the request visible.
                                    if (getActivity() != null && isAdded()) {
                                        if (getParentFragmentManager() != null) {
                                            AlertDialog alertDialog = AlertDialog.newInstance(
                                                    getString(R.string.error),
                                                    resultTimeAttendanceDao.getResultDao().getErrorDetail(),
                                                    getString(R.string.close),
                                                    getResources().getColor(R.color.red)
                                            );
                                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                        }
                                    }
                                }
                            } else {
                                if (getActivity() != null && isAdded()) {
                                    if (getParentFragmentManager() != null) {
                                        AlertDialog alertDialog = AlertDialog.newInstance(
                                                getString(R.string.error),
                                                response.message(),
                                                getString(R.string.close),
                                                getResources().getColor(R.color.red)
                                        );
                                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (getActivity() != null && isAdded()) {
                                dismissProgressDialog();
                                if (getParentFragmentManager() != null) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(
                                            getString(R.string.error),
                                            e.getMessage(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red)
                                    );
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultTimeAttendanceDao> call, Throwable t) {
                        // A network failure here only shows a toast; the request details already
                        // bound stay on screen.
                        if (getActivity() != null && isAdded()) {
                            dismissProgressDialog();
                            Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                        }
                    }
                });
    }

    /**
     * Chooses the icon from the request type and the clock time status. Both integers are used as
     * positions in their enum's declaration order, so a value outside that range throws
     * ArrayIndexOutOfBoundsException. Statuses other than Normal and LateOrEarly, and types other
     * than ClockIn and ClockOut, leave the image from the layout unchanged.
     */
    private void setDisplayIcon(){
        enumRequestType requestType = enumRequestType.values()[mRequestAttendanceItem.getRequestType()];
        enumClockTimeStatus clockTimeStatus = enumClockTimeStatus.values()[mRequestAttendanceItem.getClockTimeStatus()];
        switch (requestType){
            case ClockIn:{
                if (clockTimeStatus == enumClockTimeStatus.Normal)
                    ivRequestType.setImageResource(R.drawable.ic_clockin_normal);
                else if (clockTimeStatus == enumClockTimeStatus.LateOrEarly)
                    ivRequestType.setImageResource(R.drawable.ic_clockin_late);
                break;
            }
            case ClockOut:{
                if (clockTimeStatus == enumClockTimeStatus.Normal)
                    ivRequestType.setImageResource(R.drawable.ic_clockout_normal);
                else if (clockTimeStatus == enumClockTimeStatus.LateOrEarly)
                    ivRequestType.setImageResource(R.drawable.ic_clockout_late);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Copies the request fields into the views: the requester panel, request type, dates, approver
     * details, reason, notes and status label. The note from the requester is shown read-only.
     */
    private void bindData() {
        if (mRequestAttendanceItem != null) {
            // The requester panel is hidden when the signed-in user is the requester, and
            // otherwise filled by setRequesterInfoFragment.
            if (PreferenceManager.getInstance().getUserId() == mRequestAttendanceItem.getUserId()) {
                lty_requester_info.setVisibility(View.GONE);
            } else {
                lty_requester_info.setVisibility(View.VISIBLE);
                setRequesterInfoFragment(ltyRequesterInfoFragment);
            }
        }
        // The requester's note is read-only here, yet prepareSubmitData still copies its text back
        // into the item before sending.
        etNote.setEnabled(false);

        // The type label is chosen by comparing getValue(); any other value shows the NA name
        // instead of failing.
        if (mRequestAttendanceItem.getRequestType() == enumRequestType.ClockIn.getValue())
            tvRequestType.setText(enumRequestType.ClockIn.getName());
        else if (mRequestAttendanceItem.getRequestType() == enumRequestType.ClockOut.getValue())
            tvRequestType.setText(enumRequestType.ClockOut.getName());
        else
            tvRequestType.setText(enumRequestType.NA.getName());

        tvOnDate.setText(Utils.getDateString(mRequestAttendanceItem.getOnDate(), Constant.UnusualApproveOnDateFormat));
        tvClockTime.setText(Utils.getDateString(mRequestAttendanceItem.getClockTime(), Constant.FullDateTimeNoYearTH));
        // Any status other than Wait has an approver, so the name and time rows are filled; for
        // Wait both rows are hidden.
        if (mRequestAttendanceItem.getRequestStatus() != enumRequestAttendanceStatus.Wait.getValue()) {
            // The approver's name comes from the local contact database; when no contact matches,
            // the label keeps its layout text.
            Contact contact = DBUtils.getContact(mRequestAttendanceItem.getApproveBy());
            if (contact != null)
                tvApprove.setText(contact.getFullNameByLocale());

            // Date and time are joined with three spaces, each formatted by its own Utils helper
            // from the same approve time.
            tvApproveTime.setText(Utils.getDate4Leave(mRequestAttendanceItem.getApproveTime()) + "   " + Utils.getTimeFullHour(mRequestAttendanceItem.getApproveTime()));

            // The approver note becomes read-only only for Approved. Other statuses, such as
            // Rejected or Wait, leave it editable.
            if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Approved.getValue()) {
                etNoteFromApprove.setEnabled(false);
            }
        } else {
            lyt_approve.setVisibility(View.GONE);
            lyt_approve_time.setVisibility(View.GONE);
        }

        // A reason id of 0 means no reason was picked, and the "no selected reason" text is shown
        // in place of a name.
        if (mRequestAttendanceItem.getReasonID() == 0){
            tvReasonName.setText(getString(R.string.no_selected_reason));
        }else{
            tvReasonName.setText(Utils.getBlankIfStringNullOrEmpty(mRequestAttendanceItem.getExternalReasonName()));
        }

        etNote.setText(Utils.getBlankIfStringNullOrEmpty(mRequestAttendanceItem.getNote()));

        etNoteFromApprove.setText(mRequestAttendanceItem.getApproveNote());

        // Same ordinal lookup as setDisplayIcon: the status integer is used as an index into
        // enumRequestAttendanceStatus.values().
        tvStatus = setRequestStatus(enumRequestAttendanceStatus.values()[mRequestAttendanceItem.getRequestStatus()], tvStatus);
    }

    /**
     * Puts a RequesterInfoFragment with the requester's code, name, branch, department, position
     * and photo file into the given container. replace swaps out any fragment already there, so
     * loading again does not stack copies.
     */
    private void setRequesterInfoFragment(View layout) {
        if (mRequestAttendanceItem != null) {
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            ft.replace(layout.getId(), RequesterInfoFragment.newInstance(
                    mRequestAttendanceItem.getEmployeeCode(),
                    mRequestAttendanceItem.getReqFullName(),
                    mRequestAttendanceItem.getRequesterBranchName(),
                    mRequestAttendanceItem.getRequesterDepartmentName(),
                    mRequestAttendanceItem.getRequesterWorkPositionName(),
                    mRequestAttendanceItem.getReqPhotoFile())
            );
            // commit only schedules the transaction; the fragment is added on a later pass of the
            // main thread.
            ft.commit();
        }
    }

    /**
     * Sets the action buttons from the approve flag, the request status, the current-task flag and
     * the manager flag. The blocks run in order and later ones override earlier ones. The
     * current-task check alone decides the final visibility of lyt_button_approve, while the
     * enabled states set in the first block remain. Example: approve mode with status Wait but
     * getIsUserInCurrentTask false first makes the row VISIBLE, then GONE.
     */
    private void setButtonStatus(String isManager) {
        if (mIsApprove) {
            if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Rejected.getValue()) {
                btnReject.setEnabled(false);
                btnApprove.setEnabled(false);
                btnCheck.setEnabled(false);
                lyt_button_approve.setVisibility(View.GONE);
            } else if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Approved.getValue()) {
                btnApprove.setEnabled(false);
                btnCheck.setEnabled(false);
                lyt_button_approve.setVisibility(View.GONE);
            } else
            {
                lyt_button_approve.setVisibility(View.VISIBLE);
            }

        } else {
            lyt_button_approve.setVisibility(View.GONE);
        }

        // This overrides the visibility chosen above in every case: only a user in the current
        // task sees the action row.
        if (mRequestAttendanceItem.getIsUserInCurrentTask()) {
            lyt_button_approve.setVisibility(View.VISIBLE);
        } else {
            lyt_button_approve.setVisibility(View.GONE);
        }

        // A null isManager throws NullPointerException here, so loadData must have stored a value.
        // Non-managers keep whatever visibility the layout gives btnApprove and the spacer.
        if (isManager.equals("Y")) {
            btnApprove.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
        }

        // A non-manager cannot reject a request that is already approved.
        if (!isManager.equals("Y")) {
            if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Approved.getValue()) {
                btnReject.setEnabled(false);
            }
        }
    }

    /**
     * Loads the requester photo into ivContact as a circle. The URL is the contact photo base plus
     * the file name, or just the base when the name is null or empty. The unknown avatar is shown
     * while loading and on error, at original size, with all disk caching and no fade.
     */
    private void bindPhoto() {
        String photoUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(mRequestAttendanceItem.getReqPhotoFile());
        Glide.with(this)
                .load(photoUrl)
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(ivContact);
    }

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

    /**
     * Hides the dialog before the fragment goes away, so it does not outlive the screen while a
     * request is pending.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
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
     * Does nothing when the dialog was never created or is already hidden, so each callback can
     * call it without tracking which call showed it.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Copies both note fields into the item, so the JSON sent by submit carries the text as it is
     * on screen.
     */
    private void prepareSubmitData() {
        mRequestAttendanceItem.setNote(etNote.getText().toString());
        mRequestAttendanceItem.setApproveNote(etNoteFromApprove.getText().toString());
    }

    /**
     * The clicked button chooses the service call: btnApprove calls forceApproveRequestAttendance,
     * btnReject calls rejectRequestAttendance and btnCheck calls approveRequestAttendance. Each
     * sends the whole item serialized by Gson. On success the activity finishes; on failure the
     * screen stays so the user can try again.
     */
    private void submit(View view) {
        prepareSubmitData();
        Call<ResultRequestAttendanceOnlineDao> call;
        if (view == btnApprove) {
            call = HttpManager.getInstance().getService().forceApproveRequestAttendance(
                    HttpManager.getInstance().getGson().toJson(mRequestAttendanceItem));
        } else if (view == btnReject) {
            call = HttpManager.getInstance().getService().rejectRequestAttendance(
                    HttpManager.getInstance().getGson().toJson(mRequestAttendanceItem));
        } else if (view == btnCheck) {
            call = HttpManager.getInstance().getService().approveRequestAttendance(
                    HttpManager.getInstance().getGson().toJson(mRequestAttendanceItem));
        } else {
            // Any other view shows a generic error and returns before the progress dialog is shown
            // or a call is made.
            Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error));
            return;
        }
        // The same dialog used for loading is reused with the submitting message.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();
        call.enqueue(new Callback<ResultRequestAttendanceOnlineDao>() {

            @Override
            public void onResponse(Call<ResultRequestAttendanceOnlineDao> call, Response<ResultRequestAttendanceOnlineDao> response) {
                try {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultRequestAttendanceOnlineDao resultRequestAttendanceOnlineDao = response.body();
                        // Success shows a toast and finishes the host activity, returning to the
                        // previous screen.
                        if (resultRequestAttendanceOnlineDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            if (getActivity() != null){
                                getActivity().finish();
                            }
                        } else {
                            // A server-reported error shows its detail but keeps the screen open.
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(
                                        getString(R.string.error),
                                        resultRequestAttendanceOnlineDao.getResultDao().getErrorDetail(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getActivity() != null && isAdded()) {
                            // Already dismissed above; the repeat call has no effect.
                            dismissProgressDialog();
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(
                                        getString(R.string.error),
                                        response.message(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(
                                    getString(R.string.error),
                                    e.getMessage(),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red)
                            );
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestAttendanceOnlineDao> call, Throwable t) {
                // A transport failure only shows the network toast, and the user can submit again.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Static, so it needs no fragment instance: it sets the status name and a badge colour, orange
     * for Wait, green for Approved and red for Rejected. Colours come from the Contextor context,
     * not the view's own. Other statuses get only the text. The same TextView passed in is
     * returned.
     */
    public static TextView setRequestStatus(enumRequestAttendanceStatus theRequestStatus, TextView tvStatus) {
        tvStatus.setText(Utils.getBlankIfStringNullOrEmpty(theRequestStatus.getName()));
        switch (theRequestStatus) {
            case Wait: {
                tvStatus.setBackgroundResource(R.drawable.round_orange_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            }
            case Approved: {
                tvStatus.setBackgroundResource(R.drawable.round_green_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            }
            case Rejected: {
                tvStatus.setBackgroundResource(R.drawable.round_red_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
            }
            default:
                break;
        }
        return tvStatus;
    }

    /**
     * Reorders the item's five attachment slots, wraps each non-null name in an AttachFileItem and
     * shows them in an AttachFilesFragment, with the attachment base URL and fixed options. With
     * no item, or with every slot null, the fragment still gets an empty list.
     */
    private void setAttachFilesFragment(View layout, RequestAttendanceItem selectedItem) {
        ArrayList<AttachFileItem> arrayList = new ArrayList<>();
        if (selectedItem != null) {
            // reOrderAttnFile changes the passed object in place. Here that is
            // mRequestAttendanceItem, so the new slot order is also what submit later serializes.
            selectedItem = reOrderAttnFile(selectedItem);
            if (selectedItem.getAttnFile() != null)
                arrayList.add(new AttachFileItem(selectedItem.getAttnFile()));

            if (selectedItem.getAttnFile2() != null)
                arrayList.add(new AttachFileItem(selectedItem.getAttnFile2()));

            if (selectedItem.getAttnFile3() != null)
                arrayList.add(new AttachFileItem(selectedItem.getAttnFile3()));

            if (selectedItem.getAttnFile4() != null)
                arrayList.add(new AttachFileItem(selectedItem.getAttnFile4()));

            if (selectedItem.getAttnFile5() != null)
                arrayList.add(new AttachFileItem(selectedItem.getAttnFile5()));
        }

        // Replaced under ATTACH_FILE_FRAGMENT_TAG, so each call keeps one attachments fragment in
        // the container.
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        ft.replace(layout.getId(), AttachFilesFragment.newInstance(
                arrayList,
                0,
                false,
                false,
                false,
                false,
                Constant.getAttachFileUrl(),
                1024,
                80),
                ATTACH_FILE_FRAGMENT_TAG
        );
        ft.commit();
    }

    /**
     * Sorts the five attachment names and writes them back to slots 1 to 5 of the same item, which
     * is also returned. Two names compare in reverse natural order, so with no empty slots "b"
     * comes before "a". When the first argument is null, the comparator returns 0 if the second is
     * non-null and -1 if both are null. A non-null first with a null second returns -1.
     */
    private RequestAttendanceItem reOrderAttnFile(RequestAttendanceItem mRequestAttendanceItem) {
        List<String> list = new ArrayList<>();
        list.add(mRequestAttendanceItem.getAttnFile());
        list.add(mRequestAttendanceItem.getAttnFile2());
        list.add(mRequestAttendanceItem.getAttnFile3());
        list.add(mRequestAttendanceItem.getAttnFile4());
        list.add(mRequestAttendanceItem.getAttnFile5());

        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1 == null)
                    return (o2 != null) ? 0 : -1;
                if (o2 == null)
                    return -1;
                return o2.compareTo(o1);
            }
        });

        // The list always has exactly five entries, one per getter above, so indices 0 to 4 exist.
        mRequestAttendanceItem.setAttnFile(list.get(0));
        mRequestAttendanceItem.setAttnFile2(list.get(1));
        mRequestAttendanceItem.setAttnFile3(list.get(2));
        mRequestAttendanceItem.setAttnFile4(list.get(3));
        mRequestAttendanceItem.setAttnFile5(list.get(4));
        return mRequestAttendanceItem;
    }

    /**
     * Created when the fragment is constructed and attached to all three buttons in initInstances.
     * action starts as an empty string and is never set to null, so every click opens the confirm
     * dialog, and a view not listed here is turned away later in submit.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            String action = "";
            if (view == btnReject)
                action = getString(R.string.reject);
            else if (view == btnApprove)
                action = getString(R.string.approve);
            else if (view == btnCheck) {
                action = getString(R.string.check);
            }

            if (action != null) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                        getString(R.string.alert_confirm),
                        action,
                        getString(R.string.cancel),
                        getString(R.string.ok)
                );

                confirmDialog.setOnDialogResultListener(
                        new ConfirmDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                // The request is sent only after the user confirms, with the
                                // clicked view deciding which endpoint submit uses.
                                submit(view);
                            }
                        }
                );
                // Shown through the parent fragment manager under the tag "ConfirmDialog";
                // cancelling sends nothing.
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
            }
        }
    };

}
