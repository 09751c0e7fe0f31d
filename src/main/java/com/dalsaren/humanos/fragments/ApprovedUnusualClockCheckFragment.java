/*
 * Shows one clock-in or clock-out adjustment request, fetched from the server by id, and lets an
 * approver approve or reject it. newInstance stores the id and the approver flag as arguments, and
 * onCreate reads them back. onCreateView inflates the layout and calls initInstances, which wires
 * the views and starts loadData. loadData stores the fetched item in mRequestAttendanceItem, fills
 * the screen through bindData, setButtonStatus and setDisplayIcon, and then chains
 * loadTimeAttendance and the attachment panel. A button click stamps the decision onto that same
 * item, asks for confirmation, and submit posts the whole item as JSON, finishing the host
 * activity on success.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovedUnusualClockCheckFragment extends Fragment {

    /**
     * Tag given to the attach-files child fragment when it is placed into the parent fragment
     * manager, so it can later be found by tag.
     */
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";

    /**
     * Set only by loadData's success path. bindData, setButtonStatus, setDisplayIcon,
     * loadTimeAttendance and the click listener all read it, and the click listener and
     * prepareSubmitData write into it before submit serializes it.
     */
    private RequestAttendanceItem mRequestAttendanceItem;
    /**
     * Request id taken from the fragment arguments and widened to long for the
     * getRequestAttendance call.
     */
    private Integer mReqAttendId;

    private TextView tvRequestType, tvOnDate, tvClockTime, tvStatus, tvReasonName, tvApprove, tvApproveTime, tvRealClockTime, tvValidTime, tvUserFullName, tvBranchAndDept;
    private EditText etNote, etNoteFromApprove;
    private Button btnReject, btnApprove;
    private LinearLayout lyt_approve, lyt_approve_time, lyt_button_approve, lyt_reason, lty_requester_info, lyt_attn_file;
    private FrameLayout ltyRequesterInfoFragment;
    private FrameLayout lytAttachFilesFragment;
    private View viewTitleHorizontalHeaderLine;
    private ImageView ivContact, ivRequestType;

    // Others
    private ProgressDialog mProgressDialog;
    /**
     * True when the screen is opened for an approver. When false, setButtonStatus hides the
     * approve/reject row whatever the server says.
     */
    private boolean mIsApprove = false;

    public ApprovedUnusualClockCheckFragment() {
        super();
    }

    /**
     * Both argument keys must match the keys read in onCreate. putInt unboxes reqAttendId, so
     * passing a null id throws a NullPointerException here.
     */
    public static Fragment newInstance(Integer reqAttendId, Boolean isApprove) {
        Fragment fragment = new ApprovedUnusualClockCheckFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_OBJ_ID", reqAttendId);
        args.putBoolean("EXTRA_IS_APPROVED", isApprove);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt falls back to 0 and getBoolean to false when a key is missing, so a fragment
        // built without newInstance loads request 0.
        mReqAttendId = (Integer) getArguments().getInt("EXTRA_OBJ_ID");
        mIsApprove = (Boolean) getArguments().getBoolean("EXTRA_IS_APPROVED", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_approved_unusual_clock_check, container, false);
        // initInstances also starts the network load, so the view must be inflated and passed in
        // before any callback can touch the fields.
        initInstances(view);
        return view;
    }

    /**
     * Looks up every view, toggles the reason section from a setting, and creates the shared
     * progress dialog. It then starts loadData and attaches the button listeners. The view fields
     * must be assigned before loadData, because its callbacks write to them.
     */
    private void initInstances(View view) {
        ivRequestType = view.findViewById(R.id.ivRequestType);
        tvRequestType = view.findViewById(R.id.tvRequestType);
        tvOnDate = view.findViewById(R.id.tvOnDate);
        tvClockTime = view.findViewById(R.id.tvClockTime);
        tvStatus = view.findViewById(R.id.tvStatus);
        tvApprove = view.findViewById(R.id.tvApprovers);
        tvApproveTime = view.findViewById(R.id.tvApprovedTime);
        tvValidTime = view.findViewById(R.id.tvValidTime);
        tvRealClockTime = view.findViewById(R.id.tvRealClockTime);
        tvReasonName = view.findViewById(R.id.tvReasonName);
        etNote = view.findViewById(R.id.etNote);
        etNoteFromApprove = view.findViewById(R.id.etNoteFromApprovers);
        btnReject = view.findViewById(R.id.btnReject);
        btnApprove = view.findViewById(R.id.btnApprove);
        lyt_approve = view.findViewById(R.id.lyt_approver);
        lyt_approve_time = view.findViewById(R.id.lyt_approved_time);
        lyt_button_approve = view.findViewById(R.id.lyt_button_approve);
        lyt_reason = view.findViewById(R.id.lyt_reason);
        lty_requester_info = view.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = view.findViewById(R.id.lytRequesterInfoFragment);
        lyt_attn_file = view.findViewById(R.id.lyt_attn_file);
        lytAttachFilesFragment = view.findViewById(R.id.lytAttachFilesFragment);
        viewTitleHorizontalHeaderLine = view.findViewById(R.id.viewTitleHorizontalHeaderLine);

        // Show/hide Section เหตุผลในการเข้าออกของพนักงาน
        Boolean isUseReclockMaster = Utils.IsShowUseReclockMaster();
        // The header divider is hidden in every case. Only the reason section depends on the
        // setting read above.
        viewTitleHorizontalHeaderLine.setVisibility(View.INVISIBLE);
        // The reason section shows only when Utils.IsShowUseReclockMaster returns true. Otherwise
        // it is GONE, so it takes no space.
        if (isUseReclockMaster) {
            lyt_reason.setVisibility(View.VISIBLE);
        } else {
            lyt_reason.setVisibility(View.GONE);
        }

        // Init Dialog
        mProgressDialog = new ProgressDialog(getContext());

        // The load is asynchronous. The listeners below are attached immediately, while
        // mRequestAttendanceItem stays null until the response arrives.
        loadData();

        // Event
        btnReject.setOnClickListener(clickListener);
        btnApprove.setOnClickListener(clickListener);
    }

    /**
     * Shows an indeterminate progress dialog and fetches the request. On a successful HTTP
     * response carrying a SUCCESS code and a non-null item, it stores the item and fills the
     * screen. Every failure path shows an AlertDialog whose positive button finishes the host
     * activity, so the user never stays on a half-empty screen.
     */
    private void loadData() {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.loading));
        mProgressDialog.show();

        // The service method takes a long, so the Integer id is converted here.
        long reqAttendId = mReqAttendId.longValue();
        Call<ResultRequestAttendanceOnlineDao> dao = HttpManager.getInstance().getService().getRequestAttendance(
                reqAttendId);
        dao.enqueue(new Callback<ResultRequestAttendanceOnlineDao>() {
            @Override
            public void onResponse(Call<ResultRequestAttendanceOnlineDao> call, Response<ResultRequestAttendanceOnlineDao> response) {
                try {
                    // The dialog is dismissed before any branching, so every outcome below,
                    // including a thrown exception, leaves it closed.
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultRequestAttendanceOnlineDao resultDao = response.body();
                        // A 2xx response can still carry a server-side error code. Anything other
                        // than SUCCESS falls to the else branch, which shows the server's error
                        // detail.
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            RequestAttendanceItem requestAttendanceItem = resultDao.getRequestAttendanceDao().getRequestAttendanceItem();
                            if (requestAttendanceItem != null) {
                                mRequestAttendanceItem = requestAttendanceItem;

                                // These three run only after the field is assigned on the line
                                // above, since each one dereferences mRequestAttendanceItem.
                                bindData();
                                setButtonStatus();
                                setDisplayIcon();

                                // เรียกเวลาเข้า - ออกงาน
                                loadTimeAttendance(mRequestAttendanceItem.getTimeAttendanceID());

                                // ไฟล์แนบ
                                if (DBUtils.getBoolEnvironment("UseRequestAttendancePhoto", false)) {
                                    lyt_attn_file.setVisibility(View.VISIBLE);
                                    setAttachFilesFragment(lytAttachFilesFragment, mRequestAttendanceItem);
                                }

                            } else {
                                // Reached when the server reports success but returns no item. The
                                // user sees "not found", and closing the dialog ends the activity.
                                if (getParentFragmentManager() != null) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                    alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            // Close this activity.
                                            getActivity().finish();
                                        }
                                    });
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            // The response can arrive after the fragment is detached. getString,
                            // getResources and getParentFragmentManager all need an attached
                            // fragment, hence the getActivity and isAdded guard.
                            if (getActivity() != null && isAdded()) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), resultDao.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red));
                                alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        // Close this activity.
                                        getActivity().finish();
                                    }
                                });
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        // Non-2xx HTTP status: the dialog shows the HTTP reason phrase from
                        // response.message().
                        if (getActivity() != null && isAdded()) {
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                                alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        // Close this activity.
                                        getActivity().finish();
                                    }
                                });
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }
                } catch (Exception exception) {
                    // A null body or null nested result throws inside the try and lands here. The
                    // exception message is then shown in the same closing dialog instead of
                    // crashing the callback.
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), exception.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    // Close this activity.
                                    getActivity().finish();
                                }
                            });
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestAttendanceOnlineDao> call, Throwable t) {
                // Network-level failure, where no response was received. The user gets both a "not
                // found" dialog that closes the activity and a network error toast.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    if (getParentFragmentManager() != null) {
                        AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                        alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                // Close this activity.
                                getActivity().finish();
                            }
                        });
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Fills the real clock time and the valid window from the linked attendance record. Both
     * fields are blanked first, so a failed call leaves them empty rather than showing old values.
     */
    private void loadTimeAttendance(long timeAttendanceId) {
        tvRealClockTime.setText("");
        tvValidTime.setText("");

        Call<ResultTimeAttendanceDao> timeAttendanceDao = HttpManager.getInstance().getService().getTimeAttendance(timeAttendanceId);
        timeAttendanceDao.enqueue(new Callback<ResultTimeAttendanceDao>() {
            @Override
            public void onResponse(Call<ResultTimeAttendanceDao> call, Response<ResultTimeAttendanceDao> response) {
                try {
                    // dismissProgressDialog checks isShowing, so calling it again after loadData
                    // already closed the dialog does nothing.
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultTimeAttendanceDao resultDao = response.body();
                        // Unlike loadData, the error dialogs in this callback have no result
                        // listener, so an error here leaves the screen open with the request
                        // already shown.
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            TimeAttendance timeAttendance = resultDao.getData().getTimeAttendance();
                            if (timeAttendance != null) {
                                // The time shown depends on type and status. Example: an Approved
                                // ClockIn request shows the attendance record's LogClockInTime,
                                // while a Wait or Rejected ClockIn shows ClockInTime. ClockOut
                                // follows the same rule with the clock-out fields, and any other
                                // type shows "-".
                                if (mRequestAttendanceItem.getRequestType() == enumRequestType.ClockIn.getValue()) {
                                    if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Approved.getValue()) {
                                        tvRealClockTime.setText(Utils.getDateString(timeAttendance.getLogClockInTime(), Constant.FullDateTimeNoYearTH));
                                    } else {
                                        tvRealClockTime.setText(Utils.getDateString(timeAttendance.getClockInTime(), Constant.FullDateTimeNoYearTH));
                                    }
                                } else if (mRequestAttendanceItem.getRequestType() == enumRequestType.ClockOut.getValue()) {
                                    if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Approved.getValue()) {
                                        tvRealClockTime.setText(Utils.getDateString(timeAttendance.getLogClockOutTime(), Constant.FullDateTimeNoYearTH));
                                    } else {
                                        tvRealClockTime.setText(Utils.getDateString(timeAttendance.getClockOutTime(), Constant.FullDateTimeNoYearTH));
                                    }
                                } else {
                                    tvRealClockTime.setText("-");
                                }
                                // The valid window is formatted as "start - end", both in
                                // TimeFullHourFormat, from the record's valid clock-in and
                                // clock-out times.
                                tvValidTime.setText(
                                        Utils.getDateString(timeAttendance.getValidClockInTime(), Constant.TimeFullHourFormat) + " - " +
                                                Utils.getDateString(timeAttendance.getValidClockOutTime(), Constant.TimeFullHourFormat)
                                );
                            } else {
                                // When no attendance record comes back, only the valid time gets
                                // "-". The real clock time keeps the empty text set at the top.
                                tvValidTime.setText("-");
                            }
                        } else {
                            if (getActivity() != null && isAdded()) {
                                if (getParentFragmentManager() != null) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), resultDao.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red));
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                    } else {
                        if (getActivity() != null && isAdded()) {
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }
                } catch (Exception exception) {
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), exception.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultTimeAttendanceDao> call, Throwable t) {
                // Network failure here shows just a toast; the already-bound request stays on
                // screen.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Converts the item's integers to enums by indexing values(), so the server integers must
     * equal the enum ordinals. An out-of-range value throws ArrayIndexOutOfBoundsException, which
     * loadData's catch turns into an error dialog.
     */
    private void setDisplayIcon() {
        enumRequestType requestType = enumRequestType.values()[mRequestAttendanceItem.getRequestType()];
        enumClockTimeStatus clockTimeStatus = enumClockTimeStatus.values()[mRequestAttendanceItem.getClockTimeStatus()];

        // Only Normal and LateOrEarly statuses under ClockIn or ClockOut set an icon. NA, other
        // statuses and the default case leave the layout's own image in place.
        switch (requestType) {
            case ClockIn: {
                if (clockTimeStatus == enumClockTimeStatus.Normal) {
                    ivRequestType.setImageResource(R.drawable.ic_clockin_normal);
                } else if (clockTimeStatus == enumClockTimeStatus.LateOrEarly) {
                    ivRequestType.setImageResource(R.drawable.ic_clockin_late);
                }
                break;
            }
            case ClockOut: {
                if (clockTimeStatus == enumClockTimeStatus.Normal) {
                    ivRequestType.setImageResource(R.drawable.ic_clockout_normal);
                } else if (clockTimeStatus == enumClockTimeStatus.LateOrEarly) {
                    ivRequestType.setImageResource(R.drawable.ic_clockout_late);
                }
                break;
            }
            case NA: {

                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Fills the request, approval, reason, note and status sections from mRequestAttendanceItem.
     * The requester panel is shown only when the logged-in user is not the requester.
     */
    private void bindData() {
        // ข้อมูลคนขอ
        if (mRequestAttendanceItem != null) {
            // The current user id comes from preferences. When it matches the request's user id,
            // the requester panel is hidden, since the user is looking at their own request.
            int userId = PreferenceManager.getInstance().getUserId();
            if (userId == mRequestAttendanceItem.getUserId()) {
                lty_requester_info.setVisibility(View.GONE);
            } else {
                lty_requester_info.setVisibility(View.VISIBLE);
                setRequesterInfoFragment(ltyRequesterInfoFragment);
            }
        }
        // คำขอกรณีพิเศษ
        etNote.setEnabled(false);
        // The label is chosen by comparing the raw integer to each enum's value. Any type other
        // than ClockIn or ClockOut shows the NA name.
        if (mRequestAttendanceItem.getRequestType() == enumRequestType.ClockIn.getValue()) {
            tvRequestType.setText(enumRequestType.ClockIn.getName());
        } else if (mRequestAttendanceItem.getRequestType() == enumRequestType.ClockOut.getValue()) {
            tvRequestType.setText(enumRequestType.ClockOut.getName());
        } else {
            tvRequestType.setText(enumRequestType.NA.getName());
        }
        tvOnDate.setText(Utils.getDateString(mRequestAttendanceItem.getOnDate(), Constant.UnusualApproveOnDateFormat));
        tvClockTime.setText(Utils.getDateString(mRequestAttendanceItem.getClockTime(), Constant.FullDateTimeNoYearTH));

        // รายการอนุมัติ
        if (mRequestAttendanceItem.getRequestStatus() != enumRequestAttendanceStatus.Wait.getValue()) {
            // The approver's name comes from the local contact database by the ApproveBy id. If no
            // contact is found, the approver field keeps its layout default text.
            Contact approver = DBUtils.getContact(mRequestAttendanceItem.getApproveBy());
            if (approver != null) {
                tvApprove.setText(approver.getFullNameByLocale());
            }
            // The date and the time of approval are joined with three spaces into one line.
            tvApproveTime.setText(Utils.getDate4Leave(mRequestAttendanceItem.getApproveTime()) + "   " + Utils.getTimeFullHour(mRequestAttendanceItem.getApproveTime()));
            // The approver's note is locked only for Approved requests. For a Rejected request it
            // stays editable.
            if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Approved.getValue()) {
                etNoteFromApprove.setEnabled(false);
            }
        } else {
            lyt_approve.setVisibility(View.GONE);
            lyt_approve_time.setVisibility(View.GONE);
        }

        // เหตุผลในการเข้าออกของพนักงาน
        if (mRequestAttendanceItem.getReasonID() == 0) {
            tvReasonName.setText(getString(R.string.no_selected_reason));
        } else {
            tvReasonName.setText(Utils.getBlankIfStringNullOrEmpty(mRequestAttendanceItem.getExternalReasonName()));
        }
        etNote.setText(Utils.getBlankIfStringNullOrEmpty(mRequestAttendanceItem.getNote()));
        etNoteFromApprove.setText(mRequestAttendanceItem.getApproveNote());
        // The status integer is turned into an enum by ordinal, like in setDisplayIcon.
        // setRequestStatus returns the same TextView it was given, so tvStatus keeps the same
        // reference.
        tvStatus = setRequestStatus(enumRequestAttendanceStatus.values()[mRequestAttendanceItem.getRequestStatus()], tvStatus);
    }

    /**
     * Places a RequesterInfoFragment, built from the item's requester fields, into the given
     * container, using the container view's id as the target. The transaction goes through the
     * parent fragment manager, and commit applies it asynchronously.
     */
    private void setRequesterInfoFragment(View resourceId) {
        if (mRequestAttendanceItem != null) {
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            ft.replace(resourceId.getId(),
                    RequesterInfoFragment.newInstance(
                            mRequestAttendanceItem.getEmployeeCode(),
                            mRequestAttendanceItem.getReqFullName(),
                            mRequestAttendanceItem.getRequesterBranchName(),
                            mRequestAttendanceItem.getRequesterDepartmentName(),
                            mRequestAttendanceItem.getRequesterWorkPositionName(),
                            mRequestAttendanceItem.getReqPhotoFile()
                    )
            );
            ft.commit();
        }
    }

    /**
     * The approve/reject row is visible only when mIsApprove is true and the server's
     * IsVisibleForApprove flag is set. Inside a visible row, Rejected disables both buttons. For
     * Approved, the second call leaves btnApprove disabled and btnReject as it was. A Wait request
     * keeps both buttons enabled.
     */
    private void setButtonStatus() {
        if (mIsApprove) {
            lyt_button_approve.setVisibility(mRequestAttendanceItem.getIsVisibleForApprove() ? View.VISIBLE : View.GONE);
            if (lyt_button_approve.getVisibility() == View.VISIBLE) {
                if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Rejected.getValue()) {
                    btnReject.setEnabled(false);
                    btnApprove.setEnabled(false);
                } else if (mRequestAttendanceItem.getRequestStatus() == enumRequestAttendanceStatus.Approved.getValue()) {
                    btnApprove.setEnabled(true);
                    btnApprove.setEnabled(false);
                }
            }
        } else {
            lyt_button_approve.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the requester photo into ivContact from the contact-photo base URL plus the file name,
     * which is blank when null. The image is cropped to a circle, cached on disk, and loaded at
     * original size, since Integer.MIN_VALUE is Glide's SIZE_ORIGINAL. The unknown avatar is shown
     * while loading and on error.
     */
    private void bindPhoto() {
        String photoUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(mRequestAttendanceItem.getReqPhotoFile());
        Glide.with(this)
                .load(photoUrl)
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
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

    @Override
    public void onDestroy() {
        // The progress dialog is closed before the fragment is destroyed, so it does not outlive
        // its window.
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
     * Safe to call any number of times: the null and isShowing checks make extra calls do nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Copies both note fields into the item so the JSON sent by submit carries the current text,
     * including any approver note typed in.
     */
    private void prepareSubmitData() {
        mRequestAttendanceItem.setNote(etNote.getText().toString());
        mRequestAttendanceItem.setApproveNote(etNoteFromApprove.getText().toString());
    }

    /**
     * Chooses the endpoint by which button was clicked and sends the whole mRequestAttendanceItem
     * as a JSON string. On SUCCESS it shows a toast and finishes the activity. On a server or HTTP
     * error it shows a dialog and keeps the screen open, so the user can try again.
     */
    private void submit(View v) {
        prepareSubmitData();

        Call<ResultRequestAttendanceOnlineDao> dao = null;
        // The choice uses reference equality with the button fields, so only these exact two views
        // start a request.
        if (v == btnApprove) {
            dao = HttpManager.getInstance().getService().approveRequestAttendance(
                    HttpManager.getInstance().getGson().toJson(mRequestAttendanceItem));
        } else if (v == btnReject) {
            dao = HttpManager.getInstance().getService().rejectRequestAttendance(
                    HttpManager.getInstance().getGson().toJson(mRequestAttendanceItem));
        } else {
            // Any other view shows a generic error and returns before the dialog is shown or a
            // call is made.
            Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error));
            return;
        }

        // Show ProgressDialog
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();

        dao.enqueue(new Callback<ResultRequestAttendanceOnlineDao>() {
            @Override
            public void onResponse(Call<ResultRequestAttendanceOnlineDao> call, Response<ResultRequestAttendanceOnlineDao> response) {
                try {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultRequestAttendanceOnlineDao resultDao = response.body();
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // ApprovedUnusualClockCheckFragment.this is needed because the code
                            // runs inside the anonymous Callback.
                            Utils.showToast(ApprovedUnusualClockCheckFragment.this.getString(R.string.submit_successfully));
                            // The activity can already be gone when the response arrives, so
                            // finish is called only while it exists.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), resultDao.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red));
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getActivity() != null && isAdded()) {
                            dismissProgressDialog();
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }
                } catch (Exception exception) {
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), exception.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestAttendanceOnlineDao> call, Throwable t) {
                // Network failure only shows a toast. The item keeps the status and approver
                // stamped by the click, so a retry sends the same decision again.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Writes the decision (status, approver id and time) into the shared item before asking for
     * confirmation. Cancelling does not undo these writes; the next click overwrites all three.
     * Only a positive confirmation calls submit.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v == btnReject) {
                mRequestAttendanceItem.setRequestStatus(enumRequestAttendanceStatus.Rejected.getValue());
            } else if (v == btnApprove) {
                mRequestAttendanceItem.setRequestStatus(enumRequestAttendanceStatus.Approved.getValue());
            }
            mRequestAttendanceItem.setApproveBy(PreferenceManager.getInstance().getUserId());
            // The approval time is the current instant, taken from a Calendar in the device's
            // default time zone.
            mRequestAttendanceItem.setApproveTime(Calendar.getInstance(TimeZone.getDefault()).getTime());

            String actionName = "";
            if (v == btnReject) {
                actionName = getString(R.string.reject);
            } else if (v == btnApprove) {
                actionName = getString(R.string.approve);
            }

            // The confirm dialog uses alert_confirm as its title, the action name as its message,
            // and cancel and ok as its button labels.
            if ((v == btnApprove || v == btnReject) && actionName != null) {
                ConfirmDialog dialog = ConfirmDialog.newInstance(
                        getString(R.string.alert_confirm),
                        actionName,
                        getString(R.string.cancel),
                        getString(R.string.ok)
                );
                dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        // v is declared final in onClick, so this inner listener can capture it
                        // and submit can tell which button started the flow.
                        submit(v);
                    }
                });
                dialog.show(getParentFragmentManager(), "ConfirmDialog");
            }
        }
    };


    /**
     * Static so other screens can style a status badge the same way. It sets the status name as
     * text (blank when null), then an orange, green or red background and text color for Wait,
     * Approved or Rejected. Any other status keeps the view's current styling. It returns the same
     * TextView it was given.
     */
    public static TextView setRequestStatus(enumRequestAttendanceStatus requestStatus, TextView textView) {
        textView.setText(Utils.getBlankIfStringNullOrEmpty(requestStatus.getName()));

        switch (requestStatus) {
            case Wait: {
                textView.setBackgroundResource(R.drawable.round_orange_opacity);
                textView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
            }
            break;
            case Approved: {
                textView.setBackgroundResource(R.drawable.round_green_opacity);
                textView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
            }
            break;
            case Rejected: {
                textView.setBackgroundResource(R.drawable.round_red_opacity);
                textView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
            }
            break;
            // nothing
            default: {
            }
            break;
        }
        return textView;
    }

    /**
     * Reorders the item's five attachment slots, then wraps each non-null name in an
     * AttachFileItem in slot order, so the list holds zero to five entries. The list goes to a new
     * AttachFilesFragment together with the attach-file base URL and the fixed flags and numbers
     * shown. If item is null, the fragment gets an empty list.
     */
    private void setAttachFilesFragment(View resourceId, RequestAttendanceItem item) {
        ArrayList<AttachFileItem> attachFiles = new ArrayList<>();
        if (item != null) {
            item = reOrderAttnFile(item);
            if (item.getAttnFile() != null) {
                attachFiles.add(new AttachFileItem(item.getAttnFile()));
            }
            if (item.getAttnFile2() != null) {
                attachFiles.add(new AttachFileItem(item.getAttnFile2()));
            }
            if (item.getAttnFile3() != null) {
                attachFiles.add(new AttachFileItem(item.getAttnFile3()));
            }
            if (item.getAttnFile4() != null) {
                attachFiles.add(new AttachFileItem(item.getAttnFile4()));
            }
            if (item.getAttnFile5() != null) {
                attachFiles.add(new AttachFileItem(item.getAttnFile5()));
            }
        }

        // Any fragment already in that container is replaced, and the tag lets it be found later.
        // commit applies the change asynchronously.
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        ft.replace(
                resourceId.getId(),
                AttachFilesFragment.newInstance(
                        attachFiles,
                        0,
                        false,
                        false,
                        false,
                        false,
                        Constant.getAttachFileUrl(),
                        1024,
                        80
                ),
                ATTACH_FILE_FRAGMENT_TAG
        );
        ft.commit();
    }

    /**
     * Collects the five attachment names, sorts them, and writes them back into slots 1 to 5 of
     * the same item, which it also returns. Two non-null names compare in reverse natural order;
     * for example "a.jpg" in slot 1 and "c.jpg" in slot 2 come back as "c.jpg" first and "a.jpg"
     * second.
     */
    private RequestAttendanceItem reOrderAttnFile(RequestAttendanceItem item) {
        List<String> list = new ArrayList<String>();
        list.add(item.getAttnFile());
        list.add(item.getAttnFile2());
        list.add(item.getAttnFile3());
        list.add(item.getAttnFile4());
        list.add(item.getAttnFile5());

        // Sort Desc
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String item1, String item2) {
                if (item1 == null) {
                    return item2 != null ? 0 : -1;
                }
                if (item2 == null) {
                    return -1;
                }
                return item2.compareTo(item1);
            }
        });

        // The list always has exactly five entries, because all five getters were added above even
        // when null, so indexes 0 to 4 are always present.
        item.setAttnFile(list.get(0));
        item.setAttnFile2(list.get(1));
        item.setAttnFile3(list.get(2));
        item.setAttnFile4(list.get(3));
        item.setAttnFile5(list.get(4));
        return item;
    }

}
