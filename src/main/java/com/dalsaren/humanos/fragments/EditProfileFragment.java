/*
 * Shows the signed-in user's profile from the local database as an editable form, lets them take
 * or pick and crop a new photo, and sends the edits to the server. onCreate loads mProfile before
 * onCreateView fills the form from it. The save menu action copies the name fields into mProfile.
 * It then compares each contact field with its stored ContactDetail through getChangedType,
 * building one list of rows to create or update and one list of ids to delete, and sends both with
 * the profile in a single request. Only when the server returns a success code are the profile,
 * the returned rows and the deletions written locally, the host activity told, and a sticky
 * profile-updated event posted. Photo selection runs through the two launchers into
 * receivePhotoFromIntentData, an optional permission request, the crop screen, and finally
 * bindPhoto.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChangePasswordActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumContactType;
import com.dalsaren.humanos.constants.enumLocalChangedType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.ContactDetail;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultContactAllDao;
import com.dalsaren.humanos.views.widgets.CircleTransform;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileFragment extends Fragment {

    /**
     * Request code that both launcher callbacks pass to receivePhotoFromIntentData, so their
     * result goes down the branch that starts cropping rather than the crop-result branch.
     */
    public static final int CAMERA_REQUEST = 543;
    private RelativeLayout lyt_photo;
    private ImageView image, camera;
    private EditText etPrimaryName, etPrimaryLastName, etSecondaryName, etSecondaryLastName ;
    private EditText etNickName, etMobile, etTelephone, etGMail, etLine, etSkype, etFacebook, etAppleId;
    private TextView tvEMail, btnChangePassword, btnChangeLanguage;
    private View viewHorizontalHeaderLine;
    /**
     * MediaStore row created just before the camera launches; the capture is written to it, and it
     * is deleted again if the capture does not succeed.
     */
    private Uri cam_uri;
    /**
     * Image URI kept while the storage permission is requested, so onRequestPermissionsResult can
     * still start the crop with it.
     */
    private Uri mCropImageUri;
    private ProgressDialog mProgressDialog;
    /**
     * Profile being edited; when it is null the form stays empty, crop results are ignored and
     * save does nothing.
     */
    private Contact mProfile;
    /**
     * Set only when a crop result has been applied to mProfile; save uploads the photo file only
     * when this is true.
     */
    private Boolean mHasChangedPhoto = false;

    /**
     * Creates the fragment with an empty argument Bundle; nothing is read from the arguments.
     */
    public static EditProfileFragment newInstance() {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public EditProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(savedInstanceState);

        // Loaded here because onCreate runs before onCreateView, and initInstances reads mProfile
        // to fill the form.
        mProfile = DBUtils.loadProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        initInstances(layoutView);

        return layoutView;
    }

    private void initInstances(View layoutView) {

        // Needed so onCreateOptionsMenu is called and the save action appears.
        setHasOptionsMenu(true);

        // Init 'View' instance(s)
        lyt_photo = (RelativeLayout) layoutView.findViewById(R.id.lyt_photo);
        image = (ImageView) layoutView.findViewById(R.id.image);
        camera = (ImageView) layoutView.findViewById(R.id.camera);
        etPrimaryName = (EditText) layoutView.findViewById(R.id.etPrimaryName);
        etPrimaryLastName = (EditText) layoutView.findViewById(R.id.etPrimaryLastName);
        etSecondaryName = (EditText) layoutView.findViewById(R.id.etSecondaryName);
        etSecondaryLastName = (EditText) layoutView.findViewById(R.id.etSecondaryLastName);
        etNickName = (EditText) layoutView.findViewById(R.id.etNickName);
        etMobile = (EditText) layoutView.findViewById(R.id.etMobile);
        etTelephone = (EditText) layoutView.findViewById(R.id.etTelephone);
        tvEMail = (TextView) layoutView.findViewById(R.id.tvEMail);
        etGMail = (EditText) layoutView.findViewById(R.id.etGMail);
        etLine = (EditText) layoutView.findViewById(R.id.etLine);
        etSkype = (EditText) layoutView.findViewById(R.id.etSkype);
        etFacebook = (EditText) layoutView.findViewById(R.id.etFacebook);
        etAppleId = (EditText) layoutView.findViewById(R.id.etAppleId);

        btnChangePassword = (TextView) layoutView.findViewById(R.id.btnChangePassword);
        btnChangeLanguage = (TextView) layoutView.findViewById(R.id.btnChangeLanguage);
        viewHorizontalHeaderLine = layoutView.findViewById(R.id.viewHorizontalHeaderLine);

        // Without a profile the form is left blank, but the enable rules further down still apply.
        if (mProfile != null) {
            // When the setting is off, the photo area is disabled so the click listener attached
            // below does not open the image source sheet, and the camera badge is hidden.
            if (DBUtils.getChangeProfileImageEnvironment("AllowStaffChangeProfileImage", false)) {
                lyt_photo.setEnabled(true);
                camera.setVisibility(View.VISIBLE);
            } else {
                lyt_photo.setEnabled(false);
                camera.setVisibility(View.GONE);
            }

            bindPhoto();

            etPrimaryName.setText(Utils.getBlankIfStringNullOrEmpty(mProfile.getFName()));
            etPrimaryLastName.setText(Utils.getBlankIfStringNullOrEmpty(mProfile.getLName()));
            etSecondaryName.setText(Utils.getBlankIfStringNullOrEmpty(mProfile.getFNameOption()));
            etSecondaryLastName.setText(Utils.getBlankIfStringNullOrEmpty(mProfile.getLNameOption()));
            etNickName.setText(Utils.getBlankIfStringNullOrEmpty(mProfile.getNickName()));
            // Each contact field shows only the first stored detail of its type; getChangedType
            // later compares against that same first row.
            setUri(etMobile, enumContactType.Mobile);
            setUri(etTelephone, enumContactType.Telephone);

            setUri(etGMail, enumContactType.GMail);
            setUri(etLine, enumContactType.Line);
            setUri(etSkype, enumContactType.Skype);
            setUri(etFacebook, enumContactType.Facebook);
            setUri(etAppleId, enumContactType.AppleID);

            // Email is shown in a TextView rather than an EditText; tapping it only shows a
            // refusal dialog, but its text still goes through the save lists like the other
            // fields.
            List<ContactDetail> contactDetail = DBUtils.getContactDetails(mProfile, enumContactType.EMail);
            if (contactDetail.size() > 0) {
                tvEMail.setText(contactDetail.get(0).getContactDesc());
            }
        }

        // The four name fields are locked only when this setting is exactly "Y"; the default "N"
        // keeps them editable. They are not affected by the flag below.
        if (DBUtils.getStringEnvironment("SetNotEditablePersonalPayrollInfo", "N").equals("Y")) {
            etPrimaryName.setEnabled(false);
            etPrimaryLastName.setEnabled(false);
            etSecondaryName.setEnabled(false);
            etSecondaryLastName.setEnabled(false);
        }

        // One setting controls the nickname, every contact field and both the password and
        // language buttons; it defaults to true, so they stay enabled unless it is turned off.
        boolean allowEditProfileInfo = DBUtils.getAllowEditContactDetail("EmployeeCanUpdatePersonalInfo", true);
        etNickName.setEnabled(allowEditProfileInfo);
        etMobile.setEnabled(allowEditProfileInfo);
        etTelephone.setEnabled(allowEditProfileInfo);
        tvEMail.setEnabled(allowEditProfileInfo);
        etGMail.setEnabled(allowEditProfileInfo);
        etLine.setEnabled(allowEditProfileInfo);
        etSkype.setEnabled(allowEditProfileInfo);
        etFacebook.setEnabled(allowEditProfileInfo);
        etAppleId.setEnabled(allowEditProfileInfo);

        btnChangePassword.setEnabled(allowEditProfileInfo);
        btnChangeLanguage.setEnabled(allowEditProfileInfo);
        viewHorizontalHeaderLine.setVisibility(View.GONE);

        // Created here and reused by submit; onDestroy dismisses it if a request is still showing
        // it.
        mProgressDialog = new ProgressDialog(getContext());

        // The language button's label shows the language currently in use.
        if (Utils.isThaiCurrentLocale()) {
            btnChangeLanguage.setText(getString(R.string.thai));
        } else {
            btnChangeLanguage.setText(getString(R.string.english));
        }

        // Setup any handles to view objects here
        lyt_photo.setOnClickListener(clickListener);
        btnChangePassword.setOnClickListener(clickListener);
        btnChangeLanguage.setOnClickListener(clickListener);
        tvEMail.setOnClickListener(clickListener);
    }

    /**
     * Receives the saved state from onCreate but has an empty body, so nothing is restored from
     * it.
     */
    private void init(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // A request may still be running when the fragment goes away, so any dialog it opened is
        // closed first.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item from R.menu.menu_save starts save and consumes the event; other items go
        // to the default handling.
        if (item.getItemId()==R.id.action_save) {
            save();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Registered while the field is initialised, before the fragment is created, as
     * registerForActivityResult requires. A null URI means the picker was cancelled. Otherwise the
     * URI is wrapped in an Intent so the gallery path can share receivePhotoFromIntentData with
     * the camera path.
     */
    final ActivityResultLauncher<String> mGetContent = registerForActivityResult(new ActivityResultContracts.GetContent(),
            new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    if (uri == null) {
                        return;
                    }
                    receivePhotoFromIntentData(CAMERA_REQUEST, new Intent().setData(uri));
                }
            });

    /**
     * TakePicture writes the photo into cam_uri and reports success as a Boolean. A false or null
     * result removes the empty MediaStore row and clears cam_uri, so no blank image is left in the
     * gallery.
     */
    final ActivityResultLauncher<Uri> imageSourceResultLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean isSuccess) {
                    if (!Boolean.TRUE.equals(isSuccess)) {
                        if (cam_uri != null) {
                            requireContext().getContentResolver().delete(cam_uri, null, null);
                            cam_uri = null;
                        }
                        return;
                    }
                    // On success the captured image is already stored at cam_uri, so that URI is
                    // what gets cropped.
                    receivePhotoFromIntentData(CAMERA_REQUEST, new Intent().setData(cam_uri));
                }
            });

    /**
     * Shared by all clickable views in the form; each branch matches the view by identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == lyt_photo) {
                // Handle clicks for lyt_photo
                ImageSourceBottomSheet bottomSheetDialogFragment = new ImageSourceBottomSheet();
                bottomSheetDialogFragment.show(getChildFragmentManager(), "BottomSheetDialogFragment");

                bottomSheetDialogFragment.setOnDialogResultListener(new ImageSourceBottomSheet.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult(ImageSourceBottomSheet.enumBottomSheetSelected whichType) {
                        // Each choice on the bottom sheet starts one of the two launchers
                        // registered above.
                        switch (whichType) {
                            case CAMERA: {
                                // The camera app needs a target URI, so an external MediaStore
                                // image row is inserted first and its content URI is handed to the
                                // launcher.
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                                values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
                                cam_uri = requireContext().getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                imageSourceResultLauncher.launch(cam_uri);

                                break;
                            }
                            case GALLERY: {
                                mGetContent.launch("image/*");
                                break;
                            }
                        }
                    }
                });
            } else if (v == btnChangePassword) {
                // open change password activity
                Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(intent);

            } else if (v == btnChangeLanguage) {
                // After a language is chosen, the user only sees an alert asking them to restart
                // the app.
                ChooseLanguageDialog dialog = ChooseLanguageDialog.newInstance();
                dialog.setOnDialogResultListener(new ChooseLanguageDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        AlertDialog.newInstance(getString(R.string.require_restart), getString(R.string.restart_for_new_language)).show(getParentFragmentManager(), "AlertDialog");
                    }
                });

                dialog.show(getParentFragmentManager(), "Dialog");
            } else if (v == tvEMail) {
                // The email cannot be changed here; tapping it only shows this refusal dialog.
                AlertDialog.newInstance(getString(R.string.disallow), getString(R.string.disallow_changed_email_text), getString(R.string.ok), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");

            }
        }
    };

    /**
     * Handles results delivered through the older request-code route; only RESULT_OK results are
     * passed on, so cancelled picks or crops change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            receivePhotoFromIntentData(requestCode, data);
        }
    }

    /**
     * Two stages selected by request code: a picked or captured image is sent to cropping, and a
     * crop result updates the profile photo.
     */
    private void receivePhotoFromIntentData(int requestCode, Intent data) {
        if (requestCode == CAMERA_REQUEST || requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            // CropImage resolves the image URI from the intent's data.
            Uri imageUri = CropImage.getPickImageResultUri(Contextor.getInstance().getContext(), data);

            // Check whether reading the picked URI needs the external storage permission
            if (CropImage.isReadExternalStoragePermissionsRequired(Contextor.getInstance().getContext(), imageUri)) {

                // request permissions and handle the result in onRequestPermissionsResult()
                mCropImageUri = imageUri;
                // The request code 0 is not checked in onRequestPermissionsResult; that method
                // relies on mCropImageUri having been set just before.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A crop result without a loaded profile has nowhere to go, so it is dropped.
            if (mProfile == null) {
                return;
            }

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            // Only the file name is stored. bindPhoto resolves it against the cache directory,
            // where startCropImageActivity wrote the cropped file, and save uploads it under that
            // name.
            mProfile.setPhotoFile(Utils.getFileNameFromUri(result.getUri()));
            mHasChangedPhoto = true;
            bindPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Cropping continues only if an image is pending and the first permission in the result
        // was granted; an empty result array counts as refused.
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        } else {
            Utils.showToast("Cancelling, required permissions are not granted");
        }
    }

    /**
     * Loads the photo into the avatar view as a circle, preferring a file of that name in the
     * cache directory. Otherwise it builds a server URL by appending the file name to
     * Constant.getPhotoContactUrl(); for example, a name "a.jpg" not found in the cache gives that
     * base URL followed by "a.jpg". With no file name the view keeps its current image.
     */
    private void bindPhoto() {
        if (!Utils.isStringNullOrEmpty(mProfile.getPhotoFile())) {
            File directory = Contextor.getInstance().getContext().getCacheDir();
            File sourceFile = new File(directory, mProfile.getPhotoFile());

            if (sourceFile.exists()) {
                Glide.with(getActivity())
                        .load(sourceFile.getAbsoluteFile())
                        .transform(new CircleTransform(getActivity()))
                        .placeholder(R.drawable.unknown_avatar)
                        .dontAnimate()
                        .error(R.drawable.unknown_avatar)
                        .into(image);
            } else {
                String pic = Constant.getPhotoContactUrl() + mProfile.getPhotoFile();
                Glide.with(getActivity())
                        .load(pic)
                        .transform(new CircleTransform(getActivity()))
                        .placeholder(R.drawable.unknown_avatar)
                        .dontAnimate()
                        .error(R.drawable.unknown_avatar)
                        .into(image);
            }
        }
    }

    /**
     * Fills the field with the first stored detail of the given type; if there is none, the field
     * keeps whatever text it already has.
     */
    private void setUri(EditText editText, enumContactType contactType) {
        List<ContactDetail> contactDetail = DBUtils.getContactDetails(mProfile, contactType);
        if (contactDetail.size() > 0) {
            editText.setText(contactDetail.get(0).getContactDesc());
        }
    }

    /**
     * Decides what saving this field means by comparing its text with the stored rows of that
     * type. Empty and none stored gives NA, empty with a stored row gives DELETE, and text with
     * none stored gives CREATE. Text with a stored row gives NA when it equals the first row's
     * description and UPDATE otherwise. For example, stored "0812" and field "0899" give UPDATE,
     * while field "" gives DELETE. Callers pass trimmed text.
     */
    private enumLocalChangedType getChangedType(String pEditTextValue, enumContactType pContactType) {
        List<ContactDetail> contactDetailList = DBUtils.getContactDetails(mProfile, pContactType);
        if (Utils.isStringNullOrEmpty(pEditTextValue) &&
                contactDetailList.size() == 0) {
            return enumLocalChangedType.NA;
        } else if (Utils.isStringNullOrEmpty(pEditTextValue) &&
                contactDetailList.size() > 0) {
            return enumLocalChangedType.DELETE;
        } else if (!Utils.isStringNullOrEmpty(pEditTextValue) &&
                contactDetailList.size() == 0) {
            return enumLocalChangedType.CREATE;
        } else if (!Utils.isStringNullOrEmpty(pEditTextValue) &&
                contactDetailList.size() > 0) {
            if (pEditTextValue.equals(contactDetailList.get(0).getContactDesc())) {
                return enumLocalChangedType.NA;
            } else {
                return enumLocalChangedType.UPDATE;
            }
        } else {
            return enumLocalChangedType.NA;
        }
    }

    /**
     * Does nothing until a profile is loaded.
     */
    private void save() {
        // -- save and upload photo file
        if (mProfile == null) {
            return;
        }

        // The names go into mProfile in memory and are serialised by submit; they reach the local
        // database only after the server reports success.
        mProfile.setFName(etPrimaryName.getText().toString().trim());
        mProfile.setLName(etPrimaryLastName.getText().toString().trim());
        mProfile.setFNameOption(etSecondaryName.getText().toString().trim());
        mProfile.setLNameOption(etSecondaryLastName.getText().toString().trim());
        mProfile.setNickName(etNickName.getText().toString().trim());

        // Both lists are built from the same field texts, and getChangedType returns one value per
        // type, so a type can appear in at most one list. The photo upload starts right after the
        // request is queued, without waiting for its response.
        submit(makeInsertAndUpdateList(), makeDeleteList());
        if (mHasChangedPhoto) {
            if (mProfile.getPhotoFile() != null) {
                SyncManager.getInstance().uploadFile(mProfile.getPhotoFile(), Constant.FolderContactPhoto);
            }
        }
    }

    /**
     * Shows the progress dialog, then sends the profile, the changed rows and the deleted ids as
     * three JSON strings in one asynchronous call, and applies them locally when it succeeds.
     */
    private void submit(List<ContactDetail> contactDetailList, List<Long> pDeletedContactDetailIdList) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.submitting));
        mProgressDialog.show();

        Call<ResultContactAllDao> call = HttpManager.getInstance().getService().updateContactAll(HttpManager.getInstance().getGson().toJson(mProfile), HttpManager.getInstance().getGson().toJson(contactDetailList), HttpManager.getInstance().getGson().toJson(pDeletedContactDetailIdList));
        call.enqueue(new Callback<ResultContactAllDao>() {
            @Override
            public void onResponse(Call<ResultContactAllDao> call, Response<ResultContactAllDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultContactAllDao result = response.body();

                        // An HTTP success can still carry an application error code; only SUCCESS
                        // leads to local changes.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            //save to sqlite
                            ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession()
                                    .getContactDao().update(mProfile);

                            dismissProgressDialog();

                            // Rows returned by the server are written with insertOrReplace, so
                            // newly created details are stored under the ids the server assigned.
                            for (ContactDetail cd : result.getData().getContactDetailList()) {
                                ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession()
                                        .getContactDetailDao().insertOrReplace(cd);
                            }

                            // Deletions are applied locally by id only after the server has
                            // accepted them.
                            for (Long contactDetailId : pDeletedContactDetailIdList) {
                                ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession()
                                        .getContactDetailDao().deleteByKey(contactDetailId);
                            }

                            // The host activity must implement FragmentListener, or this cast
                            // throws and the catch below shows the error.
                            if (isAdded()) {
                                ((FragmentListener) getActivity()).onItemSaved(mProfile);
                            }

                            // refreshed profile menu
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.PROFILE_UPDATED, ""));
                        } else {
                            dismissProgressDialog();
                            AlertDialog.newInstance(getString(R.string.error), result.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {
                        dismissProgressDialog();
                        AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                    }
                } catch (Exception ex) {
                    dismissProgressDialog();
                    if (isAdded()) {
                        AlertDialog.newInstance(getString(R.string.error), ex.getMessage(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultContactAllDao> call, Throwable t) {
                // If the fragment is no longer attached, the failure is ignored and onDestroy has
                // already dismissed the dialog.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();

                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Notifies the host activity that the profile has been saved.
     */
    public interface FragmentListener {
        /**
         * Receives mProfile after the server has accepted the changes and they have been written
         * locally.
         */
        void onItemSaved(Contact pContact);
    }

    /**
     * Checks the eight contact types in a fixed order, email included, and keeps only the non-null
     * create or update rows.
     */
    private List<ContactDetail> makeInsertAndUpdateList() {

        List<ContactDetail> contactDetailList = new ArrayList<>();
        ContactDetail contactDetail;

        // -- Mobile
        contactDetail = getInsertOrUpdateContactDetailItem(etMobile.getText().toString().trim(), enumContactType.Mobile);
        if (contactDetail != null) {
            contactDetailList.add(contactDetail);
        }

        // -- Telephone
        contactDetail = getInsertOrUpdateContactDetailItem(etTelephone.getText().toString().trim(), enumContactType.Telephone);
        if (contactDetail != null) {
            contactDetailList.add(contactDetail);
        }

        // EMail
        contactDetail = getInsertOrUpdateContactDetailItem(tvEMail.getText().toString().trim(), enumContactType.EMail);
        if (contactDetail != null) {
            contactDetailList.add(contactDetail);
        }

        // GMail
        contactDetail = getInsertOrUpdateContactDetailItem(etGMail.getText().toString().trim(), enumContactType.GMail);
        if (contactDetail != null) {
            contactDetailList.add(contactDetail);
        }

        // Line
        contactDetail = getInsertOrUpdateContactDetailItem(etLine.getText().toString().trim(), enumContactType.Line);
        if (contactDetail != null) {
            contactDetailList.add(contactDetail);
        }

        // Skype
        contactDetail = getInsertOrUpdateContactDetailItem(etSkype.getText().toString().trim(), enumContactType.Skype);
        if (contactDetail != null) {
            contactDetailList.add(contactDetail);
        }

        // Facebook
        contactDetail = getInsertOrUpdateContactDetailItem(etFacebook.getText().toString().trim(), enumContactType.Facebook);
        if (contactDetail != null) {
            contactDetailList.add(contactDetail);
        }

        // AppleID
        contactDetail = getInsertOrUpdateContactDetailItem(etAppleId.getText().toString().trim(), enumContactType.AppleID);
        if (contactDetail != null) {
            contactDetailList.add(contactDetail);
        }

        return contactDetailList;
    }

    /**
     * Checks the same eight types as makeInsertAndUpdateList and collects the ids of stored rows
     * whose fields were cleared.
     */
    private List<Long> makeDeleteList() {
        List<Long> deletedContactDetailIdList = new ArrayList<>();
        Long contactDetailId;

        // -- Mobile
        contactDetailId = getDeleteContactDetailItem(etMobile.getText().toString().trim(), enumContactType.Mobile);
        if (contactDetailId != null) {
            deletedContactDetailIdList.add(contactDetailId);
        }

        // -- Telephone
        contactDetailId = getDeleteContactDetailItem(etTelephone.getText().toString().trim(), enumContactType.Telephone);
        if (contactDetailId != null) {
            deletedContactDetailIdList.add(contactDetailId);
        }

        // EMail
        contactDetailId = getDeleteContactDetailItem(tvEMail.getText().toString().trim(), enumContactType.EMail);
        if (contactDetailId != null) {
            deletedContactDetailIdList.add(contactDetailId);
        }

        // GMail
        contactDetailId = getDeleteContactDetailItem(etGMail.getText().toString().trim(), enumContactType.GMail);
        if (contactDetailId != null) {
            deletedContactDetailIdList.add(contactDetailId);
        }

        // Line
        contactDetailId = getDeleteContactDetailItem(etLine.getText().toString().trim(), enumContactType.Line);
        if (contactDetailId != null) {
            deletedContactDetailIdList.add(contactDetailId);
        }

        // Skype
        contactDetailId = getDeleteContactDetailItem(etSkype.getText().toString().trim(), enumContactType.Skype);
        if (contactDetailId != null) {
            deletedContactDetailIdList.add(contactDetailId);
        }

        // Facebook
        contactDetailId = getDeleteContactDetailItem(etFacebook.getText().toString().trim(), enumContactType.Facebook);
        if (contactDetailId != null) {
            deletedContactDetailIdList.add(contactDetailId);
        }

        // AppleID
        contactDetailId = getDeleteContactDetailItem(etAppleId.getText().toString().trim(), enumContactType.AppleID);
        if (contactDetailId != null) {
            deletedContactDetailIdList.add(contactDetailId);
        }


        return deletedContactDetailIdList;
    }

    /**
     * For CREATE, builds a row with no detail id, owned by the user id from PreferenceManager,
     * with the type's value and the new text. For UPDATE, copies the id, owner and type of the
     * first stored row and puts in the new text. NA and DELETE return null.
     */
    private ContactDetail getInsertOrUpdateContactDetailItem(String pEditTextValue, enumContactType pContactType) {
        ContactDetail contactDetail;
        enumLocalChangedType localChangedType = getChangedType(pEditTextValue, pContactType);
        switch (localChangedType) {
            case CREATE:
                contactDetail = new ContactDetail();
                contactDetail.setContactId((long) PreferenceManager.getInstance().getUserId());
                contactDetail.setContactType(pContactType.getValue());
                contactDetail.setContactDesc(pEditTextValue);
                return contactDetail;
            case UPDATE:
                List<ContactDetail> contactDetailList = DBUtils.getContactDetails(mProfile, pContactType);
                // The rows are queried again here, so this check covers the case where none exist
                // any more.
                if (contactDetailList.size() == 0) {
                    return null;
                }

                contactDetail = new ContactDetail();
                contactDetail.setContactDetailId(contactDetailList.get(0).getContactDetailId());
                contactDetail.setContactId(contactDetailList.get(0).getContactId());
                contactDetail.setContactType(contactDetailList.get(0).getContactType());
                contactDetail.setContactDesc(pEditTextValue);

                return contactDetail;
        }

        return null;
    }

    /**
     * Returns the id of the first stored row of this type when its field was cleared (DELETE); for
     * every other case it returns null.
     */
    private Long getDeleteContactDetailItem(String pEditTextValue, enumContactType pContactType) {
        enumLocalChangedType localChangedType = getChangedType(pEditTextValue, pContactType);
        switch (localChangedType) {
            case DELETE:
                List<ContactDetail> contactDetailList = DBUtils.getContactDetails(mProfile, pContactType);
                if (contactDetailList.size() == 0) {
                    return null;
                }

                return contactDetailList.get(0).getContactDetailId();
        }

        return null;
    }

    /**
     * Does nothing when the dialog is missing or already hidden, so it can be called more than
     * once.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Opens the crop screen for a square image with a requested size of 600 by 600, saved as JPEG.
     * The output goes to a new file in the cache directory with a random UUID name, so each crop
     * has its own file. The result comes back under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE to
     * the activity passed to start.
     */
    private void startCropImageActivity(Uri imageUri) {
        File directory = Contextor.getInstance().getContext().getCacheDir();
        // Without a cache directory there is nowhere to write the cropped file, so cropping is not
        // started.
        if (directory == null) {
            return;
        }
        File destFile = new File(directory, UUID.randomUUID().toString() + ".jpg");

        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setRequestedSize(600, 600)
                .setAspectRatio(1, 1)
                .setGuidelinesThickness(1)
                .setOutputUri(Uri.fromFile(destFile))
                .start(getActivity());
    }
}
