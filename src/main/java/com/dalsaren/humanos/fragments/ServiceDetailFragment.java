/*
 * Shows, creates and edits one employee service request. A positive service ID makes it download
 * the request and bind it into the form; an ID of 0 starts a blank request for the current user.
 * Picking a service type or sub type opens a chooser activity, and its result updates the
 * selection fields that both the form and the submit path read. Choosing a type also loads that
 * type's sub types, which decides whether the sub-type row or the free-text note is shown. Save
 * validates the form, asks for confirmation, copies the form into the request and posts it with
 * new attachments; delete posts the request ID.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChooseServiceSubTypeActivity;
import com.dalsaren.humanos.activities.ChooseServiceTypeActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumEmployeeServiceStatus;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.models.result.data.ServiceListDataDao;
import com.dalsaren.humanos.models.result.data.ServiceSubTypesDataDao;
import com.dalsaren.humanos.models.result.item.MasServiceSubTypes;
import com.dalsaren.humanos.models.result.item.MasServiceTypes;
import com.dalsaren.humanos.models.result.item.ResultRequestServiceModel;
import com.dalsaren.humanos.models.result.result.RequestServiceDao;
import com.dalsaren.humanos.models.result.result.ResultServiceOnlineDao;
import com.dalsaren.humanos.models.result.result.ResultServiceSubTypesDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs on the main thread throughout: every network callback writes straight into the views and
 * the selection fields below.
 */
public class ServiceDetailFragment extends Fragment {

    private TextView tvServiceTypes, tvServiceSubType, tvCreateTime, tvStatus, tvChangeFrom;
    private EditText etNote, etReason, etApprover;

    private LinearLayout lyt_service_types, lyt_service_sub_type, lyt_note, lytReason, lytStatus, lytCreateTime, lyt_change_from, lytNoteFromApprover;
    /**
     * Above zero means an existing request fetched from the server; zero means a new one. It
     * controls the fetch, delete visibility, status rows and whether the stored attachment is
     * shown.
     */
    private long mServiceID;
    /**
     * Starts from the arguments, is replaced by the server copy in getService, and for a new
     * request is rebuilt again in prepareSubmitData just before posting.
     */
    private ResultRequestServiceModel reqServiceItem;
    /**
     * Preview disables editing, hides the options menu items and makes the attachment fragment
     * read-only.
     */
    private enumFragmentMode mFragmentMode;
    private FrameLayout lytAttachFilesFragment;
    /**
     * Used both when placing the attachment fragment and when looking it up again in submit, so
     * the two must match.
     */
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";

    private LinearLayout lytExternalLink;
    private static final String TAG_SHIFT_DATE_PICKER = "on_date";
    private LinearLayout lytAttachFile;
    private ProgressDialog mProgressDialog;
    /**
     * Filled from the server after a type is chosen; only its size is used, to set
     * isActionDisplayUI.
     */
    private List<MasServiceSubTypes> mReqServiceSubTypeList = new ArrayList<>();
    /**
     * Current type selection. The chooser receives it and replaces it, and submit reads its type
     * ID and checker user ID.
     */
    private MasServiceTypes mReqServiceTypeItem = new MasServiceTypes();
    /**
     * Current sub-type selection; clearServiceValue resets its ID to 0 whenever the type changes.
     */
    private MasServiceSubTypes mReqServiceSubTypeItem = new MasServiceSubTypes();
    /**
     * True when the chosen type has sub types, or the loaded request already has a sub type. It
     * switches the form between the sub-type row and the note, and decides whether a sub type is
     * required.
     */
    private boolean isActionDisplayUI = false;
    /**
     * Null until onCreateOptionsMenu runs; kept so clearServiceValue can change the save and
     * delete items later.
     */
    private Menu mOptionMenu;

