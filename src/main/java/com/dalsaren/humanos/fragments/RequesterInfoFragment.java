/*
 * Shows a requester's card: the employee code and full name, branch, department, position and a
 * round photo. newInstance puts the six strings into the arguments, onCreate copies them into
 * fields, and onCreateView binds them to the inflated views. The photo is loaded with Glide from
 * Constant.getPhotoContactUrl() plus the file name, with an avatar drawable shown while loading,
 * on error, or when no file name was given.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.views.widgets.CircleTransform;

public class RequesterInfoFragment extends Fragment {
    /**
     * The keys are private, so newInstance is the only code here that writes these arguments.
     */
    private static final String EXTRA_EMPLOYEE_CODE = "EXTRA_EMPLOYEE_CODE";
    private static final String EXTRA_FULL_NAME = "EXTRA_FULL_NAME";
    private static final String EXTRA_BRANCH_NAME = "EXTRA_BRANCH_NAME";
    private static final String EXTRA_DEPART_NAME = "EXTRA_DEPART_NAME";
    private static final String EXTRA_POSITION_NAME = "EXTRA_POSITION_NAME";
    private static final String EXTRA_REQ_PHOTO_FILE = "EXTRA_REQ_PHOTO_FILE";

    /**
     * These fields stay null when no arguments are set; bindData passes each one through
     * Utils.getBlankIfStringNullOrEmpty before display.
     */
    String employeeCode;
    String fullName;
    String branchName;
    String departName;
    String positionName;
    String reqPhotoFile;

    private ImageView ivContact;
    private ImageView ivLocation;
    private ImageView ivDepart;
    private ImageView ivPosition;

    private TextView tvUserFullName;
    private TextView tvBranch;
    private TextView tvDepart;
    private TextView tvPosition;


    public static RequesterInfoFragment newInstance(String employeeCode, String fullName,
                                                    String branchName, String departName, String positionName, String reqPhotoFile) {
        RequesterInfoFragment fragment = new RequesterInfoFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_EMPLOYEE_CODE, employeeCode);
        args.putString(EXTRA_FULL_NAME, fullName);
        args.putString(EXTRA_BRANCH_NAME, branchName);
        args.putString(EXTRA_DEPART_NAME, departName);
        args.putString(EXTRA_POSITION_NAME, positionName);
        args.putString(EXTRA_REQ_PHOTO_FILE, reqPhotoFile);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // The arguments are read before onRestoreInstanceState runs.
        if (getArguments() != null) {
            employeeCode    = getArguments().getString(EXTRA_EMPLOYEE_CODE);
            fullName        = getArguments().getString(EXTRA_FULL_NAME);
            branchName      = getArguments().getString(EXTRA_BRANCH_NAME);
            departName      = getArguments().getString(EXTRA_DEPART_NAME);
            positionName    = getArguments().getString(EXTRA_POSITION_NAME);
            reqPhotoFile    = getArguments().getString(EXTRA_REQ_PHOTO_FILE);
        }

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragmant_requester_info, container, false);

        initInstances(view);

        return view;
    }

    /**
     * Views must be looked up before bindData, which writes to every one of them.
     */
    private void initInstances(View view) {
        ivContact = view.findViewById(R.id.ivContact);
        ivLocation = view.findViewById(R.id.ivLocation);
        ivDepart = view.findViewById(R.id.ivDepart);
        ivPosition = view.findViewById(R.id.ivPosition);

        tvUserFullName = view.findViewById(R.id.tvUserFullName);
        tvBranch = view.findViewById(R.id.tvBranch);
        tvDepart = view.findViewById(R.id.tvDepart);
        tvPosition = view.findViewById(R.id.tvPosition);

        bindData();
    }

    private void bindData() {
        // For example, "E01" and "Ann" give "E01 : Ann". The " : " separator stays even when both
        // values are missing.
        tvUserFullName.setText(String.format("%s : %s", Utils.getBlankIfStringNullOrEmpty(employeeCode), Utils.getBlankIfStringNullOrEmpty(fullName)));
        tvBranch.setText(Utils.getBlankIfStringNullOrEmpty(branchName));
        tvDepart.setText(Utils.getBlankIfStringNullOrEmpty(departName));
        tvPosition.setText(Utils.getBlankIfStringNullOrEmpty(positionName));

        // Only the three icons get the blue_bayoux tint; ivContact is left alone because it holds
        // the photo.
        ivLocation.setColorFilter(getResources().getColor(R.color.blue_bayoux));
        ivDepart.setColorFilter(getResources().getColor(R.color.blue_bayoux));
        ivPosition.setColorFilter(getResources().getColor(R.color.blue_bayoux));

        bindPhoto();
    }

    private void bindPhoto() {
        // Only null is checked. An empty file name still reaches Glide as the base URL alone, and
        // if that load fails, the error avatar is shown.
        if (reqPhotoFile != null) {
            String requesterPhotoFileUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(reqPhotoFile);

            // The image is cropped to a circle, cached on disk with DiskCacheStrategy.ALL, and
            // loaded at its original size without a crossfade from the placeholder.
            Glide.with(this).load(requesterPhotoFileUrl)
                    .transform(new CircleTransform(getActivity()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.unknown_avatar).dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.unknown_avatar)
                    .into(ivContact);
        } else {
            // With no file name, the default avatar is set directly and no network load happens.
            ivContact.setImageResource(R.drawable.unknown_avatar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void init(Bundle savedInstanceState) {
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
