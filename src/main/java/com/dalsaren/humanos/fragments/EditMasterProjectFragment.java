/*
 * Edits one project, the one passed in or a new active one, and saves it to the server. The form
 * binds the project's name, active switch and circular icon; tapping the photo area opens an image
 * picker, then a square crop written to the cache directory, whose file name is stored on the
 * project and shown at once. Saving runs the required and duplicate-name checks, copies the form
 * into the project, sends it as JSON to the create or update call and, if the photo changed,
 * uploads the icon file. A SUCCESS reply is stored locally, announced on the event bus and closes
 * the activity.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultProjectDao;
import com.dalsaren.humanos.views.widgets.CircleTransform;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMasterProjectFragment extends Fragment {

    public static final String FRAGMENT_NAME = "EDIT_MASTER_PROJECT_FRAGMENT";

    //##region "Fields"
    private RelativeLayout lyt_photo;
    private ImageView ivProjectIcon;
    private EditText etProjectName;
    private Switch swStatus;
    private TextView lblStatus;

    /**
     * The project being edited; onCreate makes sure it is non-null, and save copies the form
     * values into it right before it is serialized for the request.
     */
    private MasProject mProject;
    /**
     * Set only when a crop result arrives; save uploads the icon file only while this is true, so
     * a project whose icon was not re-cropped starts no upload.
     */
    private Boolean mHasChangedPhoto = false;
    //##endregion

    //##region "OnCreate"
    public static EditMasterProjectFragment newInstance(MasProject pProject) {
        // The project travels as a Parcelable argument under "PROJECT"; passing null leads
        // onCreate into creation mode.
        EditMasterProjectFragment fragment = new EditMasterProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PROJECT", pProject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // A missing project means creation mode, and the new record starts active.
        // DBUtils.IsActive converts both ways in this class: from a boolean when storing the flag
        // and back to a boolean when binding the switch.
        mProject = getArguments().getParcelable("PROJECT");
        if (mProject == null) {
            mProject = new MasProject();
            mProject.setIsActive(DBUtils.IsActive(true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_master_project, container, false);
        initInstances(view);
        return view;
    }

    /**
     * Init instances
     */
    private void initInstances(View rootView) {
        //##region "Set has options menu"
        setHasOptionsMenu(true);
        //##endregion

        //##region "Init widgets"
        lyt_photo = rootView.findViewById(R.id.lyt_photo);
        lblStatus = rootView.findViewById(R.id.lblStatus);
        swStatus = rootView.findViewById(R.id.swStatus);
        etProjectName = rootView.findViewById(R.id.etLocationName);

        ivProjectIcon = rootView.findViewById(R.id.ivProjectIcon);
        //##endregion

        //##region "Set event handlers"
        swStatus.setOnCheckedChangeListener(checkedChangeListener);

        lyt_photo.setOnClickListener(clickListener);
        //##endregion

        //##region "Bind data"
        swStatus.setChecked(DBUtils.IsActive(mProject.getIsActive()));
        lblStatus.setText(DBUtils.IsActive(mProject.getIsActive()) ? getActivity().getResources().getString(R.string.status_enabled) : getActivity().getResources().getString(R.string.status_disabled));

        etProjectName.setText(Utils.getBlankIfStringNullOrEmpty(mProject.getProjectName()));

        bindPhoto();
        //##endregion
    }

    /**
     * Shows an icon only when the project has a file name; otherwise the ImageView keeps what the
     * layout gives it. A file of that name in the cache directory, such as a fresh crop, is used
     * before the server copy, so a new crop appears before it has been uploaded.
     */
    private void bindPhoto() {
        if (!Utils.isStringNullOrEmpty(mProject.getIconFileName())) {
            File cacheDir = Contextor.getInstance().getContext().getCacheDir();
            File imgFile = new File(cacheDir, mProject.getIconFileName());

            if(imgFile.exists()) { //Local Image
                Glide.with(getActivity()).load(imgFile.getAbsoluteFile()).
                        transform(new CircleTransform(getActivity())).
                        placeholder(R.drawable.ic_unnamed_project). //default image
                        dontAnimate().
                        error(R.drawable.ic_unnamed_project). //error image
                        into(ivProjectIcon);
            } else {//Remote Image
                // Remote icons come from the icon base URL plus the bare file name and are kept in
                // Glide's disk cache; both branches crop to a circle and fall back to the default
                // project drawable on a load error.
                String url = Constant.getProjectIconUrl() + mProject.getIconFileName();
                Glide.with(getActivity()).load(url).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                                transform(new CircleTransform(getActivity())).
                                placeholder(R.drawable.ic_unnamed_project). //default image
                                dontAnimate().
                                error(R.drawable.ic_unnamed_project). //error image
                                into(ivProjectIcon);
            }
        }
    }
    //##endregion

    @Override
    public void onStart() {
        super.onStart();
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

    //##region "Inflate menu"
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    //##endregion

    //##region "Handle menu events"
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Checks run in order and each failure consumes the event without saving; the
            // empty-name check comes first, so the database duplicate lookup never sees an empty
            // name.
            case R.id.action_save:
                if (!validateRequiredData()) {
                    return true;
                }

                if (!validateData()) {
                    return true;
                }

                save();
                return true;

            // The toolbar back arrow closes the whole host activity, discarding any unsaved edits.
            case android.R.id.home:
                getActivity().finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //##endregion

    //##region "Handle result (Result of start new activity)"
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the project and its icon untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // Handles the picker's result: the chosen image's URI is either sent straight
                    // to cropping or parked in mCropImageUri until the storage permission answer
                    // arrives.
                    Uri imageUri = CropImage.getPickImageResultUri(Contextor.getInstance().getContext(), data);
                    // Reading the picked URI may need the external storage permission first
                    boolean requirePermissions = false;
                    if (CropImage.isReadExternalStoragePermissionsRequired(Contextor.getInstance().getContext(), imageUri)) {

                        // request permissions and handle the result in onRequestPermissionsResult()
                        requirePermissions = true;
                        mCropImageUri = imageUri;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }

                    if (!requirePermissions) {
                        startCropImageActivity(imageUri);
                    }
                    break;
                case 203:
                    // Handles the crop result: only the file name of the cropped output is kept,
                    // because bindPhoto looks that name up in the cache directory where
                    // startCropImageActivity wrote the file.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);

                    //##region "Save (Update) photo"
                    mProject.setIconFileName(Utils.getFileNameFromUri(result.getUri()));
                    mHasChangedPhoto = true;
                    //##endregion

                    bindPhoto();
                    break;
            }
        }
    }

    /**
     * Holds the picked image between the storage permission request and its answer; it is set only
     * on that path.
     */
    private Uri mCropImageUri;

    /**
     * Start crop image activity for the given image.
     */
    private void startCropImageActivity(Uri imageUri) {
        // Without a cache directory there is nowhere to write the crop, so the request is dropped
        // silently.
        File cacheDir = Contextor.getInstance().getContext().getCacheDir();
        if (cacheDir == null) {
            return;
        }

        File outputDir = cacheDir;
        // A random UUID name gives each crop a new file in the cache directory instead of
        // overwriting an earlier one.
        File outputFile = new File(outputDir, UUID.randomUUID().toString() + ".jpg");

        // The crop is locked to a 1:1 square, requested at 300 by 300 pixels and saved as JPEG to
        // that file; the result is handled in the crop branch of onActivityResult.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setRequestedSize(300, 300)
                .setAspectRatio(1, 1)
                .setGuidelinesThickness(1f)
                .setOutputUri(Uri.fromFile(outputFile))
                .start(getActivity());
    }

    /**
     * On request for permissions result to pick image chooser if granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and the request code is not; a denial, an empty
        // result or no parked URI all end in the cancel toast.
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        } else {
            Utils.showToast("Cancelling, required permissions are not granted");
        }
    }
    //##endregion

    //##region "Private methods"
    /**
     * Init fragment
     */
    private void init(Bundle savedInstanceState) {
    }

    /**
     * Validate data required
     *
     * @return
     */
    private boolean validateRequiredData() {
        //##region "Validate project name"
        if (etProjectName.getText().toString().length() == 0) {
            etProjectName.setError(getText(R.string.error_message_required_project_name));
            return false;
        }
        //##endregion

        return true;
    }

    /**
     * Validate data
     *
     * @return
     */
    private boolean validateData() {
        //##region "Duplicate"
        if (DBUtils.existProjectName(etProjectName.getText().toString().trim(), mProject.getProjectId())) {
            com.dalsaren.humanos.fragments.AlertDialog dialog = com.dalsaren.humanos.fragments.AlertDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.error_location_name_exist),
                    getString(R.string.close),
                    getResources().getColor(R.color.red));

            dialog.show(getParentFragmentManager(), "AlertDialog");
            return false;
        }
        //##endregion

        return true;
    }

    private void hideProgressDialog(ProgressDialog progressDialog) {
        // Dismisses only a dialog that is showing, so each error path may call this without
        // checking first.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Save data
     */
    private void save() {
        // The switch state and the typed name are written into mProject just before sending, so
        // the request carries the current form values.
        mProject.setIsActive(DBUtils.IsActive(swStatus.isChecked()));
        mProject.setProjectName(etProjectName.getText().toString());

        // submit only enqueues the request, so the icon upload below starts without waiting for
        // the server's reply and runs even if that save later fails.
        submit();

        // The upload needs both a changed photo and a stored file name; the file is sent by name
        // into the project icon folder.
        if (this.mHasChangedPhoto && mProject.getIconFileName() != null) {
            SyncManager.getInstance().uploadFile(mProject.getIconFileName(), Constant.FolderProjectIcon);
        }
    }

    private void submit() {
        // The indeterminate dialog stays up until an error path hides it; on success the activity
        // is finished instead.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        progressDialog.show();

        //##region "Request service"
        Call<ResultProjectDao> call = mProject.getProjectId() == 0 ? HttpManager.getInstance().getService().createProject(HttpManager.getInstance().getGson().toJson(mProject)) :
                HttpManager.getInstance().getService().updateProject(HttpManager.getInstance().getGson().toJson(mProject));

        // The call chosen above is create when the project id is 0 and update otherwise, each
        // receiving the whole project as JSON from the shared Gson instance; enqueue runs it in
        // the background and delivers the callbacks below.
        call.enqueue(new Callback<ResultProjectDao>() {
            @Override
            public void onResponse(Call<ResultProjectDao> call, Response<ResultProjectDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultProjectDao result = response.body();
                        // A successful HTTP reply can still carry an application error code. Only
                        // SUCCESS stores the server's returned project with insertOrReplace, posts
                        // a sticky DATA_UPDATED message that subscribers registering later still
                        // receive, and closes the activity.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            //##region "Save to db"
                            ((MainApplication) Contextor.getInstance().getContext().
                                    getApplicationContext()).
                                    getDaoSession().getMasProjectDao()
                                    .insertOrReplace(result.getData().getProject()); //create or update
                            //##endregion

                            // fire data updated event
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_UPDATED, ""));

                            getActivity().finish();
                        } else { //##region "Show error"
                            // The server's error detail text becomes the dialog message.
                            hideProgressDialog(progressDialog);

                            com.dalsaren.humanos.fragments.AlertDialog dialog = com.dalsaren.humanos.fragments.AlertDialog.newInstance(
                                    getString(R.string.error),
                                    result.getResultDao().getErrorDetail(),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red));

                            dialog.show(getParentFragmentManager(), "AlertDialog");
                            //##endregion
                        }
                    } else { //##region "Show error"
                        // A non-2xx HTTP status shows the response's status message.
                        hideProgressDialog(progressDialog);

                        com.dalsaren.humanos.fragments.AlertDialog dialog = com.dalsaren.humanos.fragments.AlertDialog.newInstance(
                                getString(R.string.error),
                                response.message(),
                                getString(R.string.close),
                                getResources().getColor(R.color.red));

                        dialog.show(getParentFragmentManager(), "AlertDialog");
                        //##endregion
                    }
                } catch (Exception ex) { //##region "2. Exception"
                    // Any exception thrown while handling the reply lands here; the dialog is
                    // built only while the fragment is still attached, since it needs string and
                    // color resources.
                    hideProgressDialog(progressDialog);

                    if (isAdded()) {
                        com.dalsaren.humanos.fragments.AlertDialog dialog = com.dalsaren.humanos.fragments.AlertDialog.newInstance(
                                getString(R.string.error),
                                ex.getMessage(),
                                getString(R.string.close),
                                getResources().getColor(R.color.red));

                        dialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                    //##endregion
                }
            }

            @Override
            public void onFailure(Call<ResultProjectDao> call, Throwable t) { //##region "Network error"
                hideProgressDialog(progressDialog);
                // The progress dialog is hidden before the attachment check so it never lingers,
                // then the alert is skipped once the fragment has left its activity.
                if (getActivity() == null || !isAdded()) return;

                com.dalsaren.humanos.fragments.AlertDialog dialog = com.dalsaren.humanos.fragments.AlertDialog.newInstance(
                        getString(R.string.error),
                        getString(R.string.error_network),
                        getString(R.string.close),
                        getResources().getColor(R.color.red));

                dialog.show(getParentFragmentManager(), "AlertDialog");
                //##endregion
            }
        });
        //##endregion
    }
    //##endregion

    //##region "Handle events"
    /**
     * Doing something when status on/off changed
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Keeps the label text in step with the switch on every user toggle.
            lblStatus.setText(isChecked ? getActivity().getResources().getString(R.string.status_enabled) : getActivity().getResources().getString(R.string.status_disabled));
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One click listener compares view identity; only the photo area is handled, starting
            // the library's image picker whose result is handled in onActivityResult.
            if (v == lyt_photo) { //##region "Lấy Photo"
                CropImage.startPickImageActivity(getActivity());
                //##endregion
            }
        }
    };
    //##endregion
}
