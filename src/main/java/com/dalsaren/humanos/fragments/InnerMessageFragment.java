/*
 * Shows a notification's title and its message, rendered from simple HTML into a TextView, and
 * marks it read. newInstance puts the notification in the arguments, onCreate reads it into
 * mNotification, and onCreateView fills the views through initInstances. initInstances then sets
 * the Read status and the current read time on that same object and hands it to setReadMessage,
 * which posts it as JSON and, on a success code, saves the server's copy locally. Because this
 * runs from initInstances, each time the view is recreated the status and time are set again and
 * another request is sent.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.InnerMessageActivity;
import com.dalsaren.humanos.constants.enumNotificationStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultNotificationDao;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InnerMessageFragment extends Fragment {
    private Notification mNotification;
    private TextView tvTitle, tvMessage;

    /**
     * The argument bundle is kept across fragment recreation, so the notification survives a
     * configuration change without extra saving.
     */
    public static InnerMessageFragment newInstance(Notification notification) {
        InnerMessageFragment fragment = new InnerMessageFragment();
        Bundle args = new Bundle();
        args.putParcelable(InnerMessageActivity.EXTRA_OBJ, notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Needs arguments set as newInstance does; without them getArguments() returns null and
        // this call throws.
        mNotification = getArguments().getParcelable(InnerMessageActivity.EXTRA_OBJ);
        if (savedInstanceState != null) onRestoreInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_inner_message, container, false);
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

        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvMessage = (TextView) rootView.findViewById(R.id.tvMessage);

        // The Utils helper turns a null or empty title into blank text, so the view never receives
        // null.
        tvTitle.setText(Utils.getBlankIfStringNullOrEmpty(mNotification.getTitle()));
        String txtHtml = null;
        // The server sends line breaks as a backslash followed by n. For example, the four
        // characters a\nb become a, newline, b. A null message is shown as empty text.
        if (mNotification.getMessage() != null) {
            // message incoming from server in raw data, need to handle ourself
            txtHtml = mNotification.getMessage().replace("\\n", "\n");
        } else {
            txtHtml = "";
        }

        // From Android N (API 24) the two-argument overload is used with legacy mode; older
        // releases only offer the one-argument form, which is deprecated on newer ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tvMessage.setText(Html.fromHtml(txtHtml, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvMessage.setText(Html.fromHtml(txtHtml));
        }

        // Status and read time are set on the object before it is serialized, so the JSON sent to
        // the server carries them.
        mNotification.setNotificationStatus(enumNotificationStatus.Read.getValue());
        mNotification.setReadTime(new Date());

        // Runs on every view creation, so reopening or rotating the screen repeats the update
        // request.
        setReadMessage(mNotification);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * A non-2xx response and a network failure are both dropped without a message; only a 2xx
     * answer with a SUCCESS code changes local data.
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
                                    // insertOrReplace overwrites the stored row with the same key,
                                    // so the server's copy replaces the local notification.
                                    application.getDaoSession().getNotificationDao().insertOrReplace(wrapper.getData().getNotification());
                                }
                            }
                        } catch (Exception e) {
                            // getString and getParentFragmentManager need an attached fragment, so
                            // an error that arrives after the screen closes is dropped.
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
     * Dismisses only while the dialog is showing, so a second call or a call before show has no
     * effect.
     */
    private void hideProgressDialog(ProgressDialog mProgressDialog){
        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }
}
