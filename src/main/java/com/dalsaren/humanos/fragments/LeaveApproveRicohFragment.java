/*
 * Shows one leave request fetched by id from the service, lets the viewer reject, approve or check
 * it, and lists the requester's leave statistics for the current year. Each onResume calls
 * loadData, whose callback converts the request's times from UTC, stores the request in mLeave
 * along with the manager flag, then binds the fields, sets the button states and starts the
 * statistics request. All later steps read mLeave, so they only work after that first response.
 * Button taps go through a confirmation dialog to submit, which sends the leave with its edited
 * note as JSON to one of three endpoints. On success it saves the leave locally, posts a sticky
 * event and finishes the activity; requester details and attachments are shown in nested
 * fragments.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.constants.enumUserGroup;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.MasLeaveType;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.models.LeaveChoicesDataItem;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.LeaveStatItemDao;
import com.dalsaren.humanos.models.result.ResultLeaveDao;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.models.result.ResultLeaveStatDao;
import com.dalsaren.humanos.views.adapters.LeaveStatListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds view references filled in initInstances and the loaded request in mLeave; the Retrofit
 * callbacks below run on the main thread and write back into these fields and views.
 */
public class LeaveApproveRicohFragment extends Fragment {
    private RecyclerView recyclerView;
    private LeaveStatListAdapter mAdapter;
    /**
     * Latest statistics rows from getLeaveStatData; the adapter is built from the first list and
     * later lists are swapped into it.
     */
    private List<LeaveStatItemDao> mLeaveStatItemDao;

    /**
     * Tag given to the attachment fragment when it is placed, so it can be found by tag in the
     * parent fragment manager.
     */
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";
    private EditText etReason;
    private EditText etNote;
    private EditText etFullName;
    private TextView tvLeaveType;
    private TextView tvFromDateTime;
    private TextView tvToDateTime;
    private TextView tvStatus;
    private TextView tvRequestTime;
    private TextView tvApprovers;
    private TextView tvApprovedTime;
    private TextView tvAmountLeaveDay;
    private TextView tvOnDate;
    private TextView tvBranchAndDept;
    private ImageView ivContact;
    private ImageView imvLeaveAttnFile;

    private Button btnReject;
    private Button btnApprove;
    private Button btnCheck;
    private Space space;
    private LinearLayout lyt_button_approve;
    /**
     * Request currently shown; null until the first successful load, and every bind, button,
     * submit and statistics method dereferences it.
     */
    private LeaveModel mLeave;
    /**
     * Id of the request to load, read from the LEAVE_ID argument in onCreate and sent to the
     * service as a string.
     */
    private long mLeaveID;
    /**
     * Spinner used by loadData; it is created in initInstances, so the view must exist before
     * loadData runs, which the onCreateView-then-onResume order provides.
     */
    private ProgressDialog mProgressDialog;

    private FrameLayout lytAttachFilesFragment;
    private LinearLayout lty_attn_file;
    private TextView tvLeaveSubType;
    private TextView tvLeaveUserFullName;
    private LinearLayout lty_requester_info;
    private FrameLayout ltyRequesterInfoFragment;
    private LinearLayout lyt_leave_sub_type;
    private TextView tvLeaveChoice;
    private String leaveChoiceValue = "";

    private LinearLayout lyt_from_time;
    private LinearLayout lyt_to_time;

    private TextView tvCarryUseAmtTime;
    private TextView tvStartDate;

    private LinearLayout lyt_start_date;
    private LinearLayout lyt_carry_use_amt_time;
    private LinearLayout lyt_on_date;
    private LinearLayout lyt_leave_choice;
    private LinearLayout lyt_leave_approved_time;
    private LinearLayout lyt_leave_approver;

    /**
     * Manager flag from the load response; setButtonStatus treats only the exact string "Y" as
     * manager.
     */
    private String IsManager;

    /**
     * Half-day and custom-time flags; all start false, and setDisplayLayout swaps the from/to time
     * rows for the start-date row when any of them is true.
     */
    private boolean isFirstHaft;
    private boolean isSecondHaft = false;
    private Boolean leaveCustomFirst = false;
    private Boolean leaveCustomSecond = false;

    LeaveChoicesDataItem leaveChoice;

