/*
 * Runs SyncManager's write of the changed data off the main thread, then replaces the current
 * screen with MainActivity on the main thread. doInBackground never throws; it turns any exception
 * into text and returns it. onPostExecute receives that text. The execute parameters are ignored,
 * so only the constructor arguments matter, and the task must be executed after construction for
 * either step to run.
 */
package com.dalsaren.humanos.managers;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.dalsaren.humanos.activities.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Writes the ChangedData array that a login returns into the local tables, in the same way
 * SyncManager writes the result of a sync, and then opens MainActivity in place of the login
 * screen.
 *
 * The caller passes the same array as text to execute; the array given to the constructor is the
 * one written.
 */
public class WriteChangeDataAsync extends AsyncTask<String, Void, String> {
    /**
     * Held weakly so the running task does not keep a closed activity from being collected;
     * onPostExecute checks it for null before use.
     */
    private final WeakReference<FragmentActivity> mActivity;
    private final JsonArray mChangedData;

    public WriteChangeDataAsync(FragmentActivity activity, JsonArray changedData) {
        mActivity = new WeakReference<>(activity);
        mChangedData = changedData;
    }

    /**
     * Returns null when every table was written, otherwise the error text.
     */
    @Override
    protected String doInBackground(String... params) {
        try {
            SyncManager.getInstance().writeChangedData(mChangedData);
            return null;
        } catch (Exception e) {
            // Any exception, checked or not, becomes its toString text, so the task itself never
            // fails and onPostExecute learns of the error only through a non-null result.
            return e.toString();
        }
    }

    /**
     * A failed write is shown as a toast. MainActivity is opened either way, since the login
     * itself has succeeded and its preferences are stored.
     */
    @Override
    protected void onPostExecute(String error) {
        if (error != null) {
            // Called before the activity check, so the error is reported even when the activity is
            // already gone.
            Utils.showToast(error);
        }

        FragmentActivity activity = mActivity.get();
        // A collected or finishing activity is already leaving, so no MainActivity is started from
        // it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the task's existing activities, so Back from
        // MainActivity cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