    /**
     * The mode int must be a valid ordinal of enumFragmentMode, because onCreate indexes values()
     * with it and an out-of-range value throws.
     */
    public static ServiceDetailFragment newInstance(long mServiceID, ResultRequestServiceModel reqServiceItem, int mFragmentMode) {
        ServiceDetailFragment fragment = new ServiceDetailFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_OBJ_ID", mServiceID);
        args.putSerializable("EXTRA_OBJ", reqServiceItem);
        args.putInt("EXTRA_MODE", mFragmentMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the mode and the request both stay null.
        if (getArguments() != null) {
            mServiceID = getArguments().getLong("EXTRA_OBJ_ID", 0);
            reqServiceItem = (ResultRequestServiceModel) getArguments().getSerializable("EXTRA_OBJ");
            // Turns the ordinal back into the enum; for example 0 gives the first constant
            // declared in enumFragmentMode.
            mFragmentMode = enumFragmentMode.values()[getArguments().getInt("EXTRA_MODE")];
            // A new request gets type 0 and the logged-in user, so bindData and validation see an
            // empty selection.
            if (mServiceID == 0) {
                reqServiceItem = new ResultRequestServiceModel();
                reqServiceItem.setServiceTypeID((long) 0);
                reqServiceItem.setUserID(PreferenceManager.getInstance().getUserId());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_detail, container, false);
        initInstances(view);
        return view;
    }

    private void initInstances(View view) {
        // Needed so the host calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        AttachFilesFragment.requestPermission(getActivity());

        tvServiceTypes = view.findViewById(R.id.tvServiceTypes);
        tvServiceSubType = view.findViewById(R.id.tvServiceSubType);
        etNote = view.findViewById(R.id.etNote);
        etReason = view.findViewById(R.id.etReason);
        etApprover = view.findViewById(R.id.etApprover);

        tvStatus = view.findViewById(R.id.tvStatus);
        tvCreateTime = view.findViewById(R.id.tvCreateTime);
        tvChangeFrom = view.findViewById(R.id.tvChangeFrom);

        lyt_service_types = view.findViewById(R.id.lyt_service_types);
        lyt_service_sub_type = view.findViewById(R.id.lyt_service_sub_type);
        lyt_note = view.findViewById(R.id.lyt_note);
        lytReason = view.findViewById(R.id.lyt_reason);
        lytNoteFromApprover = view.findViewById(R.id.lyt_note_from_approver);

        lytStatus = view.findViewById(R.id.lyt_status);
        lytCreateTime = view.findViewById(R.id.lyt_create_time);
        lyt_change_from = view.findViewById(R.id.lyt_change_from);


        lytExternalLink = view.findViewById(R.id.lyt_external_link);
        lytAttachFile = view.findViewById(R.id.lyt_attach_file);
        lytAttachFilesFragment = view.findViewById(R.id.lytAttachFilesFragment);

        lyt_service_types.setOnClickListener(clickListener);
        lyt_service_sub_type.setOnClickListener(clickListener);
        lytExternalLink.setOnClickListener(clickListener);

        // One dialog is created here and reused by every save; delete uses its own dialog instead.
        mProgressDialog = new ProgressDialog(getContext());
        // Only existing requests are fetched. New ones get an empty attachment fragment on the
        // next line, and bindData replaces it once the fetch returns.
        if (mServiceID > 0) {
            getService();
        }
        setAttachFilesFragment(lytAttachFilesFragment, null);
    }

    private void getService() {
        HttpManager.getInstance().getService().getService(mServiceID).enqueue(new Callback<ResultServiceOnlineDao>() {
            @Override
            public void onResponse(Call<ResultServiceOnlineDao> call, Response<ResultServiceOnlineDao> response) {
                // The reply can arrive after the fragment is detached, and the child fragment
                // manager calls below need it attached.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    ResultServiceOnlineDao dao = response.body();
                    if (dao != null) {
                        if (dao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            ServiceListDataDao data = dao.getData();
                            if (data != null) {
                                // Only the first entry of the returned list is shown, so the list
                                // must hold at least one entry.
                                reqServiceItem = data.getRequestServiceList().get(0);
                                bindData();
                            }
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), dao.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultServiceOnlineDao> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    private void bindData() {
        if (reqServiceItem != null) {

            if (mReqServiceTypeItem != null)
            {
                // Copies the loaded type ID into the selection so the sub-type chooser and submit
                // use the stored type.
                mReqServiceTypeItem.setServiceTypeID(reqServiceItem.getServiceTypeID());
            }

            // With type 0 the field stays empty, which validateRequiredData treats as no type
            // chosen.
            if ((reqServiceItem.getServiceTypeID() > 0)) {
                tvServiceTypes.setText(String.valueOf(reqServiceItem.getServiceName()));
            }

            tvCreateTime.setText(Utils.getDate4Leave(reqServiceItem.getCreateTime()));
            tvServiceSubType.setText(reqServiceItem.getServiceSubTypeName());

            etNote.setText(Utils.getBlankIfStringNullOrEmpty(reqServiceItem.getServiceOtherText()));

            // A stored sub type means the sub-type row, not the note, is shown.
            if (reqServiceItem.getServiceSubTypeID() > 0) {
                isActionDisplayUI = true;
            } else {
                isActionDisplayUI = false;
            }

            if (mReqServiceSubTypeItem != null)
            {
                if (reqServiceItem.getServiceSubTypeID() > 0)
                {
                    mReqServiceSubTypeItem.setServiceSubTypeID(reqServiceItem.getServiceSubTypeID());
                }
            }

            // Only existing requests show their stored file; otherwise the attachment list starts
            // empty.
            if (mServiceID > 0)
            {
                setAttachFilesFragment(lytAttachFilesFragment, reqServiceItem);
            }
            else
            {
                setAttachFilesFragment(lytAttachFilesFragment, null);
            }

            // The stored status int is used as an ordinal of enumEmployeeServiceStatus, so it must
            // be in range for that enum.
            tvStatus.setText(enumEmployeeServiceStatus.values()[reqServiceItem.getEmployeeServiceStatus()].getName());

            // The helper returns the view it styled, and that return value is kept as tvStatus.
            tvStatus = Utils.setRequestServiceStatus(enumEmployeeServiceStatus.values()[reqServiceItem.getEmployeeServiceStatus()], tvStatus);

            etReason.setText(Utils.getBlankIfStringNullOrEmpty(reqServiceItem.getReason()));
            etApprover.setText(Utils.getBlankIfStringNullOrEmpty(reqServiceItem.getRemark()));

            // The order matters: setDisplayServiceUI sets the row visibility, and then
            // SetVisibilityMode applies the mode and the rows tied to the ID.
            setDisplayServiceUI();
            SetVisibilityMode();

            // Runs after both calls above, so it has the final say on the change-from row. For
            // example, a Preview request whose status is not Success ends with the row visible.
            lyt_change_from.setVisibility(reqServiceItem.getEmployeeServiceStatus() == enumEmployeeServiceStatus.Success.getValue() ? View.GONE : View.VISIBLE);

            tvChangeFrom.setText(reqServiceItem.getChangeFromService());

        }
    }

    /**
     * A null request gives an empty attachment list. Each call replaces whatever attachment
     * fragment is already in the container.
     */
    private void setAttachFilesFragment(View rootView, ResultRequestServiceModel Service) {
        ArrayList<AttachFileItem> attachFileItemList = new ArrayList<>();

        if (Service != null) {
            Service = reOrderAttnFile(Service);

            if (Service.getFileName() != null) {
                attachFileItemList.add(new AttachFileItem(Service.getFileName()));
            }
        }

        // One flag, editable unless the mode is Preview, is passed to all four edit options of the
        // attachment fragment.
        boolean defaultEditMode = (mFragmentMode != enumFragmentMode.Preview);
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The fragment is added through the parent fragment manager under the shared tag, with the
        // container's view ID as its place.
        fragmentTransaction.replace(rootView.getId(),
                AttachFilesFragment.newInstance(attachFileItemList, 1, defaultEditMode, defaultEditMode, defaultEditMode, defaultEditMode, Constant.getAttachFileUrl(), 1024, 80),
                ATTACH_FILE_FRAGMENT_TAG);
        fragmentTransaction.commit();
    }

    /**
     * Puts the request's single file name into a list, sorts it with a comparator that orders
     * non-null names in descending order, writes the first entry back onto the same object and
     * returns it.
     */
    private ResultRequestServiceModel reOrderAttnFile(ResultRequestServiceModel Service) {
        List<String> sortString = new ArrayList<>();
        sortString.add(Service.getFileName());

        Collections.sort(sortString, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                if (s1 == null) {
                    return (s2 != null) ? 0 : -1;
                }
                if (s2 == null) {
                    return -1;
                }
                return s2.compareTo(s1);
            }
        });

        Service.setFileName(sortString.get(0));
        return Service;
    }



    /**
     * The type and sub-type rows start choosers for a result that onActivityResult handles. The
     * external-link row opens the sub-type chooser without waiting for a result.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.lyt_service_types:
                    Intent intent = new Intent(getActivity(), ChooseServiceTypeActivity.class);
                    intent.putExtra("SERVICE_TYPE", mReqServiceTypeItem);
                    startActivityForResult(intent, Constant.RequestServiceType);

                    break;

                case R.id.lyt_service_sub_type:

                    Intent intent2 = new Intent(getActivity(), ChooseServiceSubTypeActivity.class);
                    // The sub-type chooser gets the currently selected type ID, which is 0 until a
                    // type is chosen or loaded.
                    intent2.putExtra("SERVICE_SUB_TYPE_ID", mReqServiceTypeItem.getServiceTypeID());
                    intent2.putExtra("EXTRA_OBJ_SERVICE_SUB_TYPE", mReqServiceSubTypeItem);
                    startActivityForResult(intent2, Constant.RequestServiceSubType);

                    break;

                case R.id.lyt_external_link:

                    Intent intent3 = new Intent(getActivity(), ChooseServiceSubTypeActivity.class);
                    intent3.putExtra("SERVICE_SUB_TYPE_ID", mReqServiceTypeItem.getServiceTypeID());
                    intent3.putExtra("EXTRA_OBJ_SERVICE_SUB_TYPE", mReqServiceSubTypeItem);
                    startActivity(intent3);

                    break;
            }
        }
    };

    /**
     * Errors on the two selection fields are cleared before checking, so a field that was fixed
     * loses its old error.
     */
    private boolean validateRequiredData() {
        boolean formIsValid = true;
        tvServiceTypes.setError(null);
        tvServiceSubType.setError(null);

        // An empty type text means no type was chosen, because the text is only set by bindData
        // and by the type chooser result.
        if (tvServiceTypes.getText().toString().length() == 0) {
            tvServiceTypes.setError(getText(R.string.require_select));
            formIsValid = false;
        }

        // A sub type is required only when the chosen type has sub types. For example, with type
        // ID 5 and sub types loaded, an empty sub-type field fails the check.
        if (isActionDisplayUI && mReqServiceTypeItem.getServiceTypeID() > 0) {
            if (tvServiceSubType.getText().toString().length() == 0) {
                tvServiceSubType.setError(getText(R.string.require_select));
                formIsValid = false;
            }
        }

        // The note is required only while it is visible, which happens when the type has no sub
        // types.
        if (lyt_note.getVisibility() == View.VISIBLE && etNote.getText().toString().length() == 0)
        {
            etNote.setError(getText(R.string.msg_required_service_detail));
            formIsValid = false;
        }


        return formIsValid;
    }


    /**
     * Copies the form into the request first, so the file name set below lands on the object that
     * gets serialized.
     */
    private void submit() {
        prepareSubmitData();
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.submitting));
        mProgressDialog.show();

        Map<String, RequestBody> params = new HashMap<>();

        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {
            AttachFilesFragment attachFileFragment;
            attachFileFragment = (AttachFilesFragment) fragmentManager.findFragmentByTag(ATTACH_FILE_FRAGMENT_TAG);

            if (attachFileFragment != null) {
                if (attachFileFragment.isVisible()) {
                    ArrayList<AttachFileItem> attachFileItemList = attachFileFragment.getAttachFileItemList();
                    File directory = Contextor.getInstance().getContext().getCacheDir();
                    // Clearing the name first means a request with no attachments is sent with a
                    // null file name.
                    reqServiceItem.setFileName(null); //mark delete

                    // Add to API
                    for (int i = 0; i < attachFileItemList.size(); i++) {
                        String fileName = attachFileItemList.get(i).getFileName();
                        // The first attachment's name becomes the request's file name, whether or
                        // not that file needs uploading.
                        if (i == 0) {
                            reqServiceItem.setFileName(fileName);
                        }

                        // Only items flagged for upload whose file exists in the cache directory
                        // are sent. The part key puts the file name after the picture[] field
                        // name.
                        if (attachFileItemList.get(i).isNeedUpload) {
                            File file = new File(directory, fileName);
                            if (file.exists()) {
                                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
                                params.put("picture[]\"; filename=\"" + fileName, requestBody);
                            }
                        }
                    }
                }
            }
        }

        // The whole request goes as one JSON form body next to the file parts.
        RequestBody reqEntity = RequestBody.create(
                MultipartBody.FORM, HttpManager.getInstance().getGson().toJson(reqServiceItem));

        // An employee service ID of 0 means the request was never saved, so it is created; any
        // other ID updates the existing request.
        Call<RequestServiceDao> call = (reqServiceItem.getEmployeeServiceID() == 0) ? HttpManager.getInstance().getService().service(params, reqEntity) :
                HttpManager.getInstance().getService().updateService(params, reqEntity);

        call.enqueue(new Callback<RequestServiceDao>() {
            @Override
            public void onResponse(Call<RequestServiceDao> call, Response<RequestServiceDao> response) {
                // The dialog is dismissed before any branch runs, so it closes on success, on
                // error and on an exception.
                dismissProgressDialog();

                try {
                    if (response.isSuccessful()) {
                        RequestServiceDao dao = response.body();
                        // A null body throws here, and the catch below reports that as an error
                        // dialog.
                        if (dao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            if (getActivity() != null) {
                                // RESULT_OK is returned to the caller before the host activity
                                // closes.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        } else {

                            if (getActivity() != null && isAdded() && getParentFragmentManager() != null) {

                                AlertDialog.newInstance(getString(R.string.error), dao.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getActivity() != null && isAdded()) {
                            AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
                catch (Exception e)
                {
                    if (getActivity() != null && isAdded() && getParentFragmentManager() != null) {
                        AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestServiceDao> call, Throwable t) {
                // The shared dialog is dismissed only while attached; a detached fragment skips
                // both the dismiss and the toast.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    private void submitDelete() {
        // A separate local dialog is used, so it never clashes with the save dialog.
        final ProgressDialog dialog = new ProgressDialog(getContext());

        dialog.setIndeterminate(true);
        dialog.setMessage(getString(R.string.submitting));
        dialog.show();

        // Deletes by the server-side employee service ID of the loaded request.
        Call<RequestServiceDao> call = HttpManager.getInstance().getService().deleteService(reqServiceItem.getEmployeeServiceID());

        call.enqueue(new Callback<RequestServiceDao>() {
            @Override
            public void onResponse(Call<RequestServiceDao> call, Response<RequestServiceDao> response) {

                try {
                    if (response.isSuccessful()) {
                        RequestServiceDao dao = response.body();
                        if (dao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Each branch hides the dialog before showing its toast or alert.
                            hideProgressDialog(dialog);
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().finish();
                        } else {
                            hideProgressDialog(dialog);
                            AlertDialog.newInstance(getString(R.string.error), dao.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {
                        hideProgressDialog(dialog);
                        AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                    }
                }
                catch (Exception e)
                {
                    hideProgressDialog(dialog);
                    AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                }
            }

            @Override
            public void onFailure(Call<RequestServiceDao> call, Throwable t) {
                hideProgressDialog(dialog);
                AlertDialog.newInstance(getString(R.string.error), getString(R.string.error_network), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
            }
        });
    }

    /**
     * Safe to call when the dialog was never shown.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    private void hideProgressDialog(ProgressDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Runs whenever a type is chosen; the reply arrives after clearServiceValue has already reset
     * the form.
     */
    private void getServiceSubTypeData(long serviceTypeID) {
        HttpManager.getInstance().getService().getMasServiceSubType(serviceTypeID).enqueue(new Callback<ResultServiceSubTypesDao>() {
            @Override
            public void onResponse(Call<ResultServiceSubTypesDao> call, Response<ResultServiceSubTypesDao> response) {
                if (response.isSuccessful()) {
                    ResultServiceSubTypesDao dao = response.body();
                    if (dao != null) {
                        if (dao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            ServiceSubTypesDataDao data = dao.getData();
                            if (data != null) {
                                mReqServiceSubTypeList = data.getRequestServiceSubTypesList();
                                // A non-empty list switches to the sub-type row, and an empty one
                                // shows the note instead. For example, 3 sub types means the note
                                // is hidden.
                                isActionDisplayUI = mReqServiceSubTypeList.size() > 0;
                                setDisplayServiceUI();
                            }
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), dao.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultServiceSubTypesDao> call, Throwable t) {
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    /**
     * Must run before serialization. It merges the current selection and the two text fields into
     * reqServiceItem.
     */
    private void prepareSubmitData() {

        // A new request is rebuilt from scratch, taking the checker from the chosen type, the
        // current user and the New status. An existing request keeps its server fields.
        if (reqServiceItem.getEmployeeServiceID() == 0) {
            reqServiceItem = new ResultRequestServiceModel();
            reqServiceItem.setCheckerUserID(mReqServiceTypeItem.getCheckerUserID());

            reqServiceItem.setUserID(PreferenceManager.getInstance().getUserId());
            reqServiceItem.setEmployeeServiceStatus(enumEmployeeServiceStatus.New.getValue());
        }

        // The type and sub type come from the selection objects, not from the text views, so the
        // two must be kept in step.
        reqServiceItem.setServiceTypeID(mReqServiceTypeItem.getServiceTypeID());
        reqServiceItem.setServiceSubTypeID(mReqServiceSubTypeItem.getServiceSubTypeID());
        reqServiceItem.setServiceOtherText(etNote.getText().toString());
        reqServiceItem.setReason(etReason.getText().toString());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        // Stored even in Preview mode, where no items are inflated. In that case clearServiceValue
        // finds no items and changes nothing.
        mOptionMenu = menu;

        if (mFragmentMode == enumFragmentMode.Preview)
        {
            return;
        }
        inflater.inflate(R.menu.menu_delete_save, menu);
        // Delete is offered only for a request that already exists on the server.
        if (mServiceID > 0) {
            menu.findItem(R.id.action_delete).setVisible(true);
        } else {
            menu.findItem(R.id.action_delete).setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            case R.id.action_save:
                // When validation fails, the event is still consumed, but no dialog opens and the
                // errors stay on the fields.
                if (validateRequiredData()) {
                    final ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.confirm_service_header),
                            getString(R.string.confirm_save_service_info), getString(R.string.cancel), getString(R.string.ok));
                    // Cannot be cancelled by tapping outside, so the user must pick one of the two
                    // buttons.
                    dialog.setCancelable(false);
                    dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            submit();
                        }
                    });
                    dialog.show(getParentFragmentManager(), "ConfirmDialog");
                }
                return true;

            case R.id.action_delete:
                final ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.confirm_service_header),
                        getString(R.string.confirm_delete_service_info), getResources().getColor(R.color.blue_bayoux), getResources().getColor(R.color.red) );
                dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {

                        submitDelete();
                    }
                });
                dialog.show(getParentFragmentManager(), "ConfirmDialog");
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Constant.RequestServiceSubType:
                if (resultCode == Activity.RESULT_OK) {

                    // With RESULT_OK the returned intent must carry the chosen sub type, which
                    // replaces the current selection.
                    MasServiceSubTypes item = (MasServiceSubTypes) data.getParcelableExtra("EXTRA_OBJ_SERVICE_SUB_TYPE");
                    mReqServiceSubTypeItem = item;
                    tvServiceSubType.setText(item.getServiceSubTypeName());

                }
                break;

            case Constant.RequestServiceType:
                if (resultCode == Activity.RESULT_OK) {

                    MasServiceTypes item = (MasServiceTypes) data.getParcelableExtra("SERVICE_TYPE");
                    // The returned type replaces the selection object itself, so its checker user
                    // ID and change-from text are used from here on.
                    mReqServiceTypeItem = item;
                    tvServiceTypes.setText(item.getServiceName());
                    tvChangeFrom.setText(mReqServiceTypeItem.getChangeFromService());
                    // The sub-type fetch is asynchronous. clearServiceValue runs at once, and
                    // setDisplayServiceUI runs later when the reply arrives.
                    getServiceSubTypeData(item.getServiceTypeID());

                    clearServiceValue();
                }
                break;

        }
    }

    /**
     * The approver note is always read-only. Status, create time and the approver note are shown
     * only for existing requests.
     */
    private void SetVisibilityMode()
    {
        if (mFragmentMode == enumFragmentMode.Preview) {
            lyt_service_types.setEnabled(false);
            lyt_service_sub_type.setEnabled(false);
            lyt_note.setEnabled(false);
            lytReason.setEnabled(false);
            etNote.setEnabled(false);
            etReason.setEnabled(false);
            lyt_change_from.setVisibility(View.GONE);
        } else {
            lyt_service_types.setEnabled(true);
            lyt_service_sub_type.setEnabled(true);
            lyt_note.setEnabled(true);
            lytReason.setEnabled(true);
            etNote.setEnabled(true);
            etReason.setEnabled(true);
            lyt_change_from.setVisibility(View.VISIBLE);
        }
        lytNoteFromApprover.setEnabled(false);
        etApprover.setEnabled(false);

        lytStatus.setVisibility(mServiceID > 0 ? View.VISIBLE : View.GONE);
        lytCreateTime.setVisibility(mServiceID > 0 ? View.VISIBLE : View.GONE);
        lytNoteFromApprover.setVisibility(mServiceID > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * The two branches differ only in which of the note and sub-type rows is shown; all the other
     * rows get the same visibility.
     */
    public void setDisplayServiceUI() {

        if (isActionDisplayUI) {
            lyt_note.setVisibility(View.GONE);
            lyt_service_sub_type.setVisibility(View.VISIBLE);
            lytExternalLink.setVisibility(View.GONE);
            lytAttachFile.setVisibility(View.VISIBLE);
            lytReason.setVisibility(View.VISIBLE);
            lyt_change_from.setVisibility(View.VISIBLE);
        } else {
            lyt_service_sub_type.setVisibility(View.GONE);
            lyt_note.setVisibility(View.VISIBLE);
            lytExternalLink.setVisibility(View.GONE);
            lytAttachFile.setVisibility(View.VISIBLE);
            lytReason.setVisibility(View.VISIBLE);
            lyt_change_from.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets everything that depends on the old type: the texts, the attachments and the sub-type
     * ID. After a type change, only save stays available, even for an existing request.
     */
    private void clearServiceValue()
    {
        etNote.setText("");
        etReason.setText("");
        tvServiceSubType.setText("");
        setAttachFilesFragment(lytAttachFilesFragment, null);
        // This changes the current sub-type object itself, so prepareSubmitData sends 0 unless a
        // new sub type is picked.
        mReqServiceSubTypeItem.setServiceSubTypeID((long) 0);

        lytStatus.setVisibility(View.GONE);
        lytNoteFromApprover.setVisibility(View.GONE);
        if (mOptionMenu != null && mOptionMenu.findItem(R.id.action_delete) != null)
        {
            mOptionMenu.findItem(R.id.action_delete).setVisible(false);
        }

        if (mOptionMenu != null && mOptionMenu.findItem(R.id.action_save) != null)
        {
            mOptionMenu.findItem(R.id.action_save).setVisible(true);
        }
    }

}