    public LeaveApproveRicohFragment() {
    }


    /**
     * The way to create this fragment: onCreate reads LEAVE_ID from the arguments, and a fragment
     * built with the empty constructor has no arguments, so getArguments() returns null there.
     */
    public static LeaveApproveRicohFragment newInstance(long param) {
        LeaveApproveRicohFragment f = new LeaveApproveRicohFragment();
        Bundle args = new Bundle();
        args.putLong("LEAVE_ID", param);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(savedInstanceState);
        mLeaveID = getArguments().getLong("LEAVE_ID");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_leave_approve_ricoh, container, false);
        initInstances(view);

        return view;
    }

    /**
     * Looks up the views of the inflated layout, prepares the statistics list and gives all three
     * action buttons the same click listener, which tells them apart by reference.
     */
    private void initInstances(View view) {
        ivContact = (ImageView) view.findViewById(R.id.ivContact);
        etReason = (EditText) view.findViewById(R.id.etReason);
        etNote = (EditText) view.findViewById(R.id.etNote);
        tvLeaveType = (TextView) view.findViewById(R.id.tvLeaveType);
        tvFromDateTime = (TextView) view.findViewById(R.id.tvFromDateTime);
        tvToDateTime = (TextView) view.findViewById(R.id.tvToDateTime);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvRequestTime = (TextView) view.findViewById(R.id.tvRequestTime);
        tvApprovers = (TextView) view.findViewById(R.id.tvApprovers);
        tvApprovedTime = (TextView) view.findViewById(R.id.tvApprovedTime);
        tvAmountLeaveDay = (TextView) view.findViewById(R.id.tvAmountLeaveDay);
        tvOnDate = (TextView) view.findViewById(R.id.tvOnDate);


        lyt_on_date = (LinearLayout) view.findViewById(R.id.lyt_on_date);

        btnReject = (Button) view.findViewById(R.id.btnReject);
        btnApprove = (Button) view.findViewById(R.id.btnApprove);
        btnCheck = (Button) view.findViewById(R.id.btnCheck);

        space = (Space) view.findViewById(R.id.space);
        lyt_button_approve = (LinearLayout) view.findViewById(R.id.lyt_button_approve);


        mProgressDialog = new ProgressDialog(getContext());

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        lty_attn_file = (LinearLayout) view.findViewById(R.id.lty_attn_file);
        lytAttachFilesFragment = (FrameLayout) view.findViewById(R.id.lytAttachFilesFragment);

        lty_requester_info = (LinearLayout) view.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = (FrameLayout) view.findViewById(R.id.lytRequesterInfoFragment);
        lyt_leave_sub_type = (LinearLayout) view.findViewById(R.id.lyt_leave_sub_type);
        tvLeaveSubType = (TextView) view.findViewById(R.id.tvLeaveSubType);
        tvLeaveChoice = (TextView) view.findViewById(R.id.tvLeaveChoice);

        lyt_from_time = (LinearLayout) view.findViewById(R.id.lyt_from_time);
        lyt_to_time = (LinearLayout) view.findViewById(R.id.lyt_to_time);

        tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
        tvCarryUseAmtTime = (TextView) view.findViewById(R.id.tvCarryUseAmtTime);
        lyt_start_date = (LinearLayout) view.findViewById(R.id.lyt_start_date);
        lyt_carry_use_amt_time = (LinearLayout) view.findViewById(R.id.lyt_carry_use_amt_time);
        lyt_leave_choice = (LinearLayout) view.findViewById(R.id.lyt_leave_choice);

        btnReject.setOnClickListener(clickListener);
        btnApprove.setOnClickListener(clickListener);
        btnCheck.setOnClickListener(clickListener);

    }

    /**
     * Loads the leave request to approve.
     */
    private void loadData() {

        getActivity();
        // Indeterminate spinner; both callbacks dismiss it first, so it closes on every outcome.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
        // Asynchronous call: the result arrives in the callback below, after onResume has already
        // returned.
        Call<ResultLeaveOnlineDao> c = HttpManager.getInstance().getService().getLeaveApproveList(String.valueOf(mLeaveID));
        c.enqueue(new Callback<ResultLeaveOnlineDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultLeaveOnlineDao> call, @NonNull final Response<ResultLeaveOnlineDao> response) {
                hideProgressDialog(mProgressDialog);

                try {
                    if (response.isSuccessful()) {
                        ResultLeaveOnlineDao responseResult = response.body();
                        // A successful HTTP response can still carry a service error, so the
                        // body's result code decides success.
                        if (responseResult.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Only the first leave in the list is used; an empty list means the id
                            // was not found.
                            if (responseResult.getData().getLeave().size() > 0) {
                                LeaveModel leave = responseResult.getData().getLeave().get(0);

                                //convert UTC to Local date time
                                leave.setStartDate(Utils.utcToLocal(leave.getStartDate()));
                                // Start and end dates are converted without null checks, while
                                // approval, creation and OnDateLeaveEnd times are optional and
                                // converted only when present.
                                leave.setEndDate(Utils.utcToLocal(leave.getEndDate()));
                                if (leave.getApproveTime() != null) {
                                    leave.setApproveTime(Utils.utcToLocal(leave.getApproveTime()));
                                }
                                if (leave.getCreateTime() != null) {
                                    leave.setCreateTime(Utils.utcToLocal(leave.getCreateTime()));
                                }

                                //OnDateLeaveEnd
                                if (leave.getOnDateLeaveEnd() != null) {
                                    leave.setOnDateLeaveEnd(Utils.utcToLocal(leave.getOnDateLeaveEnd()));
                                }

                                // Order matters: mLeave and IsManager must be set before bindData
                                // and setButtonStatus read them, and the statistics request uses
                                // the requester's user id from mLeave. The year sent is taken from
                                // today's date, not from the leave's start date.
                                mLeave = leave;
                                IsManager = responseResult.getData().getIsManager();
                                bindData();
                                setButtonStatus(IsManager);
                                getLeaveStatData(Utils.getToday().get(Calendar.YEAR));

                            } else {
                                // There is no request to show, so closing this alert finishes the
                                // host activity.
                                if (getParentFragmentManager() != null) {
                                    final AlertDialog dialogResult = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                    dialogResult.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            getActivity().finish();
                                        }
                                    });
                                    dialogResult.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            // A service-side error also finishes the activity once the alert is
                            // closed.
                            final AlertDialog dialogResult = AlertDialog.newInstance(getString(R.string.error), responseResult.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red));
                            dialogResult.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                            dialogResult.show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {

                        // An HTTP failure shows the status message but leaves the screen open,
                        // unlike the two cases above.
                        if (getParentFragmentManager() != null) {
                            final AlertDialog dialogResult = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                            dialogResult.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }

                } catch (Exception e) {
                    // Any exception while reading the body or binding, such as a null body, is
                    // caught here and shown as an alert.
                    if (getParentFragmentManager() != null) {
                        final AlertDialog dialogResult = AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                        dialogResult.show(getParentFragmentManager(), "AlertDialog");
                    }
                }


            }

            @Override
            public void onFailure(@NonNull Call<ResultLeaveOnlineDao> call, @NonNull Throwable t) {
                // A network or conversion failure only shows a toast; mLeave stays unset and the
                // fields stay unbound.
                hideProgressDialog(mProgressDialog);
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });

    }

    /**
     * Rejected disables every action and hides the button bar; Approved disables approve and check
     * but keeps reject enabled; any other status shows the bar. A manager ("Y") then gets the
     * approve button and its spacer shown. A non-manager on an approved request also loses reject,
     * so that viewer ends with all three buttons disabled.
     */
    private void setButtonStatus(String isManager) {
        if (mLeave.getLeaveStatus() == enumLeaveStatus.Rejected.getValue()) {
            btnReject.setEnabled(false);
            btnApprove.setEnabled(false);
            btnCheck.setEnabled(false);
            lyt_button_approve.setVisibility(View.GONE);
        } else if (mLeave.getLeaveStatus() == enumLeaveStatus.Approved.getValue()) {
            btnApprove.setEnabled(false);
            btnCheck.setEnabled(false);
        } else {
            lyt_button_approve.setVisibility(View.VISIBLE);
        }

        if (isManager.equals("Y")) {
            btnApprove.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
        }

        if (!isManager.equals("Y") && mLeave.getLeaveStatus() == enumLeaveStatus.Approved.getValue()) {
            btnReject.setEnabled(false);
        }

    }

    /**
     * Fills the form from mLeave: the requester fragment, the locally looked-up leave type name,
     * reason, dates, note, status, amount text, request time, approver and approval time, and
     * finally the attachment list.
     */
    private void bindData() {
        setRequesterInfoFragment(this.ltyRequesterInfoFragment);
        // The type name comes from the local database; if no row matches, the label keeps its
        // layout text.
        MasLeaveType leaveType = DBUtils.getLeaveTypeByLeaveModel(mLeave);
        if (leaveType != null) {
            tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(leaveType.getLeaveName()));
        }
        etReason.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getReason()));
        tvFromDateTime.setText(Utils.getDate4Leave(mLeave.getStartDate()));
        // The "to" field shows OnDateLeaveEnd, not the end date converted in loadData.
        tvToDateTime.setText(Utils.getDate4Leave(mLeave.getOnDateLeaveEnd()));
        etNote.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getNote()));

        // Uses the numeric status as an index into the enum's declaration order, while
        // setButtonStatus compares it against getValue(); the helper returns the styled TextView,
        // which is stored back in the field.
        tvStatus = Utils.setLeaveStatus(enumLeaveStatus.values()[mLeave.getLeaveStatus()], tvStatus);
        tvAmountLeaveDay.setText(Utils.getDisplayLeaveText(mLeave.getLeaveText()));
        // Request date and time joined by three spaces.
        tvRequestTime.setText(Utils.getDate4Leave(mLeave.getCreateTime()) + "   " + Utils.getTimeFullHour(mLeave.getCreateTime()));
        Contact approver;
        // Approver name and time are filled only when the request has an approver id; that id is
        // turned into an Integer through its string form to query local contacts.
        if (mLeave.getApproveUserId() != null) {
            approver = DBUtils.getContact(Integer.valueOf(mLeave.getApproveUserId().toString()));
            if (approver != null) {
                tvApprovers.setText(Utils.getBlankIfStringNullOrEmpty(approver.getFName() + " " + Utils.getBlankIfStringNullOrEmpty(approver.getLName())));
            }

            tvApprovedTime.setText(Utils.getDate4Leave(mLeave.getApproveTime()) + "   " + Utils.getTimeFullHour(mLeave.getApproveTime()));
        }

        Calendar calStartDate = Calendar.getInstance(Utils.getCurrentLocale());
        calStartDate.setTime(mLeave.getStartDate());

        Calendar calExternalOnDate = Calendar.getInstance(Utils.getCurrentLocale());

        Date externalOnDate = mLeave.getExternalOnDate();

        // Compares the external on-date with the start date by calendar day, after removing the
        // time part from both calendars.
        if (externalOnDate != null) {
            calExternalOnDate.setTime(mLeave.getExternalOnDate());
            if (Utils.removeTime(calStartDate).equals(Utils.removeTime(calExternalOnDate))) {
                lyt_on_date.setVisibility(View.GONE);
            } else {
                tvOnDate.setText(Utils.getDate4Leave(mLeave.getExternalOnDate()));
                lyt_on_date.setVisibility(View.VISIBLE);
            }
        } else {

            lyt_on_date.setVisibility(View.GONE);
        }

        lyt_on_date.setVisibility((isFirstHaft || isSecondHaft || leaveCustomFirst || leaveCustomSecond) ? View.VISIBLE : View.GONE);

        // Passes mLeave, which reOrderAttnFile reorders in place, so the model's attachment slots
        // are rearranged as a side effect of binding.
        setAttachFilesFragment(this.lytAttachFilesFragment, mLeave);


    }


    /**
     * Asks for the requester's carried-over usage amount for this leave type as of the leave's
     * start date, or now if there is no start date, and shows it followed by the time label.
     */
    private void getLeaveCarryUseAmtTime() {

        Calendar calTodate = Calendar.getInstance();
        Calendar calFromDate = null;

        if (mLeave.getStartDate() != null) {
            calFromDate = Utils.makeCalendar(mLeave.getStartDate());
        } else {
            calFromDate = calTodate;
        }


        // Locale.US keeps digits in ASCII form whatever the device locale is, so the date string
        // sent to the service has one fixed shape.
        SimpleDateFormat ft = new SimpleDateFormat(Constant.ISO8601Format, Locale.US);
        String formattedDate = ft.format(calFromDate.getTime());
        HttpManager.getInstance().getService().getLeaveCarryUseAmtTimeV2(mLeave.getLeaveTypeId(), mLeave.getUserId(), formattedDate).enqueue(new Callback<ResultLeaveOnlineDao>() {
            @Override
            public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {
                // Closes the shared mProgressDialog that loadData uses, not a dialog of its own.
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveOnlineDao responseResult = response.body();
                        if (responseResult.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            tvCarryUseAmtTime.setText(String.format("%s %s", responseResult.getData().getLeaveCarryUseAmtTime(), getString(R.string.time)));
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), responseResult.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception e) {

                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {

                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                // Touches the dialog only while the fragment is still attached to an activity.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Dismisses mProgressDialog only when it exists and is showing, so a repeated call does
     * nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

    /**
     * Half-day or custom leave hides the from/to time rows and shows the single start-date row;
     * the carry-use row appears only for annual leave.
     */
    private void setDisplayLayout() {
        lyt_from_time.setVisibility((isFirstHaft || isSecondHaft || leaveCustomFirst || leaveCustomSecond) ? View.GONE : View.VISIBLE);
        lyt_to_time.setVisibility((isFirstHaft || isSecondHaft || leaveCustomFirst || leaveCustomSecond) ? View.GONE : View.VISIBLE);

        lyt_start_date.setVisibility((isFirstHaft || isSecondHaft || leaveCustomFirst || leaveCustomSecond) ? View.VISIBLE : View.GONE);

        lyt_carry_use_amt_time.setVisibility((mLeave.getIsAnnualLeave() == true) ? View.VISIBLE : View.GONE);

    }

    /**
     * Placed through the child fragment manager, so the requester fragment lives and dies with
     * this fragment; replace swaps out the one added by an earlier load.
     */
    private void setRequesterInfoFragment(View view) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment fragment = RequesterInfoFragment.newInstance(mLeave.getEmployeeCode(), mLeave.getReqFullName(), mLeave.getRequesterBranchName(), mLeave.getRequesterDepartmentName(), mLeave.getRequesterWorkPositionName(), mLeave.getReqPhotoFile());
        ft.replace(view.getId(), fragment);
        ft.commit();

    }

    /**
     * Collects the non-null attachment names in slot order after reordering, then places a new
     * attachment fragment through the parent fragment manager, replacing whatever that container
     * held.
     */
    private void setAttachFilesFragment(View view, LeaveModel mLeave) {
        ArrayList<AttachFileItem> items = new ArrayList<>();

        if (mLeave != null) {
            LeaveModel mLeaveTemp = reOrderAttnFile(mLeave);

            if (mLeaveTemp.getAttnFile() != null) {
                items.add(new AttachFileItem(mLeaveTemp.getAttnFile()));
            }
            if (mLeaveTemp.getAttnFile2() != null) {
                items.add(new AttachFileItem(mLeaveTemp.getAttnFile2()));
            }
            if (mLeaveTemp.getAttnFile3() != null) {
                items.add(new AttachFileItem(mLeaveTemp.getAttnFile3()));
            }

            if (mLeaveTemp.getAttnFile4() != null) {
                items.add(new AttachFileItem(mLeaveTemp.getAttnFile4()));
            }
            if (mLeaveTemp.getAttnFile5() != null) {
                items.add(new AttachFileItem(mLeaveTemp.getAttnFile5()));
            }
        }

        // always set the attach file fragment, even when there are no files
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();

        Fragment fragment = AttachFilesFragment.newInstance(items, 5, false, false, false, false, Constant.getAttachFileUrl(), 1024, 80);

        ft.replace(view.getId(), fragment, ATTACH_FILE_FRAGMENT_TAG);
        ft.commit();

    }


    // re-order to put not null attach file to top of list
    private LeaveModel reOrderAttnFile(LeaveModel mLeaveItemDetail) {
        // No copy is made: the sorted names are written back into the model passed in, which for
        // bindData is mLeave itself, and that same object is later serialized on submit.
        LeaveModel leaveModel = mLeaveItemDetail;
        List<String> attnFileList = new ArrayList<>();
        attnFileList.add(leaveModel.getAttnFile());
        attnFileList.add(leaveModel.getAttnFile2());
        attnFileList.add(leaveModel.getAttnFile3());
        attnFileList.add(leaveModel.getAttnFile4());
        attnFileList.add(leaveModel.getAttnFile5());

        Collections.sort(attnFileList, new Comparator<String>() {
            @Override
            public int compare(final String lhs, final String rhs) {
                if (lhs == null) {
                    return rhs != null ? 0 : -1;
                }
                if (rhs == null) {
                    return -1;
                }
                return (rhs.compareTo(lhs));
            }
        });

        leaveModel.setAttnFile(attnFileList.get(0));
        leaveModel.setAttnFile2(attnFileList.get(1));
        leaveModel.setAttnFile3(attnFileList.get(2));
        leaveModel.setAttnFile4(attnFileList.get(3));
        leaveModel.setAttnFile5(attnFileList.get(4));

        return leaveModel;

    }

    /**
     * Sets the reject and approve buttons and the note field by the signed-in user's group from
     * the local profile, using the group id as an index into the enum's declaration order. NA,
     * Trainee and Employee get hidden buttons and a read-only note; Admin, Manager and MD get both
     * buttons and an editable note; a profile without a group hides both buttons and leaves the
     * note as it was.
     */
    private void setVisibility4Manager() {
        Contact profile = DBUtils.loadProfile();
        if (profile.getUserGroupId() != null) {
            enumUserGroup userGroup = enumUserGroup.values()[profile.getUserGroupId()];
            switch (userGroup) {
                case NA:
                case Trainee:
                case Employee:
                    btnReject.setVisibility(View.GONE);
                    btnApprove.setVisibility(View.GONE);
                    etNote.setEnabled(false);
                    break;
                case Admin:
                case Manager:
                case MD:
                    btnReject.setVisibility(View.VISIBLE);
                    btnApprove.setVisibility(View.VISIBLE);
                    etNote.setEnabled(true);
                    break;
            }
        } else {
            btnReject.setVisibility(View.GONE);
            btnApprove.setVisibility(View.GONE);
        }

    }

    private void init(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        // Runs on every resume, so coming back from another screen reloads the request and rebinds
        // everything, including replacing both nested fragments.
        loadData();

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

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
     * Dismisses the given dialog only if it is showing; unlike dismissProgressDialog it expects a
     * non-null dialog.
     */
    private void hideProgressDialog(ProgressDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shared by the three action buttons: picks a label for the tapped button, asks for
     * confirmation, and only on OK calls submit with that same view, which then decides the
     * endpoint.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String actionTopic;

            if (v == btnReject) {
                actionTopic = getString(R.string.reject);
            } else if (v == btnApprove) {
                actionTopic = getString(R.string.approve);
            } else if (v == btnCheck) {
                actionTopic = getString(R.string.check);
            } else {
                actionTopic = "";
            }

            if (actionTopic != null) {
                final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.alert_confirm), actionTopic, getString(R.string.cancel), getString(R.string.ok));
                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        submit(v);
                    }
                });
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
            }
        }
    };

    /**
     * Only the note is read back from the form; every other field is sent as it was loaded.
     */
    private void prepareSubmitData() {


        mLeave.setNote(etNote.getText().toString());


    }


    /**
     * Approve maps to forceApprove, reject to rejectLeave and check to approveLeave, each
     * receiving the whole mLeave serialized to JSON with the shared Gson. Any other view shows an
     * error and sends nothing.
     */
    private void submit(View v) {
        Call<ResultLeaveDao> resultCall;
        prepareSubmitData();
        if (v == btnApprove) {
            resultCall = HttpManager.getInstance().getService().forceApprove(HttpManager.getInstance().getGson().toJson(mLeave));
        } else if (v == btnReject) {
            resultCall = HttpManager.getInstance().getService().rejectLeave(HttpManager.getInstance().getGson().toJson(mLeave));
        } else if (v == btnCheck) {
            resultCall = HttpManager.getInstance().getService().approveLeave(HttpManager.getInstance().getGson().toJson(mLeave));
        } else {
            Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error));
            return;
        }

        // Local spinner, separate from mProgressDialog, dismissed first in both callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        resultCall.enqueue(new Callback<ResultLeaveDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultLeaveDao> call, @NonNull Response<ResultLeaveDao> response) {
                hideProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveDao resultLeave = response.body();
                        if (resultLeave.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                            MainApplication app = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                            // save leave to local database
                            app.getDaoSession().getLeaveDao().insertOrReplace(resultLeave.getData().getLeave());
                            // insert successful
                            Utils.showToast(getString(R.string.submit_successfully));
                            // Notify subscribers that the leave was updated.
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_LEAVE_UPDATED, String.valueOf(resultLeave.getData().getLeave().getLeaveId())));
                            // Finishing closes the screen; the event above is sticky, so a
                            // subscriber that registers afterwards still receives it.
                            getActivity().finish();
                        } else {
                            // Service error, show message from service.
                            Utils.showCallServiceError(getParentFragmentManager(), resultLeave.getResultDao().getErrorDetail());
                        }
                    } else {
                        // Something wrong with server, show error message.
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    // Exception, show its message to the user.
                    if (isAdded()) {
                        Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultLeaveDao> call, @NonNull Throwable t) {
                hideProgressDialog(progressDialog);
                // Skips the error dialog once the fragment is detached, because
                // getParentFragmentManager throws when the fragment has no manager.
                if (!isAdded()) {
                    return;
                }
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Builds the adapter from the first statistics list and attaches it to the list view.
     */
    private void setAdapter(List<LeaveStatItemDao> leaveStatItemDao) {
        mAdapter = new LeaveStatListAdapter(getActivity(), leaveStatItemDao);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Function update adapter data
     *
     * @param lst_LeaveStatItemDao
     */
    private void refreshList(List<LeaveStatItemDao> lst_LeaveStatItemDao) {

        //save index and top position
        int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();


        // Swaps in the new list and redraws all rows; the first fully visible position is saved
        // beforehand so the scroll position can be restored afterwards.
        mAdapter.swapItems(lst_LeaveStatItemDao);
        mAdapter.notifyDataSetChanged();

        //set back to saved index and top position
        recyclerView.getLayoutManager().scrollToPosition(index);


    }


    /**
     * Function to get leave stat From HumanOS API
     *
     * @param year
     */
    private void getLeaveStatData(int year) {

        // Own spinner for the statistics request; the load dialog has already been dismissed by
        // the time this runs.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        int appLocalID = LocaleUtils.getAppLocalID();


        // Statistics are requested for the requester's user id from mLeave, not the signed-in
        // user, together with the year and the app language id.
        Call<ResultLeaveStatDao> resultCall = HttpManager.getInstance().getService().getLeaveStat(year, (int) mLeave.getUserId(), appLocalID);
        resultCall.enqueue(new Callback<ResultLeaveStatDao>() {
            @Override
            public void onResponse(final Call<ResultLeaveStatDao> call, final Response<ResultLeaveStatDao> response) {

                hideProgressDialog(progressDialog);

                try {
                    if (response.isSuccessful()) {
                        ResultLeaveStatDao resultLeaveStat = response.body();
                        if (resultLeaveStat.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mLeaveStatItemDao = resultLeaveStat.getLeaveStatDataDao().getLeaveStatItems();

                            // The first response creates the adapter; later ones, such as after a
                            // reload on resume, reuse it through refreshList.
                            if (mAdapter == null) {
                                setAdapter(mLeaveStatItemDao);
                            } else {
                                refreshList(mLeaveStatItemDao);
                            }
                        } else {
                            // service error - response error code <> success
                            Utils.showCallServiceError(getParentFragmentManager(), resultLeaveStat.getResultDao().getErrorDetail());
                        }
                    } else {
                        // Cannot connect to service or respond message from service in case error on their side
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    // Exception error on this side, show its message.
                    if (isAdded()) {
                        // Shown only while the fragment is attached, since
                        // getParentFragmentManager needs a host.
                        Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultLeaveStatDao> call, @NonNull Throwable t) {
                hideProgressDialog(progressDialog);
                if (!isAdded()) {
                    return;
                }
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

}
