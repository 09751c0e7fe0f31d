/*
 * Shows one document request as a form whose editable parts depend on a mode (Create, Edit,
 * Approve or Preview) and on the request's status; the document types include visa requests and
 * salary certificates. onCreate works out the mode from the arguments and the request item.
 * initInstances binds the views, starts the document-type request and, outside Create mode,
 * reloads the item from the server, then applies the mode's layout at once. The network callbacks
 * later run bindData and setButtonStatus, which can override that layout. Pickers and dialogs fill
 * mDocTypeSelected, the Calendar fields and mSelectCountry; prepare4Submit copies them into
 * mRequestDocumentItem, which submit, submitAction and submitDelAction post through Retrofit,
 * finishing the activity on success.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.SelectCountryActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.constants.enumDocumentType;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumRequestDocLanguage;
import com.dalsaren.humanos.constants.enumRequestDocStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.DownloadManager;
import com.dalsaren.humanos.managers.DownloadStreamManager;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.KeyValuePair;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.models.result.ResultApprovalTask;
import com.dalsaren.humanos.models.result.item.CountryItem;
import com.dalsaren.humanos.models.result.item.DocumentTypeItem;
import com.dalsaren.humanos.models.result.item.RequestDocumentItem;
import com.dalsaren.humanos.models.result.result.ResultDocumentTypeDao;
import com.dalsaren.humanos.models.result.result.ResultRequestDocumentDao;
import com.dalsaren.humanos.models.result.result.ResultRequestDocumentListOnlineDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDateSetListener so that all four date pickers call back into the same onDateSet,
 * which tells them apart by the fragment tag each picker was shown with.
 */
