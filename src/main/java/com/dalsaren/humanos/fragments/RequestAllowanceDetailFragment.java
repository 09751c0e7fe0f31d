/*
 * Shows one expense claim for creating, editing, viewing or approving, and sends it to the server.
 * The expense and an approver flag arrive as fragment arguments. onCreateView finds the views,
 * applies a first visibility pass and starts prepareExpenseInitialData. That request's response
 * replaces mExpense and the selected expense type, reruns SetVisibilityMode and bindEditListener,
 * and then fills the form through BindData. Picker activities report back through
 * onActivityResult, and text watchers keep the amount and the total cost (amount times the type's
 * rate) in step. Save, approve and reject copy the form into mExpense through prepareSubmitData,
 * while delete sends only the ID; each then enqueues a Retrofit call and finishes the host
 * activity with RESULT_OK on a success code.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.AutoLocationDistanceActivity;
import com.dalsaren.humanos.activities.ChooseProjectActivity;
import com.dalsaren.humanos.activities.ExpenseTypeActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumExpenseStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.models.result.ExpenseModel;
import com.dalsaren.humanos.models.result.ExpenseTypeModel;
import com.dalsaren.humanos.models.result.RequestDepartmentsItem;
import com.dalsaren.humanos.models.result.ResultExpenseInitialData;
import com.dalsaren.humanos.models.result.ResultExpenseItemOnlineDao;
import com.dalsaren.humanos.models.result.item.MasAutoLocationDistanceModel;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own date-set listener, so onDateSet checks the picker's tag before it uses
 * the date. Most state lives in the fields below and is shared by the lifecycle callbacks, the
 * Retrofit callbacks and clickListener. All of these run on the main thread, because Retrofit's
 * Android callbacks and view listeners are delivered there.
 */
