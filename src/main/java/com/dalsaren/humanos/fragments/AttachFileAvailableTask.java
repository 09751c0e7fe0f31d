/*
 * Runs in three steps: onPreExecute on the main thread, Utils.isAvailable(url) on a worker thread,
 * then onPostExecute back on the main thread with the result. The caller supplies the intent, url
 * and view, and the task sets the intent's data and type itself only after the check passes.
 */
package com.dalsaren.humanos.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Utils;

/**
 * Checks off the main thread that an attached file exists on the server (HEAD request), then opens
 * it with the prepared ACTION_VIEW intent. A missing file shows the not-found error instead. The
 * tapped view is disabled while the check runs, so a second tap does not start another one.
 */
public class AttachFileAvailableTask extends AsyncTask<Void, Void, Boolean> {
    private final Context ctx;
    private final FragmentManager fragmentManager;
    private final Intent intent;
    private final String url;
    private final View view;

    public AttachFileAvailableTask(Context context, FragmentManager fragmentManager, Intent intent, String url, View view) {
        this.ctx = context;
        this.fragmentManager = fragmentManager;
        this.intent = intent;
        this.url = url;
        this.view = view;
    }

    @Override
    protected void onPreExecute() {
        view.setEnabled(false);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return Utils.isAvailable(url);
    }

    @Override
    protected void onPostExecute(Boolean isAvailable) {
        // Re-enabled before either branch, so the view can be tapped again whether the file opens,
        // no app handles it, or the error dialog appears.
        view.setEnabled(true);
        if (isAvailable) {
            intent.setDataAndType(Uri.parse(url), Utils.getMimeType(url));
            try {
                // A failure here is caught silently, so the user sees neither the file nor the
                // error dialog.
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app available to view this file
            }
        } else {
            Utils.showDialogError(fragmentManager, ctx.getString(R.string.not_found_item));
        }
    }
}