public class RequestDocumentDetailFragment extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_OBJ = "ARG_OBJ";
    private static final String ARG_FRAGMENT_MODE = "ARG_FRAGMENT_MODE";
    /**
     * These tags are the FragmentManager tags of the date picker dialogs and also the case labels
     * in onDateSet, so each must stay distinct and match on both sides.
     */
    private static final String FLAG_TAG_PICKER_START_TRAVEL = "FLAG_TAG_PICKER_START_TRAVEL";
    private static final String FLAG_TAG_PICKER_END_TRAVEL = "FLAG_TAG_PICKER_END_TRAVEL";
    private static final String FLAG_TAG_PICKER_ON_DATE = "FLAG_TAG_PICKER_ON_DATE";
    private static final String FLAG_TAG_PICKER_ON_DUTY_DATE = "FLAG_TAG_PICKER_ON_DUTY_DATE";
    /**
     * Request code for the country picker activity; onActivityResult acts only on this code
     * combined with RESULT_OK.
     */
    private static final int REQ_CODE_COUNTRY = 100;
    private static final int REQ_CODE_PERMISSION = 105;

    private PreferenceManager pref;

    /**
     * The request on screen. It comes from the arguments, is replaced by the server copy in
     * loadData, by a fresh item in Create mode in bindData, and by the server reply after a
     * signature request.
     */
    private RequestDocumentItem mRequestDocumentItem;
    private CountryItem mSelectCountry;
    /**
     * The starting value comes from the arguments, but onCreate may overwrite it from the item's
     * owner and status before any view is built.
     */
    private enumFragmentMode fragmentMode;
    /**
     * Starts at the current moment, so a new request shows today and the date picker has a date to
     * preselect.
     */
    private Calendar mOnDate = Calendar.getInstance(TimeZone.getDefault());
    /**
     * These stay null until they are picked or bound from a visa request; isValid treats null as a
     * missing date.
     */
    private Calendar mTravelStart, mTravelEnd, mOnDutyDate;
    /**
     * Filled only by a successful getDocumentType response; getDocumentTypeItemById loops over it,
     * so it has to be loaded before any lookup.
     */
    private List<DocumentTypeItem> documentTypeList;
    private View mLastedClicked;
    private ProgressDialog mProgressDialog;
    /**
     * Filled by getApprovalTask; its first task decides whether the approval section is shown.
     */
    private List<ApprovalTaskItem> mApprovalTaskList;
    private enumRequestDocLanguage language;

    //region Widget
    private TextView tvDocNo, tvOnDate, tvCountry, tvReasonHeader, tvDocType, tvStatus, tvAuthSign,
            tvTravelStart, tvTravelEnd, tvOnDutyDate, tvApprover, tvApprovalReasonHeader;
    private CheckBox chkEnglish, chkThai;
    private View viewTitleHorizontalHeaderLine;
    private LinearLayout lyt_req_visa_group, lyt_file_th, lyt_download_th, lyt_approval, lyt_approval_note,
            lyt_download_en, lyt_download_file, lyt_req_language, lyt_approve_action, lty_requester_info, lyt_approval_user, lyt_approval_time, lyt_select_signature,
            lyt_running_no, lyt_status, lyt_salary_group;
    private FrameLayout ltyRequesterInfoFragment;
    private Button btnApprove, btnReject, btnDownloadFileEN, btnDownloadFileTH, btnDownloadCert;
    private EditText etRequestNote, etApprovalNote;
    private EditText etSalary, etOtherIncome, etReceiveNet;
    private TextView tvApproveTime;
    //endregion

    private Menu mOptionMenu;
    /**
     * Holds the flag from the loadData response; only the exact value "Y" turns on the approval
     * controls. It stays empty until loadData returns, so code that runs earlier sees no
     * permission.
     */
    String IsAllowApprove = "";
    /**
     * Starts as an empty item, so reading its document type in the type dialog, in isValid or in
     * prepare4Submit never hits null before the user picks a type.
     */
    private DocumentTypeItem mDocTypeSelected;

    /**
     * The item travels as a Serializable and the mode as its int value. onCreate indexes
     * enumFragmentMode.values() with that int, so the round trip holds only while each constant's
     * getValue equals its position in the enum.
     */
    public static RequestDocumentDetailFragment newInstance(RequestDocumentItem requestDocumentItem, enumFragmentMode fragmentMode) {
        RequestDocumentDetailFragment fragment = new RequestDocumentDetailFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_OBJ, requestDocumentItem);
        args.putInt(ARG_FRAGMENT_MODE, fragmentMode.getValue());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework also calls this no-argument constructor when it re-creates the fragment, so
     * all state must come from the arguments or from the saved bundle.
     */
    public RequestDocumentDetailFragment() {
        pref = PreferenceManager.getInstance();
        mDocTypeSelected = new DocumentTypeItem();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRequestDocumentItem = (RequestDocumentItem) getArguments().getSerializable(ARG_OBJ);
            // A missing mode argument defaults to 0, which selects the first enum constant.
            fragmentMode = enumFragmentMode.values()[getArguments().getInt(ARG_FRAGMENT_MODE, 0)];

            if (mRequestDocumentItem != null) {
                // When the viewer is the requester and no user or group task is assigned yet, the
                // passed mode is ignored. A waiting request opens in Edit and any other status
                // opens read-only; for example, the requester opening their own rejected request
                // as Approve gets Preview.
                if (PreferenceManager.getInstance().getUserId() == mRequestDocumentItem.getUserId()
                        && mRequestDocumentItem.getCurrentTaskUserId() == 0
                        && mRequestDocumentItem.getCurrentTaskGroupId() == 0) {
                    if (mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Wait.getValue())
                        this.fragmentMode = enumFragmentMode.Edit;
                    else //reject doesn't allow to edit
                        this.fragmentMode = enumFragmentMode.Preview;
                }else if (fragmentMode == enumFragmentMode.Approve){
                    // An approver who opens a request that is already approved gets the read-only
                    // Preview instead of Approve.
                    if (mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Approved.getValue()){
                        this.fragmentMode = enumFragmentMode.Preview;
                    }
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_request_document_detail, container, false);
        initInstances(view);

        return view;
    }

    /**
     * Binds views and listeners, then starts loading. In Create mode, bindData runs only once the
     * document type request completes. setPermissionControl runs at once, before any response, so later
     * responses can change the layout it set.
     */
    private void initInstances(View view) {
        // Needed so the host calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);

        tvDocNo = view.findViewById(R.id.tvDocNo);
        tvOnDate = view.findViewById(R.id.tvOnDate);
        tvDocType = view.findViewById(R.id.tvDocType);
        tvCountry = view.findViewById(R.id.tvCountry);
        tvReasonHeader = view.findViewById(R.id.tvReasonHeader);
        etRequestNote = view.findViewById(R.id.etRequestNote);
        tvTravelStart = view.findViewById(R.id.tvTravelStart);
        tvTravelEnd = view.findViewById(R.id.tvTravelEnd);
        tvOnDutyDate = view.findViewById(R.id.tvOnDutyDate);
        chkThai = view.findViewById(R.id.chkThai);
        chkEnglish = view.findViewById(R.id.chkEnglish);
        lyt_req_visa_group = view.findViewById(R.id.lyt_req_visa_group);
        lyt_file_th = view.findViewById(R.id.lyt_file_th);
        lyt_download_th = view.findViewById(R.id.lyt_download_th);
        lyt_download_en = view.findViewById(R.id.lyt_download_en);
        lyt_download_file = view.findViewById(R.id.lyt_download_file);
        btnDownloadFileTH = view.findViewById(R.id.btnDownloadFileTH);
        btnDownloadFileEN = view.findViewById(R.id.btnDownloadFileEN);
        btnDownloadCert = view.findViewById(R.id.btnDownloadCert);
        lyt_req_language = view.findViewById(R.id.lyt_req_language);
        lyt_running_no = view.findViewById(R.id.lyt_running_no);
        lyt_status = view.findViewById(R.id.lyt_status);
        lyt_salary_group = view.findViewById(R.id.lyt_salary_group);
        lyt_select_signature = view.findViewById(R.id.lyt_select_signature);
        tvStatus = view.findViewById(R.id.tvStatus);
        tvAuthSign = view.findViewById(R.id.tvAuthSign);
        lty_requester_info = view.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = view.findViewById(R.id.lytRequesterInfoFragment);
        viewTitleHorizontalHeaderLine = view.findViewById(R.id.viewTitleHorizontalHeaderLine);
        lyt_approval = view.findViewById(R.id.lyt_approval);
        lyt_approval_user = view.findViewById(R.id.lyt_approval_user);
        lyt_approval_time = view.findViewById(R.id.lyt_approval_time);
        lyt_approve_action = view.findViewById(R.id.lyt_approve_action);
        lyt_approval_note = view.findViewById(R.id.lyt_approval_note);
        tvApprovalReasonHeader = view.findViewById(R.id.tvApprovalReasonHeader);
        tvApprover = view.findViewById(R.id.tvApprover);
        tvApproveTime = view.findViewById(R.id.tvApprovedTime);
        etApprovalNote = view.findViewById(R.id.etApprovalNote);
        etSalary = view.findViewById(R.id.etSalary);
        etOtherIncome = view.findViewById(R.id.etOtherIncome);
        etReceiveNet = view.findViewById(R.id.etReceiveNet);
        btnReject = view.findViewById(R.id.btnReject);
        btnApprove = view.findViewById(R.id.btnApprove);

        //region set fix for document salary
        lyt_salary_group.setVisibility(View.GONE);
        // The signer row starts visible; setPermissionControl hides it again for Create and Edit.
        lyt_select_signature.setVisibility(View.VISIBLE);
        etSalary.setEnabled(false);
        etOtherIncome.setEnabled(false);
        etReceiveNet.setEnabled(false);
        //endregion

        tvDocType.setOnClickListener(onClicked4DialogListener);
        tvOnDate.setOnClickListener(this.listener);
        tvTravelStart.setOnClickListener(this.listener);
        tvTravelEnd.setOnClickListener(this.listener);
        tvOnDutyDate.setOnClickListener(this.listener);
        tvCountry.setOnClickListener(listener);
        tvAuthSign.setOnClickListener(listener);
        // Each note field gets its own watcher tied to its own header label, so the two counters
        // never share state.
        etRequestNote.addTextChangedListener(onTextChangeListener(etRequestNote, tvReasonHeader));
        etApprovalNote.addTextChangedListener(onTextChangeListener(etApprovalNote, tvApprovalReasonHeader));
        btnReject.setOnClickListener(listener);
        btnApprove.setOnClickListener(listener);

        //region Default
        tvOnDate.setClickable(false);
        viewTitleHorizontalHeaderLine.setVisibility(View.INVISIBLE);
        //endregion

        getDocumentType();

        // loadData reads the request id, so every non-Create mode needs an item in the arguments.
        if (fragmentMode != enumFragmentMode.Create)
            loadData();

        // This runs before either network callback. In Create mode the item is still null here,
        // and IsAllowApprove is still empty in every mode.
        setPermissionControl();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Every key written here is read back in onViewStateRestored under the same name.
        super.onSaveInstanceState(outState);

        outState.putSerializable("RequestDocumentItem", mRequestDocumentItem);
        // A missing date is stored as 0.
        outState.putLong("OnDate", mOnDate != null ? mOnDate.getTimeInMillis() : 0);
        outState.putString("RequestNote", etRequestNote.getText().toString());
        // The cast expects the list to be an ArrayList of Parcelable items; a list that was never
        // loaded is stored as null.
        outState.putParcelableArrayList("DocumentTypeList", (ArrayList<? extends Parcelable>) documentTypeList);
        // Only the template id is saved; on restore it is looked up again in the saved type list.
        outState.putLong("DocTypeSelected", mDocTypeSelected != null ? mDocTypeSelected.getReqDocTemplateID() : 0);

        // The three visa dates are saved only for a visa request, with 0 standing for a date that
        // has not been picked.
        if (mDocTypeSelected != null && mDocTypeSelected.getDocumentType() == enumDocumentType.RequestVisa.getValue()) {
            outState.putLong("TravelStart", mTravelStart != null ? mTravelStart.getTimeInMillis() : 0);
            outState.putLong("TravelEnd", mTravelEnd != null ? mTravelEnd.getTimeInMillis() : 0);
            outState.putLong("OnDutyDate", mOnDutyDate != null ? mOnDutyDate.getTimeInMillis() : 0);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A null bundle means a first start, so the fields keep what initInstances and the
        // callbacks give them.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable("RequestDocumentItem") != null) {
                mRequestDocumentItem = (RequestDocumentItem) savedInstanceState.getParcelable("RequestDocumentItem");
            }

            // Rebuilds the request date from the saved milliseconds; Calendar.getInstance with a
            // locale uses the default time zone.
            mOnDate = Calendar.getInstance(Utils.getCurrentLocale());
            mOnDate.setTimeInMillis(savedInstanceState.getLong("OnDate", 0));
            etRequestNote.setText(savedInstanceState.getString("RequestNote"));

            // Without a saved list, mDocTypeSelected keeps whatever it held before this call.
            if (savedInstanceState.getParcelableArrayList("DocumentTypeList") != null) {
                documentTypeList = savedInstanceState.getParcelableArrayList("DocumentTypeList");
                // The lookup needs documentTypeList loaded. An id with no match leaves no type
                // chosen, as a new form has.
                mDocTypeSelected = getDocumentTypeItemById(savedInstanceState.getLong("DocTypeSelected", 0));
                if (mDocTypeSelected == null) mDocTypeSelected = new DocumentTypeItem();
            }

            if (mDocTypeSelected != null) {
                tvDocType.setText(Utils.isThaiCurrentLocale() ?
                        mDocTypeSelected.getDocumentName() : mDocTypeSelected.getDocumentNameE());

                if (mDocTypeSelected.getDocumentType() == enumDocumentType.RequestVisa.getValue()) {
                    // A date is restored only if a positive value was saved and the field is still
                    // null, so a date already set in this instance is not overwritten.
                    if (savedInstanceState.getLong("TravelStart", 0) > 0 && mTravelStart == null) {
                        mTravelStart = Calendar.getInstance(Utils.getCurrentLocale());
                        mTravelStart.setTimeInMillis(savedInstanceState.getLong("TravelStart"));
                    }
                    if (savedInstanceState.getLong("TravelEnd", 0) > 0 && mTravelEnd == null) {
                        mTravelEnd = Calendar.getInstance(Utils.getCurrentLocale());
                        mTravelEnd.setTimeInMillis(savedInstanceState.getLong("TravelEnd"));
                    }
                    if (savedInstanceState.getLong("OnDutyDate", 0) > 0 && mOnDutyDate == null) {
                        mOnDutyDate = Calendar.getInstance(Utils.getCurrentLocale());
                        mOnDutyDate.setTimeInMillis(savedInstanceState.getLong("OnDutyDate"));
                    }

                    // Shows the visa group again, because after re-creation the layout starts from
                    // its defaults.
                    lyt_req_visa_group.setVisibility(View.VISIBLE);
                    tvTravelStart.setText(Utils.getDateString(mTravelStart, Constant.FullDateFormatDMY));
                    tvTravelEnd.setText(Utils.getDateString(mTravelEnd, Constant.FullDateFormatDMY));
                    tvOnDutyDate.setText(Utils.getDateString(mOnDutyDate, Constant.FullDateFormatDMY));
                    // mSelectCountry is not in the bundle, so this uses the live field and shows
                    // an empty label when it is null.
                    tvCountry.setText(Utils.getBlankIfStringNullOrEmpty(mSelectCountry != null ? mSelectCountry.getCountryName() : null));
                }
            }
        }
    }

    //region get Data Method
    private void getDocumentType() {
        // On success, stores the list and, in Create mode, binds the empty form only now. On
        // network failure, Create mode still binds the empty form.
        HttpManager.getInstance().getService().getDocumentTypeList().enqueue(new Callback<ResultDocumentTypeDao>() {
            // A success code stores the list and, in Create mode, binds the form; any other code
            // shows the server's error text instead.
            @Override
            public void onResponse(@NonNull Call<ResultDocumentTypeDao> call, @NonNull Response<ResultDocumentTypeDao> response) {
                if (response.isSuccessful()) {
                    ResultDocumentTypeDao resultDao = response.body();
                    if (resultDao != null) {
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Stored before bindData runs, so the form and the later dialogs see
                            // the loaded types.
                            documentTypeList = resultDao.getDocumentTypeData().getDocumentTypeItemList();
                            if (fragmentMode == enumFragmentMode.Create)
                                bindData();
                        } else
                            Utils.showDialogError(getChildFragmentManager(), resultDao.getResultDao().getErrorDetail());
                    }
                } else //error
                    Utils.showDialogError(getChildFragmentManager(), (response.errorBody().toString()));
            }

            @Override
            public void onFailure(@NonNull Call<ResultDocumentTypeDao> call, @NonNull Throwable t) {
                // Create mode needs the form bound even without types, so a failed call still
                // binds it; other modes rely on loadData.
                if (fragmentMode == enumFragmentMode.Create)
                    bindData();
            }
        });
    }

    /**
     * Reloads the request by its id so the form shows the server's current state, together with
     * the IsAllowApprove flag, then binds it. Dates arrive in UTC and are shifted to local time, as
     * in the request list.
     */
    private void loadData() {
        // Reloads by id alone, so any edits held in the argument item are replaced by the server
        // copy.
        HttpManager.getInstance().getService().getRequestDocument(mRequestDocumentItem.getRequestDocId()).enqueue(new Callback<ResultRequestDocumentListOnlineDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultRequestDocumentListOnlineDao> call, @NonNull Response<ResultRequestDocumentListOnlineDao> response) {
                if (response.isSuccessful()) {
                    ResultRequestDocumentListOnlineDao resultDao = response.body();
                    if (resultDao != null) {
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<RequestDocumentItem> items = resultDao.getRequestDocumentDataDao().getRequestDocumentItemsList();
                            // With an empty list the argument item is kept, but the flag is still
                            // read and the form still bound.
                            if (items.size() > 0) {
                                mRequestDocumentItem = items.get(0);
                                // Each date is converted only when present, since the server may
                                // leave the visa and approval dates null.
                                if (mRequestDocumentItem.getOnDate() != null)
                                    mRequestDocumentItem.setOnDate(Utils.utcToLocal(mRequestDocumentItem.getOnDate()));
                                if (mRequestDocumentItem.getTravelStart() != null)
                                    mRequestDocumentItem.setTravelStart(Utils.utcToLocal(mRequestDocumentItem.getTravelStart()));
                                if (mRequestDocumentItem.getTravelEnd() != null)
                                    mRequestDocumentItem.setTravelEnd(Utils.utcToLocal(mRequestDocumentItem.getTravelEnd()));
                                if (mRequestDocumentItem.getOnDutyDate() != null)
                                    mRequestDocumentItem.setOnDutyDate(Utils.utcToLocal(mRequestDocumentItem.getOnDutyDate()));
                                if (mRequestDocumentItem.getApproveTime() != null)
                                    mRequestDocumentItem.setApproveTime(Utils.utcToLocal(mRequestDocumentItem.getApproveTime()));
                            }
                            // Read from the response wrapper, not from the item, and stored before
                            // binding so setButtonStatus can use it.
                            IsAllowApprove = resultDao.getRequestDocumentDataDao().getIsAllowApprove();
                            // Order matters here: bindData sets the approve row from the item
                            // first, and setButtonStatus may then hide or re-enable it from the
                            // flag and the status.
                            bindData();
                            setButtonStatus();
                        } else
                            Utils.showDialogError(getChildFragmentManager(), resultDao.getResultDao().getErrorDetail());
                    }
                } else //error
                    Utils.showDialogError(getChildFragmentManager(), response.message());
            }

            @Override
            public void onFailure(@NonNull Call<ResultRequestDocumentListOnlineDao> call, @NonNull Throwable t) {
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    /**
     * Linear scan that returns the first type whose template id matches, or null when none does;
     * documentTypeList must already be loaded.
     */
    private DocumentTypeItem getDocumentTypeItemById(long id) {
        for (DocumentTypeItem item : documentTypeList)
            if (id == item.getReqDocTemplateID())
                return item;

        return null;
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelling the picker or any other request code leaves the previous country as it was.
        if (requestCode == REQ_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Expects a Serializable CountryItem under the "OBJ_COUNTRY" extra; the label is
                // updated at once, and the id is used later by prepare4Submit.
                mSelectCountry = (CountryItem) data.getSerializableExtra("OBJ_COUNTRY");
                tvCountry.setText(mSelectCountry.getCountryName());
            }
        }
    }

    /**
     * Acts only when the server flag is "Y"; otherwise the approve row keeps the state set by
     * bindData and setPermissionControl.
     */
    private void setButtonStatus() {
        if (IsAllowApprove.equals("Y")) {
            // A rejected or approved request hides the action row and disables both buttons. Any
            // other status, for example Wait, shows the row with both buttons enabled.
            if (btnReject.getVisibility() == View.VISIBLE && mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Rejected.getValue()) {
                btnReject.setEnabled(false);
                btnApprove.setEnabled(false);
                lyt_approve_action.setVisibility(View.GONE);
            } else if (btnApprove.getVisibility() == View.VISIBLE && mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Approved.getValue()) {
                btnApprove.setEnabled(false);
                btnReject.setEnabled(false);
                lyt_approve_action.setVisibility(View.GONE);
            } else {
                lyt_approve_action.setVisibility(View.VISIBLE);
                btnApprove.setEnabled(true);
                btnReject.setEnabled(true);
            }
        }
    }

    //region option menu method
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // If the menu already holds visible items, this returns before inflating, so mOptionMenu
        // stays unset and super is not called.
        if (menu.hasVisibleItems())
            return;
        else
            inflater.inflate(R.menu.menu_delete_save, menu);

        // Kept so the menu items can be changed after creation.
        mOptionMenu = menu;

        // Create hides delete; Edit keeps both items; Approve and Preview hide both, because those
        // modes act through the approve and reject buttons.
        switch (fragmentMode) {
            case Create:
                menu.findItem(R.id.action_delete).setVisible(false);
                break;

            case Edit:
                break;

            case Approve:
            case Preview:
                menu.findItem(R.id.action_save).setVisible(false);
                menu.findItem(R.id.action_delete).setVisible(false);
                break;
        }

        if (mRequestDocumentItem != null) {
            // approved or rejected requests keep the menu as set above
            if (mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Approved.getValue()
                    || mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Rejected.getValue()) {
                return;
            }

            // In Edit mode the item's own flag decides whether save is shown; delete stays as the
            // switch above left it.
            if (fragmentMode == enumFragmentMode.Edit) {
                menu.findItem(R.id.action_save).setVisible(mRequestDocumentItem.getIsVisibleOptionMenu());
            }
        }

        // Reached only when neither early return was taken.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Delete runs only after the user confirms in the dialog.
                final ConfirmDialog dialog = ConfirmDialog.newInstance(
                        getString(R.string.warning), getString(R.string.message_confirm_delete_info),
                        getString(R.string.cancel), getString(R.string.ok));
                dialog.show(getChildFragmentManager(), "ConfirmDialog");
                dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        submitDelAction();
                    }
                });
                return true;

            case R.id.action_save:
                // submit validates before it posts, so an invalid form shows an alert and sends
                // nothing.
                submit();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region Widget Method
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Approve and reject share one confirm dialog; the clicked view is handed to
            // submitAction, which picks the endpoint from it.
            if (view == btnReject || view == btnApprove) {
                String title = view == btnApprove ?
                        getString(R.string.confirm_approve_docs) : getString(R.string.confirm_reject_docs);
                ConfirmDialog dialog = ConfirmDialog.newInstance(
                        getString(R.string.confirm_title), title, getString(R.string.cancel), getString(R.string.ok));
                dialog.setOnDialogResultListener(() -> submitAction(view));
                dialog.show(getChildFragmentManager(), "ConfirmApprovalAction");
            } else if (view == tvCountry) {
                openForSelectCountry();
            } else if (view == tvAuthSign) {
                openForSelectAuthToSign();
            } else {
                // Only the date fields reach this branch, and showDatePickerDialog maps any view
                // it does not recognise to the on-duty date.
                showDatePickerDialog(view);
            }
        }
    };

    /**
     * Downloads the certificate in every language at once, after the user confirms.
     */
    View.OnClickListener onClickDownloadFileListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                    getString(R.string.confirm_download_message), getString(R.string.cancel),
                    getString(R.string.label_download));

            confirmDialog.setOnDialogResultListener(() -> downloadFile(mRequestDocumentItem.getRequestDocId(),
                        enumRequestDocLanguage.All.getValue()));

            confirmDialog.show(getChildFragmentManager(), "Confirm Download File");
        }
    };

    View.OnClickListener onClicked4DialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view == tvDocType) {
                // The dialog preselects the current type; its result goes to
                // onDialogResultListener.
                TypeSelectionDialogFragment newInstance = TypeSelectionDialogFragment.newInstance(mDocTypeSelected.getDocumentType(), getString(R.string.document_type));
                newInstance.show(getChildFragmentManager(), "Selection Dialog");
                newInstance.setOnDialogResultListener(onDialogResultListener());
            } else if (view == btnDownloadFileTH || view == btnDownloadFileEN) {
                // The Thai and English buttons start the download at once with no confirm dialog;
                // the clicked button picks the language.
                downloadFile(mRequestDocumentItem.getRequestDocId()
                        , view == btnDownloadFileTH ? enumRequestDocLanguage.TH.getValue() : enumRequestDocLanguage.EN.getValue());
            }
        }
    };

    /**
     * Fills the form from mRequestDocumentItem, or from a fresh item in Create mode, then sets the
     * status and approval rows. In Create mode it runs once the document type request completes.
     */
    private void bindData() {
        // date defaults to now and is what the request date label shows in Create mode.
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();

        switch (fragmentMode) {
            case Create:
                // Create starts from an empty item, which has no id, so the status row below is
                // hidden and no download or running number is shown.
                mRequestDocumentItem = new RequestDocumentItem();
                date = cal.getTime();

                lyt_download_file.setVisibility(View.GONE);
                lyt_running_no.setVisibility(View.GONE);
                break;

            case Edit:
            case Approve:
            case Preview:
                // The requester's profile panel appears only in Approve and Preview, and only when
                // the viewer is someone else. replace swaps any panel already present rather than
                // stacking a second one.
                if (fragmentMode != enumFragmentMode.Edit) {
                    if (mRequestDocumentItem.getUserId() != PreferenceManager.getInstance().getUserId()) {
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        fragmentTransaction.replace(ltyRequesterInfoFragment.getId(),
                                RequesterInfoFragment.newInstance(mRequestDocumentItem.getEmployeeCode(),
                                        mRequestDocumentItem.getReqFullName(),
                                        mRequestDocumentItem.getRequesterBranchName(),
                                        mRequestDocumentItem.getRequesterDepartmentName(),
                                        mRequestDocumentItem.getRequesterWorkPositionName(),
                                        mRequestDocumentItem.getReqPhotoFile()));
                        fragmentTransaction.commit();
                    }
                }

                // Copies the item's date into mOnDate so a later save or date picker starts from
                // it.
                mOnDate.setTime(mRequestDocumentItem.getOnDate());
                lyt_running_no.setVisibility(View.VISIBLE);
                tvDocNo.setText(mRequestDocumentItem.getRunningNo());
                date = mRequestDocumentItem.getOnDate();

                //region Document Type & Layout Manage
                mDocTypeSelected = mRequestDocumentItem.getDocumentTypeItem();
                tvDocType.setText(Utils.isThaiCurrentLocale() ?
                        mDocTypeSelected.getDocumentName() : mDocTypeSelected.getDocumentNameE());
                etRequestNote.setText(mRequestDocumentItem.getRequestNote());

                // For a visa request the three Calendars and the country are rebuilt from the
                // item, so prepare4Submit sends them back unchanged unless the user picks new
                // values.
                if (mDocTypeSelected.getDocumentType() == enumDocumentType.RequestVisa.getValue()) {
                    mTravelStart = Calendar.getInstance(Utils.getCurrentLocale());
                    mTravelEnd = Calendar.getInstance(Utils.getCurrentLocale());
                    mOnDutyDate = Calendar.getInstance(Utils.getCurrentLocale());
                    mTravelStart.setTime(mRequestDocumentItem.getTravelStart());
                    mTravelEnd.setTime(mRequestDocumentItem.getTravelEnd());
                    mOnDutyDate.setTime(mRequestDocumentItem.getOnDutyDate());
                    mSelectCountry = new CountryItem();
                    mSelectCountry.setCountryId(mRequestDocumentItem.getCountryId());
                    mSelectCountry.setCountryName(mRequestDocumentItem.getCountryName());

                    lyt_req_visa_group.setVisibility(View.VISIBLE);
                    tvTravelStart.setText(Utils.getDateString(mRequestDocumentItem.getTravelStart(), Constant.FullDateFormatDMY));
                    tvTravelEnd.setText(Utils.getDateString(mRequestDocumentItem.getTravelEnd(), Constant.FullDateFormatDMY));
                    tvOnDutyDate.setText(Utils.getDateString(mRequestDocumentItem.getOnDutyDate(), Constant.FullDateFormatDMY));
                }

                if (mDocTypeSelected.getDocumentType() == enumDocumentType.SalaryCertificate.getValue()) {
                    lyt_salary_group.setVisibility(View.VISIBLE);
                    etSalary.setText(mRequestDocumentItem.getSalary());
                    etOtherIncome.setText(mRequestDocumentItem.getOtherIncome());
                    etReceiveNet.setText(mRequestDocumentItem.getReceiveNet());
                }

                // Visa requests have no Thai file row.
                if (mDocTypeSelected.getDocumentType() == enumDocumentType.RequestVisa.getValue()) {
                    lyt_file_th.setVisibility(View.GONE);
                }
                //endregion

                if (fragmentMode == enumFragmentMode.Preview) {
                    if (mRequestDocumentItem.getApproveUserId() != null) {
                        // The approver's name is looked up in the local contact database; an id
                        // with no matching contact shows an empty name.
                        Contact contact = DBUtils.getContact(mRequestDocumentItem.getApproveUserId().intValue());
                        tvApprover.setText(contact != null ? contact.getFullNameByLocale() : "");
                    }
                    if (mRequestDocumentItem.getApproveTime() != null) {
                        tvApproveTime.setText(Utils.getDateString(mRequestDocumentItem.getApproveTime(), Constant.FullDateAndTime));
                    }
                }

                if (!Utils.isStringNullOrEmpty(mRequestDocumentItem.getApproveNote())) {
                    etApprovalNote.setText(mRequestDocumentItem.getApproveNote());
                } else {
                    // With no approval note the hint is cleared, so an empty read-only field shows
                    // nothing.
                    etApprovalNote.setHint("");
                }

                //region Download buttons
                btnDownloadFileTH.setOnClickListener(onClicked4DialogListener);
                btnDownloadFileEN.setOnClickListener(onClicked4DialogListener);

                btnDownloadCert.setOnClickListener(onClickDownloadFileListener);

                boolean isApproved = mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Approved.getValue();
                boolean isRequester = PreferenceManager.getInstance().getUserId() == mRequestDocumentItem.getUserId();

                // The download section appears only when the request is approved and the viewer is
                // the requester; for example, an approver viewing an approved request does not see
                // it.
                if (isApproved && isRequester) {
                    lyt_download_file.setVisibility(View.VISIBLE);
                } else {
                    lyt_download_file.setVisibility(View.GONE);
                }
                //endregion

                tvCountry.setText(mRequestDocumentItem.getCountryName());

                // A positive signer id shows the signer's name in the current language; otherwise
                // a placeholder string is shown.
                if (mRequestDocumentItem.getAuthorizedSignatureId() > 0) {
                    tvAuthSign.setText(Utils.isThaiCurrentLocale() ?
                            mRequestDocumentItem.getAuthorizedSignatureNameT() : mRequestDocumentItem.getAuthorizedSignatureNameE());
                } else {
                    tvAuthSign.setText(R.string.no_job_detail);
                }

                // This recomputes the salary group after it was shown above: it stays visible only
                // for a salary certificate whose item allows the approver to manage salary. A
                // salary certificate without that flag ends up hidden.
                if (mRequestDocumentItem != null) {
                    lyt_salary_group.setVisibility(
                            (mRequestDocumentItem.getIsApproverCanManageSalary()
                                    && (mRequestDocumentItem.getDocumentTypeItem().getDocumentType() == enumDocumentType.SalaryCertificate.getValue())
                            )
                                    ? View.VISIBLE : View.GONE
                    );
                }
                break;
        }

        // Uses the item's date in the stored modes and the current time in Create mode.
        tvOnDate.setText(Utils.getDateString(date, Constant.FullDateFormatDMY));

        //region Status Option
        lyt_status.setVisibility(mRequestDocumentItem.getRequestDocId() == 0 ? View.GONE : View.VISIBLE);
        if (lyt_status.getVisibility() == View.VISIBLE) {
            // The stored status int is used directly as an index into
            // enumRequestDocStatus.values().
            tvStatus = Utils.setRequestDocumentStatus(enumRequestDocStatus.values()[mRequestDocumentItem.getRequestStatus()], tvStatus);
        }

        // The action row needs both the item's visible-for-approve flag and the Wait status.
        lyt_approve_action.setVisibility((mRequestDocumentItem.getIsVisibleForApprove()
                && mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Wait.getValue()
        )
                ? View.VISIBLE
                : View.GONE
        );
        //endregion
    }

    private void setPermissionControl() {
        // Sets which fields can be edited for each mode. The status-based block at the end runs
        // after the switch and overrides parts of it.
        switch (fragmentMode) {
            case Create:
            case Edit:
                lyt_approval.setVisibility(View.GONE);
                lyt_select_signature.setVisibility(View.GONE);

                // In Create mode the item is still null at this point, so this check applies to
                // Edit: the type can be changed only while the request has no id.
                if (mRequestDocumentItem != null) {
                    tvDocType.setClickable(mRequestDocumentItem.getRequestDocId() == 0);
                }
                break;

            // An approver may change only the signer; every other input is locked, and the
            // requester's note is greyed out.
            case Approve:
                tvOnDate.setClickable(false);
                tvDocType.setClickable(false);
                tvTravelStart.setClickable(false);
                tvTravelEnd.setClickable(false);
                tvOnDutyDate.setClickable(false);
                tvCountry.setClickable(false);
                tvAuthSign.setClickable(true);

                tvReasonHeader.setText(R.string.note_from_requester);
                etRequestNote.setEnabled(false);

                lyt_approval_user.setVisibility(View.GONE);
                lyt_approval_time.setVisibility(View.GONE);

                etRequestNote.setBackground(getResources().getDrawable(R.drawable.round_grey_background));
                // Approve mode therefore needs an item; the row follows the Wait status.
                lyt_approve_action.setVisibility(mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Wait.getValue() ? View.VISIBLE : View.GONE);
                break;

            case Preview:
                tvOnDate.setClickable(false);
                tvDocType.setClickable(false);
                tvTravelStart.setClickable(false);
                tvTravelEnd.setClickable(false);
                tvOnDutyDate.setClickable(false);
                tvCountry.setClickable(false);
                tvAuthSign.setClickable(false);

                tvReasonHeader.setText(R.string.note_from_requester);
                tvApprovalReasonHeader.setText(R.string.note_from_approver);

                etRequestNote.setEnabled(false);
                etApprovalNote.setEnabled(false);

                etRequestNote.setBackground(getResources().getDrawable(R.drawable.round_grey_background));
                etApprovalNote.setBackground(getResources().getDrawable(R.drawable.round_grey_background));
                // In Preview the action row is hidden for the requester and shown for anyone else,
                // until the final block below resets it.
                lyt_approve_action.setVisibility((mRequestDocumentItem.getUserId() == PreferenceManager.getInstance().getUserId()) ? View.GONE : View.VISIBLE);
                // On the call from initInstances this is still empty, because loadData has not
                // returned, so this branch is not taken then.
                if (IsAllowApprove.equals("Y")) {
                    lyt_approval.setVisibility(View.VISIBLE);
                    etApprovalNote.setEnabled(true);
                }
                break;
        }


        // The request id is narrowed to int for the approval-task call.
        if (fragmentMode != enumFragmentMode.Create)
            getApprovalTask(enumApprovalType.Certificate, (int) mRequestDocumentItem.getRequestDocId());

        if (mRequestDocumentItem != null) {
            // For every mode with an item, the action row ends up visible exactly when the status
            // is Wait, whatever the switch above set.
            lyt_approve_action.setVisibility(mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Wait.getValue() ? View.VISIBLE : View.GONE);

            lyt_approval_note.setVisibility(View.VISIBLE);
            // The approval note can be edited only while the request is waiting; any other status
            // greys it out.
            etApprovalNote.setEnabled(mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Wait.getValue());

            if (mRequestDocumentItem.getRequestStatus() != enumRequestDocStatus.Wait.getValue()) {
                etApprovalNote.setBackground(getResources().getDrawable(R.drawable.round_grey_background));
            }
        }
    }
    //endregion

    private void prepare4Submit() {
        // Copies the form into the item that submit serialises; the user is always set to the
        // current user.
        mRequestDocumentItem.setOnDate(mOnDate.getTime());
        mRequestDocumentItem.setUserId(PreferenceManager.getInstance().getUserId());
        mRequestDocumentItem.setReqDocTemplateId(mDocTypeSelected.getReqDocTemplateID());
        mRequestDocumentItem.setDocumentType(mDocTypeSelected.getDocumentType());
        // Every save sends the request back as Wait, whatever its status was before.
        mRequestDocumentItem.setRequestStatus(enumRequestDocStatus.Wait.getValue());
        mRequestDocumentItem.setRequestNote(etRequestNote.getText().toString());
        mRequestDocumentItem.setIsDeleted("N");

        // Only a visa request with a chosen country sends a country id; every other case sends 0.
        if (mDocTypeSelected.getDocumentType() == enumDocumentType.RequestVisa.getValue() && mSelectCountry != null)
            mRequestDocumentItem.setCountryId(mSelectCountry.getCountryId());
        else
            mRequestDocumentItem.setCountryId(0);

        //region Option RequestCertificate's language
        if (mTravelStart != null) mRequestDocumentItem.setTravelStart(mTravelStart.getTime());
        if (mTravelEnd != null) mRequestDocumentItem.setTravelEnd(mTravelEnd.getTime());
        if (mOnDutyDate != null) mRequestDocumentItem.setOnDutyDate(mOnDutyDate.getTime());

        // Saved requests always ask for every language; the per-language value is set only in the
        // signature flow.
        mRequestDocumentItem.setRequestDocLanguage(enumRequestDocLanguage.All.getValue());
        //endregion
    }

    private boolean isValid() {
        boolean isValid = true;
        String errorMsg = "";

        // A request with no chosen type fails at once, and the visa checks are skipped.
        if (mDocTypeSelected.getDocumentType() == enumDocumentType.NA.getValue()) {
            isValid = false;
            errorMsg += getString(R.string.error_message_required_document_type);

        } else if (mDocTypeSelected.getDocumentType() == enumDocumentType.RequestVisa.getValue()) {
            // The country is checked through the label text, so a country shown from the bound
            // item counts as chosen.
            if (Utils.isStringNullOrEmpty(tvCountry.getText().toString())) {
                isValid = false;
                errorMsg += String.format("%1$s%2$s", getString(R.string.msg_required), getString(R.string.country));
            }
            if (mTravelStart == null) {
                isValid = false;
                // Each message after the first is put on a new line; for example, a visa request
                // missing its end date and its note gives two lines.
                errorMsg += String.format("%1$s%2$s"
                        , errorMsg.length() > 0 ? "\n" : ""
                        , getString(R.string.error_message_required_travel_start));
            }
            if (mTravelEnd == null) {
                isValid = false;
                errorMsg += String.format("%1$s%2$s"
                        , errorMsg.length() > 0 ? "\n" : ""
                        , getString(R.string.error_message_required_travel_end));
            }
            if (mOnDutyDate == null) {
                isValid = false;
                errorMsg += String.format("%1$s%2$s"
                        , errorMsg.length() > 0 ? "\n" : ""
                        , getString(R.string.error_message_required_duty_date));
            }
        }

        // A request note is required for every document type.
        if (Utils.isStringNullOrEmpty(etRequestNote.getText().toString())) {
            isValid = false;
            errorMsg += String.format("%1$s%2$s"
                    , errorMsg.length() > 0 ? "\n" : ""
                    , getString(R.string.error_message_required_note));
        }

        // All problems are reported in one red alert instead of stopping at the first.
        if (!isValid) {
            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.warning), errorMsg, getString(R.string.ok), getResources().getColor(R.color.red));
            dialog.show(getChildFragmentManager(), "AlertDialog");
        }

        return isValid;
    }

    private void showDatePickerDialog(View view) {
        Calendar date;
        String tag;

        // The clicked view picks both the Calendar to preselect and the tag that onDateSet will
        // switch on.
        if (view == tvOnDate) {
            date = mOnDate;
            tag = FLAG_TAG_PICKER_ON_DATE;
        } else if (view == tvTravelStart) {
            date = mTravelStart;
            tag = FLAG_TAG_PICKER_START_TRAVEL;
        } else if (view == tvTravelEnd) {
            date = mTravelEnd;
            tag = FLAG_TAG_PICKER_END_TRAVEL;
        } else {
            date = mOnDutyDate;
            tag = FLAG_TAG_PICKER_ON_DUTY_DATE;
        }

        // An unset date opens the picker on today.
        if (date == null)
            date = Calendar.getInstance(Utils.getCurrentLocale());

        // The picker takes Calendar.MONTH as its month, so onDateSet receives months numbered from
        // 0 as well.
        CalendarDatePickerDialogFragment newInstance = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
        newInstance.show(getChildFragmentManager(), tag);
    }

    private TypeSelectionDialogFragment.OnDialogResultListener onDialogResultListener() {
        return new TypeSelectionDialogFragment.OnDialogResultListener() {
            @Override
            public void onPositiveResult(@NonNull KeyValuePair item, String tag) {
                // The tag decides the action: the signature tag stores a signer and posts at once,
                // and any other tag is treated as a document-type choice.
                if (tag.equals(getString(R.string.require_signature))) {
                    if (mLastedClicked == lyt_download_th) {
                        // The key is parsed as an int, so a key that is not numeric throws
                        // NumberFormatException.
                        mRequestDocumentItem.setSignatureIDTH(Integer.parseInt(item.getKey()));
                        mRequestDocumentItem.setRequestDocLanguage(enumRequestDocLanguage.TH.getValue());
                    } else {
                        mRequestDocumentItem.setSignatureIDEN(Integer.parseInt(item.getKey()));
                        mRequestDocumentItem.setRequestDocLanguage(enumRequestDocLanguage.EN.getValue());
                    }

                    //region Submit4CreateCert
                    HttpManager httpManager = HttpManager.getInstance();
                    // The whole item is sent as JSON; on success the server's copy replaces the
                    // local one.
                    String jsonBody = httpManager.getGson().toJson(mRequestDocumentItem);

                    Call<ResultRequestDocumentDao> cal = httpManager.getService().requestSignature4CreateDoc(jsonBody);
                    cal.enqueue(new Callback<ResultRequestDocumentDao>() {
                        @Override
                        public void onResponse(@NonNull Call<ResultRequestDocumentDao> call, @NonNull Response<ResultRequestDocumentDao> response) {
                            if (response.isSuccessful()) {
                                ResultRequestDocumentDao resultDao = response.body();
                                if (resultDao != null) {
                                    if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                        mRequestDocumentItem
                                                = resultDao
                                                .getRequestDocumentDataDao()
                                                .getRequestDocumentItems();
                                        prepare4Download(mLastedClicked);
                                    } else {
                                        Utils.showDialogError(
                                                getChildFragmentManager()
                                                , resultDao.getResultDao().getErrorDetail());
                                    }
                                }
                            } else {
                                Utils.showDialogError(getChildFragmentManager()
                                        , (response.errorBody().toString()));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResultRequestDocumentDao> call, @NonNull Throwable t) {
                            Utils.showDialogError(getChildFragmentManager(), t.getMessage());
                        }
                    });
                    //endregion
                } else {
                    // The key is read as the template id and looked up in documentTypeList, so the
                    // list must already be loaded.
                    mDocTypeSelected = getDocumentTypeItemById(Long.parseLong(item.getKey()));
                    tvDocType.setText(item.getValue());
                    // Only a visa request shows the travel and country group; any other type shows
                    // the Thai file row instead.
                    lyt_req_visa_group.setVisibility(mDocTypeSelected.getDocumentType() == enumDocumentType.RequestVisa.getValue() ? View.VISIBLE : View.GONE);
                    if (mDocTypeSelected.getDocumentType() == enumDocumentType.RequestVisa.getValue()) {
                        lyt_file_th.setVisibility(View.GONE);
                    } else {
                        chkEnglish.setClickable(true);
                        lyt_file_th.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    private void openForSelectCountry() {
        // The result comes back through onActivityResult under REQ_CODE_COUNTRY.
        Intent countryIntent = new Intent(getActivity(), SelectCountryActivity.class);
        startActivityForResult(countryIntent, REQ_CODE_COUNTRY);
    }

    private void openForSelectAuthToSign() {
        // The dialog opens on the current signer. The choice updates the label and the item right
        // away, with no server call until the request is submitted.
        SelectSignerDialog dialog = SelectSignerDialog.newInstance(mRequestDocumentItem.getAuthorizedSignatureId());
        dialog.setOnDialogResultListener(contact -> {
            tvAuthSign.setText(contact.getFullName());
            mRequestDocumentItem.setAuthorizedSignatureId(contact.getContactId());
        });
        dialog.show(getChildFragmentManager(), "SelectSignerDialog");
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // The dialog tag set in showDatePickerDialog chooses which field is updated.
        switch (dialog.getTag()) {
            case FLAG_TAG_PICKER_ON_DATE:
                if (mOnDate == null)
                    mOnDate = Calendar.getInstance(TimeZone.getDefault());

                // Each case builds the new Calendar from the field's previous value and the picked
                // day, then shows it; a null field starts from today.
                mOnDate = Utils.makeDate(mOnDate.getTime(), year, monthOfYear, dayOfMonth);
                tvOnDate.setText(Utils.getDateString(mOnDate.getTime(), Constant.FullDateFormatDMY));
                break;

            case FLAG_TAG_PICKER_START_TRAVEL:
                if (mTravelStart == null)
                    mTravelStart = Calendar.getInstance(Utils.getCurrentLocale());

                mTravelStart = Utils.makeDate(mTravelStart.getTime(), year, monthOfYear, dayOfMonth);
                tvTravelStart.setText(Utils.getDateString(mTravelStart.getTime(), Constant.FullDateFormatDMY));
                break;

            case FLAG_TAG_PICKER_END_TRAVEL:
                if (mTravelEnd == null)
                    mTravelEnd = Calendar.getInstance(Utils.getCurrentLocale());

                mTravelEnd = Utils.makeDate(mTravelEnd.getTime(), year, monthOfYear, dayOfMonth);
                tvTravelEnd.setText(Utils.getDateString(mTravelEnd.getTime(), Constant.FullDateFormatDMY));
                break;

            case FLAG_TAG_PICKER_ON_DUTY_DATE:
                if (mOnDutyDate == null)
                    mOnDutyDate = Calendar.getInstance(Utils.getCurrentLocale());

                mOnDutyDate = Utils.makeDate(mOnDutyDate.getTime(), year, monthOfYear, dayOfMonth);
                tvOnDutyDate.setText(Utils.getDateString(mOnDutyDate.getTime(), Constant.FullDateFormatDMY));
                break;
        }
    }

    private TextWatcher onTextChangeListener(final EditText editText, TextView lableView) {
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Runs on every edit of either note field.
                if (!sequence.equals("")) {
                    int length = sequence.length();
                    // The header text depends on which field this watcher belongs to.
                    String textFormat = editText == etRequestNote ? getString(R.string.note_from_requester) : getString(R.string.note_from_approver);

                    if (mRequestDocumentItem != null) {
                        // The counter appears only when there is text and the request is no longer
                        // waiting; for example, 12 characters on an approved request shows the
                        // header followed by (12/250).
                        if (length > 0 && mRequestDocumentItem.getRequestStatus() != enumRequestDocStatus.Wait.getValue())
                            lableView.setText(String.format("%1$s (%2$s/250)", textFormat, length));
                        else
                            lableView.setText(textFormat);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        return mTextWatcher;
    }
    //endregion

    //region Submit Data Method
    private void submit() {
        // This runs before validation, so the item takes the form's values even when validation
        // fails and nothing is sent.
        prepare4Submit();
        if (!isValid())
            return;

        HttpManager httpManager = HttpManager.getInstance();
        String jsonBody = httpManager.getGson().toJson(mRequestDocumentItem);

        // The same create call is used for new and edited requests.
        Call<ResultRequestDocumentDao> cal = httpManager.getService().createRequestDocument(jsonBody);
        cal.enqueue(new Callback<ResultRequestDocumentDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultRequestDocumentDao> call, @NonNull Response<ResultRequestDocumentDao> response) {
                if (response.isSuccessful()) {
                    ResultRequestDocumentDao resultDao = response.body();
                    if (resultDao != null) {
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            AlertDialog dialog = AlertDialog.newInstance(
                                    getString(R.string.inform), getString(R.string.submit_successfully)
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.blue_bayoux));
                            dialog.show(getChildFragmentManager(), "AlertDialog");
                            dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    // The activity closes only after the user dismisses the
                                    // success alert.
                                    getActivity().finish();
                                }
                            });
                        } else
                            Utils.showDialogError(getChildFragmentManager(), resultDao.getResultDao().getErrorDetail());
                    }
                } else //error
                    Utils.showDialogError(getChildFragmentManager(), response.message());
            }

            @Override
            public void onFailure(@NonNull Call<ResultRequestDocumentDao> call, @NonNull Throwable t) {
                // Failures are reported through the parent fragment manager rather than this
                // fragment's child manager.
                if (getParentFragmentManager() == null) {
                    return;
                }
                Utils.showDialogError(getParentFragmentManager(), t.getMessage());
            }
        });
    }

    private void submitAction(View view) {
        // The approval note and the three salary fields are copied in just before posting, so an
        // approver's salary edits travel with the decision.
        mRequestDocumentItem.setApproveNote(etApprovalNote.getText().toString());
        mRequestDocumentItem.setSalary(etSalary.getText().toString());
        mRequestDocumentItem.setOtherIncome(etOtherIncome.getText().toString());
        mRequestDocumentItem.setReceiveNet(etReceiveNet.getText().toString());
        HttpManager httpManager = HttpManager.getInstance();
        String jsonBody = httpManager.getGson().toJson(mRequestDocumentItem);

        // The clicked button picks the endpoint; both send the same JSON body.
        Call<ResultRequestDocumentDao> cal = view == btnApprove ?
                httpManager.getService().approveRequestDocument(jsonBody) :
                httpManager.getService().rejectRequestDocument(jsonBody);

        cal.enqueue(new Callback<ResultRequestDocumentDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultRequestDocumentDao> call, @NonNull Response<ResultRequestDocumentDao> response) {
                if (response.isSuccessful()) {
                    ResultRequestDocumentDao resultDao = response.body();
                    if (resultDao != null) {
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS)
                            getActivity().finish();
                        else
                            Utils.showDialogError(getChildFragmentManager(), resultDao.getResultDao().getErrorDetail());
                    }
                } else //error
                    Utils.showDialogError(getChildFragmentManager(), (response.errorBody().toString()));
            }

            @Override
            public void onFailure(@NonNull Call<ResultRequestDocumentDao> call, @NonNull Throwable t) {
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    private void submitDelAction() {
        // Deletes by request id only; a reply with a non-success code shows nothing.
        Call<ResultRequestDocumentListOnlineDao> cal = HttpManager.getInstance().getService().deleteRequestDocument(mRequestDocumentItem.getRequestDocId());
        cal.enqueue(new Callback<ResultRequestDocumentListOnlineDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultRequestDocumentListOnlineDao> call, @NonNull Response<ResultRequestDocumentListOnlineDao> response) {
                if (response.isSuccessful()) {
                    ResultRequestDocumentListOnlineDao resultDao = response.body();
                    if (resultDao != null) {
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            AlertDialog dialog =
                                    AlertDialog.newInstance(
                                            getString(R.string.inform)
                                            , getString(R.string.delete_successful)
                                            , getString(R.string.close)
                                            , getResources().getColor(R.color.blue_bayoux));
                            dialog.show(getChildFragmentManager(), "AlertDialog");
                            dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                        }
                    }
                } else //error
                    Utils.showDialogError(getChildFragmentManager(), (response.message()));
            }

            @Override
            public void onFailure(@NonNull Call<ResultRequestDocumentListOnlineDao> call, @NonNull Throwable t) {
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    private void submitForRequestFile(View v) {
    }
    //endregion

    //region Download & Request Method
    private void getApprovalTask(enumApprovalType approvalType, int certId) {
        Call<ResultApprovalTask> cal = HttpManager.getInstance().getService().
                getApprovalTask(approvalType.getValue(), certId);
        cal.enqueue(new Callback<ResultApprovalTask>() {
            @Override
            public void onResponse(@NonNull Call<ResultApprovalTask> call, @NonNull Response<ResultApprovalTask> response) {
                // Any exception in the handler, such as a null body, is swallowed, leaving the
                // layout as bindData and setPermissionControl set it.
                try {
                    if (response.isSuccessful()) {
                        ResultApprovalTask resultData = response.body();
                        if (resultData.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mApprovalTaskList = resultData.getData().getApprovalTaskList();

                            // An empty task list, or a request that is not waiting, changes
                            // nothing here.
                            if (mApprovalTaskList.size() > 0) {
                                if (mRequestDocumentItem.getRequestStatus() == enumRequestDocStatus.Wait.getValue()) {
                                    ApprovalTaskItem firstApprovalTask = mApprovalTaskList.get(0);
                                    ApprovalTaskItem lastApprovalTask = mApprovalTaskList.get(mApprovalTaskList.size() - 1);

                                    // The approval section is shown once the first task in the
                                    // list is complete; the last task is read but not used further
                                    // here.
                                    if (firstApprovalTask.getTaskStatus() == enumTaskStatus.Complete.getValue()) {
                                        lyt_approval.setVisibility(View.VISIBLE);
                                    }

                                    // approver may edit the salary fields of a salary certificate
                                    if (mRequestDocumentItem.getDocumentTypeItem().getDocumentType()
                                            == enumDocumentType.SalaryCertificate.getValue()) {
                                        // Salary fields become editable only for an approver; the
                                        // requester's modes keep them locked.
                                        if (fragmentMode == enumFragmentMode.Approve) {
                                            etSalary.setEnabled(true);
                                            etOtherIncome.setEnabled(true);
                                            etReceiveNet.setEnabled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultApprovalTask> call, @NonNull Throwable t) {
            }
        });
    }

    private void setNotAllowEditOrDeleteWhenApprovalInProgress() {
        if (mOptionMenu != null) {
            if (mApprovalTaskList != null && mApprovalTaskList.size() > 0) {
                if (Utils.IsApprovalInprogress(mApprovalTaskList)) {
                    if (mOptionMenu.findItem(R.id.action_delete) != null)
                        mOptionMenu.findItem(R.id.action_delete).setVisible(false);

                    if (mOptionMenu.findItem(R.id.action_save) != null)
                        mOptionMenu.findItem(R.id.action_save).setVisible(false);
                }
            }
        }
    }

    private void confirmDownload(final View view) {
        final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_download)
                , String.format("%1$s ", getString(R.string.confirm_download_message))
                , getString(R.string.cancel)
                , getString(R.string.ok));
        confirmDialog.show(getChildFragmentManager(), "ConfirmDownloadFile");
        confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult() {
                downloadFile(mRequestDocumentItem.getRequestDocId()
                        , view == lyt_download_th ?
                                enumRequestDocLanguage.TH.getValue() : enumRequestDocLanguage.EN.getValue());
            }
        });
    }

    private void prepare4Download(View view) {
        if (view == lyt_download_th)
            mRequestDocumentItem.getOriginalFileTH();
        else
            mRequestDocumentItem.getOriginalFileEN();
    }

    @AfterPermissionGranted(REQ_CODE_PERMISSION)
    private void downloadFile(String filename) {
        if (Utils.isStringNullOrEmpty(filename))
            return;

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;

        if (EasyPermissions.hasPermissions(this.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            String mSubfoderPath = String.format("C%s/", mRequestDocumentItem.getClientId());
            String mDownloadFileUrl = String.format("%s%s%s", Constant.getRequestDocumentFileUrl(), mSubfoderPath, filename);

            new DownloadManager(getActivity(), filename).execute(mDownloadFileUrl);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this.getActivity(), getString(R.string.write_file)
                    , REQ_CODE_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(REQ_CODE_PERMISSION)
    private void downloadFile(long requestDocId, int language) {
        // Without mounted external storage the call returns silently.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;

        // With write permission the file is fetched straight away; without it, the user is asked
        // for permission and nothing is downloaded by this call.
        if (EasyPermissions.hasPermissions(this.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The server returns the rendered document for this id and language as a raw body.
            Call<ResponseBody> cal = HttpManager.getInstance().getService().downloadDocument(requestDocId, language);
            cal.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        ResponseBody fileBody = response.body();
                        if (fileBody != null)
                            new DownloadStreamManager(getActivity()).execute(response);
                    } else
                        Utils.showToast(response.message());
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull final Throwable t) {
                    Utils.showToast(t.getMessage());
                }
            });
        } else { // Request one permission
            EasyPermissions.requestPermissions(this.getActivity(), getString(R.string.write_file),
                    REQ_CODE_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets EasyPermissions match REQ_CODE_PERMISSION and run its granted
        // or denied handling for this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    //endregion
}