public class RequestAllowanceDetailFragment extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Tag under which the attachment fragment is committed. submitExpense looks it up by this tag
     * in the parent fragment manager, so both places must use that same manager.
     */
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";
    /**
     * Tag given to the date picker dialog; onDateSet acts only on a dialog that carries this tag.
     */
    private static final String FLAG_TAG_FROM_ON_DATE_PICKER = "FLAG_TAG_FROM_ON_DATE_PICKER";

    private LinearLayout lty_requester_info;
    private TextView tvUserFullName;
    private ImageView imvHintImage;
    /**
     * Expense types taken from the initial-data response and handed to ExpenseTypeActivity so it
     * can list them; the field is null until that response has arrived.
     */
    ArrayList<ExpenseTypeModel> mExpenseTypeList;
    private TextView tvApprovers, tvBranchAndDept;
    private TextView tvApprovedTime;
    private LinearLayout lyt_expense_approver, lyt_expense_approved_time, lyt_expense_status, lyt_expense_type_note;
    private Button btnApprove, btnCheck, btnReject;
    private Space spaceApprove;
    private LinearLayout lyt_button_approve, lyt_pdpa_note;
    private FrameLayout lytAttachFilesFragment, ltyRequesterInfoFragment;
    private ImageView ivContact;
    /**
     * The claim being shown. Null means a new claim until prepareExpenseInitialData or
     * prepareSubmitData assigns one, and most visibility and menu decisions branch on this null
     * check.
     */
    private ExpenseModel mExpense;
    private MasProject mSelectedProject;
    private ExpenseTypeModel mSelectedExpenseType;
    /**
     * mIsApproved comes from the EXTRA_IS_APPROVED argument and switches the screen into approver
     * mode: the approve buttons and requester card are shown and the options menu stays empty.
     */
    private boolean mIsApproved, mIsManager, mIsHROrGA;
    private Button btnAutoLocationDistance, btnCalMileage;
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 9909;
    private Menu mOptionMenu;
    private EditText etStartFrom, etToEnd, etAmountExpense, etMileageStart, etMileageEnd, etNote, etApprovalNote;
    private TextView tvOnDateValue, tvProjectValue, tvExpenseTypeValue, tvDepartmentValue;
    private LinearLayout lyt_on_date, lyt_project, lyt_expense_types, lyt_start_from, lyt_to_end, lyt_MileageStart, lyt_MileageEnd, lyt_approval_note;
    private TextView tvTotalCost;
    private TextView tvOnDate, tvDepartment, tvProject, tvExpenseType, tvStatus, tvNoteHeader;
    private LinearLayout lyt_department;
    private String mNewFileNameNeedSubmit = null;
    private boolean mIsEmptyImage = true;
    /**
     * For a new claim this defaults to the current moment in the device time zone. BindData
     * replaces it with the stored date, and onDateSet changes only its year, month and day, so the
     * time-of-day fields are kept.
     */
    private Calendar mSelectedOnDate = Calendar.getInstance(TimeZone.getDefault());
    private List<RequestDepartmentsItem> mRequestDepartmentsItem;
    private TextView tvExpenseTypeNote;
    private RequestDepartmentsItem mSelectedDepartments = null;
    /**
     * Route picked in AutoLocationDistanceActivity. When it is set, prepareSubmitData takes the
     * location IDs, and where present their texts, from it instead of from the typed fields.
     */
    private MasAutoLocationDistanceModel mLocationDistanceItem;
    /**
     * Holds the EnableExpenseAutoLocationDistances environment flag and stays false until the flag
     * is read. It gates the two distance buttons and, when true, stops calMileage from
     * recalculating on every mileage edit.
     */
    private boolean envAutoLocationDistances = false;

    public RequestAllowanceDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the claim (null for a new one) and the approver flag into the arguments so they
     * survive re-creation; onCreate reads them back under the same two keys.
     */
    public static RequestAllowanceDetailFragment newInstance(ExpenseModel item, Boolean isApproved) {
        RequestAllowanceDetailFragment fragment = new RequestAllowanceDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable("EXTRA_OBJ", item);
        args.putBoolean("EXTRA_IS_APPROVED", isApproved);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Only inflates and wires the views here; the fields are filled later, when the initial-data
     * response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_allowance_detail, container, false);
        initInstances(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // onCreate runs before onCreateView, so mExpense and mIsApproved are already set when
        // initInstances picks the first visibility mode.
        mExpense = (ExpenseModel) getArguments().getSerializable("EXTRA_OBJ");
        mIsApproved = getArguments().getBoolean("EXTRA_IS_APPROVED");
    }

    /**
     * Builds the menu from three cases: approver mode gets no items, a new claim gets save only,
     * and the current user's own Waiting claim gets delete and save. Any other claim gets no
     * items. For an existing claim, save then follows getIsVisibleOptionMenu and delete is hidden.
     * The method returns early instead when the claim is Approved or Rejected, or when no save
     * item was inflated.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        mOptionMenu = menu;

        if (mIsApproved) {
            return;
        }

        if (mExpense == null) {
            menuInflater.inflate(R.menu.menu_save, menu);
        } else {
            if (mExpense.getUserID() == PreferenceManager.getInstance().getUserId() && mExpense.getExpenseStatus() == enumExpenseStatus.Waiting.getValue()) {
                menuInflater.inflate(R.menu.menu_delete_save, menu);
            }
        }
        if (mExpense != null) {
            if (mOptionMenu != null) {
                // This early return covers finished claims and menus that have no save item, so
                // the findItem calls below do not run for them.
                if (mExpense.getExpenseStatus() == enumExpenseStatus.Approved.getValue() || mExpense.getExpenseStatus() == enumExpenseStatus.Rejected.getValue() || mOptionMenu.findItem(R.id.action_save) == null) {
                    return;
                }
            }
            mOptionMenu.findItem(R.id.action_save).setVisible(mExpense.getIsVisibleOptionMenu());
            mOptionMenu.findItem(R.id.action_delete).setVisible(false);
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Save asks for confirmation only after validateRequiredData passes. The dialog cannot
            // be dismissed by tapping outside, and only its positive result leads to
            // submitExpense.
            case R.id.action_save:
                if (validateRequiredData()) {
                    ConfirmDialog dialog = ConfirmDialog.newInstance(
                            getString(R.string.confirm_save_expense_header),
                            getString(R.string.confirm_save_expense_info),
                            getString(R.string.cancel),
                            getString(R.string.ok));

                    dialog.setCancelable(false);
                    dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            submitExpense();
                        }
                    });

                    dialog.show(getParentFragmentManager(), "ConfirmDialog");
                }
                return true;

            case R.id.action_delete:
                // The delete confirmation uses the overload that takes two colour values instead
                // of button labels. A positive result calls deleteExpense, which does not collect
                // the form.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                        getString(R.string.confirm_delete_expense_header),
                        getString(R.string.confirm_delete_expense_info),
                        getResources().getColor(R.color.blue_bayoux),
                        getResources().getColor(R.color.red));

                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        deleteExpense();
                    }
                });

                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");

                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks every rule and marks each failing view with setError rather than stopping at the
     * first, so all problems show at once. The amount must parse with Locale.US, where
     * NumberFormat.parse reads only a leading number, so "12abc" passes as 12. An empty amount
     * fails both the length check and the parse, and the later setError message replaces the
     * earlier one. The total is checked only when the amount parses.
     */
    private boolean validateRequiredData() {
        boolean result = true;

        if (mSelectedOnDate == null) {
            tvOnDateValue.setError(getResources().getString(R.string.hint_expense_date));
            result = false;
        }

        if (mSelectedExpenseType == null) {
            tvExpenseTypeValue.setError(getResources().getString(R.string.hint_expense_type));
            result = false;
        }

        if (etAmountExpense.getText().toString().length() == 0) {
            etAmountExpense.setError(getResources().getString(R.string.hint_expense_amount));
            result = false;
        }

        NumberFormat numberFormatComma = NumberFormat.getInstance(Locale.US);
        try {
            numberFormatComma.parse(etAmountExpense.getText().toString());

            try {
                numberFormatComma.parse(tvTotalCost.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
                tvTotalCost.setError(getResources().getString(R.string.hint_expense_cost_invalid_format));
                result = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            etAmountExpense.setError(getResources().getString(R.string.hint_expense_amount_invalid_format));
            result = false;
        }

        return result;
    }

    /**
     * Only the three picked selections are written to the bundle; nothing else from the form is
     * saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mSelectedProject", mSelectedProject);
        outState.putParcelable("mSelectedExpenseType", mSelectedExpenseType);
        outState.putParcelable("mSelectedDepartments", mSelectedDepartments);
    }

    /**
     * Restoring happens after onCreateView has found the views, because restoreInstanceState
     * writes into tvProjectValue and tvExpenseTypeValue.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Writes the restored names back into the value views. For a restored expense type that has a
     * location flag, it also reapplies the location-field visibility. The initial-data request
     * started in onCreateView is answered later on the main thread, and its handler assigns
     * mSelectedExpenseType again from the response.
     */
    private void restoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            mSelectedProject = bundle.getParcelable("mSelectedProject");
            mSelectedExpenseType = bundle.getParcelable("mSelectedExpenseType");
            mSelectedDepartments = bundle.getParcelable("mSelectedDepartments");

            if (mSelectedProject != null) {
                this.tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
            }

            if (mSelectedExpenseType != null) {
                this.tvExpenseTypeValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedExpenseType.getExpenseTypeName()));

                if (mSelectedExpenseType.getIsRequiredLocation() != null) {
                    setEnableLocationRequireLocation();

                }

            }



        }
    }

    private void init(Bundle savedInstanceState) {
        // Init Fragment level's variable(s) here
    }

    /**
     * Finds every view, picks the first visibility mode and starts loading the initial data. The
     * editable mode applies to a new claim and to the current user's own Waiting claim; every
     * other claim is read-only. At this point mSelectedExpenseType is usually null, so the
     * location fields start hidden. The same mode choice is repeated in the load response once the
     * type is known.
     */
    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        this.setHasOptionsMenu(true);

        tvApprovers = (TextView) rootView.findViewById(R.id.tvApprovers);
        tvApprovedTime = (TextView) rootView.findViewById(R.id.tvApprovedTime);
        btnApprove = (Button) rootView.findViewById(R.id.btnApprove);
        btnCheck = (Button) rootView.findViewById(R.id.btnCheck);
        btnReject = (Button) rootView.findViewById(R.id.btnReject);
        spaceApprove = (Space) rootView.findViewById(R.id.spaceApprove);
        lyt_button_approve = (LinearLayout) rootView.findViewById(R.id.lyt_button_approve);
        lyt_pdpa_note = (LinearLayout) rootView.findViewById(R.id.lyt_pdpa_note);

        tvOnDateValue = (TextView) rootView.findViewById(R.id.tvOnDateValue);
        tvProjectValue = (TextView) rootView.findViewById(R.id.tvProjectValue);
        tvExpenseTypeValue = (TextView) rootView.findViewById(R.id.tvExpenseTypeValue);
        tvDepartmentValue = (TextView) rootView.findViewById(R.id.tvDepartmentValue);
        etStartFrom = (EditText) rootView.findViewById(R.id.etStartFrom);
        etToEnd = (EditText) rootView.findViewById(R.id.etToEnd);
        etAmountExpense = (EditText) rootView.findViewById(R.id.etAmountExpense);
        etMileageStart = (EditText) rootView.findViewById(R.id.etMileageStart);
        etMileageEnd = (EditText) rootView.findViewById(R.id.etMileageEnd);
        tvTotalCost = (TextView) rootView.findViewById(R.id.tvTotalCost);
        etNote = (EditText) rootView.findViewById(R.id.etNote);

        tvOnDate = (TextView) rootView.findViewById(R.id.tvOnDate);
        tvDepartment = (TextView) rootView.findViewById(R.id.tvDepartment);
        tvProject = (TextView) rootView.findViewById(R.id.tvProject);
        tvExpenseType = (TextView) rootView.findViewById(R.id.tvExpenseType);
        tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
        tvNoteHeader = (TextView) rootView.findViewById(R.id.tvNoteHeader);

        lyt_expense_status = (LinearLayout) rootView.findViewById(R.id.lyt_status);
        lyt_expense_approver = (LinearLayout) rootView.findViewById(R.id.lyt_expense_approver);
        lyt_expense_approved_time = (LinearLayout) rootView.findViewById(R.id.lyt_expense_approved_time);
        lyt_on_date = (LinearLayout) rootView.findViewById(R.id.lyt_on_date);
        lyt_project = (LinearLayout) rootView.findViewById(R.id.lyt_project);
        lyt_expense_types = (LinearLayout) rootView.findViewById(R.id.lyt_expense_types);
        lyt_start_from = (LinearLayout) rootView.findViewById(R.id.lyt_start_from);
        lyt_to_end = (LinearLayout) rootView.findViewById(R.id.lyt_to_end);
        lyt_MileageStart = (LinearLayout) rootView.findViewById(R.id.lyt_MileageStart);
        lyt_MileageEnd = (LinearLayout) rootView.findViewById(R.id.lyt_MileageEnd);
        lyt_department = (LinearLayout) rootView.findViewById(R.id.lyt_department);
        lyt_expense_type_note = (LinearLayout) rootView.findViewById(R.id.lyt_expense_type_note);

        tvExpenseTypeNote = (TextView) rootView.findViewById(R.id.tvExpenseTypeNote);
        imvHintImage = (ImageView) rootView.findViewById(R.id.imvHintImage);

        etApprovalNote = (EditText) rootView.findViewById(R.id.etApprovalNote);
        lyt_approval_note = (LinearLayout) rootView.findViewById(R.id.lyt_approval_note);
        lytAttachFilesFragment = (FrameLayout) rootView.findViewById(R.id.lytAttachFilesFragment);
        lty_requester_info = (LinearLayout) rootView.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = (FrameLayout) rootView.findViewById(R.id.lytRequesterInfoFragment);

        btnAutoLocationDistance = (Button) rootView.findViewById(R.id.btnAutoLocationDistance);
        btnCalMileage = (Button) rootView.findViewById(R.id.btnCalMileage);

        if (mExpense == null) {
            SetVisibilityMode(true);
            bindEditListener(true);

        } else {
            if (mExpense.getUserID() == PreferenceManager.getInstance().getUserId() && mExpense.getExpenseStatus() == enumExpenseStatus.Waiting.getValue()) {
                SetVisibilityMode(true);
                bindEditListener(true);
            } else {
                SetVisibilityMode(false);
                bindEditListener(false);
            }
        }

         // The load is asynchronous and the form is filled only in its response handler. So the
         // watchers below are already attached when BindData sets the field texts, and they fire
         // for that text as well.
         prepareExpenseInitialData();

         // Both mileage fields share one recalculation, so an edit to either field reruns
         // calMileage.
         etMileageStart.addTextChangedListener(onMileageValueChanged());
         etMileageEnd.addTextChangedListener(onMileageValueChanged());
         // Keeps the note header's character counter in step with etNote.
         etNote.addTextChangedListener(onTextChangeListener(tvNoteHeader));

        // Handle Edit Text
        etAmountExpense.setKeyListener(DigitsKeyListener.getInstance(true, true));
        // The key listener above admits digits, a sign and a decimal point. Every change to the
        // amount, whether typed or set from code, recomputes the total cost.
        etAmountExpense.addTextChangedListener(onAmountValueChanged());

        // All five buttons share clickListener, which dispatches on the view id.
        btnApprove.setOnClickListener(clickListener);
        btnCheck.setOnClickListener(clickListener);
        btnReject.setOnClickListener(clickListener);
        btnAutoLocationDistance.setOnClickListener(clickListener);
        btnCalMileage.setOnClickListener(clickListener);
        }

        /**
         * Builds the attachment list from the five file-name fields after reOrderAttnFile,
         * skipping the nulls. It then replaces the container's content with a fresh
         * AttachFilesFragment under ATTACH_FILE_FRAGMENT_TAG. For example, a claim with names only
         * in the first and third slots gives a two-item list. Adding and deleting files are
         * allowed only outside approver mode, and only while the claim is neither Approved nor
         * Rejected.
         */
        private void setAttachFilesFragment(View view, ExpenseModel expense){
        ArrayList<AttachFileItem> attachFileItemList = new ArrayList<>();
        if (expense != null) {
            expense = reOrderAttnFile(expense);
            if(expense.getAttnFile() != null){
                attachFileItemList.add(new AttachFileItem(expense.getAttnFile()));
            }
            if(expense.getAttnFile2() != null){
                attachFileItemList.add(new AttachFileItem(expense.getAttnFile2()));
            }
            if(expense.getAttnFile3() != null){
                attachFileItemList.add(new AttachFileItem(expense.getAttnFile3()));
            }
            if(expense.getAttnFile4() != null){
                attachFileItemList.add(new AttachFileItem(expense.getAttnFile4()));
            }
            if(expense.getAttnFile5() != null){
                attachFileItemList.add(new AttachFileItem(expense.getAttnFile5()));
            }
        }
        boolean canAddFile = !mIsApproved;
        boolean canDeleteFile = !mIsApproved;

        if(expense != null){
            if(expense.expenseStatus == enumExpenseStatus.Approved.getValue() || expense.expenseStatus == enumExpenseStatus.Rejected.getValue()){
                canAddFile = false;
                canDeleteFile = false;
            }
        }

        // The parent fragment manager is also where submitExpense searches by tag. The commit is
        // asynchronous, so the fragment cannot be found until the transaction has run.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(view.getId(), AttachFilesFragment.newInstance(
                attachFileItemList, 5, canAddFile, canDeleteFile, true, true,
                Constant.getAttachFileUrl(), 1024, 80), ATTACH_FILE_FRAGMENT_TAG);
        transaction.commit();
    }

    /**
     * Wires the tappable rows only when editable. Nothing is removed when the flag is false, so a
     * row wired by an earlier call keeps its listener.
     */
    private void bindEditListener(boolean isEditable) {

        if (isEditable) {
            lyt_on_date.setOnClickListener(clickListener);
            lyt_department.setOnClickListener(clickListener);
            lyt_expense_types.setOnClickListener(clickListener);
            lyt_start_from.setOnClickListener(clickListener);
            lyt_to_end.setOnClickListener(clickListener);
            lyt_project.setOnClickListener(clickListener);
            lyt_department.setOnClickListener(clickListener);
        }
    }

    /**
     * Recomputes the total from the raw field text after every edit, including setText calls made
     * from code.
     */
    private TextWatcher onAmountValueChanged() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                calTotalCost(editable.toString());
            }
        };
    }

    /**
     * Any change to either mileage field reruns calMileage.
     */
    private TextWatcher onMileageValueChanged() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                calMileage();
            }
        };
    }

    /**
     * Fills the amount with end mileage minus start mileage whenever both fields hold text, but
     * only while the auto-distance flag is off; with the flag on, btnCalMileage runs the same
     * calculation. Example: start "12,300" and end "12,450" parse with Locale.US to 12300 and
     * 12450, so the amount becomes 150.0 shown with thousand separators. Setting the amount text
     * also fires the amount watcher, so calTotalCost runs twice.
     */
    private void calMileage() {
        if (!envAutoLocationDistances) {
            if (!Utils.isStringNullOrEmpty(etMileageStart.getText().toString())) {
                if (!Utils.isStringNullOrEmpty(etMileageEnd.getText().toString())) {
                    NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                    try {
                        Number mil1 = numberFormat.parse(etMileageStart.getText().toString());
                        Number mil2 = numberFormat.parse(etMileageEnd.getText().toString());
                        // An end value below the start yields a negative amount, and calTotalCost
                        // then leaves the total blank.
                        Double mileage = mil2.doubleValue() - mil1.doubleValue();

                        etAmountExpense.setText(Utils.getNumberWithThousandComma(mileage));
                        calTotalCost(mileage.toString());
                    } catch (java.text.ParseException e) {
                        etAmountExpense.setError(getResources().getString(R.string.hint_expense_amount_invalid_format));
                    }
                }
            }
        }
    }

    /**
     * Performs the same calculation as calMileage but without the flag check; it runs when
     * btnCalMileage is tapped.
     */
    private void selectCalMileage() {
        if (!Utils.isStringNullOrEmpty(etMileageStart.getText().toString())) {
            if (!Utils.isStringNullOrEmpty(etMileageEnd.getText().toString())) {
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                try {
                    Number mil1 = numberFormat.parse(etMileageStart.getText().toString());
                    Number mil2 = numberFormat.parse(etMileageEnd.getText().toString());
                    Double mileage = mil2.doubleValue() - mil1.doubleValue();

                    etAmountExpense.setText(Utils.getNumberWithThousandComma(mileage));
                    calTotalCost(mileage.toString());
                } catch (java.text.ParseException e) {
                    etAmountExpense.setError(getResources().getString(R.string.hint_expense_amount_invalid_format));
                }
            }
        }
    }

    /**
     * Multiplies the parsed amount by the selected type's rate and shows the result with thousand
     * separators. Example: "1,500" with rate 2.5 gives 3750.0. A blank amount, no selected type or
     * a negative amount blanks the total. An amount that cannot be parsed marks etAmountExpense
     * with an error and leaves the total as it was.
     */
    private void calTotalCost(String amount) {
        if (!Utils.isStringNullOrEmpty(amount)) {
            NumberFormat numberFormatComma = NumberFormat.getInstance(Locale.US);
            try {
                Number numberAmount = numberFormatComma.parse(amount);

                if (mSelectedExpenseType != null && numberAmount.doubleValue() >= 0) {
                    Double totalCost = numberAmount.doubleValue() * mSelectedExpenseType.getRate();
                    tvTotalCost.setText(Utils.getNumberWithThousandComma(totalCost));
                } else {
                    tvTotalCost.setText("");
                }
            } catch (java.text.ParseException e) {
                etAmountExpense.setError(getResources().getString(R.string.hint_expense_amount_invalid_format));
            }
        } else {
            tvTotalCost.setText("");
        }
    }

    /**
     * Fills the form once the initial data has arrived, reading the mExpense and
     * mSelectedExpenseType set by the load handler. An existing claim shows its stored values. A
     * new claim shows today's date with the status and approver rows hidden. Both branches install
     * the attachment fragment.
     */
    private void BindData() {
        tvNoteHeader.setText(String.format("%1$s (0/2,000)",getString(R.string.expense_note)));

        // The flag is kept in a field because calMileage and later SetVisibilityMode calls consult
        // it.
        envAutoLocationDistances = DBUtils.getBoolEnvironment("EnableExpenseAutoLocationDistances", false);

        btnAutoLocationDistance.setVisibility(envAutoLocationDistances?btnAutoLocationDistance.getVisibility():View.GONE);
        btnCalMileage.setVisibility(envAutoLocationDistances?btnCalMileage.getVisibility():View.GONE);

        // The requester card is shown only when the screen shows somebody else's claim.
        if (mExpense != null) {
            if (PreferenceManager.getInstance().getUserId() == mExpense.getUserID())
                {
                lty_requester_info.setVisibility(View.GONE);
            }else{
                lty_requester_info.setVisibility(View.VISIBLE);
                setRequesterInfoFragment(ltyRequesterInfoFragment);
            }
            MasProject project;
            // A null project ID is looked up as 0. If the lookup returns no project, both project
            // texts are left as they were.
            project = DBUtils.getProjectById(mExpense.getProjectID()==null?0L:mExpense.getProjectID());
            mSelectedOnDate = Utils.makeCalendar(mExpense.onDate);
            mSelectedProject = project;
            // mSelectedExpenseType must be set from here on, because setDisplayExpenseTypeHint and
            // the next lines dereference it.
            setDisplayExpenseTypeHint();

            //Initial Edittext
            tvOnDateValue.setText(Utils.getDateString(mExpense.getOnDate(), Constant.FullDateFormatDMY));
            if (mSelectedProject != null) {
                tvProjectValue.setText(mSelectedProject.getProjectName());
            }
            tvExpenseTypeValue.setText(mSelectedExpenseType.getExpenseTypeName());

            tvOnDate.setText(Utils.getDateString(mExpense.getOnDate(), Constant.FullDateFormatDMY));
            if (mSelectedProject != null) {
                tvProject.setText(mSelectedProject.getProjectName());
            }
            tvExpenseType.setText(mSelectedExpenseType.getExpenseTypeName());

            etStartFrom.setText(mExpense.getFromLocationOther());
            etToEnd.setText(mExpense.getToLocationOther());
            // These setText calls fire the watchers attached in initInstances. The amount triggers
            // calTotalCost, and the next line then overwrites the total with the stored cost. When
            // the auto-distance flag is off and both mileages are stored, setting etMileageEnd
            // below runs calMileage, which recomputes the amount and total from the mileage
            // difference.
            etAmountExpense.setText(Utils.getNumberWithThousandComma(mExpense.getAmount()));
            tvTotalCost.setText(Utils.getNumberWithThousandComma(mExpense.getCost()));
            etNote.setText(Utils.isStringNullOrEmpty(mExpense.getNote()) ? "" : mExpense.getNote());
            // The stored status integer indexes enumExpenseStatus.values(), so it must fall within
            // the enum's range.
            tvStatus.setText(enumExpenseStatus.values()[mExpense.getExpenseStatus()].getName());
            tvStatus = Utils.setExpenseStatus(enumExpenseStatus.values()[mExpense.getExpenseStatus()], tvStatus);

            // A null or zero mileage shows an empty field rather than 0.0.
            if (mExpense.getMileageStart() != null && mExpense.getMileageStart() > 0) {
                etMileageStart.setText(mExpense.getMileageStart().toString());
            }else{
                etMileageStart.setText("");
            }
            if (mExpense.getMileageEnd() != null && mExpense.getMileageEnd() > 0) {
                etMileageEnd.setText(mExpense.getMileageEnd().toString());
            }else{
                etMileageEnd.setText("");
            }

            //Initial approver
            if (mExpense.approveUserID != null) {
                // The approver's name comes from the local contact table, and a missing contact
                // leaves the default text; the approval time is formatted either way.
                Contact contact;
                contact = DBUtils.getContact(mExpense.getApproveUserID());
                if (contact != null) {
                    tvApprovers.setText(contact.getFullNameByLocale());
                }
                tvApprovedTime.setText(Utils.getDateString(mExpense.getApproveTime(), "d MMM yyyy HH:mm"));
            } else {
                lyt_expense_approver.setVisibility(View.GONE);
                lyt_expense_approved_time.setVisibility(View.GONE);
            }


            //Initial Attach Files
            setAttachFilesFragment(lytAttachFilesFragment, mExpense);

            // Counts the stored note's length and formats it in the default locale. An empty note
            // keeps the 0/2,000 header set at the top of this method.
            int textLength = Utils.getBlankIfStringNullOrEmpty(Utils.getBlankIfStringNullOrEmpty(mExpense.getNote())).length();
            String text = NumberFormat.getInstance().format(textLength);

            if (textLength > 0) {
                tvNoteHeader.setText(String.format("%1$s (%2$s/2,000)", getString(R.string.label_remark), text));
            }

        } else {
            // For a new claim, the date row shows the current moment held in mSelectedOnDate.
            tvOnDateValue.setText(Utils.getDateString(mSelectedOnDate.getTime(), Constant.FullDateFormatDMY));

            lyt_expense_status.setVisibility(View.GONE);
            lyt_expense_approver.setVisibility(View.GONE);
            lyt_expense_approved_time.setVisibility(View.GONE);

            setAttachFilesFragment(lytAttachFilesFragment, null);
        }

        // A stored approval note is shown; otherwise the hint is cleared, so the empty field shows
        // nothing.
        if(mExpense != null){
            if(!Utils.isStringNullOrEmpty(mExpense.getApproveNote())){
                etApprovalNote.setText(mExpense.getApproveNote());
            }else{
                etApprovalNote.setHint("");
            }
        }
    }

    /**
     * Replaces the given container with a requester card built from the claim's requester fields;
     * for a new claim it does nothing.
     */
    private void setRequesterInfoFragment(View view){
        if(mExpense != null){

            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.replace(view.getId(), RequesterInfoFragment.newInstance(
                    mExpense.getEmployeeCode(),
                    mExpense.getReqFullName(),
                    mExpense.getRequesterBranchName(),
                    mExpense.getRequesterDepartmentName(),
                    mExpense.getRequesterWorkPositionName(),
                    mExpense.getReqPhotoFile())
            );

            transaction.commit();
        }
    }
    /**
     * Sets visibility and enabled states from isEditable, mIsApproved and the selected type's
     * location flag, then applies status rules for existing claims. Editable mode shows the
     * tappable value views, and read-only mode shows the plain text views. Later blocks override
     * earlier ones, so the final state of lyt_button_approve comes from the last block.
     */
    private void SetVisibilityMode(Boolean isEditable) {
        if (mIsApproved) {
            lty_requester_info.setVisibility(View.VISIBLE);
            lyt_button_approve.setVisibility(View.VISIBLE);
            btnAutoLocationDistance.setVisibility(View.GONE);
            btnCalMileage.setVisibility(View.GONE);
        } else {
            lty_requester_info.setVisibility(View.GONE);
            lyt_button_approve.setVisibility(View.GONE);
        }
        tvOnDateValue.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        tvDepartmentValue.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        tvExpenseTypeValue.setVisibility(isEditable ? View.VISIBLE : View.GONE);

        tvOnDate.setVisibility(isEditable ? View.GONE : View.VISIBLE);
        tvDepartment.setVisibility(isEditable ? View.GONE : View.VISIBLE);
        tvExpenseType.setVisibility(isEditable ? View.GONE : View.VISIBLE);

        tvOnDateValue.setEnabled(isEditable);
        tvDepartmentValue.setEnabled(isEditable);
        tvExpenseTypeValue.setEnabled(isEditable);

        // Example: the owner editing a Waiting claim (editable, not approver) has this row hidden.
        // An approver always sees the row enabled. A read-only view by anyone else shows the row
        // disabled.
        lyt_approval_note.setVisibility(isEditable && !mIsApproved ? View.GONE : View.VISIBLE);
        etApprovalNote.setEnabled(isEditable || mIsApproved);
        // The location rows appear only for a type whose flag equals Y. With no type selected yet,
        // as on the first pass from initInstances, they are hidden.
        if (mSelectedExpenseType != null && mSelectedExpenseType.getIsRequiredLocation().equals("Y")) {
            etStartFrom.setEnabled(isEditable);
            etToEnd.setEnabled(isEditable);
            etMileageStart.setEnabled(isEditable);
            etMileageEnd.setEnabled(isEditable);
            lyt_start_from.setVisibility(View.VISIBLE);
            lyt_to_end.setVisibility(View.VISIBLE);
            lyt_MileageStart.setVisibility(View.VISIBLE);
            lyt_MileageEnd.setVisibility(View.VISIBLE);
            btnAutoLocationDistance.setVisibility(envAutoLocationDistances && !mIsApproved ? View.VISIBLE : View.GONE);
            btnCalMileage.setVisibility(envAutoLocationDistances && !mIsApproved ? View.VISIBLE : View.GONE);
        } else {
            etStartFrom.setEnabled(false);
            etToEnd.setEnabled(false);
            etMileageStart.setEnabled(false);
            etMileageEnd.setEnabled(false);
            lyt_start_from.setVisibility(View.GONE);
            lyt_to_end.setVisibility(View.GONE);
            lyt_MileageStart.setVisibility(View.GONE);
            lyt_MileageEnd.setVisibility(View.GONE);
            btnAutoLocationDistance.setVisibility(View.GONE);
            btnCalMileage.setVisibility(View.GONE);
        }
        etAmountExpense.setEnabled(isEditable);
        tvTotalCost.setEnabled(isEditable);
        etNote.setEnabled(isEditable || mIsApproved);
        // In approver mode, a non-Waiting claim enables Approve only when Rejected, and Reject and
        // Check only when Approved. A Waiting claim enables Approve and Reject and leaves Check in
        // its previous state.
        if (mExpense != null && mIsApproved) {
            enumExpenseStatus status = enumExpenseStatus.values()[mExpense.getExpenseStatus()];
            if (status != enumExpenseStatus.Waiting) {
                lyt_button_approve.setVisibility(View.VISIBLE);
                btnApprove.setEnabled(status == enumExpenseStatus.Rejected);
                btnReject.setEnabled(status == enumExpenseStatus.Approved);
                btnCheck.setEnabled(status == enumExpenseStatus.Approved);
            } else {
                btnApprove.setEnabled(true);
                btnReject.setEnabled(true);
            }

            if(mExpense.getExpenseStatus() == enumExpenseStatus.Rejected.getValue()){
                lyt_button_approve.setVisibility(View.GONE);
            }
        }

        // For an existing expense the distance buttons keep the state set above only while it is
        // Waiting, outside approver mode, and with the environment flag on.
        if (mExpense != null) {

            enumExpenseStatus status = enumExpenseStatus.values()[mExpense.getExpenseStatus()];
            btnAutoLocationDistance.setVisibility(status == enumExpenseStatus.Waiting && envAutoLocationDistances && !mIsApproved ? btnAutoLocationDistance.getVisibility() : View.GONE);
            btnCalMileage.setVisibility(status == enumExpenseStatus.Waiting && envAutoLocationDistances && !mIsApproved ? btnCalMileage.getVisibility() : View.GONE);
        }

        // Has the final say on the approve buttons. They are hidden for a Rejected claim and for
        // the owner outside approver mode; otherwise they show only when the server marked the
        // claim visible for approval. Example: an approver opening an Approved claim with that
        // mark sees the buttons, with Reject and Check enabled and Approve disabled.
        if (mExpense != null) {
            if(mExpense.getExpenseStatus() == enumExpenseStatus.Rejected.getValue()){
                lyt_button_approve.setVisibility(View.GONE);
            }else if(!mIsApproved && mExpense.getUserID() == PreferenceManager.getInstance().getUserId()){
                lyt_button_approve.setVisibility(View.GONE);
            }else{
                lyt_button_approve.setVisibility(mExpense.getIsVisibleForApprove() ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Copies the form into mExpense, then builds a multipart request from the JSON model plus any
     * attachments not yet uploaded. A null expenseID selects create; otherwise the request is an
     * update. On a success code the host activity finishes with RESULT_OK. Any other outcome shows
     * an error and leaves the form open for another try.
     */
    private void submitExpense(){
        prepareSubmitData();

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        // Attachment parts are collected only when the attachment fragment is found and visible;
        // otherwise the model's file fields are sent unchanged.
        Map<String, RequestBody> images = new HashMap<>();
        FragmentManager fm = getParentFragmentManager();
        if (fm != null) {
            AttachFilesFragment fragment = (AttachFilesFragment) fm.findFragmentByTag(ATTACH_FILE_FRAGMENT_TAG);
            if (fragment != null && fragment.isVisible()) {
                ArrayList<AttachFileItem> attachFileItemList = fragment.getAttachFileItemList();
                File cacheDir = Contextor.getInstance().getContext().getCacheDir();

                // Clears all five file fields first so that removed attachments are not sent. The
                // loop then refills them in list order, and list entries past the fifth get no
                // field.
                mExpense.setAttnFile(null);
                mExpense.setAttnFile2(null);
                mExpense.setAttnFile3(null);
                mExpense.setAttnFile4(null);
                mExpense.setAttnFile5(null);

                for (int i = 0; i < attachFileItemList.size(); i++) {
                    //Set FileName
                    String fileName = attachFileItemList.get(i).getFileName();
                    switch (i){
                        case 0:mExpense.setAttnFile(fileName);break;
                        case 1:mExpense.setAttnFile2(fileName);break;
                        case 2:mExpense.setAttnFile3(fileName);break;
                        case 3:mExpense.setAttnFile4(fileName);break;
                        case 4:mExpense.setAttnFile5(fileName);break;
                    }

                    // Only newly added files are read from the cache directory and uploaded. A
                    // file missing from the cache is skipped, but its name still goes into the
                    // model.
                    if (attachFileItemList.get(i).isNeedUpload) {
                        //Add FileName to request
                        File file = new File(cacheDir, fileName);
                        if (file.exists()) {
                            RequestBody temp = RequestBody.create(MultipartBody.FORM, file);
                            // The map key carries a closing quote and a filename parameter. When
                            // it is written as a part name inside Content-Disposition, the part
                            // therefore also gets filename set to the cached file's name.
                            images.put("picture[]\"; filename=\"" + fileName, temp);
                        }
                    }
                }
            }
        }
        
        //Add Model to request
        RequestBody requestItem = RequestBody.create(MultipartBody.FORM, HttpManager.getInstance().getGson().toJson(this.mExpense));

        Call<ResultExpenseItemOnlineDao> call;

        // expenseID stays null for a model that prepareSubmitData has just created, which sends a
        // new claim to the create call.
        if (mExpense.expenseID == null) {
            call = HttpManager.getInstance().getService().createExpense(requestItem, images);
        } else {
            call = HttpManager.getInstance().getService().updateExpense(requestItem, images);
        }

        call.enqueue(new Callback<ResultExpenseItemOnlineDao>() {

            @Override
            public void onResponse(Call<ResultExpenseItemOnlineDao> call, Response<ResultExpenseItemOnlineDao> response) {
                // Both callbacks dismiss the progress dialog first, so it closes whichever
                // callback runs.
                hideProgressDialog(progressDialog);

                // Errors while reading the result, such as a null body, are caught and shown as a
                // service error instead of escaping the callback.
                try {
                    if (response.isSuccessful()) {
                        ResultExpenseItemOnlineDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(),response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultExpenseItemOnlineDao> call, Throwable t) {
                hideProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Sends the whole form, including the approver's note, as a JSON string to the approve
     * endpoint. Response handling matches submitExpense.
     */
    private void approveExpense(){
        prepareSubmitData();

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        Call<ResultExpenseItemOnlineDao> call;

        call = HttpManager.getInstance().getService().approveExpense(HttpManager.getInstance().getGson().toJson(this.mExpense));

        call.enqueue(new Callback<ResultExpenseItemOnlineDao>() {

            @Override
            public void onResponse(Call<ResultExpenseItemOnlineDao> call, Response<ResultExpenseItemOnlineDao> response) {
                hideProgressDialog(progressDialog);

                try {
                    if (response.isSuccessful()) {
                        ResultExpenseItemOnlineDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(),response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultExpenseItemOnlineDao> call, Throwable t) {
                hideProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Same flow as approveExpense, but against the force-approve endpoint.
     */
    private void forceApproveExpense(){
        prepareSubmitData();

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        Call<ResultExpenseItemOnlineDao> call;

        call = HttpManager.getInstance().getService().forceApproveExpense(HttpManager.getInstance().getGson().toJson(this.mExpense));

        call.enqueue(new Callback<ResultExpenseItemOnlineDao>() {

            @Override
            public void onResponse(Call<ResultExpenseItemOnlineDao> call, Response<ResultExpenseItemOnlineDao> response) {
                hideProgressDialog(progressDialog);

                try {
                    if (response.isSuccessful()) {
                        ResultExpenseItemOnlineDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(),response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultExpenseItemOnlineDao> call, Throwable t) {
                hideProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Same flow as approveExpense, but against the reject endpoint; the approval note typed by the
     * approver travels inside the model.
     */
    private void rejectExpense(){
        prepareSubmitData();

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        Call<ResultExpenseItemOnlineDao> call;

        call = HttpManager.getInstance().getService().rejectExpense(HttpManager.getInstance().getGson().toJson(this.mExpense));

        call.enqueue(new Callback<ResultExpenseItemOnlineDao>() {

            @Override
            public void onResponse(Call<ResultExpenseItemOnlineDao> call, Response<ResultExpenseItemOnlineDao> response) {
                hideProgressDialog(progressDialog);

                try {
                    if (response.isSuccessful()) {
                        ResultExpenseItemOnlineDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(),response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultExpenseItemOnlineDao> call, Throwable t) {
                hideProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Sends only the expense ID, so unsaved edits in the form are not collected. The delete menu
     * item is inflated only for an existing claim, where mExpense is set.
     */
    private void deleteExpense(){
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        Call<ResultExpenseItemOnlineDao> call;

        call = HttpManager.getInstance().getService().deleteExpense(mExpense.expenseID);

        call.enqueue(new Callback<ResultExpenseItemOnlineDao>() {

            @Override
            public void onResponse(Call<ResultExpenseItemOnlineDao> call, Response<ResultExpenseItemOnlineDao> response) {
                hideProgressDialog(progressDialog);

                try {
                    if (response.isSuccessful()) {
                        ResultExpenseItemOnlineDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(),response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultExpenseItemOnlineDao> call, Throwable t) {
                hideProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Copies the whole form into mExpense, creating a new Waiting model for the current user when
     * there is none. mSelectedExpenseType must be set before this runs. Each numeric text that
     * fails to parse is stored as null: an empty mileage field becomes null, while "1,234.5"
     * becomes 1234.5.
     */
    private void prepareSubmitData(){
        if (mExpense == null){
            mExpense = new ExpenseModel();
            mExpense.setUserID(PreferenceManager.getInstance().getUserId());
            mExpense.setClientCreateTime(new Date());
            mExpense.setIsDeleted("N");
            mExpense.setExpenseStatus(enumExpenseStatus.Waiting.getValue());
        }

        mExpense.setOnDate(mSelectedOnDate.getTime());

        mExpense.setExpenseTypeID(mSelectedExpenseType.getExpenseTypeId());
        mExpense.setDistanceType(2);

        // A picked route supplies the location ID. Its text is used when that ID exists, and the
        // typed text is used when the route has no ID for that end. Without a picked route only
        // the typed text is set, and the ID field keeps its previous value.
        if (mLocationDistanceItem != null) {
            mExpense.setFromLocationID(mLocationDistanceItem.getFromLocationID());
            if (mLocationDistanceItem.getFromLocationID() == null) {
                mExpense.setFromLocationOther(etStartFrom.getText().toString());
            } else {
                mExpense.setFromLocationOther(mLocationDistanceItem.getFromLocationText());
            }
        } else {
            mExpense.setFromLocationOther(etStartFrom.getText().toString());
        }

        if (mLocationDistanceItem != null) {
            mExpense.setToLocationID(mLocationDistanceItem.getToLocationID());
            if (mLocationDistanceItem.getToLocationID() == null) {
                mExpense.setToLocationOther(etToEnd.getText().toString());
            } else {
                mExpense.setToLocationOther(mLocationDistanceItem.getToLocationText());
            }
        } else {
            mExpense.setToLocationOther(etToEnd.getText().toString());
        }

        mExpense.setNote(etNote.getText().toString());
        // A missing project is sent as null rather than as 0.
        mExpense.setProjectID(mSelectedProject == null ? null : Long.valueOf(mSelectedProject.getProjectId()));
        mExpense.setNote(etNote.getText().toString());
        mExpense.setApproveNote(etApprovalNote.getText().toString());

        //Locale.US so that ',' is read as the thousand separator
        NumberFormat numberFormatComma = NumberFormat.getInstance(Locale.US);
        //Set mileage
        try {
            Number amount = numberFormatComma.parse(etMileageStart.getText().toString());
            mExpense.setMileageStart(amount.doubleValue());
        } catch (ParseException e) {
            e.printStackTrace();
            mExpense.setMileageStart(null);
        }

        try {
            Number amount = numberFormatComma.parse(etMileageEnd.getText().toString());
            mExpense.setMileageEnd(amount.doubleValue());
        } catch (ParseException e) {
            e.printStackTrace();
            mExpense.setMileageEnd(null);
        }

        //Set amount
        try {
            Number amount = numberFormatComma.parse(etAmountExpense.getText().toString());
            mExpense.setAmount(amount.doubleValue());
        } catch (ParseException e) {
            e.printStackTrace();
            mExpense.setAmount(null);
        }

        //Set cost
        try {
            // The cost is read back from the displayed total, so it carries whatever calTotalCost
            // or BindData last wrote there.
            Number cost = numberFormatComma.parse(tvTotalCost.getText().toString());
            mExpense.setCost(cost.doubleValue());
        } catch (ParseException e) {
            e.printStackTrace();
            mExpense.setCost(null);
        }
    }

    /**
     * The check lets both Retrofit callbacks call this without dismissing a dialog that is already
     * gone.
     */
    private void hideProgressDialog(ProgressDialog dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    /**
     * Only the picker tagged FLAG_TAG_FROM_ON_DATE_PICKER updates the date. monthOfYear is
     * zero-based like Calendar.MONTH, which is also the value the picker was preselected with.
     */
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {

        if (dialog.getTag().equals(FLAG_TAG_FROM_ON_DATE_PICKER)) {
            mSelectedOnDate.set(year, monthOfYear, dayOfMonth);
            tvOnDateValue.setText(Utils.getDateString(mSelectedOnDate.getTime(), Constant.FullDate4Leave));
        }
    }

    /**
     * Receives each picker's result. Every case ignores a result other than RESULT_OK, so the
     * previous selection stays in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.RequestSelectedProject:
                if (resultCode == Activity.RESULT_OK) {
                    mSelectedProject = data.getParcelableExtra("PROJECT");

                    tvProjectValue.setText(mSelectedProject.getProjectName());
                }
                break;

            case Constant.RequestSelectedExpenseType:
                if (resultCode == Activity.RESULT_OK) {
                    // After a new type is chosen, the hint, location rows, amount hint and total
                    // are all refreshed from it. The amount field is enabled here regardless of
                    // the state SetVisibilityMode gave it.
                    mSelectedExpenseType = (ExpenseTypeModel) data.getParcelableExtra("EXTRA_OBJ_SELECTED_ONLINE_ITEM");

                    tvExpenseTypeValue.setText(mSelectedExpenseType.getExpenseTypeName());

                    setDisplayExpenseTypeHint();

                    setEnableLocationRequireLocation();

                    etAmountExpense.setEnabled(true);
                    etAmountExpense.setHint(mSelectedExpenseType.getUnitHint());

                    // Locale.US reads ',' as the thousand separator, so an amount shown as
                    // "1,500" parses. An unreadable amount shows the alert, amount stays 0.0,
                    // and the total becomes 0 times the rate.
                    if (!Utils.isStringNullOrEmpty(etAmountExpense.getText().toString())) {
                        Double amount = 0.0;
                        try {
                            amount = NumberFormat.getInstance(Locale.US).parse(etAmountExpense.getText().toString()).doubleValue();
                        } catch (ParseException e) {
                            e.printStackTrace();
                            final AlertDialog alertDialog = AlertDialog.newInstance(
                                    getString(R.string.error),
                                    getString(R.string.hint_expense_cost_invalid_format),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                        tvTotalCost.setText(Utils.getNumberWithThousandComma(amount * mSelectedExpenseType.getRate()));
                    }
                }
                break;

            // This is the request code btnAutoLocationDistance uses to start
            // AutoLocationDistanceActivity. The returned route fills both location texts and, when
            // it has a distance, the amount, whose watcher then recomputes the total.
            case 69:
                if (resultCode == Activity.RESULT_OK) {
                    mLocationDistanceItem = (MasAutoLocationDistanceModel) data.getSerializableExtra("EXTRA_OBJ");

                    if (mLocationDistanceItem != null) {
                        etStartFrom.setText(mLocationDistanceItem.getFromLocationText());
                        etToEnd.setText(mLocationDistanceItem.getToLocationText());
                        if(mLocationDistanceItem.getDistance() != null) {
                            etAmountExpense.setText(Utils.getNumberWithThousandComma(mLocationDistanceItem.getDistance()));
                        }
                    }
                }
                break;

            // Receives a department under the DEPARTMENT extra and shows its name.
            case 20:
                if (resultCode == Activity.RESULT_OK) {
                    mSelectedDepartments = (RequestDepartmentsItem) data.getParcelableExtra("DEPARTMENT");
                    tvDepartmentValue.setText(mSelectedDepartments.getDepartmentName());
                }
                break;
        }
    }

    /**
     * Shows the selected type's HTML hint in Thai or English, depending on the current locale, and
     * its hint image when one is named. The image URL is the attachment base URL followed by the
     * image name, and tapping the image opens it with ACTION_VIEW. Without an image, the hint row
     * shows only when the note text is non-empty.
     */
    private void setDisplayExpenseTypeHint() {

        if (Utils.isThaiCurrentLocale()) {
            if(mSelectedExpenseType.getHintNote() != null){
                tvExpenseTypeNote.setText(HtmlCompat.fromHtml(mSelectedExpenseType.getHintNote(),HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        }else{
            if(mSelectedExpenseType.getHintNoteE() != null){
                tvExpenseTypeNote.setText(HtmlCompat.fromHtml(mSelectedExpenseType.getHintNoteE(),HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        }

        //Show Hint Image
        if (mSelectedExpenseType.getHintImage() != null && !mSelectedExpenseType.getHintImage().isEmpty()) {
            lyt_expense_type_note.setVisibility(View.VISIBLE);
            imvHintImage.setVisibility(View.VISIBLE);
            final String hintUrlImage = Constant.getAttachFileUrl() + mSelectedExpenseType.getHintImage();
            // Loaded at its original size and cached on disk in both source and decoded forms.
            Glide
                    .with(getActivity())
                    .load(hintUrlImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(imvHintImage);

            imvHintImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hintUrlImage));
                    startActivity(intent);
                }
            });
        } else {

            lyt_expense_type_note.setVisibility(tvExpenseTypeNote.getText().length() > 0 ? View.VISIBLE : View.GONE);

            imvHintImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows and enables the four location fields for a type flagged Y, and hides and disables them
     * otherwise. The distance buttons follow only the auto-distance flag; unlike
     * SetVisibilityMode, this method does not look at approver mode or editability.
     */
    private void setEnableLocationRequireLocation() {
        if (mSelectedExpenseType.getIsRequiredLocation().equals("Y")) {
            etStartFrom.setEnabled(true);
            etToEnd.setEnabled(true);
            etMileageStart.setEnabled(true);
            etMileageEnd.setEnabled(true);
            lyt_start_from.setVisibility(View.VISIBLE);
            lyt_to_end.setVisibility(View.VISIBLE);
            lyt_MileageStart.setVisibility(View.VISIBLE);
            lyt_MileageEnd.setVisibility(View.VISIBLE);
            btnAutoLocationDistance.setVisibility(envAutoLocationDistances ? View.VISIBLE : View.GONE);
            btnCalMileage.setVisibility(envAutoLocationDistances ? View.VISIBLE : View.GONE);
        } else {
            etStartFrom.setEnabled(false);
            etToEnd.setEnabled(false);
            etMileageStart.setEnabled(false);
            etMileageEnd.setEnabled(false);
            lyt_start_from.setVisibility(View.GONE);
            lyt_to_end.setVisibility(View.GONE);
            lyt_MileageStart.setVisibility(View.GONE);
            lyt_MileageEnd.setVisibility(View.GONE);
            btnAutoLocationDistance.setVisibility(View.GONE);
            btnCalMileage.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves the tappable rows and the buttons, switching on the view id. The dialog
     * field holds the most recently created confirmation dialog.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        ConfirmDialog dialog;
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lyt_on_date:
                    // Opens on the current selection with Sunday as the first day. This fragment
                    // is the listener, and the tag lets onDateSet recognise the result.
                    CalendarDatePickerDialogFragment calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment();
                    calendarDatePickerDialogFragment
                            .setOnDateSetListener(RequestAllowanceDetailFragment.this)
                            .setFirstDayOfWeek(Calendar.SUNDAY)
                            .setPreselectedDate(mSelectedOnDate.get(Calendar.YEAR), mSelectedOnDate.get(Calendar.MONTH), mSelectedOnDate.get(Calendar.DAY_OF_MONTH))
                            .show(getParentFragmentManager(), FLAG_TAG_FROM_ON_DATE_PICKER);
                    break;

                // The current project is passed so the picker can show it; the result comes back
                // under RequestSelectedProject.
                case R.id.lyt_project:
                    Intent intentProject = new Intent(getActivity(), ChooseProjectActivity.class);
                    intentProject.putExtra("PROJECT", mSelectedProject);
                    startActivityForResult(intentProject, Constant.RequestSelectedProject);
                    break;
                // The picker gets the current type and the server's type list; mExpenseTypeList is
                // null until the initial data has loaded.
                case R.id.lyt_expense_types:
                    Intent intentExpenseType = new Intent(getActivity(), ExpenseTypeActivity.class);
                    intentExpenseType.putExtra("EXTRA_OBJ_SELECTED_ONLINE_ITEM", mSelectedExpenseType);
                    intentExpenseType.putExtra("EXTRA_OBJ_ONLINE_ITEM_LIST", mExpenseTypeList);
                    startActivityForResult(intentExpenseType, Constant.RequestSelectedExpenseType);
                    break;

                case R.id.btnAutoLocationDistance:
                    Intent intentAutoLocationDistance = new Intent(getActivity(), AutoLocationDistanceActivity.class);
                    startActivityForResult(intentAutoLocationDistance, 69);
                    break;
                // Approve and Reject each confirm first with a non-cancellable dialog, and they
                // call the matching request only on the positive result.
                case R.id.btnApprove:
                    dialog = ConfirmDialog.newInstance(getString(R.string.alert_confirm), getString(R.string.approve), getString(R.string.cancel), getString(R.string.ok));
                    dialog.setCancelable(false);

                    dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            approveExpense();
                        }
                    });

                    dialog.show(getParentFragmentManager(), "ConfirmDialog");
                    break;
                case R.id.btnReject:
                    dialog = ConfirmDialog.newInstance(getString(R.string.alert_confirm), getString(R.string.reject), getString(R.string.cancel), getString(R.string.ok));
                    dialog.setCancelable(false);

                    dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            rejectExpense();
                        }
                    });

                    dialog.show(getParentFragmentManager(), "ConfirmDialog");
                    break;
                case R.id.btnCheck:
                    dialog = ConfirmDialog.newInstance(getString(R.string.alert_confirm), getString(R.string.check), getString(R.string.cancel), getString(R.string.ok));
                    dialog.setCancelable(false);

                    dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {

                        }
                    });

                    dialog.show(getParentFragmentManager(), "ConfirmDialog");
                    break;
                // Recomputes the amount from the mileage fields regardless of the auto-distance
                // flag.
                case R.id.btnCalMileage:
                    selectCalMileage();
                    break;
            }
        }
    };

    /**
     * Sorts the five file names with a comparator that orders non-null names in descending string
     * order. It writes them back into the five slots in sorted order and returns the same model,
     * which it changes in place.
     */
    private ExpenseModel reOrderAttnFile(ExpenseModel expenseItem){

        List<String> fileNamelist = new ArrayList<>();
        fileNamelist.add(expenseItem.getAttnFile());
        fileNamelist.add(expenseItem.getAttnFile2());
        fileNamelist.add(expenseItem.getAttnFile3());
        fileNamelist.add(expenseItem.getAttnFile4());
        fileNamelist.add(expenseItem.getAttnFile5());

        Collections.sort(fileNamelist, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1 == null) {
                    return o2 != null ? 0 : -1;
                } else if (o2 == null) {
                    return -1;
                }

                return o2.compareTo(o1);
            }
        });
        expenseItem.setAttnFile(fileNamelist.get(0));
        expenseItem.setAttnFile2(fileNamelist.get(1));
        expenseItem.setAttnFile3(fileNamelist.get(2));
        expenseItem.setAttnFile4(fileNamelist.get(3));
        expenseItem.setAttnFile5(fileNamelist.get(4));
        return expenseItem;
    }

    /**
     * Asks the server for the claim and its lookup data, using ID 0 for a new claim. On a success
     * code the response replaces mExpense, the selected type and the type list. The visibility
     * mode is then chosen again for the loaded claim, and BindData fills the form. Any failure
     * shows an error and leaves the form unfilled.
     */
    private void prepareExpenseInitialData(){

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        Call<ResultExpenseInitialData> call;
        int expenseId = mExpense!=null?mExpense.expenseID:0;

        call = HttpManager.getInstance().getService().getExpenseInitialData(expenseId);

        call.enqueue(new Callback<ResultExpenseInitialData>() {
            @Override
            public void onResponse(Call<ResultExpenseInitialData> call, Response<ResultExpenseInitialData> response) {

                hideProgressDialog(progressDialog);

                if (response.isSuccessful()) {
                    ResultExpenseInitialData result = response.body();
                    if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                        // If the response carries no expense, mExpense becomes null and the branch
                        // below treats the screen as a new claim.
                        mExpense = result.getData().getExpense();

                        mSelectedExpenseType = result.getData().getSelectedExpenseType();

                        mExpenseTypeList = result.getData().getExpenseTypeList();

                        envAutoLocationDistances = DBUtils.getBoolEnvironment("EnableExpenseAutoLocationDistances", false);
                        if (mExpense == null) {
                            SetVisibilityMode(true);
                            bindEditListener(true);

                        } else {
                            if (mExpense.getUserID() == PreferenceManager.getInstance().getUserId() && mExpense.getExpenseStatus() == enumExpenseStatus.Waiting.getValue()) {
                                SetVisibilityMode(true);
                                bindEditListener(true);
                            } else {
                                SetVisibilityMode(false);
                                bindEditListener(false);
                            }
                        }
                        // The auto-distance environment flag is read before SetVisibilityMode so it
                        // decides the distance buttons; BindData only hides them when it is off.
                        BindData();
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(),result.getResultDao().getErrorDetail());
                    }
                } else {
                    Utils.showCallServiceError(getParentFragmentManager(),response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultExpenseInitialData> call, Throwable t) {
                hideProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Rewrites the given header as the remark label followed by (count/2,000), with the count
     * formatted in the default locale; for example, 1234 characters show as 1,234 in a US locale.
     */
    private TextWatcher onTextChangeListener(final TextView view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.equals("")) {
                    int textLength = charSequence.length();
                    String text = NumberFormat.getInstance().format(textLength);
                    String header = getString(R.string.label_remark);

                    if (textLength > 0) {
                        view.setText(String.format("%1$s (%2$s/2,000)", header, text));
                    } else {
                        view.setText(String.format("%1$s (0/2,000)", header));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }
}
