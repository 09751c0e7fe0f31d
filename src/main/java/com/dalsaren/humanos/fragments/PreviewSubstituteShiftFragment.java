/*
 * Shows one substitute-shift request in read-only form after fetching it from the server by ID,
 * and lets the user edit or delete it while it can still change. The ID arrives through the
 * argument bundle built by newInstance. Each onResume calls loadData, whose callback stores the
 * first returned record in repSubsShift, converts its dates to local time, rebuilds the options
 * menu and calls bindData to fill the views. The menu actions, the two employee panels and
 * submitDelete all read repSubsShift, so they depend on a load having finished. A successful
 * delete finishes the host activity, and a successful edit return triggers a reload.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.SubstituteShiftDetailActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumReqSubstituteStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestSubstituteModel;
import com.dalsaren.humanos.models.result.ResultRequestSubstituteListModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviewSubstituteShiftFragment extends Fragment {

    /**
     * Loading dialog used by loadData and created once in initInstances; the delete flow builds
     * its own local dialog instead.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Server ID of the request to show, read from the arguments in onCreate; it stays 0 when no
     * arguments were set.
     */
    private long mSubstituteShiftID;

    private TextView tvFromEmployeeCode, tvToEmployeeCode, tvFromEmployeeName, tvToEmployeeName, tvShiftDate, tvFromDateTime, tvRequestTime, tvApproveNote, tvReason, tvStatus;
    private AppCompatCheckBox chkIsAllowForwardOT;
    private ImageView ivFromPhoto, ivToPhoto;
    private LinearLayout lyt_from_employee, lyt_to_employee;

    /**
     * Last record loaded from the server, with OnDate and ApproveTime already converted to local
     * time; it is null until the first successful load, and the menu, the click handlers and
     * submitDelete all read it.
     */
    RequestSubstituteModel repSubsShift;

    /**
     * Stores the ID under the same key that onCreate reads back, so the value survives the system
     * recreating the fragment.
     */
    public static PreviewSubstituteShiftFragment newInstance(long reqSubShiftId) {
        PreviewSubstituteShiftFragment fragment = new PreviewSubstituteShiftFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_OBJ_ID", reqSubShiftId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSubstituteShiftID = getArguments().getLong("EXTRA_OBJ_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_preview_substitute_shift, container, false);

        initInstances(view);

        return view;
    }

    /**
     * Runs again after loadData calls invalidateOptionsMenu; until repSubsShift is set nothing is
     * inflated, so edit and delete cannot be tapped before data arrives.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (repSubsShift != null) {
            inflater.inflate(R.menu.menu_edit, menu);
            // A decided request cannot change, so both actions are hidden once its status is
            // Approved or Rejected.
            if (repSubsShift.getReqSubstituteStatus() == enumReqSubstituteStatus.Approved.getValue() || repSubsShift.getReqSubstituteStatus() == enumReqSubstituteStatus.Rejected.getValue()){
                menu.findItem(R.id.action_delete).setVisible(false);
                menu.findItem(R.id.action_edit).setVisible(false);
            } else {
                // A request that is still open stays locked when it carries a nonzero app task ID;
                // only an open request whose app task ID is 0 shows edit and delete.
                if (Long.valueOf(repSubsShift.getAppTaskID()) != null && Long.valueOf(repSubsShift.getAppTaskID()) != 0){
                    menu.findItem(R.id.action_delete).setVisible(false);
                    menu.findItem(R.id.action_edit).setVisible(false);
                } else {
                    menu.findItem(R.id.action_delete).setVisible(true);
                    menu.findItem(R.id.action_edit).setVisible(true);
                }
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_delete:
                // Deletion happens only after the user confirms: the positive callback calls
                // submitDelete, and dismissing the dialog leaves the request untouched.
                ConfirmDialog dialog = ConfirmDialog
                        .newInstance(
                                getString(R.string.alert_confirm),
                                getString(R.string.alert_confirm_delete_info),
                                getResources().getColor(R.color.blue_bayoux),
                                getResources().getColor(R.color.red)
                        );
                dialog.setOnDialogResultListener(
                        new ConfirmDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                submitDelete();
                            }
                        }
                );
                dialog.show(getParentFragmentManager(), "ConfirmDialog");

                return true;

            case R.id.action_edit:

                // The detail screen receives the request ID under its own extra key, and the
                // request code lets onActivityResult recognise the return and reload.
                Intent intent = new Intent(getActivity(), SubstituteShiftDetailActivity.class);
                intent.putExtra("EXTRA_REQ_ID", repSubsShift.getSubstituteShiftID());

                startActivityForResult(intent, Constant.RequestUpdateSubstituteShiftInfo);

                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both employee panels share this listener; the boolean passed to the dialog picks the
     * requester (true) or the substitute (false) from the same loaded record.
     */
    View.OnClickListener onClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.lyt_from_employee:
                    PreviewRequesterInfoDialog requestorDialog = PreviewRequesterInfoDialog.newInstance(repSubsShift, true);
                    requestorDialog.show(getParentFragmentManager(), "PreviewReqInfoDialog");
                    break;
                case R.id.lyt_to_employee:
                    PreviewRequesterInfoDialog subsDialog = PreviewRequesterInfoDialog.newInstance(repSubsShift, false);
                    subsDialog.show(getParentFragmentManager(), "PreviewReqInfoDialog");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called from onCreateView, so the view fields hold the current view only; setHasOptionsMenu
     * makes the host call onCreateOptionsMenu for this fragment.
     */
    private void initInstances(View view) {

        setHasOptionsMenu(true);

        tvFromEmployeeCode = (TextView) view.findViewById(R.id.tvFromEmployeeCode);
        tvToEmployeeCode = (TextView) view.findViewById(R.id.tvToEmployeeCode);
        tvFromEmployeeName = (TextView) view.findViewById(R.id.tvFromEmployeeName);
        tvToEmployeeName = (TextView) view.findViewById(R.id.tvToEmployeeName);
        tvShiftDate = (TextView) view.findViewById(R.id.tvShiftDate);
        tvFromDateTime = (TextView) view.findViewById(R.id.tvFromDateTime);
        tvRequestTime = (TextView) view.findViewById(R.id.tvRequestTime);
        tvApproveNote = (TextView) view.findViewById(R.id.tvApproveNote);
        tvReason = (TextView) view.findViewById(R.id.tvReason);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);

        chkIsAllowForwardOT = (AppCompatCheckBox) view.findViewById(R.id.chkIsAllowForwardOT);

        ivFromPhoto = (ImageView) view.findViewById(R.id.ivFromPhoto);
        ivToPhoto = (ImageView) view.findViewById(R.id.ivToPhoto);

        lyt_from_employee = (LinearLayout) view.findViewById(R.id.lyt_from_employee);
        lyt_to_employee = (LinearLayout) view.findViewById(R.id.lyt_to_employee);
        lyt_from_employee.setOnClickListener(onClickListener);
        lyt_to_employee.setOnClickListener(onClickListener);

        // Created here, after the view exists, so loadData can show it as soon as onResume runs.
        mProgressDialog = new ProgressDialog(getContext());
    }

    /**
     * Fetches the request asynchronously, then either binds the first record or shows an error
     * dialog for an empty list, a server error code, an HTTP failure or any exception raised while
     * handling the body.
     */
    private void loadData(){

        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        Call<ResultRequestSubstituteListModel> call = HttpManager.getInstance().getService().getRequestSubstituteShift(mSubstituteShiftID);
        call.enqueue(new Callback<ResultRequestSubstituteListModel>() {
            @Override
            public void onResponse(Call<ResultRequestSubstituteListModel> call, Response<ResultRequestSubstituteListModel> response) {

                // The progress dialog closes before the attachment check, so it is dismissed even
                // if the fragment has left its activity; the early return then skips all UI work.
                hideProgressDialog(mProgressDialog);
                if (getActivity() == null || !isAdded()) return;

                try
                {
                    if (response.isSuccessful())
                    {
                        ResultRequestSubstituteListModel resultData = response.body();
                        // A successful HTTP status can still carry an application error code;
                        // anything other than SUCCESS shows the server's error detail.
                        if (resultData.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS)
                        {
                            // Only the first entry of the returned list is used, and an empty list
                            // is reported as not found.
                            if (resultData.getData().getRequestSubstituteList().size() > 0)
                            {
                                RequestSubstituteModel model = resultData.getData().getRequestSubstituteList().get(0);
                                // Rebuilding the menu lets onCreateOptionsMenu see the new status
                                // and app task ID.
                                getActivity().invalidateOptionsMenu();
                                repSubsShift = model;

                                // Dates come from the server in UTC and are converted once here,
                                // before bindData formats them; the null checks skip fields the
                                // record lacks.
                                if (repSubsShift.getOnDate() != null) {
                                    repSubsShift.setOnDate(Utils.utcToLocal(repSubsShift.getOnDate()));
                                }
                                if (repSubsShift.getApproveTime() != null) {
                                    repSubsShift.setApproveTime(Utils.utcToLocal(repSubsShift.getApproveTime()));
                                }
                                bindData();
                            } else {
                                if (getParentFragmentManager() != null){
                                    AlertDialog alertDialog = AlertDialog
                                            .newInstance(
                                                    getString(R.string.error),
                                                    getString(R.string.not_found_item),
                                                    getString(R.string.close),
                                                    getResources().getColor(R.color.red)
                                            );
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            if (getParentFragmentManager() != null){
                                AlertDialog alertDialog = AlertDialog
                                        .newInstance(
                                                getString(R.string.error),
                                                resultData.getResultDao().getErrorDetail(),
                                                getString(R.string.close),
                                                getResources().getColor(R.color.red)
                                        );
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {

                        if (getParentFragmentManager() != null){
                            AlertDialog alertDialog = AlertDialog
                                    .newInstance(
                                            getString(R.string.error),
                                            response.message(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red)
                                    );
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception ex){
                    if (getParentFragmentManager() != null){
                        AlertDialog alertDialog = AlertDialog
                                .newInstance(
                                        getString(R.string.error),
                                        ex.getMessage(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestSubstituteListModel> call, Throwable t) {
                hideProgressDialog(mProgressDialog);

                // Network failures get a toast built from the application-wide context, which does
                // not need the fragment to still be attached.
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    /**
     * Dismisses only while showing, so a second call on the same dialog does nothing.
     */
    private void hideProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Copies repSubsShift into the views; null or empty text fields become blank through
     * getBlankIfStringNullOrEmpty, and dates are formatted with the app's date formats.
     */
    private void bindData(){
        if (repSubsShift != null) {

            //Setup status
            tvStatus = Utils.setReqSubstituteStatus(enumReqSubstituteStatus.values()[repSubsShift.getReqSubstituteStatus()] , tvStatus);

            tvFromEmployeeCode.setText(Utils.getBlankIfStringNullOrEmpty(repSubsShift.getEmployeeCode()));
            tvFromEmployeeName.setText(Utils.getBlankIfStringNullOrEmpty(repSubsShift.getReqFullName()));
            tvToEmployeeCode.setText(Utils.getBlankIfStringNullOrEmpty(repSubsShift.getSubsContactCode()));
            tvToEmployeeName.setText(Utils.getBlankIfStringNullOrEmpty(repSubsShift.getSubsFullName()));
            tvShiftDate.setText(Utils.getDateString(repSubsShift.getOnDate(), Constant.FullDateFormatDMY));
            tvFromDateTime.setText(repSubsShift.getDisplayTimeTable());
            tvRequestTime.setText(Utils.getDateString(repSubsShift.getRequestTime(),Constant.FullDateTimeFormat2));

            tvReason.setText(Utils.getBlankIfStringNullOrEmpty(repSubsShift.getRequestNote()));
            tvApproveNote.setText(Utils.getBlankIfStringNullOrEmpty(repSubsShift.getApproveNote()));

            // The checkbox is for display only; it is ticked only for the exact value "Y", and
            // when the field is null its previous checked state is left as it was.
            chkIsAllowForwardOT.setEnabled(false);
            if (repSubsShift.getIsAllowForwardOT() != null){
                if (repSubsShift.getIsAllowForwardOT().equals("Y")){
                    chkIsAllowForwardOT.setChecked(true);
                } else {
                    chkIsAllowForwardOT.setChecked(false);
                }
            }

            // load avatars as circles and cache them on disk
            String reqUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(repSubsShift.getReqPhotoFile());
            // The URL is the contact photo base plus the file name. Because the placeholder and
            // error drawables are both the unknown avatar, a missing or failed photo still shows
            // the default image.
            Glide.with(this)
                    .load(reqUrl)
                    .transform(new CircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
                    .error (R.drawable.unknown_avatar)
                    .into(ivFromPhoto);

            // The same loading steps apply to the substitute's photo.
            String resUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(repSubsShift.getSubsPhotoFile());
            Glide.with(this)
                    .load(resUrl)
                    .transform(new CircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
                    .error (R.drawable.unknown_avatar)
                    .into(ivToPhoto);
        }
    }

    /**
     * This is also the first load, since nothing loads in onCreate or onCreateView; reloading on
     * each resume refreshes the screen when the user returns from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Deletes the loaded request by its ID, which needs repSubsShift set; the delete item only
     * appears after a load. The local progress dialog shadows the field, so loadData's dialog is
     * left alone.
     */
    private void submitDelete(){
        final ProgressDialog mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.submitting));
        mProgressDialog.show();

        Call<ResultRequestSubstituteListModel> call = HttpManager.getInstance().getService().deleteRequestSubstituteShift(repSubsShift.getSubstituteShiftID());
        call.enqueue(new Callback<ResultRequestSubstituteListModel>() {
            @Override
            public void onResponse(Call<ResultRequestSubstituteListModel> call, Response<ResultRequestSubstituteListModel> response) {
                try
                {
                    if (response.isSuccessful())
                    {
                        ResultRequestSubstituteListModel resultData = response.body();
                        // On success the host activity closes, returning the user to the previous
                        // screen instead of leaving a deleted record on view.
                        if (resultData.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            hideProgressDialog(mProgressDialog);
                            getActivity().finish();
                        } else {
                            hideProgressDialog(mProgressDialog);
                            AlertDialog alertDialog = AlertDialog
                                    .newInstance(
                                            getString(R.string.error),
                                            resultData.getResultDao().getErrorDetail(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red)
                                    );
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {
                        hideProgressDialog(mProgressDialog);
                        AlertDialog alertDialog = AlertDialog
                                .newInstance(
                                        getString(R.string.error),
                                        response.message(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                } catch (Exception ex){
                    hideProgressDialog(mProgressDialog);
                    // The error dialog is shown only while the fragment is attached, because
                    // getString and the parent fragment manager need an attached fragment.
                    if (isAdded()) {
                        AlertDialog alertDialog = AlertDialog
                                .newInstance(
                                        getString(R.string.error),
                                        ex.getMessage(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestSubstituteListModel> call, Throwable t) {
                hideProgressDialog(mProgressDialog);
                // The dialog closes first, and the attachment check then keeps the error dialog
                // from being built on a detached fragment.
                if (getActivity() == null || !isAdded()) return;
                AlertDialog alertDialog = AlertDialog
                        .newInstance(
                                getString(R.string.error),
                                getString(R.string.error_network),
                                getString(R.string.close),
                                getResources().getColor(R.color.red)
                        );
                alertDialog.show(getParentFragmentManager(), "AlertDialog");
            }

        });


    }

    /**
     * Only a RESULT_OK return from the edit screen reloads the record; a cancelled edit or an
     * unknown request code leaves the shown data as it is.
     */
    @Override
    public void onActivityResult(int mRequestCode, int mResultCode, Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);
        if (mResultCode != Activity.RESULT_OK) {
            return;
        }

        switch (mRequestCode) {
            case Constant.RequestUpdateSubstituteShiftInfo:
                loadData();
                break;
            default:
                break;
        }
    }
}
