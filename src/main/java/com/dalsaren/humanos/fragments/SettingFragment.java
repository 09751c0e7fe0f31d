/*
 * Settings screen that opens account-change, language, PIN and info screens, toggles a map-display
 * preference, and shows the user's current language and PIN state. onCreateView inflates the
 * layout, initInstances looks up the views and attaches one shared click listener, then bindData
 * fills the language label, hides the username row unless allowed, and asks the server whether a
 * secure PIN exists. The listener dispatches each click by comparing the clicked view with the
 * stored fields. A language pick returns through mGetLanguage into handleOnActivityResult, which
 * applies and stores the new locale, reports it to the server and asks the user to restart.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonObject;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.AboutActivity;
import com.dalsaren.humanos.activities.BeaconInfoActivity;
import com.dalsaren.humanos.activities.ChangeAccountInfoActivity;
import com.dalsaren.humanos.activities.LanguageListActivity;
import com.dalsaren.humanos.activities.OTPLoginActivity;
import com.dalsaren.humanos.activities.PassCodeActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.constants.enumChangeAccDataType;
import com.dalsaren.humanos.constants.enumLanguage;
import com.dalsaren.humanos.constants.enumPassCodeAction;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultDataDao;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment {

    /**
     * Assigned in initInstances; the click listener compares view references against these, so
     * they only match once onCreateView has run.
     */
    private LinearLayout lyt_username, lyt_password, lyt_language,
            lyt_policy, lyt_about, lyt_download_app_manual, lyt_beacon_finder, lyt_pin_code;
    private TextView tvLanguageName;
    private SwitchMaterial swSecure, swDisplayMap;

    /**
     * Cached PreferenceManager singleton, read for the initial map switch state and written when
     * that switch is toggled.
     */
    private PreferenceManager pref;

    /**
     * Uses reference equality on the clicked view; a view that matches no branch is ignored, and
     * each attached view matches exactly one branch.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == lyt_username) {
                Intent it = new Intent(getActivity(), ChangeAccountInfoActivity.class);
                // The two account branches differ only in this enum value, which tells
                // ChangeAccountInfoActivity which field to edit.
                int eType = enumChangeAccDataType.Username.getValue();
                it.putExtra("EXTRA_CHANGE_TYPE", eType);
                startActivity(it);
            } else if (v == lyt_password) {
                Intent it = new Intent(getActivity(), ChangeAccountInfoActivity.class);
                int eType = enumChangeAccDataType.Password.getValue();
                it.putExtra("EXTRA_CHANGE_TYPE", eType);
                startActivity(it);
            } else if (v == lyt_language) {
                Intent it = new Intent(getContext(), LanguageListActivity.class);
                // Launched through the registered launcher rather than startActivity so the chosen
                // language comes back to handleOnActivityResult.
                mGetLanguage.launch(it);
            } else if (v == lyt_policy) {
                // Hands the page to whatever installed app handles ACTION_VIEW for a web address;
                // the policy row is hidden in initInstances.
                Intent it = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://company.example/privacy_policy.html"));
                startActivity(it);
            } else if (v == lyt_about) {
                Intent it = new Intent(getActivity(), AboutActivity.class);
                startActivity(it);
            } else if (v == lyt_download_app_manual) {
                Intent it = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://backend.company.example/Upload/Manual/manual_app_compact.pdf"));
                startActivity(it);
            } else if (v == swSecure) {
                if (swSecure.isChecked()) {
                    openSecurePin(enumPassCodeAction.Recreate);
                } else {
                    ConfirmDialog dialog =
                            ConfirmDialog.newInstance(getResources().getString(R.string.warning), getResources().getString(R.string.confirm_remove_pin),
                                    getResources().getString(R.string.cancel), getResources().getString(R.string.ok),
                                    getResources().getColor(R.color.blue3));
                    dialog.show(getChildFragmentManager(), "Confirm to disable pin.");
                    // Confirming starts the disable flow; cancelling sets the switch back to
                    // checked, undoing the toggle the user just made.
                    dialog.setOnDialogWithResultListener(new ConfirmDialog.OnDialogWithResultListener() {
                        @Override
                        public void onPositiveWithResult(boolean confirm) {
                            if (confirm) openSecurePin(enumPassCodeAction.Disable);
                            else swSecure.setChecked(true);
                        }
                    });
                }
            } else if (v == swDisplayMap) {
                // Stored as the strings "Y" or "N"; initInstances later reads it back through
                // getDisplayMap as a boolean to set this switch.
                pref.setDisplayMap(swDisplayMap.isChecked()? "Y" : "N");
            } else if (v == lyt_beacon_finder) {
                Intent it = new Intent(getActivity(), BeaconInfoActivity.class);
                startActivity(it);
            }
            else if (v == lyt_pin_code) {
                Intent it = new Intent(getActivity(), OTPLoginActivity.class);
                it.putExtra("EXTRA_REQUEST_OPTION", 1);
                startActivity(it);
            }
        }
    };

    /**
     * Arguments are an empty bundle; nothing in this class reads them.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // initInstances must run first because bindData writes to tvLanguageName, lyt_username and
        // swSecure through fields it sets.
        initInstances(view, savedInstanceState);
        bindData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume; for this project site the password, manual and beacon rows
        // are hidden, and nothing here makes them visible again.
        if(PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.Mahidol){
            lyt_password.setVisibility(View.GONE);
            lyt_download_app_manual.setVisibility(View.GONE);
            lyt_beacon_finder.setVisibility(View.GONE);
        }
    }

    /**
     * Locale checks run Thai, then Lao, then Chinese; any other locale shows English.
     */
    private void bindData() {
        if (Utils.isThaiCurrentLocale()) {
            tvLanguageName.setText(R.string.thai);
        } else if (Utils.isLaoCurrentLocale()) {
            tvLanguageName.setText(R.string.lao);
        } else if (Utils.isChineseCurrentLocale()) {
            tvLanguageName.setText(R.string.chinese);
        } else {
            tvLanguageName.setText(R.string.english);
        }


        // The default "N" applies when the setting is absent, so the row stays only when the
        // setting exists with another value, such as "Y"; the comparison is case sensitive.
        if(DBUtils.getStringEnvironment("AllowUserChangeUsername","N").equals("N")){
            lyt_username.setVisibility(View.GONE);
        }

        // Asynchronous, so swSecure keeps its layout state until the server answers.
        getSecurePin();
    }

    private void initInstances(View view, Bundle savedInstanceState) {
        pref = PreferenceManager.getInstance();

        lyt_username = view.findViewById(R.id.lyt_username);
        lyt_password = view.findViewById(R.id.lyt_password);
        lyt_language = view.findViewById(R.id.lyt_language);
        lyt_policy = view.findViewById(R.id.lyt_policy);
        lyt_about = view.findViewById(R.id.lyt_about);
        tvLanguageName = view.findViewById(R.id.tvLanguageName);
        lyt_download_app_manual = view.findViewById(R.id.lyt_download_app_manual);
        lyt_beacon_finder = view.findViewById(R.id.lyt_beacon_finder);
        lyt_pin_code = view.findViewById(R.id.lyt_pin_code);

        // Hidden from the start; its click handler stays attached but the row is never shown in
        // this code.
        lyt_pin_code.setVisibility(View.GONE);

        swSecure = view.findViewById(R.id.swSecure);
        swDisplayMap = view.findViewById(R.id.swDisplayMap);

        lyt_username.setOnClickListener(onClickListener);
        lyt_password.setOnClickListener(onClickListener);
        lyt_language.setOnClickListener(onClickListener);
        lyt_policy.setOnClickListener(onClickListener);
        lyt_pin_code.setOnClickListener(onClickListener);
        lyt_policy.setVisibility(View.GONE);
        lyt_about.setOnClickListener(onClickListener);
        lyt_download_app_manual.setOnClickListener(onClickListener);
        lyt_beacon_finder.setOnClickListener(onClickListener);
        swSecure.setOnClickListener(onClickListener);
        swDisplayMap.setOnClickListener(onClickListener);

        // The map switch comes from local preferences, while swSecure is set from the server in
        // getSecurePin.
        swDisplayMap.setChecked(pref.getDisplayMap());
    }

    private void getSecurePin() {
        // Retrofit delivers these callbacks on the main thread on Android, so views can be updated
        // directly.
        HttpManager.getInstance().getService().getSecurePin().enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                // The reply may arrive after the fragment has left its activity;
                // getChildFragmentManager would throw then, so late replies are dropped.
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    ResultDataDao resultData = response.body();
                    if (resultData != null) {
                        // A non-success error code shows the server's error detail; a null body
                        // shows nothing and leaves the switch alone.
                        if (resultData.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            JsonObject rsObject = resultData.getData();
                            String securePin = rsObject.get("SecurePin").getAsString();
                            // Any non-empty SecurePin counts as a PIN being set. setChecked does
                            // not fire the click listener, so this does not start a PIN flow.
                            swSecure.setChecked(securePin.length() > 0);
                        } else {
                            Utils.showDialogError(getChildFragmentManager(),
                                    resultData.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(),
                            response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(),
                        t.getMessage());
            }
        });
    }

    /**
     * Used with Recreate when enabling and Disable when disabling; the activity receives the
     * enum's int value.
     */
    private void openSecurePin(enumPassCodeAction eAction) {
        Intent it = new Intent(getActivity(), PassCodeActivity.class);
        it.putExtra("PASS_CODE_ACTION", eAction.getValue());
        startActivity(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleOnActivityResult(requestCode, resultCode, data);
    }


    private void handleOnActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled, so backing out of the language list changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.RequestSelectLanguage:
                    Locale locale;
                    // The language list returns its choice as a Serializable enum under
                    // "LANGUAGE".
                    enumLanguage eLang = (enumLanguage) data.getSerializableExtra("LANGUAGE");

                    // TH, LO and CN get their own locale and label; every other value, English
                    // included, falls back to Locale.US.
                    switch (eLang) {
                        case TH:
                            locale = Utils.getThaiLocale();
                            tvLanguageName.setText(R.string.thai);
                            break;
                        case LO:
                            locale = Utils.getLaoLocale();
                            tvLanguageName.setText(R.string.lao);
                            break;
                        case CN:
                            locale = Utils.getChineseLocale();
                            tvLanguageName.setText(R.string.chinese);
                            break;
                        default:
                            locale = Locale.US;
                            tvLanguageName.setText(R.string.english);
                            break;
                    }

                    Context context = Contextor.getInstance().getContext();

                    // The default locale and configuration are updated first, then the locale is
                    // saved in preferences so later launches use it, then set on the application
                    // context's configuration.
                    LocaleUtils.setLocale(locale);
                    LocaleUtils.updateConfig(context.getResources().getConfiguration());
                    PreferenceManager.getInstance().setLocale(locale);

                    Contextor.getInstance().getContext().getResources().getConfiguration().setLocale(locale);
                    // Reported to the server without waiting; the screen does not depend on the
                    // outcome.
                    updateUserLanguage(eLang);

                    // Views already created keep the old strings, so the user is asked to restart
                    // the app.
                    AlertDialog.newInstance(context.getString(R.string.require_restart),
                            context.getString(R.string.restart_for_new_language))
                            .show(getParentFragmentManager(), "AlertDialog");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, which the
     * Activity Result API requires.
     */
    ActivityResultLauncher<Intent> mGetLanguage = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // There are no request codes
                    Intent data = result.getData();
                    // This contract carries no request code, so the language constant is supplied
                    // to reach the right case in the shared handler.
                    handleOnActivityResult(Constant.RequestSelectLanguage,result.getResultCode(), data);
                }
            });


    /**
     * Sends the enum's int value; neither callback changes anything on screen whatever the reply.
     */
    private void updateUserLanguage(enumLanguage eLang) {
        HttpManager.getInstance().getService().updateUserLanguage(eLang.getValue()).enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultDataDao resultData = response.body();
                        if (resultData.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {

            }
        });
    }
}
