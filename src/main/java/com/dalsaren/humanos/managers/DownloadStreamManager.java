/*
 * Downloads a Retrofit response body to a file on a background thread while a horizontal progress
 * dialog shows progress, then offers to open the saved file. onPreExecute builds and shows the
 * dialog on the UI thread. doInBackground takes the file name from the Content-Disposition header
 * and streams the body into a Downloads folder through saveToDisk. onPostExecute dismisses the
 * dialog and, when a path was returned, opens the file through a chooser. Progress pairs carry
 * bytes written and total length, with (100, 100) marking completion and (-1, -1) marking failure,
 * and onProgressUpdate turns them into dialog updates and toasts.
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
import android.util.Pair;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalsaren.humanos.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DownloadStreamManager extends AsyncTask<Response<ResponseBody>, Pair<Integer, Long>, String> {

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so both steps run on the UI thread
     * around the background work.
     */
    private ProgressDialog progressDialog;
    private String TAG = "DSM";
    private Context ctx;

    public DownloadStreamManager(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(ctx);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(String.format("%s...",ctx.getResources().getString(R.string.label_download)));
        // Not cancelable, so the user cannot close it while the stream is still being written.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Response<ResponseBody>... responses) {
        // Only the first response is used; any further arguments passed to execute are ignored.
        String disposition = responses[0].headers().get("Content-Disposition");
        if (disposition == null) {
            // Without the header there is no file name, so the failure marker is published and
            // null tells onPostExecute not to open anything.
            doProgress(new Pair<>(-1, (long) -1));
            Log.d(TAG, "Failed to save the file!");
            return null;
        }
        // Strips the attachment prefix with or without the space, so "attachment;
        // filename=report.pdf" becomes "report.pdf"; any other header form passes through
        // unchanged.
        String fileName = disposition
                .replace("attachment; filename=", "")
                .replace("attachment;filename=", "");

        return saveToDisk(responses[0].body(), fileName);
    }

    @Override
    protected void onProgressUpdate(Pair<Integer, Long>... downloads) {
        if(downloads[0].first == 100)
            Toast.makeText(ctx, "File downloaded successfully", Toast.LENGTH_SHORT).show();

        if(downloads[0].second > 0) {
            // Percent of bytes written over total length, e.g. 2048 of 8192 gives 25; skipped when
            // the length is unknown (contentLength gives -1) and for the failure marker.
            int currentProgress = (int) ((double) downloads[0].first / (double) downloads[0].second * 100);
            progressDialog.setProgress(currentProgress);
        }

        if(downloads[0].first == -1)
            Toast.makeText(ctx, "Download failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets saveToDisk publish from the background thread; the framework delivers each pair to
     * onProgressUpdate on the UI thread.
     */
    public void doProgress(Pair<Integer, Long> progressDetail) {
        publishProgress(progressDetail);
    }

    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
        if (result != null) {
            Toast.makeText(ctx, "File downloaded successful.", Toast.LENGTH_LONG).show();
            openDownloadedFolder(result);
        }
    }

    private String saveToDisk(ResponseBody body, String filename) {
        File destinationFile;
        String directoryPath;
        // getName keeps only the last path segment, so a header value like "dir/report.pdf" is
        // saved directly in the Downloads folder as "report.pdf".
        String name = new File(filename).getName();

        // Android 10 onwards, the file is stored in the app-specific directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the app-specific external Downloads directory is used; older
            // versions write to the public Downloads directory.
            destinationFile = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        } else {
            destinationFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            try {
                int read = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(destinationFile);

                // 4 KB buffer; each chunk read is written at once and reported as one progress
                // update.
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                Log.d(TAG, "File Size=" + fileSize);

                int fileSizeDownloaded = 0;

                while ((read = inputStream.read(fileReader)) > 0) {
                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    doProgress(new Pair<>(fileSizeDownloaded, fileSize));

                    Log.d(TAG, "Progress: " + fileSizeDownloaded + "/" + fileSize + " >>>> " + (float) fileSizeDownloaded / fileSize);
                }

                outputStream.flush();

                directoryPath = destinationFile.getParent();
                Log.d(TAG, directoryPath);
                // Completion marker; with a total of 100 it also sets the dialog to 100 percent.
                doProgress(new Pair<>(100, (long) 100));

                return destinationFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();

                doProgress(new Pair<>(-1, (long) -1));
                Log.d(TAG, "Failed to save the file!");
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // closing the streams failed
            e.printStackTrace();
            Log.d(TAG, "Failed to save the file!");
            return null;
        }
    }

    private void openDownloadedFolder(String path) {
        File filePath = new File(path);

        if (!filePath.exists()) {
            Toast.makeText(ctx,"Right now there is no directory. Please download some file first.", Toast.LENGTH_SHORT).show();
        } else {
            Uri uri1 = Uri.fromFile(filePath);
            Log.d("Uri From File: ", uri1.toString());

            Log.d("File Storage Path: ", filePath.getPath());

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException; the read flag lets the chosen app open the content
            // URI.
            Uri uri = FileProvider.getUriForFile(ctx, "com.dalsaren.humanos.enterprise.provider", filePath);
            String mimeType = Utils.getMimeTypeFromFile(path);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, mimeType);
            ctx.startActivity(Intent.createChooser(intent, "Open File"));
        }
    }

}
