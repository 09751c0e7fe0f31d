/*
 * Dialog showing one contact card, with code, name, branch, department, position and photo, taken
 * from a ContactReqInfoParcel. newInstance puts the parcel and a boolean flag into the arguments.
 * onCreateDialog reads them, then onCreateView inflates the layout and binds everything, so the
 * arguments must be read before the view is bound. The flag chooses, field by field, between the
 * requester getters and the Subs-prefixed getters of the same parcel. onResume stretches the
 * dialog window to full width.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.LeaveTypeModel;
import com.dalsaren.humanos.models.result.result.ContactReqInfoParcel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

public class PreviewRequesterInfoDialog extends DialogFragment {

    public static final String EXTRA_OBJ = "EXTRA_OBJ";
    /**
     * Argument key for the flag; true selects the requester fields and false the Subs fields.
     */
    public static final String EXTRA_IS_REQUESTER_IN_FROM = "EXTRA_IS_REQUESTER_IN_FROM";
    private FrameLayout ltyRequesterInfoFragment;
    private ImageView ivContact;
    private TextView tvUserFullName, tvBranch, tvDepart, tvPosition;
    /**
     * Copied from the arguments in onCreateDialog and false until then.
     */
    private boolean isRequesterInfo = false;

    /**
     * Filled from the arguments in onCreateDialog and read by bindData and bindPhoto, so it must
     * be non-null when the view is built.
     */
    ContactReqInfoParcel contactReqInfo;
    private Button btnCloseDialog;

    public interface OnDialogResultListener {
        void onPositiveResult(LeaveTypeModel leaveTypeModel);
    }

    private OnDialogResultListener onDialogResultListener;

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public static PreviewRequesterInfoDialog newInstance(ContactReqInfoParcel obj, boolean isRequesterInfo) {
        PreviewRequesterInfoDialog fragment = new PreviewRequesterInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_OBJ, obj);
        bundle.putBoolean(EXTRA_IS_REQUESTER_IN_FROM, isRequesterInfo);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // In an androidx DialogFragment this runs before onCreateView, so both fields are ready
        // when initInstances calls bindData.
        contactReqInfo = getArguments().getParcelable(EXTRA_OBJ);
        isRequesterInfo = getArguments().getBoolean(EXTRA_IS_REQUESTER_IN_FROM);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_requester_info, container);
        initInstances(view);
        return view;
    }

    // Custom Method
    private void initInstances(View rootView) {
        ltyRequesterInfoFragment = rootView.findViewById(R.id.lytRequesterInfoFragment);

        ivContact = rootView.findViewById(R.id.ivContact);
        tvUserFullName = rootView.findViewById(R.id.tvUserFullName);
        tvBranch = rootView.findViewById(R.id.tvBranch);
        tvDepart = rootView.findViewById(R.id.tvDepart);
        tvPosition = rootView.findViewById(R.id.tvPosition);

        btnCloseDialog = rootView.findViewById(R.id.btnCloseDialog);
        // Tapping the close button only dismisses the dialog; no result goes to the listener.
        btnCloseDialog.setOnClickListener(onClickedCloseRequesterInfoDialog());
        bindData();
    }

    private View.OnClickListener onClickedCloseRequesterInfoDialog() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }

    private void bindData(){
        // Shows the code and the name joined by " : ", each picked by the flag and passed through
        // Utils.getBlankIfStringNullOrEmpty before formatting.
        tvUserFullName.setText(String.format("%s : %s", Utils.getBlankIfStringNullOrEmpty(isRequesterInfo ? contactReqInfo.getEmployeeCode() : contactReqInfo.getSubsContactCode()),
                Utils.getBlankIfStringNullOrEmpty(isRequesterInfo ? contactReqInfo.getReqFullName() : contactReqInfo.getSubsFullName())));
        tvBranch.setText(Utils.getBlankIfStringNullOrEmpty(isRequesterInfo ? contactReqInfo.getRequesterBranchName() : contactReqInfo.getSubsBranchName()));
        tvDepart.setText(Utils.getBlankIfStringNullOrEmpty(isRequesterInfo ? contactReqInfo.getRequesterDepartmentName() : contactReqInfo.getSubsDepartmentName()));
        tvPosition.setText(Utils.getBlankIfStringNullOrEmpty(isRequesterInfo ? contactReqInfo.getRequesterWorkPositionName() : contactReqInfo.getSubsWorkPositionName()));
        bindPhoto();
    }

    private void bindPhoto() {
        String photo = isRequesterInfo ? contactReqInfo.getReqPhotoFile() : contactReqInfo.getSubsPhotoFile();
        // Only a null file name falls back to the bundled avatar; any non-null name, even an empty
        // one, goes through the network load below.
        if (photo == null) {
            ivContact.setImageResource(R.drawable.unknown_avatar);
        } else {
            // The URL is the contact photo base URL from Constant with the chosen file name
            // appended.
            String urlPhoto = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(isRequesterInfo ? contactReqInfo.getReqPhotoFile() : contactReqInfo.getSubsPhotoFile());
            // Glide crops the image to a circle, caches both the source and the transformed result
            // on disk, and shows the default avatar while loading and when loading fails. It loads
            // at the image's original size rather than the view's size.
            Glide.with(this)
                    .load(urlPhoto)
                    .transform(new CircleTransform(getActivity()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.unknown_avatar)
                    .into(ivContact);
        }
    }

    @Override
    public void onResume() {
        // Makes the dialog window fill its parent's width before the superclass resume runs; only
        // the width is changed, and the height keeps the window's existing value.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }
}
