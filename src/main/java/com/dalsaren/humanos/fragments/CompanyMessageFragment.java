/*
 * Shows one company message from a Notification. The title goes straight into a TextView, while
 * the body is fetched from the server by the notification's content key and rendered in a WebView.
 * While the request runs a loading panel is shown and the WebView is hidden, and every outcome of
 * the request swaps them back. A successful fetch marks the notification Read with the current
 * time and sends it to the server through setReadMessage, whose reply is written into the local
 * notification table. Failures show a toast or an error dialog, but only while the fragment is
 * attached.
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

import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.CompanyMessageActivity;
import com.dalsaren.humanos.constants.enumNotificationStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.CompanyMessage;
import com.dalsaren.humanos.models.result.ResultCompanyMessageDao;
import com.dalsaren.humanos.models.result.ResultNotificationDao;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyMessageFragment extends Fragment {
    private LinearLayout parentLoading;
    private TextView tvTitle;
    private WebView mWebView;

    /**
     * Taken from the arguments under CompanyMessageActivity.EXTRA_OBJ; initInstances reads its
     * title and content key with no null check, so newInstance must be given a Notification.
     */
    private Notification mNotification;

    public CompanyMessageFragment() {
    }

    public static CompanyMessageFragment newInstance(Notification obj) {
        CompanyMessageFragment fragment = new CompanyMessageFragment();
        Bundle args = new Bundle();
        args.putParcelable(CompanyMessageActivity.EXTRA_OBJ, obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Read in onCreate, before any view exists, so it is ready when onCreateView triggers the
        // request.
        mNotification = getArguments().getParcelable(CompanyMessageActivity.EXTRA_OBJ);

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_company_message, container, false);
        initInstances(rootView);
        return rootView;
    }

    private void initInstances(View rootView) {
        // Init Fragment level's variable(s) here
        setHasOptionsMenu(true);

        parentLoading = rootView.findViewById(R.id.parentLoading);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        mWebView = rootView.findViewById(R.id.mWebView);
        // Hidden until a response arrives, so only the loading panel shows meanwhile.
        mWebView.setVisibility(View.GONE);

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on so scripts in the message HTML run; built-in zoom allows pinch zoom,
        // while setDisplayZoomControls(false) hides the on-screen zoom buttons.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        tvTitle.setText(Utils.getBlankIfStringNullOrEmpty(mNotification.getTitle()));

        // The request is sent each time the view is created, so a rebuilt view fetches the message
        // again.
        callServices();
    }

    private void callServices() {
        HttpManager http = HttpManager.getInstance();
        http.getService().getCompanyMessage(mNotification.getContentPrimaryKey()).enqueue(new Callback<ResultCompanyMessageDao>() {
            @Override
            public void onResponse(Call<ResultCompanyMessageDao> call, Response<ResultCompanyMessageDao> response) {
                if (response.isSuccessful()) {
                    ResultCompanyMessageDao resultDao = response.body();
                    // Success is decided by the server's own error code, so an HTTP success
                    // carrying any other code is handled like a network error.
                    if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                        List<CompanyMessage> arrMsg = resultDao.getData().getCompanyMessage();

                        // Only the first entry of the returned list is rendered.
                        String content = Utils.getBlankIfStringNullOrEmpty(arrMsg.get(0).getContent());
                        String encodedHtml = Utils.getHtmlContentWithBase64(content);

                        // Passing the HTML base64-encoded with an explicit UTF-8 charset makes
                        // characters such as '#', '%' and non-ASCII text reach the WebView
                        // unchanged.
                        mWebView.loadData(encodedHtml, "text/html; charset=utf-8", "base64");

                        // The status and read time are set on the shared object first, so the JSON
                        // that setReadMessage sends already carries them.
                        mNotification.setNotificationStatus(enumNotificationStatus.Read.getValue());
                        mNotification.setReadTime(new Date());
                        setReadMessage(mNotification);

                        mWebView.setVisibility(View.VISIBLE);
                        parentLoading.setVisibility(View.GONE);
                    } else {
                        mWebView.setVisibility(View.VISIBLE);
                        parentLoading.setVisibility(View.GONE);

                        // The callback can arrive after the fragment has left its activity, so the
                        // toast is shown only while it is still attached.
                        if (getActivity() != null && isAdded()) {
                            Contextor cont = Contextor.getInstance();
                            Utils.showToast(cont.getContext().getResources().getString(R.string.error_network));
                        }
                    }
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    parentLoading.setVisibility(View.GONE);

                    if (getActivity() != null && isAdded()) {
                        Contextor cont = Contextor.getInstance();
                        Utils.showToast(cont.getContext().getResources().getString(R.string.error_network));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultCompanyMessageDao> call, Throwable t) {
                mWebView.setVisibility(View.VISIBLE);
                parentLoading.setVisibility(View.GONE);

                // A transport failure (no response at all) shows an error dialog containing the
                // throwable's text while the fragment is attached.
                if (isAdded()) {
                    Utils.showCallServiceError(getParentFragmentManager(), t.toString());
                }
            }
        });
    }

    /**
     * Serialises the whole notification with the shared Gson and sends it as a JSON string. On a
     * SUCCESS reply the returned notification replaces the local row, and a transport failure is
     * dropped without notice.
     */
    private void setReadMessage(Notification obj) {
        HttpManager http = HttpManager.getInstance();
        String objJson = http.getGson().toJson(obj);

        http.getService().updateNotification(objJson).enqueue(new Callback<ResultNotificationDao>() {
            @Override
            public void onResponse(Call<ResultNotificationDao> call, Response<ResultNotificationDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultNotificationDao resultDao = response.body();
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // The database is reached through the application object from
                            // Contextor, so this step does not depend on the fragment being
                            // attached.
                            MainApplication mainApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                            mainApp.getDaoSession().getNotificationDao().insertOrReplace(resultDao.getData().getNotification());
                        }
                    }
                } catch (Exception e) {
                    // Building the dialog needs the fragment's resources and manager, hence the
                    // isAdded check.
                    if (isAdded()) {
                        AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                        dialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultNotificationDao> call, Throwable t) {
            }
        });
    }

    private void hideProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {

    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

}
