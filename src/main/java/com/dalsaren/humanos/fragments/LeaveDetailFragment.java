/*
 * Shows one leave request as an editable form, either blank for a new request or loaded from the
 * server for an existing one, and sends it back as a create or update with attached files. Picks
 * made in dialogs (type, sub type, choice, shift, hours, dates, times and a work replacement) are
 * written into a shared LeaveModel and into Calendar fields for the on-date, start and end. After
 * each pick, UpdateLeaveTimeUI refreshes the labels, and getLeaveText or getLeavePeriod asks the
 * server for the leave amount or the periods. Picking a new type, or a new value in the main
 * choice dialog, clears the dates so they must be picked again. Server calls run asynchronously
 * through Retrofit callbacks that update the same fields. Saving validates the form, copies its
 * values into the model, uploads new files from the cache directory, stores the answer in the
 * local database and posts a sticky event before finishing the activity.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChooseWorkReplaceActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.constants.enumLeaveOption;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumLeaveUnit;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.ImagePicker;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.models.LeaveChoicesDataItem;
import com.dalsaren.humanos.models.result.ApproverModel;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.LeavePeriodModel;
import com.dalsaren.humanos.models.result.LeaveStatItemDao;
import com.dalsaren.humanos.models.result.LeaveSubTypeModel;
import com.dalsaren.humanos.models.result.ResultLeaveDao;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.models.result.ResultLeavePeriod;
import com.dalsaren.humanos.models.result.ResultLeaveStatDao;
import com.dalsaren.humanos.models.result.ResultLeaveText;
import com.dalsaren.humanos.models.result.item.LeaveTypeModel;
import com.dalsaren.humanos.models.result.result.ResultLeaveSubTypeDao;
import com.dalsaren.humanos.models.result.result.ResultLeaveTypeDao;
import com.dalsaren.humanos.views.adapters.LeaveStatListAdapter;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is itself the listener for every calendar and radial time picker it opens.
 * onDateSet and onTimeSet tell the pickers apart only by the tag each was shown with, so a new
 * picker needs its own tag constant and a matching branch.
 */
