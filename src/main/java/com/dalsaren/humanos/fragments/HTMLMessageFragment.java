/*
 * Shows one notification's title and its message as HTML inside a WebView. newInstance stores the
 * notification in the argument bundle, onCreate reads it into mNotification, and onCreateView
 * fills the views through initInstances, so the notification is in place before any view is built.
 * The message is base64-encoded by Utils before loading, and a null message is passed on as an
 * empty string. setReadMessage posts a notification as JSON through Retrofit and, when the server
 * answers with a success code, writes the returned notification into the local DAO session.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.CompanyMessageActivity;
import com.dalsaren.humanos.activities.HTMLMessageActivity;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultNotificationDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HTMLMessageFragment extends Fragment {
    private Notification mNotification;
    private LinearLayout parentLoading;
    private WebView mWebView;
    private TextView tvTitle;

    /**
     * The argument bundle is kept by the framework when the fragment is recreated, so the
     * notification comes back after a configuration change without being saved in
     * onSaveInstanceState.
     */
    public static HTMLMessageFragment newInstance(Notification notification) {
        HTMLMessageFragment fragment = new HTMLMessageFragment();
        Bundle args = new Bundle();
        args.putParcelable(CompanyMessageActivity.EXTRA_OBJ, notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Needs the fragment to have been built with arguments, as newInstance does; with no
        // arguments getArguments() returns null and this call throws.
        mNotification = getArguments().getParcelable(HTMLMessageActivity.EXTRA_OBJ);
        if (savedInstanceState != null) onRestoreInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_company_message, container, false);
        initInstances(rootView);
        return rootView;
    }

    private void init(Bundle savedInstanceState) {
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @SuppressWarnings("unused")
    private void initInstances(View rootView) {
        setHasOptionsMenu(true);

        parentLoading = (LinearLayout) rootView.findViewById(R.id.parentLoading);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        mWebView = (WebView) rootView.findViewById(R.id.mWebView);

        // The loading panel is hidden at once because the content comes from the notification
        // already in memory, not from a request.
        parentLoading.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Built-in zoom keeps pinch gestures, while the next setting hides the on-screen zoom
        // buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        tvTitle.setText(Utils.getBlankIfStringNullOrEmpty(mNotification.getTitle()));

        String str64 = Utils.getHtmlContentWithBase64(mNotification.getMessage() != null ? mNotification.getMessage() : "");
        // Passing "base64" as the encoding makes the WebView decode the string as-is, so
        // characters such as '#' or '%' in the HTML are not read as URL syntax.
        mWebView.loadData(str64, "text/html; charset=utf-8", "base64");
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * A non-2xx response and a network failure are both dropped without any message; only a 2xx
     * answer whose error code is SUCCESS changes local data.
     */
    private void setReadMessage(final Notification notification) {
        HttpManager.getInstance().getService().updateNotification(HttpManager.getInstance().getGson().toJson(notification))
                .enqueue(new Callback<ResultNotificationDao>() {
                    @Override
                    public void onResponse(@NonNull Call<ResultNotificationDao> call, @NonNull Response<ResultNotificationDao> response) {
                        try {
                            if (response.isSuccessful()) {
                                ResultNotificationDao wrapper = response.body();

                                if (wrapper.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    //update locale db
                                    MainApplication application = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                                    // insertOrReplace overwrites any stored row with the same key,
                                    // so the server's copy replaces the local notification.
                                    application.getDaoSession().getNotificationDao().insertOrReplace(wrapper.getData().getNotification());
                                }
                            }
                        } catch (Exception e) {
                            // The dialog needs an attached fragment for getString and
                            // getParentFragmentManager, so an error that arrives after the screen
                            // is closed is dropped.
                            if (isAdded()) {
                                AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResultNotificationDao> call, @NonNull Throwable t) {

                    }
                });


    }

    /**
     * Dismisses only while the dialog is showing, so calling it again or before show has no
     * effect.
     */
    private void hideProgressDialog(ProgressDialog mProgressDialog) {
        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }
}
