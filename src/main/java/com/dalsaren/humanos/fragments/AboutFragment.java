/*
 * Shows an about screen: onCreateView inflates the layout, then initInstances binds the views,
 * swaps the app name and logo when the stored project site is VHR, and fills in the support phone,
 * version and website text. One click handler, built per view, is attached to the phone row, the
 * website text and the line text, and it picks its action from the clicked view's id: open the
 * dialer, open the base website, or open a chat link with a web fallback. No fragment state is
 * kept: the save hook only calls super and the restore hook is empty.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.managers.PreferenceManager;

public class AboutFragment extends Fragment {

    private LinearLayout lyt_support_phone;
    private TextView tvSupportPhone;
    private TextView tvVersionName;
    private TextView tvHostName;
    private TextView tvLine;
    private TextView tvAppName;
    private ImageView imgLogo;

    /**
     * Mandatory Constructor to create fragment after the system restore the previous state.
     * The arguments can be used after the onCreate method.
     */
    public AboutFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters
     */
    public static Fragment newInstance() {
        // The fragment is built with the no-argument constructor so the system can recreate it
        // later.
        AboutFragment fragment = new AboutFragment();

        // The bundle stays empty, and this fragment reads no arguments from it.
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before any saved state is restored, so the restore step would see whatever
        // init prepares.
        init(savedInstanceState);

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        initInstances(view, savedInstanceState);
        return view;
    }

    /**
     * Initialize the instances of views or variables.
     */
    private void initInstances(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        lyt_support_phone = rootView.findViewById(R.id.lyt_support_phone);
        tvSupportPhone = rootView.findViewById(R.id.tvSupportPhone);
        tvVersionName = rootView.findViewById(R.id.tvVersionName);
        tvHostName = rootView.findViewById(R.id.tvHostName);
        tvLine = rootView.findViewById(R.id.tvLine);
        tvAppName = rootView.findViewById(R.id.tvAppName);
        imgLogo = rootView.findViewById(R.id.imgLogo);

        // Only VHR changes the header; every other site falls through to default and keeps the
        // name and logo set in the layout.
        enumAppProjectSite appProjectSite = PreferenceManager.getInstance().getAppProjectSite();
        switch (appProjectSite) {
            case VHR:
                tvAppName.setText(R.string.app_name_vhr);
                imgLogo.setImageResource(R.drawable.ic_logo_vhr);
                break;
            default:
                break;
        }

        // The number and version text are literals appended to the localized labels; the phone
        // text must match the tel: URI in the click handler by hand.
        tvSupportPhone.setText(this.getString(R.string.support_phone) + " 012-345-6789");
        tvVersionName.setText(this.getString(R.string.version) + " 1.05 (DB 1033)");
        // The same base URL is used by the website click, so the shown host and the page it opens
        // stay in step.
        tvHostName.setText(Constant.getBaseWebsiteUrl());

        // Each call creates a separate listener, but the listener dispatches only on view id, so
        // all three views get the same behaviour.
        lyt_support_phone.setOnClickListener(onClickedListeners());
        tvHostName.setOnClickListener(onClickedListeners());
        tvLine.setOnClickListener(onClickedListeners());
    }

    private View.OnClickListener onClickedListeners() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lyt_support_phone:
                        // The DIAL action opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        Intent dialIntent = new Intent("android.intent.action.DIAL");
                        dialIntent.setData(Uri.parse("tel:012-345-6789"));
                        startActivity(dialIntent);
                        break;
                    case R.id.tvHostName:
                        Uri uriWebsite = Uri.parse(Constant.getBaseWebsiteUrl());
                        Intent intentBrowse = new Intent(Intent.ACTION_VIEW, uriWebsite);
                        startActivity(intentBrowse);
                        break;
                    case R.id.tvLine:
                        // Fall back to the web link when no LINE app handles the scheme
                        try {
                            Uri uri = Uri.parse("line://ti/p/@example-support");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception ex) {
                            // startActivity throws ActivityNotFoundException when nothing handles
                            // the line: scheme, and the catch then opens the same profile over
                            // https for a browser.
                            Uri uri = Uri.parse("https://line.me/ti/p/@example-support");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            ex.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Save the instances before Fragment's onDestroy event
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void init(@Nullable Bundle savedInstanceState) {


    }

    private void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    }
}
