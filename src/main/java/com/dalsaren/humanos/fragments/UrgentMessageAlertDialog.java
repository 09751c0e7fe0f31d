/*
 * Shows an urgent notification as a dialog. The title is set at once, while the HTML body is
 * fetched from the server by the notification's content key and loaded into a WebView that stays
 * hidden behind a loading view until the request ends. The notification travels as a parcelable
 * argument from newInstance and is read in onCreateDialog, so it is set before onCreateView runs
 * initInstances. Closing marks the notification read with the current time, posts it to the
 * server, reports true to the optional listener and dismisses. A successful server reply is
 * written back into the local database.
 */
package com.dalsaren.humanos.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumNotificationStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultCompanyMessageDao;
import com.dalsaren.humanos.models.result.ResultNotificationDao;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UrgentMessageAlertDialog extends DialogFragment {
    // --- Variables ---
    public static String OBJ_MESSAGE = "OBJ_MESSAGE";
    /**
     * Optional: when null, closing still marks and submits the notification, but no host is told.
     */
    private OnDialogResultListener onDialogResultListener;
    private Notification notification;
    private WebView mWebView;
    private LinearLayout parentLoading;

    /**
     * Host callback; in this class onPositiveResult is only ever called with true, from the close
     * button.
     */
    public interface OnDialogResultListener {
        void onPositiveResult(Boolean isRead);
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    /**
     * The notification goes into the fragment arguments rather than a field, so the framework
     * restores it when it recreates the fragment.
     */
    public static UrgentMessageAlertDialog newInstance(Notification notification) {
        UrgentMessageAlertDialog dialog = new UrgentMessageAlertDialog();
        Bundle args = new Bundle();
        args.putParcelable(OBJ_MESSAGE, notification);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // For a DialogFragment onCreateDialog runs before onCreateView, so the notification is
        // ready when initInstances reads its title and key.
        this.notification = getArguments().getParcelable(OBJ_MESSAGE);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_urgent_message, container);
        initInstances(view);
        return view;
    }

    // Init
    @SuppressLint("SetJavaScriptEnabled")
    private void initInstances(View view) {
        // Init 'View' instance(s) with rootView.findViewById here
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageButton btnCloseDialog = (ImageButton) view.findViewById(R.id.btnCloseDialog);
        mWebView = (WebView) view.findViewById(R.id.mWebView);
        parentLoading = (LinearLayout) view.findViewById(R.id.parentLoading);

        // Hidden until callServices returns; every callback branch shows it again and hides
        // parentLoading, whether or not content was loaded.
        mWebView.setVisibility(View.GONE);
        final WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled so scripts inside the message HTML can run.
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        tvTitle.setText(Utils.getBlankIfStringNullOrEmpty(notification.getTitle()));
        // The request starts only after mWebView and parentLoading are found, because its
        // callbacks use both.
        callServices();

        btnCloseDialog.setOnClickListener(onClickedCloseMessageDialog());
    }

    // Listener
    private View.OnClickListener onClickedCloseMessageDialog() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status and read time are set on the same object before submit serializes it, so
                // the JSON sent carries the Read status.
                notification.setNotificationStatus(enumNotificationStatus.Read.getValue());
                notification.setReadTime(new Date());
                // submit is asynchronous: dismiss runs without waiting, and the reply only updates
                // the local database.
                submit(notification);
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(true);
                }
                dismiss();
            }
        };
    }

    /**
     * Asks for the company message matching the notification's content key; the HTML is taken from
     * the first entry of the returned list.
     */
    private void callServices() {
        HttpManager.getInstance().getService().getCompanyMessage(notification.getContentPrimaryKey()).enqueue(new Callback<ResultCompanyMessageDao>() {
            @Override
            public void onResponse(Call<ResultCompanyMessageDao> call, Response<ResultCompanyMessageDao> response) {
                if (response.isSuccessful()) {
                    // An HTTP success is not enough; the body's own error code must also equal
                    // SUCCESS.
                    if (response.body().getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                        String content = Utils.getBlankIfStringNullOrEmpty(response.body().getData().getCompanyMessage().get(0).getContent());

                        // The content is wrapped by Utils.getHtmlContentWithBase64 and passed with
                        // the "base64" encoding, so that helper's output must be base64 of UTF-8
                        // HTML.
                        mWebView.loadData(Utils.getHtmlContentWithBase64(content), "text/html; charset=utf-8", "base64");
                        mWebView.setVisibility(View.VISIBLE);
                        parentLoading.setVisibility(View.GONE);
                    } else {
                        mWebView.setVisibility(View.VISIBLE);
                        parentLoading.setVisibility(View.GONE);
                        // getParentFragmentManager throws once the fragment is detached, so the
                        // error dialog is only shown while attached.
                        if (isAdded()) {
                            Utils.showCallServiceError(getParentFragmentManager(), response.body().getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // A non-2xx reply is treated like a network error: the WebView is revealed
                    // empty and a toast is shown.
                    mWebView.setVisibility(View.VISIBLE);
                    parentLoading.setVisibility(View.GONE);
                    if (getActivity() != null && isAdded()) {
                        Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultCompanyMessageDao> call, Throwable t) {
                mWebView.setVisibility(View.VISIBLE);
                parentLoading.setVisibility(View.GONE);
                if (getActivity() != null && isAdded()) {
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    private void submit(Notification myNotification) {
        // The whole notification is serialized with the shared Gson instance and sent as one JSON
        // string.
        HttpManager.getInstance().getService().updateNotification(HttpManager.getInstance().getGson().toJson(myNotification)).enqueue(new Callback<ResultNotificationDao>() {
            @Override
            public void onResponse(Call<ResultNotificationDao> call, Response<ResultNotificationDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultNotificationDao result = response.body();
                        // On SUCCESS, the server's copy of the notification replaces the local row
                        // with the same key through insertOrReplace.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession()
                                    .getNotificationDao().insertOrReplace(result.getData().getNotification());
                        }
                    }
                } catch (Exception err) {
                    // Exceptions from reading the body or storing it, such as a null body, end
                    // here; the alert needs an attached fragment for its strings and manager.
                    if (isAdded()) {
                        AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                                err.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultNotificationDao> call, Throwable t) {

            }
        });
    }
}
