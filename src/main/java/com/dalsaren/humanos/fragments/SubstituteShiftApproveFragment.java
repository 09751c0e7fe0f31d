/*
 * Shows one substitute-shift request fetched by id and lets the current user approve or reject it,
 * or accept or decline it when they are the substitute. newInstance packs the id and approval type
 * into the arguments, and onCreate unpacks them. initInstances binds the views and then loads;
 * onResume loads again. loadData fetches the request, converts its dates to local time and stores
 * it in mReqSubstShift; bindData then fills the views and sets chkApproveStr to pick the button
 * wording. A click goes through a confirm dialog to submit, which sends the whole model as JSON to
 * the approve or reject endpoint and finishes the host activity on success.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.constants.enumReqSubstituteStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.models.result.RequestSubstituteModel;
import com.dalsaren.humanos.models.result.ResultRequestSubstituteListModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubstituteShiftApproveFragment extends Fragment {
    /**
     * Argument key for the request id that loadData fetches.
     */
    private static final String ARG_EXTRA_OBJ_ID = "EXTRA_OBJ_ID";
    /**
     * Despite the key name, this holds the enumApprovalType value as an int, not a boolean.
     */
    private static final String ARG_EXTRA_IS_APPROVED = "EXTRA_IS_APPROVED";

    private LinearLayout lyt_from_employee, lyt_to_employee, lyt_button_approve, lyt_approve_note;
    private TextView tvFromEmployeeCode, tvToEmployeeCode,
            tvFromEmployeeName, tvToEmployeeName, tvShiftDate, tvRequestTime, tvFromDateTime,
            tvNote, tvStatus, tvApprove, tvApprovedTime;
    private ImageView ivFromPhoto, ivToPhoto;
    private AppCompatCheckBox chkIsAllowForwardOT;
    private Button btnReject, btnApprove;
    private EditText etApproveNote, etRequestNote;

    private List<ApprovalTaskItem> listApprovalTask = new ArrayList<>();
    private ProgressDialog mProgressDialog;

    /**
     * Request id from the arguments; the first fetch in initInstances runs only when it is above
     * zero.
     */
    private long mSubstituteShiftID;
    enumApprovalType mApprovalType;
    private boolean isRequesterItem;
    /**
     * True when the viewer is not the substitute, giving approve/reject wording; false gives
     * accept/decline. bindData sets it and the click listener reads it for the confirmation text.
     */
    private boolean chkApproveStr = true;

    /**
     * The loaded request, null until a fetch returns at least one item. Its dates are already
     * local when bound, and submit sends it, with the typed approve note, as the request body.
     */
    RequestSubstituteModel mReqSubstShift;

    public SubstituteShiftApproveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SubstituteShiftApproveFragment.
     */
    public static SubstituteShiftApproveFragment newInstance(enumApprovalType approvalType, long id) {
        SubstituteShiftApproveFragment fragment = new SubstituteShiftApproveFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_EXTRA_OBJ_ID, id);
        // The approval type is stored as its getValue int, and onCreate reads it back by position
        // in values().
        args.putInt(ARG_EXTRA_IS_APPROVED, approvalType.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSubstituteShiftID = getArguments().getLong(ARG_EXTRA_OBJ_ID);
            // Indexing values() by the stored int works only when getValue equals the constant's
            // position; an out-of-range int throws ArrayIndexOutOfBoundsException.
            mApprovalType = enumApprovalType.values()[getArguments().getInt(ARG_EXTRA_IS_APPROVED)];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_substitute_shift_approve, container, false);
        // Runs on every view creation, so a recreated view rebinds every widget and fetches again.
        initInstances(view);
        return view;
    }

    private void initInstances(View root) {
        tvFromEmployeeCode = root.findViewById(R.id.tvFromEmployeeCode);
        tvToEmployeeCode = root.findViewById(R.id.tvToEmployeeCode);
        tvFromEmployeeName = root.findViewById(R.id.tvFromEmployeeName);
        tvToEmployeeName = root.findViewById(R.id.tvToEmployeeName);
        tvShiftDate = root.findViewById(R.id.tvShiftDate);
        tvFromDateTime = root.findViewById(R.id.tvFromDateTime);
        tvRequestTime = root.findViewById(R.id.tvRequestTime);
        tvNote = root.findViewById(R.id.tvNote);
        tvStatus = root.findViewById(R.id.tvStatus);
        chkIsAllowForwardOT = root.findViewById(R.id.chkIsAllowForwardOT);
        ivFromPhoto = root.findViewById(R.id.ivFromPhoto);
        ivToPhoto = root.findViewById(R.id.ivToPhoto);
        lyt_from_employee = root.findViewById(R.id.lyt_from_employee);
        lyt_to_employee = root.findViewById(R.id.lyt_to_employee);
        lyt_button_approve = root.findViewById(R.id.lyt_button_approve);
        lyt_approve_note = root.findViewById(R.id.lyt_approve_note);
        etRequestNote = root.findViewById(R.id.etRequestNote);
        etApproveNote = root.findViewById(R.id.etApproveNote);
        btnReject = root.findViewById(R.id.btnReject);
        btnApprove = root.findViewById(R.id.btnApprove);

        // One shared listener handles all four views and dispatches on the view id.
        lyt_from_employee.setOnClickListener(clickListener);
        lyt_to_employee.setOnClickListener(clickListener);
        btnReject.setOnClickListener(clickListener);
        btnApprove.setOnClickListener(clickListener);

        // Created once per view and reused by every loadData call. Submission uses its own dialog.
        mProgressDialog = new ProgressDialog(getContext());

        // An id of zero or below skips this fetch and leaves the views empty.
        if (mSubstituteShiftID > 0) {
            loadData();
        }
    }

    private void loadData() {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        HttpManager.getInstance().getService().getRequestSubstituteShift(mSubstituteShiftID).enqueue(new Callback<ResultRequestSubstituteListModel>() {
            @Override
            public void onResponse(Call<ResultRequestSubstituteListModel> call, Response<ResultRequestSubstituteListModel> response) {
                // Dismissed before the attachment check, so the dialog closes even when the
                // fragment has gone.
                hideProgressDialog(mProgressDialog);
                // getString, getResources and the fragment manager below need an attached
                // fragment, so a late response is dropped.
                if (getActivity() == null || !isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        ResultRequestSubstituteListModel body = response.body();
                        // The body carries its own error code, so an HTTP success can still be a
                        // service error shown with its detail text.
                        if (body.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Only the first item of the list is used; an empty list shows a
                            // not-found alert instead.
                            if (body.getData().getRequestSubstituteList().size() > 0) {
                                RequestSubstituteModel model = body.getData().getRequestSubstituteList().get(0);
                                // Lets the host activity rebuild its options menu now that the
                                // request is loaded.
                                getActivity().invalidateOptionsMenu();
                                mReqSubstShift = model;
                                // The server sends UTC; converting here means bindData and the
                                // submitted model both hold local times. Null dates are left as
                                // they are.
                                if(mReqSubstShift.getOnDate() != null)
                                    mReqSubstShift.setOnDate(Utils.utcToLocal(mReqSubstShift.getOnDate()));
                                if(mReqSubstShift.getApproveTime() != null)
                                    mReqSubstShift.setApproveTime(Utils.utcToLocal(mReqSubstShift.getApproveTime()));
                                bindData();
                            }
                            else {
                                if (getParentFragmentManager() != null) {
                                    AlertDialog alert = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                    alert.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                        else {
                            if (getParentFragmentManager() != null) {
                                AlertDialog alert = AlertDialog.newInstance(getString(R.string.error), body.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red));
                                alert.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }
                    else {
                        if (getParentFragmentManager() != null) {
                            AlertDialog alert = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                            alert.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    // Catches any failure while reading the response, such as a null body, and
                    // shows the exception message in an alert.
                    if (getParentFragmentManager() != null) {
                        AlertDialog alert = AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                        alert.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestSubstituteListModel> call, Throwable t) {
                hideProgressDialog(mProgressDialog);
                // Uses the application context from Contextor, so the toast does not need the
                // fragment to be attached.
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    private void bindData() {
        if(mReqSubstShift != null) {
            // The approve-note section appears only when the request has a nonzero approval task
            // id; zero hides it.
            if(Long.valueOf(mReqSubstShift.getAppTaskID()) != null && Long.valueOf(mReqSubstShift.getAppTaskID()) != 0) {
                lyt_approve_note.setVisibility(View.VISIBLE);
            }
            else {
                lyt_approve_note.setVisibility(View.GONE);
            }
        }

        // The status int indexes enumReqSubstituteStatus by position. The helper returns the
        // TextView it styled, which is stored back in tvStatus.
        tvStatus = Utils.setReqSubstituteStatus(enumReqSubstituteStatus.values()[mReqSubstShift.getReqSubstituteStatus()], tvStatus);

        tvFromEmployeeCode.setText(Utils.getBlankIfStringNullOrEmpty(mReqSubstShift.getEmployeeCode()));
        tvFromEmployeeName.setText(Utils.getBlankIfStringNullOrEmpty(mReqSubstShift.getReqFullName()));

        tvToEmployeeCode.setText(Utils.getBlankIfStringNullOrEmpty(mReqSubstShift.getSubsContactCode()));
        tvToEmployeeName.setText(Utils.getBlankIfStringNullOrEmpty(mReqSubstShift.getSubsFullName()));

        tvShiftDate.setText(Utils.getDateString(mReqSubstShift.getOnDate(), Constant.FullDateFormatDMY));

        // Disabled so the checkbox only displays the flag. It is checked only for exactly "Y", and
        // a null flag leaves its state unchanged.
        chkIsAllowForwardOT.setEnabled(false);
        if(mReqSubstShift.getIsAllowForwardOT() != null) {
            if (mReqSubstShift.getIsAllowForwardOT().equals("Y")) {
                chkIsAllowForwardOT.setChecked(true);
            } else {
                chkIsAllowForwardOT.setChecked(false);
            }
        }

        tvRequestTime.setText(Utils.getDateString(mReqSubstShift.getRequestTime(), Constant.FullDateTimeFormat2));

        tvFromDateTime.setText(mReqSubstShift.getDisplayTimeTable());

        etRequestNote.setText(Utils.getBlankIfStringNullOrEmpty(mReqSubstShift.getRequestNote()));
        etApproveNote.setText(Utils.getBlankIfStringNullOrEmpty(mReqSubstShift.getApproveNote()));

        // Photo URL is the contact-photo base plus the file name; a null name adds an empty
        // string. The placeholder covers loading and the error drawable covers a failed load.
        String imageUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(mReqSubstShift.getReqPhotoFile());
        Glide.with(this)
                .load(imageUrl)
                .transform(new CircleTransform(getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .error(R.drawable.unknown_avatar)
                .into(ivFromPhoto);

        // Same Glide setup as the requester photo, using the substitute's file name and the second
        // image view.
        imageUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(mReqSubstShift.getSubsPhotoFile());
        Glide.with(this)
                .load(imageUrl)
                .transform(new CircleTransform(getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .error(R.drawable.unknown_avatar)
                .into(ivToPhoto);

        // The substitute employee accepts or declines; anyone else approves or rejects
        if(mReqSubstShift.getToUserID() == PreferenceManager.getInstance().getUserId()) {
            // Example: when getToUserID equals the logged-in user id, the buttons read accept and
            // decline, and the confirmation text follows.
            btnApprove.setText(R.string.accept);
            btnReject.setText(R.string.decline);
            chkApproveStr = false;
        }
        else {
            btnApprove.setText(R.string.approve);
            btnReject.setText(R.string.reject);
            chkApproveStr = true;
        }
        // Runs after the labels are set so that finished requests hide the whole button row.
        setButtonStatus();
    }

    private void setButtonStatus() {
        // Only Approved and Rejected lock the buttons; any other status leaves them as they are.
        if(mReqSubstShift.getReqSubstituteStatus() == enumReqSubstituteStatus.Approved.getValue()
                || mReqSubstShift.getReqSubstituteStatus() == enumReqSubstituteStatus.Rejected.getValue()) {

            btnApprove.setEnabled(false);
            btnReject.setEnabled(false);
            lyt_button_approve.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnReject:

                    // The confirmation message is just the action word, chosen to match the button
                    // label set in bindData.
                    String rejectText;
                    if(chkApproveStr) rejectText = getString(R.string.reject);
                    else rejectText = getString(R.string.decline);
                    submitDialog(rejectText, v);
                    break;

                case R.id.btnApprove:

                    String approveText;
                    if(chkApproveStr) approveText = getString(R.string.approve);
                    else approveText = getString(R.string.accept);
                    submitDialog(approveText, v);
                    break;

                case R.id.lyt_from_employee:
                    // The boolean tells the preview dialog whether to show the requester (true) or
                    // the substitute (false) from the same model.
                    PreviewRequesterInfoDialog.newInstance(mReqSubstShift, true)
                            .show(getParentFragmentManager(), "PreviewReqInfoDialog");
                    break;

                case R.id.lyt_to_employee:
                    PreviewRequesterInfoDialog.newInstance(mReqSubstShift, false)
                            .show(getParentFragmentManager(), "PreviewReqInfoDialog");
                    break;

                default:
                    break;
            }
        }
    };

    private void submitDialog(String msg, View view) {
        // A null message shows no dialog, so nothing is submitted.
        if (msg != null) {
            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.alert_confirm), msg, getString(R.string.cancel), getString(R.string.ok));
            dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                    // The clicked view is passed on so submit can pick the endpoint after the user
                    // confirms.
                    submit(view);
                }
            });
            dialog.show(getParentFragmentManager(), "ConfirmDialog");
        }
    }

    private void prepareSubmitData() {
        // Copies the typed note into the model just before it is sent; this is the only field the
        // screen edits.
        mReqSubstShift.setApproveNote(etApproveNote.getText().toString());
    }

    private void submit(View view) {
        prepareSubmitData();
        Call<ResultRequestSubstituteListModel> call;
        // The endpoint is chosen by comparing view identity with the two buttons. Either way the
        // body is the whole model serialized by Gson.
        if (view == btnApprove)
            call = HttpManager.getInstance().getService().approveRequestSubstituteShift(HttpManager.getInstance().getGson().toJson(mReqSubstShift));
        else if (view == btnReject) {
            call = HttpManager.getInstance().getService().rejectRequestSubstituteShift(HttpManager.getInstance().getGson().toJson(mReqSubstShift));
        }
        else {
            // Any other view shows a generic error and sends no request.
            Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error));
            return;
        }

        // A separate dialog, so a reload triggered by onResume does not share or dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        call.enqueue(new Callback<ResultRequestSubstituteListModel>() {
            @Override
            public void onResponse(Call<ResultRequestSubstituteListModel> call, Response<ResultRequestSubstituteListModel> response) {
                hideProgressDialog(progressDialog);
                try {
                    if(response.isSuccessful()) {
                        ResultRequestSubstituteListModel result = response.body();
                        // The service error code decides success, as in loadData. A failure shows
                        // its detail text and keeps the screen open.
                        if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            // On success the host activity is finished, closing the screen.
                            getActivity().finish();
                        }
                        else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                    else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception e) {
                    // The exception path shows an error only while the fragment is attached to a
                    // fragment manager.
                    if (isAdded()) {
                        Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestSubstituteListModel> call, Throwable t) {
                hideProgressDialog(progressDialog);
                // The network-failure message needs getString and the fragment manager, so a
                // detached fragment shows nothing.
                if (getActivity() == null || !isAdded()) return;
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    private void hideProgressDialog(ProgressDialog dialog) {
        // Dismisses only when showing, so calling it on a closed dialog does nothing.
        if(dialog.isShowing())
            dialog.dismiss();
    }
}
