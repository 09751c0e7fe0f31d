/*
 * Downloads the URL passed to execute into a local file named fileName, showing a horizontal
 * progress dialog that cannot be cancelled. It then opens the saved file through a chooser.
 * doInBackground returns either the saved path or an error message. It sets isDownloaded only
 * after the whole body has been written, and onPostExecute reads that flag to decide which of the
 * two strings it has received.
 */
package com.dalsaren.humanos.managers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalsaren.humanos.constants.Constant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadManager extends AsyncTask<String, String, String> {
    private final Context ctx;
    private ProgressDialog progressDialog;
    private String fileName;
    private String folder;
    /**
     * Set to true only after every byte has been written and both streams closed. Any exception
     * before that point leaves it false.
     */
    private boolean isDownloaded;

    public DownloadManager(Context ctx, String fileName) {
        this.ctx = ctx;
        this.fileName = fileName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is created on the UI thread before the background work starts. It must exist
        // before any progress update or onPostExecute touches it.
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... param) {
        int count;
        try {
            URL url = new URL(param[0]);
            URLConnection conexion = url.openConnection();
            conexion.connect();

            // The declared body size is the denominator for the percentage shown in the dialog.
            int lenghtOfFile = conexion.getContentLength();

            InputStream input = new BufferedInputStream(url.openStream(), 8192);

            folder = String.format("%s%s%s%s", Constant.dirDownload, File.separator, Constant.FolderRequestDocuments, File.separator);
            OutputStream output;
            String downloadFile;
            File file = null;

            // On Android 10 and later, the file goes into the app's own external Downloads
            // directory. On earlier versions, it goes into a Documents folder under the public
            // Downloads directory, which is created first if it does not exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                output = new FileOutputStream(file);
                downloadFile = "";
            } else {
                // Output stream to write file
                downloadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "Documents" + File.separator;
                File myDir = new File(downloadFile);
                file = new File(downloadFile);
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // The name from the constructor is appended to the public folder path, matching
                // the path that is returned on success.
                output = new FileOutputStream(downloadFile + fileName);
            }

            byte[] data = new byte[4096];
            long total = 0;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                Log.d("Progress", "Progress: " + (int) ((total * 100) / lenghtOfFile));
                output.write(data, 0, count);
            }

            output.flush();

            output.close();
            input.close();
            isDownloaded = true;
            // On success, returns the path of the file just written, using whichever of the two
            // locations this Android version used.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? file.getPath() : downloadFile + fileName;
        } catch (Exception e) {
            Log.e("Error: ", String.valueOf(e.getMessage()), e);
        }

        // onPostExecute shows this message to the user instead of opening a file.
        return "Something went wrong, Can not download file.";
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        // Converts the percentage string back to an int for the dialog's bar, which runs from 0 to
        // 100.
        progressDialog.setProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected void onPostExecute(String downloadFile) {
        progressDialog.dismiss();
        // On failure, the returned string is the error text and is shown to the user as it is.
        if (!isDownloaded) {
            Toast.makeText(ctx, downloadFile, Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(ctx, "File downloaded successful.", Toast.LENGTH_LONG).show();

        openDownloadedFolder(downloadFile);
    }

    /**
     * Opens the downloaded file itself, not its folder. A path that no longer exists only produces
     * a toast.
     */
    private void openDownloadedFolder(String path) {

        File root = new File(path);

        if (!root.exists()) {
            Toast.makeText(ctx, "Right now there is no directory. Please download some file first.", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d("Uri From File: ", Uri.fromFile(root).toString());
        Log.d("File Storage Path: ", root.getPath());
        Intent target = new Intent(Intent.ACTION_VIEW);

        // FileProvider turns the path into a content URI that another app can read through the
        // granted permission flags. The path must fall under a location that provider is
        // configured to share, or getUriForFile throws.
        Uri mapUri = FileProvider.getUriForFile(ctx, "com.dalsaren.humanos.enterprise.provider", root);

        String mimeType = Utils.getMimeTypeFromFile(path);

        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        target.setDataAndType(mapUri, mimeType);

        // The chooser lets the user pick which app should open the file for the given MIME type.
        Intent intent = Intent.createChooser(target, "Open File");

        ctx.startActivity(intent);
    }
}
