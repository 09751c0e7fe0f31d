/*
 * Lets the user hand an approval task to another approver. The task arrives serialized in the
 * arguments, and each resume shows its current approver's code, localized name and round photo.
 * Tapping the section, department or approver row opens ChangeApproverSelectItemActivity with a
 * selection type, and onActivityResult stores the picked model by request code. The approver
 * picker opens only once a section and a department are chosen, and it receives both. The save
 * menu item checks that an approver with a non-zero user ID is picked, then sends the task ID and
 * that user ID through updateNewApprover; OK on the success dialog finishes the host activity.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChangeApproverSelectItemActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumChangeApproverSelectionType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.ApiService;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.models.result.ApproverModel;
import com.dalsaren.humanos.models.result.MasDepartmentModel;
import com.dalsaren.humanos.models.result.MasSectionModel;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeApproverFragment extends Fragment {
    /**
     * Section and department chosen in the picker; both must be set before the approver row opens
     * the picker, and both are sent to it.
     */
    private MasSectionModel mSelectedSection;
    private MasDepartmentModel mSelectedDepartment;
    /**
     * Approver returned by the picker; its user ID is what submit sends, and validateRequiredData
     * rejects null or user ID 0.
     */
    private ApproverModel mSelectedApprover;
    private LinearLayout lyt_section, lyt_department, lyt_approver;
    private TextView tvSection, tvDepartment, tvSelectedApprover, tvCurrentApproverCode, tvCurrentApproverName;
    private ImageView ivCurrentApproverPhoto;
    /**
     * Created in initInstances and dismissed in onDestroy if still showing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Task being reassigned, read from the arguments in onCreate; supplies the current approver's
     * details and the task ID.
     */
    private ApprovalTaskItem mAppTask;

    public ChangeApproverFragment() {
    }

    /**
     * Stores the task as a Serializable under "APP_TASK_ID"; onCreate reads it back, so the
     * fragment must be created with these arguments.
     */
    public static ChangeApproverFragment newInstance(ApprovalTaskItem appTask) {
        ChangeApproverFragment fragment = new ChangeApproverFragment();
        Bundle args = new Bundle();
        args.putSerializable("APP_TASK_ID", appTask);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        mAppTask = (ApprovalTaskItem) getArguments().getSerializable("APP_TASK_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_approver, container, false);
        initInstances(view);
        return view;
    }
    private void initInstances(View rootView) {
        // Without this call the options-menu callbacks below are not invoked, so the save item
        // would not appear.
        setHasOptionsMenu(true);

        mProgressDialog = new ProgressDialog(getContext());

        lyt_section = (LinearLayout) rootView.findViewById(R.id.lyt_section);
        lyt_department = (LinearLayout) rootView.findViewById(R.id.lyt_department);
        lyt_approver = (LinearLayout) rootView.findViewById(R.id.lyt_approver);
        tvSection = (TextView) rootView.findViewById(R.id.tvSection);
        tvDepartment = (TextView) rootView.findViewById(R.id.tvDepartment);
        tvSelectedApprover = (TextView) rootView.findViewById(R.id.tvSelectedApprover);

        tvCurrentApproverCode = (TextView) rootView.findViewById(R.id.tvCurrentApproverCode);
        tvCurrentApproverName = (TextView) rootView.findViewById(R.id.tvCurrentApproverName);
        ivCurrentApproverPhoto = (ImageView) rootView.findViewById(R.id.ivCurrentApproverPhoto);
        // The three rows share one listener, which tells them apart by object identity.
        lyt_section.setOnClickListener(clickListener);
        lyt_department.setOnClickListener(clickListener);
        lyt_approver.setOnClickListener(clickListener);
    }

    /**
     * Reuses the single dialog field, creating it only if it is null, and shows it with the given
     * message.
     */
    private void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each row starts the same picker activity. SELECT_TYPE tells it what to list, and the
            // request code (2049 section, 2050 department, 2051 approver) tells onActivityResult
            // which field to fill.
            Intent intent = new Intent(getActivity(), ChangeApproverSelectItemActivity.class);
            if (view == lyt_section) {
                intent.putExtra("SELECT_TYPE", enumChangeApproverSelectionType.SECTION.getValue());
                startActivityForResult(intent, 2049);
            } else if (view == lyt_department) {
                intent.putExtra("SELECT_TYPE", enumChangeApproverSelectionType.DEPARTMENT.getValue());
                startActivityForResult(intent, 2050);
            } else if (view == lyt_approver) {
                // validateSelector returns an empty string only when both section and department
                // are set; otherwise it marks the missing rows with errors, and the tap only
                // writes a log line.
                String reqSelector = validateSelector();
                if (reqSelector.isEmpty()) {
                    intent.putExtra("SELECT_TYPE", enumChangeApproverSelectionType.APPROVER.getValue());
                    intent.putExtra("EXTRA_SELECTED_SECTION", mSelectedSection);
                    intent.putExtra("EXTRA_SELECTED_DEPARTMENT", mSelectedDepartment);
                    startActivityForResult(intent, 2051);
                } else {
                    Log.d("lyt_approver", reqSelector);
                }
            }
        }
    };

    /**
     * Fills the current-approver header from mAppTask. The name uses the Thai field under a Thai
     * locale and the English field otherwise, with null shown as blank. The photo URL is the
     * contact photo base plus the task's photo file name, or the base alone when that name is null
     * or empty. Glide crops the photo to a circle, caches it on disk and shows unknown_avatar
     * while loading or on error.
     */
    private void binData() {
        tvCurrentApproverCode.setText(mAppTask.getEmployeeCode());
        tvCurrentApproverName.setText(Utils.getBlankIfStringNullOrEmpty(Utils.isThaiCurrentLocale() ? mAppTask.getFullNameT() : mAppTask.getFullNameE()));
        String imageUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(mAppTask.getPhotoFile());

        Glide.with(this)
                .load(imageUrl)
                .transform(new CircleTransform(getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .error(R.drawable.unknown_avatar)
                .into(ivCurrentApproverPhoto);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding in onResume runs again each time the fragment returns from a picker activity;
        // mAppTask does not change, so the header stays the same.
        binData();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Closes the dialog before destruction so it does not stay attached to a finishing
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }


    private void init(Bundle savedInstanceState) {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Home finishes the activity. Save is reported as handled even when validation fails, so no
     * other handler sees it; submit runs only after validation passes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                getActivity().finish();
                ret = true;
                break;
            case R.id.action_save:
                if (!validateRequiredData()) {
                    ret = true;
                    break;
                }
                submit();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data updates state; a cancelled or empty result keeps the
        // previous selection.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 2049:
                        if (data != null) {
                            // The picker must return the model under this key. Each case shows the
                            // chosen name and clears the error set by validateSelector or
                            // validateRequiredData.
                            mSelectedSection = (MasSectionModel) data.getSerializableExtra("EXTRA_SELECTED_SECTION");
                            tvSection.setText(mSelectedSection.getSectionName());
                            tvSection.setError(null);
                        }
                        break;
                    case 2050:
                        if (data != null) {
                            mSelectedDepartment = (MasDepartmentModel) data.getSerializableExtra("EXTRA_SELECTED_DEPARTMENT");
                            tvDepartment.setText(mSelectedDepartment.getDepartmentName());
                            tvDepartment.setError(null);
                        }
                        break;
                    case 2051:
                        if (data != null) {
                            // The approver comes back under "SELECTED_APPROVER", a key without the
                            // EXTRA_ prefix that the section and department keys use.
                            mSelectedApprover = (ApproverModel) data.getSerializableExtra("SELECTED_APPROVER");
                            tvSelectedApprover.setText(mSelectedApprover.getFullName());
                            tvSelectedApprover.setError(null);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Clears the approver error, then sets it again when no approver is picked or the picked one
     * has user ID 0; returns true only when neither holds. Section and department are not checked
     * here, because they already gate the approver picker.
     */
    private boolean validateRequiredData() {
        tvSelectedApprover.setError(null);
        boolean isValid = false;
        if (mSelectedApprover == null) {
            tvSelectedApprover.setError(getText(R.string.require_select));

        }
        else if (mSelectedApprover.getUserID() == 0) {
                tvSelectedApprover.setError(getText(R.string.require_select));
        }
        else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Sends the task ID and the new approver's user ID. It is called only after
     * validateRequiredData has returned true, so mSelectedApprover is non-null here.
     */
    private void submit() {
        ApiService service = HttpManager.getInstance().getService();
        service.updateNewApprover(mAppTask.getAppTaskID(), mSelectedApprover.getUserID()).enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                // Stops before touching views, strings or fragment managers once the fragment is
                // detached.
                if (getActivity() == null || !isAdded()) return;
                // A failure while reading the response, such as a null body reaching getResultDao,
                // lands in the catch block and is shown with the exception message.
                try{
                    if (response.isSuccessful()) {
                        final ResultDataDao resultData = response.body();
                        if (resultData.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.submit_successfully), "", getString(R.string.ok));
                            dialog.show(getChildFragmentManager(), "Alert Dialog");
                            // OK on the success dialog finishes the host activity, closing the
                            // screen after the reassignment.
                            dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), resultData.getResultDao().getErrorDetail());
                        }
                    } else {
                        // HTTP errors show the status message in a red dialog through the parent
                        // fragment manager.
                        AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                        dialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }catch (Exception e){
                    AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                    dialog.show(getParentFragmentManager(), "AlertDialog");
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                // Request failures show a fixed network error text, not the throwable's message.
                AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.error_network), getString(R.string.close), getResources().getColor(R.color.red));
                dialog.show(getParentFragmentManager(), "AlertDialog");

            }
        });

    }

    /**
     * Clears both errors, then adds one message per missing selection. The result is empty, a
     * single message, or both joined; with neither chosen it is "Please select section.Please
     * select department.".
     */
    private String validateSelector() {
        tvSection.setError(null);
        tvDepartment.setError(null);


        String ret = "";
        if (mSelectedSection == null) {
            tvSection.setError("Please select section.");
            ret += "Please select section.";
        }

        if (mSelectedDepartment == null) {
            tvDepartment.setError("Please select department.");
            ret += "Please select department.";
        }
        return ret;
    }

}