public class LeaveDetailFragment extends Fragment implements RadialTimePickerDialogFragment.OnTimeSetListener
        , CalendarDatePickerDialogFragment.OnDateSetListener {
    //region Variables
    private ProgressDialog mProgressDialog;
    /**
     * The attachment fragment is added under this tag, and submit looks it up by the same tag to
     * collect the files, so both places must use this one constant.
     */
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";
    /**
     * The date callback compares the shown picker's tag with these. A date picker whose tag
     * matches none of the first three falls into the end-date branch of onDateSet.
     */
    private final static String TAG_LEAVE_DATE_PICKER = "on_date";//Fix Leave
    private final static String TAG_LEAVE_DATE_PICKER_CUSTOM = "on_date_custom";//Fix Leave
    private final static String TAG_FROM_DATE_PICKER = "from_date";
    private final static String TAG_TO_DATE_PICKER = "to_date";
    /**
     * onTimeSet changes a calendar only for these two tags; a time picker with any other tag still
     * triggers getLeaveText.
     */
    private final static String TAG_FROM_TIME_PICKER = "from_time";
    private final static String TAG_TO_TIME_PICKER = "to_time";
    /**
     * Zero marks a new request, and onCreate then builds a blank model. A positive id is loaded
     * from the server. The menu and the attachment setup also read this id.
     */
    long mLeaveID = 0;
    /**
     * The request being edited. Dialog results write straight into it, and submit serializes it as
     * the JSON part. For an existing id it stays null until the answer to loadLeaveOnline replaces
     * it.
     */
    LeaveModel mLeaveOnline;
    LeaveSubTypeModel mSelectedLeaveSubType;
    /**
     * Type chosen in the type dialog or matched by id after loading. Its minimum unit, flags and
     * note drive the hints, the visibility of the time pickers and the arguments of the choice
     * dialog.
     */
    LeaveTypeModel mSelectedLeaveType;
    LeaveChoicesDataItem leaveChoice;
    private Menu mOptionMenu;
    private RecyclerView recyclerView;
    private LeaveStatListAdapter mAdapter;
    private List<LeaveStatItemDao> mLeaveStatItemDao;
    private View viewTitleHorizontalHeaderLine;
    private View viewLeaveStatHorizontalHeaderLine;
    private TextView tvStatus, tvApprovers, tvApprovedTime;
    private TextView tvAmountLeaveDay, tvLeaveType, tvLeaveSubType, tvLeaveChoice, tvOnDate, tvOnDateCustom, tvShift;
    private TextView tvFromDate, tvFromTime, tvToDate, tvToTime, tvRequireDoc, tvMinLeaveDesc, tvLeaveTypeNote;
    private TextView tvCarryUseAmtTime, tvStartDate;
    private TextView tvChoiceStartDate, tvChoiceEndDate;
    private EditText etReason, etNote;
    private ImageView imvLeaveAttnFile, ivAmountDay, ivStartDate, ivEndDate;
    private LinearLayout lyt_reason, lyt_leave_type, lyt_status, lyt_leave_approver, lyt_leave_approved_time,
            lyt_custom_leave_choice, lyt_leave_choice, lyt_fix_leave_choice, lyt_shift, lyt_on_date,
            lyt_on_date_custom, lyt_pdpa_note, lyt_Note;
    private FrameLayout lytAttachFilesFragment;
    private LinearLayout lyt_choice_start_date, lyt_choice_end_date;
    private LinearLayout lyt_select_hours, lyt_leave_sub_type, lyt_hours_choice, lyt_work_replace;
    private LinearLayout lyt_start_date, lyt_carry_use_amt_time;
    private TextView tvSelectHour, tvHourChoice, tvSelectedWorkReplace;
    private AppCompatCheckBox chkControlDisease;
    private Calendar mOnDateLeaveEnd;
    private LeaveChoicesDataItem mChoiceItemSelected;
    /**
     * mLeaveOnDate holds the picked day with its time removed; mLeaveStart and mLeaveEnd are the
     * exact range that getLeaveText sends and submit stores. clearLeaveDateValue nulls them
     * together, and validation fails while any of them is null.
     */
    private Calendar mLeaveOnDate, mLeaveStart, mLeaveEnd;
    private List<Integer> mSelectHours;
    /**
     * Periods returned for the picked day. The shift dialog lists them when more than one came
     * back.
     */
    List<LeavePeriodModel> mLeavePeriodList = new ArrayList<>();
    /**
     * Leave types valid for the year last queried. The year of its first entry is compared with a
     * newly picked date to decide whether to reload it.
     */
    List<LeaveTypeModel> mLeaveTypeList = new ArrayList<>();
    private LeaveChoicesDataItem leaveChoicesDataItem;
    private Boolean leaveCustomFirst = false;
    private Boolean leaveCustomSecond = false;
    /**
     * Read only by calLeaveChoice, which does nothing while this stays empty.
     */
    private String leaveChoiceValue = "";
    private boolean mIsApproved = true;
    /**
     * Set from the server's can-leave-by-hour flag, which turns it on only for the exact string Y,
     * and passed to the main choice dialog.
     */
    private boolean mCanLeaveByHour = false;
    List<LeaveChoicesDataItem> mLeaveChoiceCustomList = new ArrayList<>();
    /**
     * Hours picked in the hour dialog. Zero means none yet, and setDateCustom derives the
     * dependent end of the range only once this is above zero.
     */
    private int pSelectHours = 0;
    PreferenceManager pref = PreferenceManager.getInstance();
    private Boolean isFirstHaft = false, isSecondHaft = false;
    /**
     * True while no image is attached. It decides whether tapping the image opens the picker
     * directly or the edit/remove sheet.
     */
    private boolean mIsEmptyImage = true;
    private List<TimeAttendance> mTimeAttendanceList = new ArrayList<>();
    private List<LeaveSubTypeModel> mLeaveSubTypeList = new ArrayList<>();
    /**
     * Contact id of the chosen work replacement, zero when there is none. prepareSubmitData copies
     * it into the model only when it is positive.
     */
    private int mLeaveWorkReplaceUserID = 0;
    //endregion

    public LeaveDetailFragment() {
    }

    /**
     * Both values go into the arguments bundle so they survive recreation. onCreate reads the
     * leave id back, and an id of zero opens the form for a new request.
     */
    public static LeaveDetailFragment newInstance(long leaveID, long leaveInitDateMillis) {
        LeaveDetailFragment fragment = new LeaveDetailFragment();
        Bundle args = new Bundle();
        args.putLong("LEAVE_ID", leaveID);
        args.putLong("LEAVE_INIT_DATE_MILLIS", leaveInitDateMillis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // The arguments bundle must be set, as newInstance does, or this line throws.
        mLeaveID = getArguments().getLong("LEAVE_ID", 0);
        // A new request gets a blank model owned by the current user with a type id of zero, which
        // bindData and the type fetch treat as no type chosen. The all-day flag comes from
        // DBUtils.IsActive(true).
        if (mLeaveID == 0) {
            mLeaveOnline = new LeaveModel();
            mLeaveOnline.setLeaveId(0L);
            mLeaveOnline.setUserId(PreferenceManager.getInstance().getUserId());
            mLeaveOnline.setLeaveTypeId(0L);
            mLeaveOnline.setIsAllDayLeave(DBUtils.IsActive(true));
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_detail, container, false);
        // initInstances wires the views and also starts the first server calls, so those calls
        // begin as soon as the view is built.
        initInstances(view);
        return view;
    }

    /**
     * One handler serves every tappable view and compares the clicked view by identity. A view
     * must be assigned and registered in initInstances for its branch to run.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == lyt_reason) {
                // The reason field becomes focusable by touch only when its row is tapped.
                etReason.setFocusableInTouchMode(true);
                etReason.requestFocus();
            } else if (v == lyt_leave_type) {
                // The dialog gets the loaded type list and the current type id;
                // mDlgResultSelectLeaveType handles the pick.
                LeaveTypeDialog mDialog = LeaveTypeDialog.newInstance(mLeaveTypeList
                        , mLeaveOnline.getLeaveTypeId()
                        , PreferenceManager.getInstance().getUserId());

                mDialog.setOnDialogResultListener(mDlgResultSelectLeaveType);
                mDialog.show(getParentFragmentManager(), "LeaveTypeDialog");
            }else if (v == lyt_leave_sub_type) {
                // The dialog gets whatever list the last sub-type fetch stored, which stays empty
                // until that fetch answers.
                LeaveSubTypeDialog mDialog = LeaveSubTypeDialog.newInstance(mLeaveSubTypeList , null);

                mDialog.setOnDialogResultListener(mDlgResultSelectLeaveSubType);
                mDialog.show(getParentFragmentManager(), "LeaveSubTypeDialog");
            } else if (v == lyt_leave_choice) {
                // Opens only once a type is selected. The second argument is false for a type
                // whose minimum unit is a whole day and true for every other unit. The
                // annual-leave flag and mCanLeaveByHour are passed through.
                if (mLeaveTypeList != null && mSelectedLeaveType != null) {
                    LeaveChoiceDialog mDialog = LeaveChoiceDialog.newInstance(null
                            , mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.ByDay.getValue() ? false : true
                            , mSelectedLeaveType.getIsAnnualLeave()
                            , mCanLeaveByHour
                            , false);
                    mDialog.setOnDialogResultListener(mDlgResultSelectLeaveChoice);
                    mDialog.show(getParentFragmentManager(), "LeaveChoiceDialog");
                }
            } else if (v == lyt_shift) {
                // Lists the periods stored by getLeavePeriod. mDlgResultSelectLeaveShift sets
                // start and end from the pick.
                LeaveShiftDialog mDialog = LeaveShiftDialog.newInstance(mLeavePeriodList, null);
                mDialog.setOnDialogResultListener(mDlgResultSelectLeaveShift);
                mDialog.show(getParentFragmentManager(), "LeaveShiftDialog");
            } else if (v == lyt_on_date) {
                // A missing day defaults to today, so the picker has a date to preselect and
                // onDateSet finds a non-null calendar to edit.
                if (mLeaveOnDate == null)
                    mLeaveOnDate = Calendar.getInstance();

                CalendarDatePickerDialogFragment newFragment = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(LeaveDetailFragment.this)
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(mLeaveOnDate.get(Calendar.YEAR)
                                , mLeaveOnDate.get(Calendar.MONTH)
                                , mLeaveOnDate.get(Calendar.DAY_OF_MONTH));
                newFragment.show(getParentFragmentManager(), TAG_LEAVE_DATE_PICKER);
            } else if (v == lyt_on_date_custom) {
                // Same as the plain on-date picker, but shown under the custom tag, so onDateSet
                // sends the pick to setDateCustom and not to getLeavePeriod.
                if (mLeaveOnDate == null)
                    mLeaveOnDate = Calendar.getInstance();

                CalendarDatePickerDialogFragment newFragment = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(LeaveDetailFragment.this)
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(mLeaveOnDate.get(Calendar.YEAR)
                                , mLeaveOnDate.get(Calendar.MONTH)
                                , mLeaveOnDate.get(Calendar.DAY_OF_MONTH));
                newFragment.show(getParentFragmentManager(), TAG_LEAVE_DATE_PICKER_CUSTOM);
            } else if (v == tvFromDate) {
                // Defaults to now so the picker can preselect a date. onDateSet then replaces this
                // calendar with the picked day.
                if (mLeaveStart == null) {
                    mLeaveStart = Calendar.getInstance();
                }
                CalendarDatePickerDialogFragment newFragment = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(LeaveDetailFragment.this)
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(mLeaveStart.get(Calendar.YEAR)
                                , mLeaveStart.get(Calendar.MONTH)
                                , mLeaveStart.get(Calendar.DAY_OF_MONTH));
                newFragment.show(getParentFragmentManager(), TAG_FROM_DATE_PICKER);
            } else if (v == tvFromTime) {
                // A time can only be set on an existing start date. Without one an alert is shown,
                // and its OK button reopens the start-date picker through this same listener.
                if (mLeaveStart == null) {
                    AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                            , getString(R.string.please_select_date_first)
                            , getString(R.string.ok)
                            , getResources().getColor(R.color.red));
                    alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            clickListener.onClick(tvFromDate);
                        }
                    });
                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                } else {
                    // The picker opens at the current start time in 24-hour form, and onTimeSet
                    // writes the new hour and minute back into the start.
                    RadialTimePickerDialogFragment radialTimePickerDialogFragment = new RadialTimePickerDialogFragment()
                            .setOnTimeSetListener(LeaveDetailFragment.this)
                            .setStartTime(mLeaveStart.get(Calendar.HOUR_OF_DAY)
                                    , mLeaveStart.get(Calendar.MINUTE)).setForced24hFormat();
                    radialTimePickerDialogFragment.show(getParentFragmentManager(), TAG_FROM_TIME_PICKER);
                }
            } else if (v == tvToDate) {
                // Defaults to now so the picker can preselect; cur then refers to this same
                // calendar.
                if (mLeaveEnd == null) {
                    mLeaveEnd = Calendar.getInstance();
                }

                Calendar cur = Calendar.getInstance();
                cur = mLeaveEnd;

                CalendarDatePickerDialogFragment newFragment = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(LeaveDetailFragment.this)
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(cur.get(Calendar.YEAR)
                                , cur.get(Calendar.MONTH)
                                , cur.get(Calendar.DAY_OF_MONTH));
                newFragment.show(getParentFragmentManager(), TAG_TO_DATE_PICKER);
            } else if (v == tvToTime) {
                // Mirrors the start-time case: with no end date, an alert's OK button reopens the
                // end-date picker.
                if (mLeaveEnd == null) {
                    AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                            , getString(R.string.please_select_date_first)
                            , getString(R.string.ok)
                            , getResources().getColor(R.color.red));
                    alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            clickListener.onClick(tvToDate);
                        }
                    });
                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                } else {
                    RadialTimePickerDialogFragment radialTimePickerDialogFragment = new RadialTimePickerDialogFragment()
                            .setOnTimeSetListener(LeaveDetailFragment.this)
                            .setStartTime(mLeaveEnd.get(Calendar.HOUR_OF_DAY)
                                    , mLeaveEnd.get(Calendar.MINUTE)).setForced24hFormat();
                    radialTimePickerDialogFragment.show(getParentFragmentManager(), TAG_TO_TIME_PICKER);
                }
            } else if (v == imvLeaveAttnFile) {
                // With no image the picker opens at once; with one, a bottom sheet offers edit,
                // remove or cancel.
                if (mIsEmptyImage)
                    ImagePicker.pickImage(LeaveDetailFragment.this, Constant.PICK_IMAGE_REQUEST_CODE);
                else {
                    openBottomSheetDialog();
                }
            } else if (v == lyt_select_hours) {
                // The result goes to mDlgResultSelectHour, which stores the hours and derives the
                // custom range again.
                SelectHourDialog selectHourDialog = SelectHourDialog.newInstance(mSelectHours, PreferenceManager.getInstance().getUserId());
                selectHourDialog.setOnDialogResultListener(mDlgResultSelectHour);
                selectHourDialog.show(getParentFragmentManager(), "SelectHoursDialog");
            } else if (v == lyt_hours_choice) {
                // Opens the same choice dialog as the choice row, but with the previously selected
                // hour item and different flags. Both dialogs report to the same listener, which
                // branches on its isFromHourChoice argument.
                if (mSelectedLeaveType != null) {
                    LeaveChoiceDialog mDialog = LeaveChoiceDialog.newInstance(mChoiceItemSelected, false, false, false, true);
                    mDialog.setOnDialogResultListener(mDlgResultSelectLeaveChoice);
                    mDialog.show(getParentFragmentManager(), "HoursChoiceDialog");
                }
            } else if (v == lyt_work_replace) {
                // The current replacement id is passed under the PROJECT key, and the pick comes
                // back through mWorkReplaceLauncher.
                Intent i = new Intent(getActivity(), ChooseWorkReplaceActivity.class);
                i.putExtra("PROJECT", mLeaveWorkReplaceUserID);
                mWorkReplaceLauncher.launch(i);
            }
        }
    };

    /**
     * Applies a picked type. It stores the type id, starts the sub-type fetch, resets any sub
     * type, and updates the note, the minimum-unit hint and the required-document label. It ends
     * by clearing the dates and the choice, because both were picked under the previous type.
     */
    LeaveTypeDialog.OnDialogResultListener mDlgResultSelectLeaveType = new LeaveTypeDialog.OnDialogResultListener() {
        @Override
        public void onPositiveResult(LeaveTypeModel leaveTypeModel) {
            tvLeaveType.setError(null);
            mLeaveOnline.setLeaveTypeId(leaveTypeModel.getLeaveTypeId());
            // The fetch is asynchronous. Until it answers, the sub-type list is empty and
            // validation does not require a sub type.
            getMasLeaveSubType(leaveTypeModel.getLeaveTypeId(), false);
            mSelectedLeaveSubType = null;
            mLeaveOnline.setLeaveSubTypeID(0);
            tvLeaveSubType.setText("");
            tvLeaveType.setText(leaveTypeModel.getLeaveName());
            mSelectedLeaveType = leaveTypeModel;
            if (mSelectedLeaveType != null && mSelectedLeaveType.getNote() != null) {
                tvLeaveTypeNote.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLeaveType.getNote()));
                tvLeaveTypeNote.setVisibility(View.VISIBLE);
            } else {
                tvLeaveTypeNote.setText("");
                tvLeaveTypeNote.setVisibility(View.GONE);
            }

            boolean isRequireDoc = false;
            // When the flags are null, the document flag stays false and the minimum-unit hint
            // keeps its previous text.
            if (mSelectedLeaveType != null && mSelectedLeaveType.getLeaveFlag() != null) {
                // The required-document bit is tested with a bitwise AND. For example, if the
                // option value were 4, flags of 5 would give 5 & 4 = 4, which is above zero, so
                // the label would show.
                isRequireDoc = (mSelectedLeaveType.getLeaveFlag() & enumLeaveOption.IsRequiredDoc.getValue()) > 0;
                // Only these four units produce a hint. The unit number is then used as an index
                // into the enum's values array to choose the text.
                if (mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.ByMinute.getValue()
                        || mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.ByHour.getValue()
                        || mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.HaftDay.getValue()
                        || mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.ByDay.getValue()) {
                    String minLeaveUnitStr = "";
                    switch (enumLeaveUnit.values()[mSelectedLeaveType.getMinLeaveUnit()]) {
                        case ByMinute:
                            // The placeholder in the string is replaced by the minimum cast to a
                            // whole number, so a minimum of 30.0 shows as 30.
                            minLeaveUnitStr = getString(R.string.min_leave_lower_than_minute)
                                    .replace("##@@##", String.valueOf((int) mSelectedLeaveType.getMinLeave()));
                            break;
                        case ByHour:
                            // For hours, Utils.convertDecimalToTimeStr turns the minimum into a
                            // time string before it replaces the placeholder.
                            minLeaveUnitStr = getString(R.string.min_leave_lower_than_hour)
                                    .replace("##@@##", Utils.convertDecimalToTimeStr(mSelectedLeaveType.getMinLeave()));
                            break;
                        case HaftDay:
                            minLeaveUnitStr = getString(R.string.remark_leave_half_day);
                            break;
                        case ByDay:
                            minLeaveUnitStr = getString(R.string.remark_leave_full_day);
                            break;
                        default:
                            break;
                    }
                    tvMinLeaveDesc.setText(minLeaveUnitStr);
                    tvMinLeaveDesc.setVisibility(View.VISIBLE);
                } else {
                    tvMinLeaveDesc.setText("");
                    tvMinLeaveDesc.setVisibility(View.GONE);
                }
            }

            // The document text is rewritten only when the type has a positive count. Visibility
            // is then set from the flag bit alone, so a type with the flag but no count shows the
            // label with its earlier text.
            if (mSelectedLeaveType != null
                    && mSelectedLeaveType.getRequiredDoc() != null
                    && mSelectedLeaveType.getRequiredDoc() > 0) {
                tvRequireDoc.setText(String.format("%s  (%s)"
                        , getString(R.string.attach_file_require)
                        , getString(R.string.label_require_doc).replace("##@@##", String.valueOf(mSelectedLeaveType.getRequiredDoc()))));
            }
            tvRequireDoc.setVisibility(!isRequireDoc ? View.GONE : View.VISIBLE);
            // Clearing runs first. CustomLeaveUI then hides the choice layouts and resets the
            // choice labels to the dash that validation reads as unselected.
            clearLeaveDateValue();
            CustomLeaveUI();
        }
    };

    /**
     * Stores the id and name of the picked sub type. validateRequiredData treats a null selection
     * as missing while the sub-type list is non-empty.
     */
    LeaveSubTypeDialog.OnDialogResultListener mDlgResultSelectLeaveSubType = new LeaveSubTypeDialog.OnDialogResultListener() {
        @Override
        public void onPositiveResult(LeaveSubTypeModel leaveSubTypeModel) {
            mLeaveOnline.setLeaveSubTypeID(leaveSubTypeModel.getLeaveSubTypeID());
            mSelectedLeaveSubType = leaveSubTypeModel;
            tvLeaveSubType.setText(mSelectedLeaveSubType.getLeaveName());
        }
    };

    /**
     * Handles both the main choice dialog and the hour choice dialog. It first clears the shift
     * and range labels, and makes the end date and time untappable for an hour choice, where the
     * end is derived from the start.
     */
    LeaveChoiceDialog.OnDialogResultListener mDlgResultSelectLeaveChoice = new LeaveChoiceDialog.OnDialogResultListener() {
        @Override
        public void onPositiveResult(LeaveChoicesDataItem leaveChoicesDataItem, boolean isFromHourChoice) {
            tvLeaveChoice.setError(null);
            ClearDataWhenMultipleShift();
            tvToDate.setClickable(!isFromHourChoice);
            tvToTime.setClickable(!isFromHourChoice);
            // An hour choice keeps the dates and only recomputes: UpdateLeaveTimeUI derives the
            // end from the start and the chosen hours, then getLeaveText asks for the new amount.
            if (isFromHourChoice) {
                mChoiceItemSelected = leaveChoice;
                mLeaveOnline.setLeaveChoice(leaveChoicesDataItem.getLeaveChoiceValue());
                tvHourChoice.setText(leaveChoicesDataItem.getLeaveChoiceText());

                if (mLeaveStart != null) {
                    UpdateLeaveTimeUI();
                    getLeaveText();
                }
            } else {
                // The hour row is shown only for the 2|6 value, and every main pick resets the
                // hour label to the dash.
                lyt_hours_choice.setVisibility(leaveChoicesDataItem.getLeaveChoiceValue().equals("2|6") ?
                        View.VISIBLE : View.GONE);

                tvHourChoice.setText("-");
                // The values 6, 6|1 and 6|2 are stored as an empty choice. Every other value, 2|6
                // included, is stored as it is and sent with later leave-text requests.
                if (leaveChoicesDataItem.getLeaveChoiceValue().equals("6")) {
                    mLeaveOnline.setLeaveChoice("");
                } else if (leaveChoicesDataItem.getLeaveChoiceValue().equals("6|1")) {
                    mLeaveOnline.setLeaveChoice("");
                } else if (leaveChoicesDataItem.getLeaveChoiceValue().equals("6|2")) {
                    mLeaveOnline.setLeaveChoice("");
                } else {
                    mLeaveOnline.setLeaveChoice(leaveChoicesDataItem.getLeaveChoiceValue());
                }
                tvLeaveChoice.setText(leaveChoicesDataItem.getLeaveChoiceText());
                //clear data when user select other item.
                if (leaveChoicesDataItem.getLeaveChoiceValue().equals("6")
                        || leaveChoicesDataItem.getLeaveChoiceValue().equals("2|6")) {
                    // 6 and 2|6 switch to the lyt_custom_leave_choice layout with free start and
                    // end pickers. The time pickers are hidden for types whose minimum unit is a
                    // whole day.
                    lyt_fix_leave_choice.setVisibility(View.GONE);
                    lyt_custom_leave_choice.setVisibility(View.VISIBLE);

                    lyt_select_hours.setVisibility(View.GONE);
                    lyt_start_date.setVisibility(View.GONE);

                    if (mSelectedLeaveType != null && mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.ByDay.getValue()) {
                        tvFromTime.setVisibility(View.GONE);
                        tvToTime.setVisibility(View.GONE);
                    } else {
                        tvFromTime.setVisibility(View.VISIBLE);
                        tvToTime.setVisibility(View.VISIBLE);
                    }

                    clearLeaveDateValue();
                } else if (leaveChoicesDataItem.getLeaveChoiceValue().equals("6|1")) {
                    // 6|1 uses the lyt_fix_leave_choice layout with the custom on-date row, whose
                    // picker leads to setDateCustom.
                    lyt_select_hours.setVisibility(View.GONE);
                    lyt_start_date.setVisibility(View.GONE);
                    lyt_custom_leave_choice.setVisibility(View.GONE);
                    lyt_fix_leave_choice.setVisibility(View.VISIBLE);
                    lyt_on_date.setVisibility(View.GONE);
                    lyt_on_date_custom.setVisibility(View.VISIBLE);

                    clearLeaveDateValue();
                } else if (leaveChoicesDataItem.getLeaveChoiceValue().equals("6|2")) {
                    // 6|2 uses the same layout as 6|1; setDateCustom later separates the two by
                    // value.
                    lyt_select_hours.setVisibility(View.GONE);
                    lyt_start_date.setVisibility(View.GONE);
                    lyt_custom_leave_choice.setVisibility(View.GONE);
                    lyt_fix_leave_choice.setVisibility(View.VISIBLE);
                    lyt_on_date.setVisibility(View.GONE);
                    lyt_on_date_custom.setVisibility(View.VISIBLE);

                    clearLeaveDateValue();
                } else {
                    // Any other value uses the lyt_fix_leave_choice layout with the plain on-date
                    // row, whose picker leads to getLeavePeriod.
                    lyt_fix_leave_choice.setVisibility(View.VISIBLE);
                    lyt_custom_leave_choice.setVisibility(View.GONE);

                    lyt_select_hours.setVisibility(View.GONE);
                    lyt_on_date_custom.setVisibility(View.GONE);
                    lyt_on_date.setVisibility(View.VISIBLE);
                    lyt_start_date.setVisibility(View.GONE);

                    clearLeaveDateValue();
                }
                // This assignment comes after clearLeaveDateValue, which nulls this field. In the
                // other order the pick would be lost and setDateCustom would do nothing.
                LeaveDetailFragment.this.leaveChoicesDataItem = leaveChoicesDataItem;
            }
        }
    };

    /**
     * Stores the picked hours before setDateCustom runs, because that method reads pSelectHours to
     * derive the range.
     */
    SelectHourDialog.OnDialogResultListener mDlgResultSelectHour = new SelectHourDialog.OnDialogResultListener() {
        @Override
        public void onPositiveResult(Integer selectHour) {
            tvSelectHour.setText(String.format("%s %s", selectHour, getString(R.string.leave_text_hour)));
            pSelectHours = selectHour;
            if (leaveChoicesDataItem != null)
                getLeaveChoiceCustom(leaveChoicesDataItem);
            setDateCustom();
        }
    };

    LeaveShiftDialog.OnDialogResultListener mDlgResultSelectLeaveShift = new LeaveShiftDialog.OnDialogResultListener() {
        @Override
        public void onPositiveResult(LeavePeriodModel selectedLeavePeriod) {
            tvShift.setError(null);
            final String strFromDate = Utils.getDateString(selectedLeavePeriod.getStartDate(), Constant.FullDateTimeFormat2);
            // A shift that starts and ends on the same day shows only the end time after the dash;
            // a shift that crosses midnight shows the full end date and time.
            String strShift = Utils.IsSameDay(selectedLeavePeriod.getStartDate(), selectedLeavePeriod.getEndDate()) ?
                    (strFromDate + " - " + Utils.getDateString(selectedLeavePeriod.getEndDate(), "HH:mm"))
                    : (strFromDate + " - " + Utils.getDateString(selectedLeavePeriod.getEndDate(), Constant.FullDateTimeFormat2))
                    ;
            tvShift.setText(strShift);

            // Fresh calendars are made, since the start and end may not be set yet.
            mLeaveStart = Calendar.getInstance();
            mLeaveStart.setTimeInMillis(selectedLeavePeriod.getStartDate().getTime());
            mLeaveEnd = Calendar.getInstance();
            mLeaveEnd.setTimeInMillis(selectedLeavePeriod.getEndDate().getTime());
            // With both calendars set, the date labels and the range labels show the chosen shift.
            UpdateLeaveTimeUI();
        }
    };

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
    };

    /**
     * Binds every view and starts the leave-statistics request. It then either loads an existing
     * request or binds the blank model and fetches the leave types for the current year. Listeners
     * are attached last, after the first binding.
     */
    private void initInstances(View view) {
        // Needed so that onCreateOptionsMenu is called and the save item appears.
        setHasOptionsMenu(true);

        etReason = (EditText) view.findViewById(R.id.etReason);
        etNote = (EditText) view.findViewById(R.id.etNote);

        tvAmountLeaveDay = (TextView) view.findViewById(R.id.tvAmountLeaveDay);
        tvLeaveType = (TextView) view.findViewById(R.id.tvLeaveType);
        tvLeaveChoice = (TextView) view.findViewById(R.id.tvLeaveChoice);
        tvChoiceStartDate = (TextView) view.findViewById(R.id.tvChoiceStartDate);
        tvChoiceEndDate = (TextView) view.findViewById(R.id.tvChoiceEndDate);
        tvOnDate = (TextView) view.findViewById(R.id.tvOnDate);
        tvOnDateCustom = (TextView) view.findViewById(R.id.tvOnDateCustom);
        tvShift = (TextView) view.findViewById(R.id.tvShift);
        tvFromDate = (TextView) view.findViewById(R.id.tvFromDate);
        tvFromTime = (TextView) view.findViewById(R.id.tvFromTime);
        tvToDate = (TextView) view.findViewById(R.id.tvToDate);
        tvToTime = (TextView) view.findViewById(R.id.tvToTime);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvApprovers = (TextView) view.findViewById(R.id.tvApprovers);
        tvApprovedTime = (TextView) view.findViewById(R.id.tvApprovedTime);
        tvRequireDoc = (TextView) view.findViewById(R.id.tvRequireDoc);
        tvMinLeaveDesc = (TextView) view.findViewById(R.id.tvMinLeaveDesc);
        tvLeaveTypeNote = (TextView) view.findViewById(R.id.tvLeaveTypeNote);
        tvLeaveSubType = (TextView) view.findViewById(R.id.tvLeaveSubType);
        tvHourChoice = (TextView) view.findViewById(R.id.tvHourChoice);
        tvSelectedWorkReplace = (TextView) view.findViewById(R.id.tvSelectedWorkReplace);

        lyt_reason = (LinearLayout) view.findViewById(R.id.lyt_reason);
        lyt_leave_type = (LinearLayout) view.findViewById(R.id.lyt_leave_type);
        lyt_leave_sub_type = (LinearLayout) view.findViewById(R.id.lyt_leave_sub_type);
        lyt_status = (LinearLayout) view.findViewById(R.id.lyt_status);
        lyt_leave_approver = (LinearLayout) view.findViewById(R.id.lyt_leave_approver);
        lyt_leave_approved_time = (LinearLayout) view.findViewById(R.id.lyt_leave_approved_time);
        lyt_fix_leave_choice = (LinearLayout) view.findViewById(R.id.lyt_fix_leave_choice);
        lyt_leave_choice = (LinearLayout) view.findViewById(R.id.lyt_leave_choice);
        lyt_custom_leave_choice = (LinearLayout) view.findViewById(R.id.lyt_custom_leave_choice);
        lyt_on_date = (LinearLayout) view.findViewById(R.id.lyt_on_date);
        lyt_shift = (LinearLayout) view.findViewById(R.id.lyt_shift);
        lyt_Note = (LinearLayout) view.findViewById(R.id.lyt_Note);
        lyt_on_date_custom = (LinearLayout) view.findViewById(R.id.lyt_on_date_custom);
        lyt_hours_choice = (LinearLayout) view.findViewById(R.id.lyt_hours_choice);
        lyt_pdpa_note = (LinearLayout) view.findViewById(R.id.lyt_pdpa_note);
        lyt_work_replace = (LinearLayout) view.findViewById(R.id.lyt_work_replace);

        viewTitleHorizontalHeaderLine = (View) view.findViewById(R.id.viewHorizontalHeaderLine);
        viewLeaveStatHorizontalHeaderLine = (View) view.findViewById(R.id.viewLeaveStatHorizontalHeaderLine);

        ivAmountDay = (ImageView) view.findViewById(R.id.imgAmountDay);

        ivStartDate = (ImageView) view.findViewById(R.id.ivStartDate);
        ivEndDate = (ImageView) view.findViewById(R.id.ivEndDate);

        // INVISIBLE hides both header lines but keeps their space in the layout.
        viewTitleHorizontalHeaderLine.setVisibility(View.INVISIBLE);
        viewLeaveStatHorizontalHeaderLine.setVisibility(View.INVISIBLE);

        // The work-replacement row is shown for only one project-site value, the same test that
        // bindData and prepareSubmitData use.
        lyt_work_replace.setVisibility(PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR ? View.VISIBLE : View.GONE);

        tvSelectHour = (TextView) view.findViewById(R.id.tvSelectHour);
        chkControlDisease = (AppCompatCheckBox) view.findViewById(R.id.chkControlDisease);

        lytAttachFilesFragment = (FrameLayout) view.findViewById(R.id.lytAttachFilesFragment);

        lyt_choice_start_date = (LinearLayout) view.findViewById(R.id.lyt_choice_start_date);
        lyt_choice_end_date = (LinearLayout) view.findViewById(R.id.lyt_choice_end_date);
        tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
        tvCarryUseAmtTime = (TextView) view.findViewById(R.id.tvCarryUseAmtTime);
        lyt_start_date = (LinearLayout) view.findViewById(R.id.lyt_start_date);
        lyt_carry_use_amt_time = (LinearLayout) view.findViewById(R.id.lyt_carry_use_amt_time);


        // Created here and reused by every call. showProgressDialog creates it again if it is
        // null.
        mProgressDialog = new ProgressDialog(getContext());

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        lyt_select_hours       = (LinearLayout) view.findViewById(R.id.lyt_select_hours);
        lyt_leave_sub_type       = (LinearLayout) view.findViewById(R.id.lyt_leave_sub_type);
        // mLeaveStart is normally still null at this point, so statistics are requested for the
        // current date. Later date picks refresh them for the picked day.
        refreshLeaveStat(mLeaveStart);

        //binding data
        if (mLeaveID > 0) {
            loadLeaveOnline(mLeaveID);
        } else {
            bindData();
            setDisplayLayout();

            Calendar cal = Calendar.getInstance();
            getLeaveTypeOnYearOnline(cal);
        }

        lyt_reason.setOnClickListener(clickListener);
        lyt_leave_type.setOnClickListener(clickListener);
        lyt_leave_sub_type.setOnClickListener(clickListener);
        lyt_leave_choice.setOnClickListener(clickListener);
        lyt_on_date.setOnClickListener(clickListener);
        lyt_shift.setOnClickListener(clickListener);
        tvFromDate.setOnClickListener(clickListener);
        tvFromTime.setOnClickListener(clickListener);
        tvToDate.setOnClickListener(clickListener);
        tvToTime.setOnClickListener(clickListener);
        lyt_select_hours.setOnClickListener(clickListener);
        lyt_on_date_custom.setOnClickListener(clickListener);
        chkControlDisease.setOnCheckedChangeListener(checkedChangeListener);

        lyt_hours_choice.setOnClickListener(clickListener);
        lyt_work_replace.setOnClickListener(clickListener);
    }

    /**
     * Rebuilds the attachment list from the model's five file slots and replaces the child
     * fragment in the given container. Null slots are skipped, so the list holds only the names
     * that are present.
     */
    private void setAttachFilesFragment(View view, LeaveModel leaveModel) {
        ArrayList<AttachFileItem> attachFileItemList = new ArrayList<>();
        if (leaveModel != null) {
            //reorder to start list when had empty item at first index
            leaveModel = reOrderAttnFile(leaveModel);

            if (leaveModel.getAttnFile() != null)
                attachFileItemList.add(new AttachFileItem(leaveModel.getAttnFile()));

            if (leaveModel.getAttnFile2() != null)
                attachFileItemList.add(new AttachFileItem(leaveModel.getAttnFile2()));

            if (leaveModel.getAttnFile3() != null)
                attachFileItemList.add(new AttachFileItem(leaveModel.getAttnFile3()));

            if (leaveModel.getAttnFile4() != null)
                attachFileItemList.add(new AttachFileItem(leaveModel.getAttnFile4()));

            if (leaveModel.getAttnFile5() != null)
                attachFileItemList.add(new AttachFileItem(leaveModel.getAttnFile5()));
        }

        // Both flags start from mIsApproved and are forced false for an approved or rejected
        // request.
        boolean readOnly = mIsApproved;
        boolean isEditable = mIsApproved;
        if (leaveModel != null
                && (leaveModel.getLeaveStatus() == enumLeaveStatus.Approved.getValue()
                || leaveModel.getLeaveStatus() == enumLeaveStatus.Rejected.getValue())) {
            isEditable = false;
            readOnly = false;
        }

        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        // The container view's id is the target. The tag lets submit find this fragment again.
        fragmentTransaction.replace(view.getId()
                , AttachFilesFragment.newInstance(attachFileItemList
                        , 5
                        , readOnly
                        , isEditable
                        , true
                        , true
                        , Constant.getAttachFileUrl()
                        , 1024
                        , 80
                )
                , ATTACH_FILE_FRAGMENT_TAG);
        fragmentTransaction.commit();

        // Only an approved request disables the form inputs. A rejected one keeps them enabled and
        // differs only in the attachment flags set above.
        if (leaveModel != null) {
            if (leaveModel.getLeaveStatus() == enumLeaveStatus.Approved.getValue()) {
                etReason.setEnabled(false);
                lyt_leave_type.setEnabled(false);
                lyt_leave_choice.setEnabled(false);
                lyt_on_date.setEnabled(false);
                lyt_shift.setEnabled(false);
                tvFromDate.setEnabled(false);
                tvFromTime.setEnabled(false);
                tvToDate.setEnabled(false);
                tvToTime.setEnabled(false);
                lyt_select_hours.setEnabled(false);
                lyt_on_date_custom.setEnabled(false);
                lyt_hours_choice.setEnabled(false);
                chkControlDisease.setEnabled(false);
                lytAttachFilesFragment.setFocusable(true);
            }
        }
    }

    //region Leave Detail's API
    //Get LeaveOnline Detail
    private void loadLeaveOnline(final long leaveId) {
        // Fetches the request, converts its times from UTC to local time, and seeds the on-date,
        // start and end calendars before bindData and setDisplayLayout run.
        showProgressDialog(getString(R.string.loading));

        Call<ResultLeaveOnlineDao> call = HttpManager.getInstance().getService().getLeave(leaveId);
        call.enqueue(new Callback<ResultLeaveOnlineDao>() {
            @Override
            public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {
                dismissProgressDialog();
                // The answer may arrive after the fragment is detached. It then returns before
                // touching any views or resources.
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveOnlineDao responseBody = response.body();
                        if (responseBody.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Only the first leave in the answer is used. An empty list shows a
                            // not-found alert whose button finishes the activity.
                            if (responseBody.getData().getLeave().size() > 0) {

                                LeaveModel leaveModel = responseBody.getData().getLeave().get(0);
                                // Start and end are always converted; the approve, create and
                                // on-date-end times are converted only when present.
                                leaveModel.setStartDate(Utils.utcToLocal(leaveModel.getStartDate()));
                                leaveModel.setEndDate(Utils.utcToLocal(leaveModel.getEndDate()));
                                if (leaveModel.getApproveTime() != null)
                                    leaveModel.setApproveTime(Utils.utcToLocal(leaveModel.getApproveTime()));
                                if (leaveModel.getCreateTime() != null) {
                                    leaveModel.setCreateTime(Utils.utcToLocal(leaveModel.getCreateTime()));
                                }
                                if (leaveModel.getOnDateLeaveEnd() != null)
                                    leaveModel.setOnDateLeaveEnd(Utils.utcToLocal(leaveModel.getOnDateLeaveEnd()));

                                mLeaveOnline = leaveModel;
                                // The calendars must exist before bindData runs, because bindData
                                // sets mLeaveStart's time directly and would fail on null.
                                mLeaveStart = Calendar.getInstance();
                                mLeaveStart.setTime(mLeaveOnline.getStartDate());

                                mLeaveEnd = Calendar.getInstance();
                                mLeaveEnd.setTime(mLeaveOnline.getEndDate());

                                // The on-date is the start with its time removed, which also
                                // satisfies the on-date check in validation.
                                mLeaveOnDate = Utils.removeTime(mLeaveStart);

                                //binding leaveModel data into display data
                                bindData();
                                setDisplayLayout();
                            } else {
                                if (getParentFragmentManager() != null) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                            , getString(R.string.not_found_item)
                                            , getString(R.string.close)
                                            , getResources().getColor(R.color.red));
                                    alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            getActivity().finish();
                                        }
                                    });
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                        , responseBody.getResultDao().getErrorDetail()
                                        , getString(R.string.close)
                                        , getResources().getColor(R.color.red));
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                    , response.message()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while reading the answer is shown as an error alert with its
                    // message.
                    if (getParentFragmentManager() != null) {
                        AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                , ex.getMessage()
                                , getString(R.string.close)
                                , getResources().getColor(R.color.red));
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {
                dismissProgressDialog();
                // A network failure only shows a toast, and the form is not bound.
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    //ProgressDialog Service
    private void showProgressDialog(String message) {
        // The dialog is created lazily, so this works even before initInstances has created it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    //Custom fix leave_choice layout
    private void setDisplayLayout() {
        // All three rows start hidden. For a new request they stay hidden here until a choice is
        // picked.
        lyt_fix_leave_choice.setVisibility(View.GONE);
        lyt_custom_leave_choice.setVisibility(View.GONE);
        lyt_shift.setVisibility(View.GONE);

        //View Detail/Update
        if (mLeaveOnline.getLeaveId() > 0) {
            // An existing request with no choice, or with a choice containing |0, uses the
            // lyt_custom_leave_choice layout; any other choice uses the lyt_fix_leave_choice
            // layout.
            if (mLeaveOnline.getLeaveChoice() == null || mLeaveOnline.getLeaveChoice().equals("") || mLeaveOnline.getLeaveChoice().contains("|0")) {
                lyt_fix_leave_choice.setVisibility(View.GONE);
                lyt_custom_leave_choice.setVisibility(View.VISIBLE);
            } else {
                lyt_fix_leave_choice.setVisibility(View.VISIBLE);
                lyt_custom_leave_choice.setVisibility(View.GONE);
            }
        }
    }

    //Data Binding Data
    private void bindData() {
        // Copies the model into the views. The status row shows only for an existing request, and
        // the status value is used as an index into the status enum's values array.
        lyt_status.setVisibility(mLeaveOnline.getLeaveId() == 0 ? View.GONE : View.VISIBLE);
        lyt_Note.setVisibility(View.GONE);
        if (lyt_status.getVisibility() == View.VISIBLE) {
            tvStatus = Utils.setLeaveStatus(enumLeaveStatus.values()[mLeaveOnline.getLeaveStatus()], tvStatus);
        }

        // A chosen type triggers the type fetch for the year of the start date. Its answer matches
        // the type by id and fills the type label and hints.
        if (mLeaveOnline.getLeaveTypeId() > 0) {
            Calendar cal = Calendar.getInstance();
            // Set the year from a calendar.
            cal.setTimeInMillis(mLeaveOnline.getStartDate().getTime());
            getLeaveTypeOnYearOnline(cal);
        } else {
            tvRequireDoc.setVisibility(View.GONE);
            tvMinLeaveDesc.setVisibility(View.GONE);
            tvLeaveTypeNote.setVisibility(View.GONE);
        }

        // mLeaveStart must already exist here, which loadLeaveOnline ensures. The statistics are
        // then refreshed for that start.
        if (mLeaveOnline != null && mLeaveOnline.getStartDate() != null) {
            mLeaveStart.setTime(mLeaveOnline.getStartDate());
            refreshLeaveStat(mLeaveStart);
        }
        etReason.setText(Utils.getBlankIfStringNullOrEmpty(mLeaveOnline.getReason()));
        // Writes the date and time labels. For a new request the calendars are still null when
        // this runs.
        UpdateLeaveTimeUI();

        etNote.setText(Utils.getBlankIfStringNullOrEmpty(mLeaveOnline.getNote()));
        if (mLeaveOnline.getLeaveText() != null)
            tvAmountLeaveDay.setText(Utils.getDisplayLeaveText(mLeaveOnline.getLeaveText()));
        // The approver's name is read from the local contact table. Both approver rows are hidden
        // right after, whatever was filled in.
        if (mLeaveOnline.getApproveUserId() != null) {
            Contact contact = DBUtils.getContact(Integer.parseInt(mLeaveOnline.getApproveUserId().toString()));
            if (contact != null) {
                tvApprovers.setText(String.format("%s %s", contact.getFName(), contact.getLName()));
            }
            tvApprovedTime.setText(Utils.getDate4Leave(mLeaveOnline.getApproveTime()));
        }

        lyt_leave_approver.setVisibility(View.GONE);
        lyt_leave_approved_time.setVisibility(View.GONE);

        if (mLeaveOnline.getLeaveTypeId() == 0) {
            tvAmountLeaveDay.setHint(getString(R.string.hint_please_select_leave_type));
        }

        if (mLeaveOnline.getLeaveId() > 0) {
            // A blank stored choice is looked up as 6, so an existing request always shows some
            // choice text. A new request shows the dash, which validation treats as unselected.
            String strLeaveChoiceValue = mLeaveOnline.getLeaveChoice() == null
                    || mLeaveOnline.getLeaveChoice().equals("") ?
                    "6" : mLeaveOnline.getLeaveChoice();
            LeaveChoicesDataItem leaveChoice = LeaveChoicesDataItem.getLeaveChoice(getActivity(), strLeaveChoiceValue);
            tvLeaveChoice.setText(leaveChoice.getLeaveChoiceText());
            // For a choice containing |0, the choice row shows the generic hour label and the hour
            // row carries the choice text.
            if (mLeaveOnline.getLeaveChoice() != null && mLeaveOnline.getLeaveChoice().contains("|0")) {
                tvLeaveChoice.setText(getResources().getText(R.string.select_hour));
                lyt_hours_choice.setVisibility(View.VISIBLE);
                tvHourChoice.setText(leaveChoice.getLeaveChoiceText());
            } else {
                tvLeaveChoice.setText(leaveChoice.getLeaveChoiceText());
            }
        } else {
            tvLeaveChoice.setText("-");
            tvHourChoice.setText("-");
        }

        // An existing request passes its model so its saved files appear. A new one passes null
        // and starts with an empty list.
        if (mLeaveID > 0) {
            setAttachFilesFragment(lytAttachFilesFragment, mLeaveOnline);
        } else {
            setAttachFilesFragment(lytAttachFilesFragment, null);
        }

        if (mLeaveOnline.getLeaveId() > 0) {
            // The on-date label uses the external on-date when present and falls back to the start
            // date.
            if (mLeaveOnline.getExternalOnDate() != null)
                tvOnDate.setText(Utils.getDate4Leave(mLeaveOnline.getExternalOnDate()));
            else
                tvOnDate.setText(Utils.getDate4Leave(mLeaveOnline.getStartDate()));
        }

        // For the same project site that shows the work-replacement row, the saved replacement's
        // name and id are restored, so resubmitting keeps them.
        if (PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR){
            tvSelectedWorkReplace.setText(Utils.getBlankIfStringNullOrEmpty(mLeaveOnline.getWorkReplaceName()));

            if (mLeaveOnline.getWorkReplaceUserID() != null)
                mLeaveWorkReplaceUserID = mLeaveOnline.getWorkReplaceUserID();
        }
    }

    //Custom layout fix and custom leave_choice
    private void setDisplayLayoutRicoh() {
        // Shows the start and end rows when neither half flag is set and the single start-date row
        // otherwise. The carry-use row is shown only for annual leave.
        lyt_choice_start_date.setVisibility((!isFirstHaft && !isSecondHaft) ? View.VISIBLE : View.GONE);
        lyt_choice_end_date.setVisibility((!isFirstHaft && !isSecondHaft) ? View.VISIBLE : View.GONE);
        lyt_start_date.setVisibility((!isFirstHaft && !isSecondHaft) ? View.GONE : View.VISIBLE);
        lyt_carry_use_amt_time.setVisibility(!mLeaveOnline.getIsAnnualLeave() ? View.GONE : View.VISIBLE);
    }

    //Get Leave Sub Service
    private void getMasLeaveSubType(long leaveTypeID, boolean lockUI) {
        // The list is reset before the call, so sub types of the previous type are not offered
        // while this fetch is pending. The answer then replaces the list.
        mLeaveSubTypeList = new ArrayList<>();
        final Call<ResultLeaveSubTypeDao> call = HttpManager.getInstance().getService().getMasLeaveSubType(leaveTypeID);
        call.enqueue(new Callback<ResultLeaveSubTypeDao>() {
            @Override
            public void onResponse(Call<ResultLeaveSubTypeDao> call, Response<ResultLeaveSubTypeDao> response) {
                // No progress dialog is opened by this call, but any dialog that is open is
                // dismissed when the answer arrives.
                dismissProgressDialog();
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveSubTypeDao responseBody = response.body();
                        if (responseBody.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mLeaveSubTypeList = responseBody.getData().getLeaveSubTypeList();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), responseBody.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveSubTypeDao> call, Throwable t) {
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                // The dialog is dismissed only while the fragment is attached to an activity.
                if (!(getActivity() == null || !isAdded())) {
                    dismissProgressDialog();
                }
            }
        });
    }

    //Get Leave Type Service
    private void getLeaveTypeOnYearOnline(Calendar cal) {
        // The current year and the queried year are compared later: a type missing from the list
        // is flagged as an error only when the query is for another year.
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar selectYear = Calendar.getInstance();
        selectYear.setTime(cal.getTime());
        int year = selectYear.get(Calendar.YEAR);

        String isoDateTime = "";
        // The date is sent as ISO 8601 text formatted with the US locale, so its digits and
        // separators do not depend on the device language.
        SimpleDateFormat formatter = new SimpleDateFormat(Constant.ISO8601Format, Locale.US);
        isoDateTime = formatter.format(cal.getTime());
        final Call<ResultLeaveTypeDao> call = HttpManager.getInstance().getService().getLeaveTypeOnYear(isoDateTime);
        call.enqueue(new Callback<ResultLeaveTypeDao>() {
            @Override
            public void onResponse(Call<ResultLeaveTypeDao> call, Response<ResultLeaveTypeDao> response) {
                dismissProgressDialog();
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveTypeDao responseBody = response.body();
                        if (responseBody != null) {
                            if (responseBody.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                // A blank flag leaves mCanLeaveByHour as it was; otherwise only Y
                                // turns it on.
                                if (!Utils.isStringNullOrEmpty(responseBody.getData().getCanLeaveByHour())) {
                                    mCanLeaveByHour = responseBody.getData().getCanLeaveByHour().equals("Y");
                                }

                                mLeaveTypeList = responseBody.getData().getLeaveTypeListData();
                                // When editing, the stored type id is matched against the list to
                                // restore the label and the selected type. If several entries
                                // match, the last one wins.
                                if (mLeaveID > 0 && mLeaveTypeList.size() > 0) {
                                    for (LeaveTypeModel m : mLeaveTypeList) {
                                        if (m.getLeaveTypeId().longValue() == mLeaveOnline.getLeaveTypeId()) {
                                            tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(m.getLeaveName()));
                                            mSelectedLeaveType = m;
                                        }
                                    }

                                    // The same hint logic as the type dialog's listener, applied
                                    // here to the restored type.
                                    boolean isRequireDoc = false;
                                    if (mSelectedLeaveType != null) {
                                        isRequireDoc = (mSelectedLeaveType.getLeaveFlag() & enumLeaveOption.IsRequiredDoc.getValue()) > 0;
                                        if (mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.ByMinute.getValue()
                                                || mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.ByHour.getValue()
                                                || mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.HaftDay.getValue()
                                                || mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.ByDay.getValue()) {
                                            String minLeaveUnitStr = "";

                                            switch (enumLeaveUnit.values()[mSelectedLeaveType.getMinLeaveUnit()]) {
                                                case ByMinute:
                                                    minLeaveUnitStr = getString(R.string.min_leave_lower_than_minute)
                                                            .replace("##@@##", String.valueOf((int) mSelectedLeaveType.getMinLeave()));
                                                    break;
                                                case ByHour:
                                                    minLeaveUnitStr = getString(R.string.min_leave_lower_than_hour)
                                                            .replace("##@@##", Utils.convertDecimalToTimeStr(mSelectedLeaveType.getMinLeave()));
                                                    break;
                                                case HaftDay:
                                                    minLeaveUnitStr = getString(R.string.remark_leave_half_day);
                                                    break;
                                                case ByDay:
                                                    minLeaveUnitStr = getString(R.string.remark_leave_full_day);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            tvMinLeaveDesc.setText(minLeaveUnitStr);
                                            tvMinLeaveDesc.setVisibility(View.VISIBLE);
                                        } else {
                                            tvMinLeaveDesc.setText("");
                                            tvMinLeaveDesc.setVisibility(View.GONE);
                                        }

                                        // A whole-day type hides the time pickers, so only dates
                                        // can be edited.
                                        if (mSelectedLeaveType.getMinLeaveUnit() == enumLeaveUnit.ByDay.getValue()) {
                                            tvFromTime.setVisibility(View.GONE);
                                            tvToTime.setVisibility(View.GONE);
                                        }
                                    }

                                    if (mSelectedLeaveType != null && mSelectedLeaveType.getNote() != null) {
                                        tvLeaveTypeNote.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLeaveType.getNote()));
                                        tvLeaveTypeNote.setVisibility(View.VISIBLE);
                                    } else {
                                        tvLeaveTypeNote.setText("");
                                        tvLeaveTypeNote.setVisibility(View.GONE);
                                    }

                                    if (mSelectedLeaveType != null
                                            && mSelectedLeaveType.getRequiredDoc() != null
                                            && mSelectedLeaveType.getRequiredDoc() > 0) {
                                        tvRequireDoc.setText(String.format("%s  (%s)"
                                                , getString(R.string.attach_file_require)
                                                , getString(R.string.label_require_doc).replace("##@@##", String.valueOf(mSelectedLeaveType.getRequiredDoc()))));
                                    }
                                    tvRequireDoc.setVisibility(!isRequireDoc ? View.GONE : View.VISIBLE);

                                } else {
                                    // For a new request, IsAlert stays true when the current type
                                    // id is not in the list, which includes the id of zero used
                                    // when no type is chosen.
                                    boolean IsAlert = true;
                                    if (mLeaveTypeList.size() > 0) {
                                        for (LeaveTypeModel m : mLeaveTypeList) {
                                            if (m.getLeaveTypeId().longValue() == mLeaveOnline.getLeaveTypeId()) {
                                                tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(m.getLeaveName()));
                                                IsAlert = false;
                                            }
                                        }
                                    }
                                    // A type missing from the list is reported only when the
                                    // queried year differs from the current year: the label is
                                    // cleared and marked with the required-type error. For
                                    // example, if the date moves into the next year and that
                                    // year's list lacks the stored type id, the type label is
                                    // emptied.
                                    if (nowYear != year) {
                                        if (IsAlert) {
                                            tvLeaveType.setError(null);
                                            tvLeaveType.setText("");
                                            tvLeaveType.setHint(getString(R.string.hint_leave_type));
                                            tvLeaveType.setError(getText(R.string.error_message_required_leave_type));
                                        }
                                    }
                                }
                            } else {
                                // A non-success code shows a not-found alert whose button finishes
                                // the activity.
                                if (getParentFragmentManager() != null) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                            , getString(R.string.not_found_item)
                                            , getString(R.string.close)
                                            , getResources().getColor(R.color.red));
                                    alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            getActivity().finish();
                                        }
                                    });
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveTypeDao> call, Throwable t) {
                // A failed fetch only closes the progress dialog; the previous type list stays in
                // place.
                dismissProgressDialog();
            }
        });
    }

    //Get Leave Text Service
    private void getLeaveText() {

        // Needs a type and both ends of the range. Otherwise no request is made and the amount
        // label keeps its current text.
        if (mLeaveOnline.getLeaveTypeId() == 0 || mLeaveStart == null || mLeaveEnd == null)
            return;

        String fromDateStr = "";
        String toDateStr = "";
        DateFormat formatter = new SimpleDateFormat(Constant.ISO8601Format, Locale.US);
        // Both ends are sent as ISO 8601 text along with the stored choice, which is empty for the
        // 6, 6|1 and 6|2 values.
        fromDateStr = formatter.format(mLeaveStart.getTime());
        toDateStr = formatter.format(mLeaveEnd.getTime());

        // prepare call in Retrofit 2.0
        final Call<ResultLeaveText> call = HttpManager.getInstance().getService().getLeaveText(mLeaveOnline.getLeaveTypeId()
                , fromDateStr
                , toDateStr
                , mLeaveOnline.getLeaveChoice());
        call.enqueue(new Callback<ResultLeaveText>() {
            @Override
            public void onResponse(Call<ResultLeaveText> call, Response<ResultLeaveText> response) {
                // This call neither shows nor dismisses the progress dialog, and an answer that
                // arrives after the fragment is detached is ignored.
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveText responseBody = response.body();
                        if (responseBody.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            final String leaveText = responseBody.getData().getLeaveText();
                            // The returned text fills both the start-date row and the amount
                            // label, and the end-date label is refreshed from mLeaveEnd.
                            setStartDate(leaveText);
                            tvAmountLeaveDay.setText(Utils.getDisplayLeaveText(leaveText));
                            tvToDate.setText(Utils.getDate4Leave(mLeaveEnd));
                        } else {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                    , responseBody.getResultDao().getErrorDetail()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {
                        AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                , response.message()
                                , getString(R.string.close)
                                , getResources().getColor(R.color.red));
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResultLeaveText> call, Throwable t) {
                if (!isAdded()) return;
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    //Get Leave Period Service
    private void getLeavePeriod() {

        // Needs a type and a picked day. The progress dialog is shown only after this check
        // passes.
        if (mLeaveOnline.getLeaveTypeId() == 0 || mLeaveOnDate == null)
            return;

        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        String onDateStr = "";
        DateFormat formatter = new SimpleDateFormat(Constant.ISO8601Format, Locale.US);

        // The stored choice must have two parts separated by a bar; the first is parsed as a
        // double and the second as an int. For example, a choice of 1|2 is sent as 1.0 and 2. A
        // choice without a bar throws here, and a part that is not a number passes its
        // NumberFormatException up to onDateSet, which catches it.
        String[] parts = mLeaveOnline.getLeaveChoice().split("\\|");
        String startWork = parts[0]; // Current Leave Choices
        String cntShift = parts[1];  // Current Leave Choices

        double pStartWork;
        int pCntShift;
        try {
            pStartWork = Double.parseDouble(startWork);
            pCntShift = Integer.parseInt(cntShift);
        } catch (NumberFormatException e) {
            throw e;
        }

        onDateStr = formatter.format(mLeaveOnDate.getTime());

        // prepare call in Retrofit 2.0
        final Call<ResultLeavePeriod> call = HttpManager.getInstance().getService().getLeavePeriod(mLeaveOnline.getLeaveTypeId(), pStartWork, pCntShift, onDateStr);
        call.enqueue(new Callback<ResultLeavePeriod>() {
            @Override
            public void onResponse(Call<ResultLeavePeriod> call, Response<ResultLeavePeriod> response) {
                dismissProgressDialog();
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        ResultLeavePeriod responseBody = response.body();
                        if (responseBody.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mLeavePeriodList = responseBody.getData().getLeavePeriodList();
                            // With zero periods nothing changes. With one, it is taken at once,
                            // and start, end, amount and labels come from it. With more than one,
                            // the shift row is shown, its hint is set and the range labels are
                            // cleared.
                            if (mLeavePeriodList.size() == 0) {
                            } else if (mLeavePeriodList.size() == 1) {
                                lyt_shift.setVisibility(View.GONE);
                                LeavePeriodModel selectedLeavePeriod = mLeavePeriodList.get(0);

                                mLeaveStart = Calendar.getInstance();
                                mLeaveStart.setTimeInMillis(selectedLeavePeriod.getStartDate().getTime());

                                mLeaveEnd = Calendar.getInstance();
                                mLeaveEnd.setTimeInMillis(selectedLeavePeriod.getEndDate().getTime());

                                setStartDate(selectedLeavePeriod.getLeaveText());
                                tvAmountLeaveDay.setText(Utils.getDisplayLeaveText(selectedLeavePeriod.getLeaveText()));

                                // The day amount of the single period is copied into the model.
                                mLeaveOnline.setAmountDay(selectedLeavePeriod.getAmountDay());
                                UpdateLeaveTimeUI();
                            } else {
                                lyt_shift.setVisibility(View.VISIBLE);
                                tvShift.setHint(getResources().getString(R.string.require_select));
                                ClearDataWhenMultipleShift();
                            }
                        } else {
                            // Every error path clears the dates, so the range must be picked again
                            // after a failed lookup.
                            clearLeaveDateValue();
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                    , responseBody.getResultDao().getErrorDetail()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {
                        clearLeaveDateValue();
                        AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                , response.message()
                                , getString(R.string.close)
                                , getResources().getColor(R.color.red));
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                } catch (Exception ex) {
                    clearLeaveDateValue();
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultLeavePeriod> call, Throwable t) {
                clearLeaveDateValue();
                dismissProgressDialog();
                // Dates are cleared and the dialog closed before the attach check; the error is
                // shown only while the fragment is attached.
                if (!isAdded()) return;
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    private void setStartDate(String leaveText) {
        // Shows the formatted leave text in the start-date row used by the custom hour layouts.
        tvStartDate.setText(Utils.getDisplayLeaveText(leaveText));
    }

    //Get Carry Use Amt Time
    private void getLeaveCarryUseAmtTime(long userID, long leaveTypeID) {
        // Asks for the carried-over use count at the request's start date when editing an existing
        // request, or at the current time for a new one, and shows it with the time unit.
        String isoDateTime = "";
        Calendar cal = Calendar.getInstance();
        if (mLeaveID != 0) {
            if (mLeaveOnline.getStartDate() != null) {
                cal = Utils.makeCalendar(mLeaveOnline.getStartDate());
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat(Constant.ISO8601Format, Locale.US);
        isoDateTime = formatter.format(cal.getTime());
        final Call<ResultLeaveOnlineDao> call = HttpManager.getInstance().getService().getLeaveCarryUseAmtTimeV2(userID, leaveTypeID, isoDateTime);
        call.enqueue(new Callback<ResultLeaveOnlineDao>() {
            @Override
            public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveOnlineDao responseBody = response.body();
                        if (responseBody.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            final int amountTime = responseBody.getData().getLeaveCarryUseAmtTime();
                            tvCarryUseAmtTime.setText(String.format("%s %s", amountTime, getString(R.string.time)));
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), responseBody.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                if (!(getActivity() == null || !isAdded())) {
                    dismissProgressDialog();
                }
            }
        });
    }


    //region Related Leave Date value Function
    private void clearLeaveDateValue() {
        // Resets every date calendar and the main choice item, hides the shift row, and blanks the
        // labels and the amount. It runs when the type or the main choice changes and when a
        // period lookup fails, so dates picked under an earlier choice must be picked again.
        mLeaveOnDate = null;
        mLeaveStart = null;
        mLeaveEnd = null;
        mOnDateLeaveEnd = null;
        leaveChoicesDataItem = null;
        lyt_shift.setVisibility(View.GONE);
        // If the stored choice is an hour choice, mLeaveEnd is set to the current time here,
        // because getEndTimeFormHourChoices returns now when the start is null.
        UpdateLeaveTimeUI();

        tvAmountLeaveDay.setText("");
    }
    //endregion

    //endregion

    //Lifecycle
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to this screen starts a sync of changed data from the server.
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Closes a showing progress dialog before destruction, so the dialog does not outlive the
        // window it belongs to.
        dismissProgressDialog();
        super.onDestroy();
    }

    private void init(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole model is saved, so LeaveModel must be Serializable; onActivityCreated reads it
        // back.
        outState.putSerializable("mLeaveOnline", mLeaveOnline);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // The restored model replaces the one from onCreate, but this runs after onCreateView,
            // so the views were first bound from the model that onCreate built.
            mLeaveOnline = (LeaveModel) savedInstanceState.getSerializable("mLeaveOnline");
        }
    }

    //region Menu Options
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mOptionMenu = menu;
        inflater.inflate(R.menu.menu_save, menu);

        // For an existing request the save item is hidden when the model says the menu is not
        // visible; for a new request it stays shown. While an existing request is still loading
        // the model is null, and the item keeps its inflated state.
        if (mLeaveOnline != null && !mLeaveOnline.getIsVisibleOptionMenu()) {
            menu.findItem(R.id.action_save).setVisible(mLeaveID == 0);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button closes the whole activity.
        if (id == android.R.id.home) {
            getActivity().finish();
            return true;
        } else if (id == R.id.action_save) {
            // Validation marks each bad field, and submit runs only when every check passes.
            boolean isError = !validateRequiredData();
            if (isError) {
                return true;
            }
            submit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //helper
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    //region Validation
    private boolean validateRequiredData() {
        // Every check runs and sets its own error, so all missing fields are marked at once.
        boolean isValid = true;

        // Only the date errors are cleared here. The errors on type and choice are cleared by
        // their dialog listeners.
        tvOnDate.setError(null);
        tvFromDate.setError(null);
        tvFromTime.setError(null);
        tvToDate.setError(null);
        tvToTime.setError(null);

        if (etReason.getText().toString().length() == 0) {
            etReason.setError(getText(R.string.error_message_required_leave_detail));
            isValid = false;
        }

        // A type counts as chosen when its label has text. A sub type is required only when the
        // fetched list is non-empty.
        if (tvLeaveType.getText().toString().length() == 0) {
            tvLeaveType.setError(getText(R.string.error_message_required_leave_type));
            isValid = false;
        }else if(mLeaveSubTypeList.size() >0 && mSelectedLeaveSubType == null){
            tvLeaveSubType.setError(getText(R.string.error_message_required_leave_sub_type));
            isValid = false;
        }

        if (etReason.getText().toString().length() > 0
                && tvLeaveType.getText().toString().length() > 0) {
            // The dash placeholder means no choice was picked. This check runs only once the
            // reason and type are filled.
            if ("-".equals(tvLeaveChoice.getText().toString())) {
                tvLeaveChoice.setError(getText(R.string.error_message_required_leave_detail));
                isValid = false;
            }
        }

        // The start-date picker also sets the on-date, so this check passes on the free start/end
        // path as well.
        if (mLeaveOnDate == null) {
            tvOnDate.setError(getText(R.string.require_select));
            tvFromDate.setError(getText(R.string.require_select));
            tvToDate.setError(getText(R.string.require_select));
            isValid = false;
        }

        if (mLeaveStart == null) {
            tvFromDate.setError(getText(R.string.require_select));
            isValid = false;
        }
        if (mLeaveEnd == null) {
            tvToDate.setError(getText(R.string.require_select));
            isValid = false;
        }

        return isValid;
    }
    //endregion

    //region Finish and Submit Leave Detail
    private void prepareSubmitData() {
        /*
            1. ReadOnly
            2. AddNew
            3. Edit
         */

        //ReadOnly
        if (mLeaveOnline.getLeaveStatus() == enumLeaveStatus.Approved.getValue()) {
            // An approved request is left as it is, and submit still sends it unchanged.
            return;
        }

        // Copies the form text into the model and marks the request as waiting, not deleted and
        // not made by an admin. mLeaveStart and mLeaveEnd must be non-null, which validation
        // ensures.
        mLeaveOnline.setReason(etReason.getText().toString());
        mLeaveOnline.setIsAdmin(DBUtils.IsActive(false));

        mLeaveOnline.setLeaveStatus(enumLeaveStatus.Waiting.getValue());

        mLeaveOnline.setNote(etNote.getText().toString());

        mLeaveOnline.setIsDeleted("N");
        mLeaveOnline.setStartDate(mLeaveStart.getTime());
        mLeaveOnline.setEndDate(mLeaveEnd.getTime());

        // The day amount is set to 1.0 and the time amount to 1, replacing any amount stored
        // earlier by getLeavePeriod.
        mLeaveOnline.setAmountDay(1.0);
        mLeaveOnline.setAmountTime(1);

        if (PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR)
            if (mLeaveWorkReplaceUserID > 0)
                mLeaveOnline.setWorkReplaceUserID(mLeaveWorkReplaceUserID);
    }

    /**
     * Builds a multipart request from the new files in the cache directory and the model as JSON.
     * A leave id of zero creates a request; any other id updates one.
     */
    private void submit() {
        prepareSubmitData();

        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.submitting));
        mProgressDialog.show();

        HashMap<String, RequestBody> photos = new HashMap<>();

        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {
            // Attachments are read only when the fragment is found by its tag and is visible.
            // Otherwise the model's file slots are sent as they are.
            AttachFilesFragment attachFilesFragment = (AttachFilesFragment) fragmentManager.findFragmentByTag(ATTACH_FILE_FRAGMENT_TAG);
            if (attachFilesFragment != null && attachFilesFragment.isVisible()) {
                ArrayList<AttachFileItem> attachFileItemList = attachFilesFragment.getAttachFileItemList();
                File path = Contextor.getInstance().getContext().getCacheDir();
                // All five slots are cleared and refilled in list order, so removed files drop out
                // and the remaining ones move to the front.
                mLeaveOnline.setAttnFile(null);
                mLeaveOnline.setAttnFile2(null);
                mLeaveOnline.setAttnFile3(null);
                mLeaveOnline.setAttnFile4(null);
                mLeaveOnline.setAttnFile5(null);
                for (int i = 0; i < attachFileItemList.size(); i++) {
                    String baseName = attachFileItemList.get(i).getFileName();

                    switch (i) {
                        case 0:
                            mLeaveOnline.setAttnFile(baseName);
                            break;
                        case 1:
                            mLeaveOnline.setAttnFile2(baseName);
                            break;
                        case 2:
                            mLeaveOnline.setAttnFile3(baseName);
                            break;
                        case 3:
                            mLeaveOnline.setAttnFile4(baseName);
                            break;
                        case 4:
                            mLeaveOnline.setAttnFile5(baseName);
                            break;
                    }

                    // Only items marked for upload whose file exists in the cache directory are
                    // sent as parts. Files already uploaded travel only as names in the model.
                    if (attachFileItemList.get(i).isNeedUpload) {
                        File attnFile = new File(path, baseName);
                        if (attnFile.exists()) {
                            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, attnFile);
                            // Retrofit builds the Content-Disposition header from the map key, so
                            // this key yields a part named picture[] that carries the file's base
                            // name as its filename.
                            photos.put("picture[]\"; filename=\"" + baseName, requestBody);
                        }
                    }
                }
            }
        }

        // The model is sent as a form part holding Gson's JSON of the whole object, after the file
        // names were set above.
        RequestBody model = RequestBody.create(MultipartBody.FORM, HttpManager.getInstance().getGson().toJson(mLeaveOnline));
        Call<ResultLeaveDao> call = null;
        if (mLeaveOnline.getLeaveId() == 0) {
            call = HttpManager.getInstance().getService().createLeave(photos, model);
        } else {
            call = HttpManager.getInstance().getService().updateLeave(photos, model);
        }

        call.enqueue(new Callback<ResultLeaveDao>() {
            @Override
            public void onResponse(Call<ResultLeaveDao> call, Response<ResultLeaveDao> response) {
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveDao responseBody = response.body();
                        if (responseBody.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            //Insert LeaveOnline data to Database
                            MainApplication mainApplication = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                            // The saved leave from the answer replaces any local copy that has the
                            // same key.
                            mainApplication.getDaoSession().getLeaveDao().insertOrReplace(responseBody.getData().getLeave());
                            Utils.showToast(getString(R.string.submit_successfully));

                            EventBus eventBus = EventBus.getDefault();
                            // A sticky post stays on the event bus, so a subscriber that registers
                            // later still receives the id of the updated leave.
                            eventBus.postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_LEAVE_UPDATED, String.valueOf(responseBody.getData().getLeave().getLeaveId())));

                            if (getActivity() != null) {
                                // RESULT_OK tells the calling activity that the request was saved,
                                // just before this activity closes.
                                getActivity().setResult(android.app.Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        } else {
                            if (getActivity() != null && isAdded()) {
                                if (getParentFragmentManager() != null) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                            , responseBody.getResultDao().getErrorDetail()
                                            , getString(R.string.close)
                                            , getResources().getColor(R.color.red));
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                    } else {
                        if (getActivity() != null && isAdded()) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                    , response.message()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception ex) {
                    if (getActivity() != null && isAdded()) {
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                    , ex.getMessage()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveDao> call, Throwable t) {
                // On a network failure, the dialog closes and a toast is shown only while the
                // fragment is attached.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }
    //endregion

    //Recycler View Adapter
    private void setAdapter(List<LeaveStatItemDao> data) {
        mAdapter = new LeaveStatListAdapter(getActivity(), data);
        recyclerView.setAdapter(mAdapter);
    }

    private void refreshList(List<LeaveStatItemDao> mDataList) {
        // The first fully visible row is remembered before the data is swapped, and the list
        // scrolls back to it afterwards, so the reader keeps their place.
        int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

        //refresh
        mAdapter.swapItems(mDataList);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(index);
    }

    private void refreshLeaveStat(Calendar selectDate) {
        // A null date means now. The date is sent as ISO 8601 text together with the current
        // user's id.
        Calendar cal = selectDate == null ? Calendar.getInstance() : selectDate;
        String strDateObj = "";
        SimpleDateFormat formatter = new SimpleDateFormat(Constant.ISO8601Format, Locale.US);
        strDateObj = formatter.format(cal.getTime());
        int userID = PreferenceManager.getInstance().getUserId();
        // prepare call in Retrofit 2.0
        final Call<ResultLeaveStatDao> call = HttpManager.getInstance().getService().getLeaveStatForMobile(strDateObj, String.valueOf(userID));
        call.enqueue(new Callback<ResultLeaveStatDao>() {
            @Override
            public void onResponse(Call<ResultLeaveStatDao> call, Response<ResultLeaveStatDao> response) {
                try {
                    // The shared progress dialog is dismissed here too, so it closes on whichever
                    // answer arrives first.
                    dismissProgressDialog();

                    if (response.isSuccessful()) {
                        ResultLeaveStatDao responseBody = response.body();
                        if (responseBody.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mLeaveStatItemDao = responseBody.getLeaveStatDataDao().getLeaveStatItems();

                            // The adapter is created on the first answer, and later answers go
                            // through refreshList.
                            if (mAdapter == null) {
                                setAdapter(mLeaveStatItemDao);
                            } else {
                                refreshList(mLeaveStatItemDao);
                            }
                        } else {
                            if (!(getActivity() == null || !isAdded())) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                        , responseBody.getResultDao().getErrorDetail()
                                        , getString(R.string.close)
                                        , getResources().getColor(R.color.red));
                                alertDialog.show(getFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getActivity() != null && isAdded()) {
                            if (getFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                        , response.message()
                                        , getString(R.string.close)
                                        , getResources().getColor(R.color.red));
                                alertDialog.show(getFragmentManager(), "AlertDialog");
                            }
                        }
                    }
                } catch (Exception ex) {
                    if (!(getActivity() == null || !isAdded())) {
                        dismissProgressDialog();
                        if (getFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                                    , ex.getMessage()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red));
                            alertDialog.show(getFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveStatDao> call, Throwable t) {
            }
        });
    }

    /**
     * Shows edit, remove and cancel actions for the single attached image.
     */
    private void openBottomSheetDialog() {
        // Taking dynamic view
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_image_selector_action_layout, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());

        bottomSheetDialog.setContentView(view);
        final TextView editView = (TextView) view.findViewById(R.id.menu_bottom_sheet_edit);
        final TextView removeView = (TextView) view.findViewById(R.id.menu_bottom_sheet_remove);
        final TextView cancelView = (TextView) view.findViewById(R.id.menu_bottom_sheet_cancel);

        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit opens the picker again with the same request code, then closes the sheet.
                ImagePicker.pickImage(LeaveDetailFragment.this, Constant.PICK_IMAGE_REQUEST_CODE);

                bottomSheetDialog.dismiss();
            }
        });


        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove restores the placeholder image and the empty flag, and clears the model's
                // first file slot.
                imvLeaveAttnFile.setImageResource(R.drawable.ic_add_image);
                mIsEmptyImage = true;
                imvLeaveAttnFile.setBackgroundColor(getResources().getColor(R.color.grey_light2));

                mLeaveOnline.setAttnFile(null);//clear picture url
                bottomSheetDialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Refreshes every date and time label from the calendars. For an hour choice the end is
     * recomputed from the start first, so callers only need to set the start.
     */
    private void UpdateLeaveTimeUI() {
        if (LeaveChoicesDataItem.IsHourChoice(mLeaveOnline.getLeaveChoice())) {
            mLeaveEnd = getEndTimeFormHourChoices();
        }

        tvOnDate.setText(Utils.getDate4Leave(mLeaveOnDate));
        tvFromDate.setText(Utils.getDate4Leave(mLeaveStart));
        tvFromTime.setText(Utils.getTimeFullHour(mLeaveStart));
        tvToDate.setText(Utils.getDate4Leave(mLeaveEnd));
        tvToTime.setText(Utils.getTimeFullHour(mLeaveEnd));

        tvChoiceStartDate.setText(Utils.getDateString(mLeaveStart, Constant.FullDateTimeFormat2));
        tvChoiceEndDate.setText(Utils.getDateString(mLeaveEnd, Constant.FullDateTimeFormat2));
    }

    /**
     * Returns the start moved forward by the hour count in the stored choice's first part, with
     * seconds set to zero; when the start or end is null it returns the current time. For example,
     * a first part of 3 and a start of 09:30 give 12:30 on the same day.
     */
    private Calendar getEndTimeFormHourChoices() {
        Calendar date = Calendar.getInstance(Locale.getDefault());
        // Handle when user change hour to choice to other.
        int hour = Integer.parseInt(mLeaveOnline.getLeaveChoice().split("\\|")[0]);
        if (mLeaveStart != null && mLeaveEnd != null) {
            int hourOfDay = mLeaveStart.get(Calendar.HOUR_OF_DAY);
            hourOfDay += hour;

            int day = mLeaveStart.get(Calendar.DAY_OF_MONTH);
            // The sum is not wrapped: the calendar is lenient, so an hour of 24 or more rolls into
            // the next day, and on into the next month or year when needed. Example: start 22:00
            // on the 10th and 4 hours give 26, which is 02:00 on the 11th.
            int month = mLeaveStart.get(Calendar.MONTH);
            int year = mLeaveStart.get(Calendar.YEAR);
            date.set(year, month, day, hourOfDay, mLeaveStart.get(Calendar.MINUTE), 0);
        }
        return date;
    }

    /**
     * Derives the range for the 6|1 and 6|2 choices from the picked day's local time-attendance
     * records and the chosen hours, then updates the labels and asks for the leave text.
     */
    private void setDateCustom() {
        if (mLeaveOnDate != null && leaveChoicesDataItem != null) {

            if (leaveChoicesDataItem.getLeaveChoiceValue().equals("6|1")) {
                // For 6|1 the start comes from the clock-in time. With several records the last
                // one wins, and with none the start is the current time.
                mTimeAttendanceList = DBUtils.getTimeAttendanceList(mLeaveOnDate);

                Calendar cal = Calendar.getInstance();

                for (TimeAttendance m : mTimeAttendanceList) {
                    cal.setTime(m.getValidClockInTime());
                }

                lyt_select_hours.setVisibility(View.VISIBLE);
                lyt_start_date.setVisibility(View.VISIBLE);
                mLeaveStart = cal;

                // The end is derived only once hours are picked. Until then mLeaveEnd keeps its
                // earlier value, and getLeaveText returns early if that value is null.
                if (pSelectHours > 0) {

                    Calendar calEnd = Utils.getDateCustom(cal, pSelectHours, "6|1");
                    mLeaveEnd = calEnd;
                }
                tvStartDate.setText(String.format("%s %s", pSelectHours, getString(R.string.from_time_start_work)));
                // Both labels append the day name of the attendance calendar.
                tvChoiceStartDate.setText(Utils.getDateString(mLeaveStart, Constant.FullDateTimeFormat2)
                        + " (" + Utils.getDateString(cal.getTime(), Constant.FullDayNameFormat) + ")");
                tvChoiceEndDate.setText(Utils.getDateString(mLeaveEnd, Constant.FullDateTimeFormat2)
                        + " (" + Utils.getDateString(cal.getTime(), Constant.FullDayNameFormat) + ")");

                getLeaveText();
            } else if (leaveChoicesDataItem.getLeaveChoiceValue().equals("6|2")) {
                // For 6|2 the end comes from the clock-out time, with the last record winning.
                // Once hours are picked, the start is derived from it by Utils.getDateCustom.
                mTimeAttendanceList = DBUtils.getTimeAttendanceList(mLeaveOnDate);
                Calendar calEnd = Calendar.getInstance();
                for (TimeAttendance m : mTimeAttendanceList) {
                    calEnd.setTime(m.getValidClockOutTime());
                }

                if (pSelectHours > 0) {
                    Calendar calStart = Utils.getDateCustom(calEnd, pSelectHours, "6|2");
                    mLeaveStart = calStart;
                }

                mLeaveEnd = calEnd;

                lyt_select_hours.setVisibility(View.VISIBLE);
                lyt_start_date.setVisibility(View.VISIBLE);

                tvStartDate.setText(String.format("%s %s", pSelectHours, getString(R.string.from_time_end_work)));
                tvChoiceStartDate.setText(Utils.getDateString(mLeaveStart, Constant.FullDateTimeFormat2)
                        + " (" + Utils.getDateString(calEnd.getTime(), Constant.FullDayNameFormat) + ")");
                tvChoiceEndDate.setText(Utils.getDateString(mLeaveEnd, Constant.FullDateTimeFormat2)
                        + " (" + Utils.getDateString(calEnd.getTime(), Constant.FullDayNameFormat) + ")");

                getLeaveText();
            }
        }
    }

    /**
     * Clears the shift label and the start and end range labels, but keeps the calendars.
     */
    private void ClearDataWhenMultipleShift() {
        tvShift.setText(null);
        tvChoiceStartDate.setText("-");
        tvChoiceEndDate.setText("-");
    }

    /**
     * Hides both choice layouts and the hour rows and resets the choice labels to the dash, so the
     * form waits for a new choice.
     */
    private void CustomLeaveUI() {
        lyt_fix_leave_choice.setVisibility(View.GONE);
        lyt_custom_leave_choice.setVisibility(View.GONE);
        lyt_select_hours.setVisibility(View.GONE);
        lyt_start_date.setVisibility(View.GONE);

        tvLeaveChoice.setText("-");
        tvHourChoice.setText("-");
    }

    /**
     * Rebuilds the custom choice list from the item and the current hours, and keeps the item as
     * the main choice.
     */
    private void getLeaveChoiceCustom(LeaveChoicesDataItem item) {
        mLeaveChoiceCustomList = LeaveChoicesDataItem.getListItemCustomRicoh(item, pSelectHours);
        leaveChoicesDataItem = item;
    }


    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
        // The start-time branch needs mLeaveStart to be set, which the click handler checks before
        // opening the picker.
        if (dialog.getTag().equals(TAG_FROM_TIME_PICKER)) {
            mLeaveStart = Utils.makeTime(mLeaveStart.getTime(), hourOfDay, minute);
            tvFromTime.setText(Utils.getBlankIfStringNullOrEmpty(Utils.getTimeFullHour(mLeaveStart.getTime())));

            if (mLeaveStart != null && mLeaveEnd != null) {
                // An end earlier than the new start is moved up to the start. For example, an end
                // of 09:00 and a new start of 10:00 on the same day make the end 10:00.
                if (mLeaveStart.getTimeInMillis() > mLeaveEnd.getTimeInMillis()) {

                    mLeaveEnd.setTimeInMillis(mLeaveStart.getTimeInMillis());
                    tvToTime.setText(Utils.getBlankIfStringNullOrEmpty(Utils.getTimeFullHour(mLeaveEnd.getTime())));
                }

                // For an hour choice, the end is recomputed as the start plus the chosen hours.
                if (LeaveChoicesDataItem.IsHourChoice(mLeaveOnline.getLeaveChoice())) {
                    UpdateLeaveTimeUI();
                }
            }
        } else if (dialog.getTag().equals(TAG_TO_TIME_PICKER)) {
            // mLeaveEnd is non-null here because the click handler opens this picker only when an
            // end exists.
            mLeaveEnd = Utils.makeTime(mLeaveEnd.getTime(), hourOfDay, minute);
            tvToTime.setText(Utils.getBlankIfStringNullOrEmpty(Utils.getTimeFullHour(mLeaveEnd.getTime())));
        }
        // Every time change asks the server for the new leave amount.
        getLeaveText();
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // Both calendars start at now, and only their date fields are replaced by the pick.
        Calendar minCal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        // Any exception in the branches, including a NumberFormatException from getLeavePeriod, is
        // printed and the rest of the method is skipped.
        try {

            if (dialog.getTag().equals(TAG_LEAVE_DATE_PICKER)) {
                ClearDataWhenMultipleShift();

                // The click handler created this calendar. Its time is removed first, and then the
                // picked date is set.
                mLeaveOnDate = Utils.removeTime(mLeaveOnDate);
                mLeaveOnDate.set(year, monthOfYear, dayOfMonth);

                tvOnDate.setText(Utils.getDateString(mLeaveOnDate.getTime(), Constant.FullDateFormatDMY));
                tvOnDate.setError(null);
                // These choices get their range from the server's period list. The type list is
                // then reloaded if the year changed.
                getLeavePeriod();

                reCheckLeaveTypeOnYear(year, mLeaveOnDate);
            } else if (dialog.getTag().equals(TAG_LEAVE_DATE_PICKER_CUSTOM)) {
                ClearDataWhenMultipleShift();

                mLeaveOnDate = Utils.removeTime(mLeaveOnDate);
                mLeaveOnDate.set(year, monthOfYear, dayOfMonth);

                tvOnDate.setText(Utils.getDateString(mLeaveOnDate.getTime(), Constant.FullDateFormatDMY));
                tvOnDate.setError(null);
                // The labels are refreshed, then setDateCustom shows the hour row and derives
                // start and end. The side that depends on hours is set once hours are chosen.
                UpdateLeaveTimeUI();
                setDateCustom();
            } else if (dialog.getTag().equals(TAG_FROM_DATE_PICKER)) {
                // Setting the date keeps the current clock fields, so removeTime is applied
                // afterwards to get midnight of the picked day.
                minCal.set(year, monthOfYear, dayOfMonth);
                minCal = Utils.removeTime(minCal);
                // With attendance records, the start becomes the first record's clock-in time. For
                // an hour choice, the end is set to midnight of the clock-out day only so that
                // both calendars exist, and UpdateLeaveTimeUI then replaces it with the start plus
                // the hours. Without records an alert is shown and the start stays at midnight.
                if (checkAvailableLeaveDate(minCal)) {
                    List<TimeAttendance> mTime = DBUtils.getTimeAttendanceList(minCal);
                    Calendar start = Utils.makeCalendar(mTime.get(0).getValidClockInTime());
                    Calendar end = Utils.removeTime(Utils.makeCalendar(mTime.get(0).getValidClockOutTime()));
                    minCal = start;

                    if (LeaveChoicesDataItem.IsHourChoice(mLeaveOnline.getLeaveChoice())) {
                        mLeaveEnd = end;
                    }
                }

                mLeaveStart = minCal;

                tvFromDate.setError(null);

                // The on-date follows the start's day, so validation and the statistics use that
                // day.
                mLeaveOnDate = Utils.removeTime(mLeaveStart);
                UpdateLeaveTimeUI();

                reCheckLeaveTypeOnYear(year, minCal);
            } else {
                // Any other tag is treated as the end-date picker.
                maxCal.set(year, monthOfYear, dayOfMonth);
                Calendar cal = Utils.removeTime(maxCal);

                if (checkAvailableLeaveDate(cal)) {
                    List<TimeAttendance> mTime = DBUtils.getTimeAttendanceList(cal);
                    Calendar end = Calendar.getInstance();
                    end.setTime(mTime.get(0).getValidClockOutTime());
                    // The end takes the clock-out time for an hour choice, for an empty choice, or
                    // for a day before today, since minCal is still now in this branch. Otherwise
                    // it stays at midnight of the picked day.
                    if (LeaveChoicesDataItem.IsHourChoice(mLeaveOnline.getLeaveChoice())
                            || Utils.removeTime(cal).before(Utils.removeTime(minCal))
                            || mLeaveOnline.getLeaveChoice().isEmpty()) {
                        cal = end;
                    }
                }

                mLeaveEnd = cal;
                tvToDate.setError(null);

                UpdateLeaveTimeUI();
            }

            // Statistics follow the on-date, which the end-date branch leaves unchanged.
            if (mLeaveOnDate != null)
                refreshLeaveStat(mLeaveOnDate);

            getLeaveText();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when the local time-attendance table has records for the day. Otherwise it
     * shows an alert and returns false, and the caller keeps the picked date without attendance
     * times.
     */
    private boolean checkAvailableLeaveDate(Calendar dateLeave) {
        List<TimeAttendance> mTime = DBUtils.getTimeAttendanceList(dateLeave);
        if (mTime.size() == 0) {
            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error)
                    , getString(R.string.not_available_request_leave_date)
                    , getString(R.string.close)
                    , getResources().getColor(R.color.red));
            alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                }
            });
            alertDialog.show(getParentFragmentManager(), "AlertDialog");
            return false;
        }
        return true;
    }

    /**
     * Reloads the types only when the first cached entry is for a different year. An empty list is
     * not reloaded here.
     */
    private void reCheckLeaveTypeOnYear(int year, Calendar minCal) {
        if (mLeaveTypeList.size() > 0 && mLeaveTypeList.get(0).getOnYear() != year) {
            getLeaveTypeOnYearOnline(minCal);
        }
    }

    /**
     * Turns the first part of the stored choice into a whole-hour count and label when
     * leaveChoiceValue is 6|1 or 6|2. For example, a first part of 0.2 gives (int)(0.2 * 10) = 2,
     * which sets 2 hours and its label. A count outside 1 to 3 is still stored, but the label is
     * left unchanged.
     */
    private void calLeaveChoice() {
        if (!leaveChoiceValue.equals("")) {
            //หากมีการกดเลือก Leave Choice
            leaveCustomFirst = "6|1".equals(leaveChoiceValue);
            leaveCustomSecond = "6|2".equals(leaveChoiceValue);

            if (leaveCustomFirst || leaveCustomSecond) {

                double pHours;
                String[] parts = mLeaveOnline.getLeaveChoice().split("\\|");
                String Hours = parts[0]; // Current Leave Choices

                try {
                    pHours = Double.parseDouble(Hours);
                } catch (NumberFormatException e) {
                    throw e;
                }

                int selectHours = (int) (pHours * 10);
                pSelectHours = selectHours;
                switch (selectHours) {
                    case 1:
                        pSelectHours = 1;
                        tvSelectHour.setText(String.format("%s %s", 1, getString(R.string.leave_text_hour)));
                        break;
                    case 2:
                        pSelectHours = 2;
                        tvSelectHour.setText(String.format("%s %s", 2, getString(R.string.leave_text_hour)));
                        break;
                    case 3:
                        pSelectHours = 3;
                        tvSelectHour.setText(String.format("%s %s", 3, getString(R.string.leave_text_hour)));
                        break;
                    default:
                }
            }
        }
    }

    //reorder to start list when had empty item at first index
    private LeaveModel reOrderAttnFile(LeaveModel LeaveModel) {
        // Loads the five slots into a list, sorts it, and writes it back in order, so the model is
        // changed in place and also returned.
        List<String> list = new ArrayList<String>();
        list.add(LeaveModel.getAttnFile());
        list.add(LeaveModel.getAttnFile2());
        list.add(LeaveModel.getAttnFile3());
        list.add(LeaveModel.getAttnFile4());
        list.add(LeaveModel.getAttnFile5());

        // The comparator places a non-null name before a null one and orders two names in reverse
        // string order.
        Collections.sort(list, new Comparator<String>() {
            public int compare(String o1, String o2) {
                if (o1 == null) {
                    return o2 != null ? 0 : -1;
                }
                if (o2 == null) {
                    return -1;
                }
                return o2.compareTo(o1);
            }
        });

        LeaveModel.setAttnFile(list.get(0));
        LeaveModel.setAttnFile2(list.get(1));
        LeaveModel.setAttnFile3(list.get(2));
        LeaveModel.setAttnFile4(list.get(3));
        LeaveModel.setAttnFile5(list.get(4));
        return LeaveModel;
    }

    /**
     * Registered in a field initializer, which runs during construction and so meets the rule that
     * result launchers are registered before the fragment is created.
     */
    ActivityResultLauncher<Intent> mWorkReplaceLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // On OK, the chosen approver comes back under the PROJECT key; its contact id
                    // becomes the replacement and its full name fills the label. A cancel leaves
                    // both unchanged.
                    if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                        ApproverModel approver = (ApproverModel) result.getData().getSerializableExtra("PROJECT");
                        mLeaveWorkReplaceUserID = approver.getContactID();
                        tvSelectedWorkReplace.setText(approver.getFullName());
                    }
                }
            });
}
