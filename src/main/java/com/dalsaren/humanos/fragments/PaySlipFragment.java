/*
 * Shows an employee's pay slips for a chosen year, downloads single slips or a yearly tax document
 * to device storage, and then opens the saved file. When the view is created, it builds a
 * four-year spinner, asks for storage permission and may hold loading behind a verification
 * dialog. loadData only fetches once mVerified is true, and it is started by the spinner listener
 * or by the dialog's success callback. Each list response builds the RecyclerView adapter on the
 * first load and swaps items into it afterwards. Both downloads share one flow: a Retrofit call
 * returns the raw body, DownloadFileTask writes it through saveToDisk on a background thread while
 * publishing progress, and a saved path is opened through a FileProvider chooser.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.PaySlipItem;
import com.dalsaren.humanos.models.result.ResultPaySlipList;
import com.dalsaren.humanos.views.adapters.PaySlipListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pay slip list
 */
public class PaySlipFragment extends Fragment {
    /**
     * Years offered in the spinner, oldest first. Spinner positions index straight into this list,
     * so loadData and the tax download read the year with mYearList.get(position).
     */
    ArrayList<Integer> mYearList;
    /**
     * Stays null until the first successful list response; loadData uses that null to choose
     * between setAdapter and refreshAdapter.
     */
    PaySlipListAdapter mAdapter;

    Spinner spinnerYears;
    RecyclerView recyclerView;
    TextView tvEmpty;

    Button btnDownload50Tavi;
    Button btnRequestCertificate;

    /**
     * One indeterminate dialog shared by the list load and the download preparation calls. It is
     * created in initInstances, so the network methods expect the view to exist first.
     */
    private ProgressDialog mProgressDialog;

    private String TAG = "PaySlipFragment";
    private int PERMISSION_REQ_CODE = 101;

    /**
     * Gate for loadData. It becomes true at once when neither verification setting is on, or when
     * the verify dialog reports success. Cancelling that dialog sets it false and finishes the
     * activity.
     */
    boolean mVerified = false;

    /**
     * Points at the most recently started download task. saveToDisk publishes progress through
     * this field, so it must reference the task whose doInBackground is running.
     */
    DownloadFileTask downloadFileTask;

    /**
     * Returns a fragment with an empty argument bundle; no arguments are read anywhere in the
     * class.
     */
    public static PaySlipFragment newInstance() {
        PaySlipFragment fragment = new PaySlipFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_payslip, container, false);
        initInstances(fragmentView, savedInstanceState);
        return fragmentView;
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        mProgressDialog = new ProgressDialog(getContext());
        // Asked on every view creation. Before Q, files are written to the shared public Downloads
        // folder, which is where this permission applies.
        askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_CODE);

        spinnerYears = (Spinner) rootView.findViewById(R.id.spinner_years);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);

        btnDownload50Tavi = (Button) rootView.findViewById(R.id.btnDownload50Tavi);
        btnRequestCertificate = (Button) rootView.findViewById(R.id.btnRequestCertificate);

        mYearList = new ArrayList<>();
        // With current year Y the loop adds Y-3, Y-2, Y-1 and Y, four entries, so the last index
        // (3) holds the current year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = currentYear - 3; year <= currentYear; year++) {
            mYearList.add(year);
        }

        // The tax document button appears only when the environment flag is true; a missing flag
        // counts as false.
        boolean bTaxShow = DBUtils.getBoolEnvironment("EmployeeCanExportWithholding", false);
        btnDownload50Tavi.setVisibility(bTaxShow ? View.VISIBLE : View.GONE);

        DBUtils.getStringEnvironment("RequestCertificateUrl", null);
        btnRequestCertificate.setVisibility(View.GONE);

        // check whether the pay slip menu requires verification
        boolean isPasswordVisible = DBUtils.getBoolEnvironment("RequirePasswordOnPaySlipMenu", false);
        boolean isCVisible = DBUtils.getBoolEnvironment("RequireCitizenIDOnPaySlipMenu", false);

        // The password check wins: when both settings are on, only the password dialog (type 1) is
        // shown. With neither on, loading is allowed immediately.
        if (isPasswordVisible) {
            openVerifyDialog(1);
        } else if (isCVisible) {
            openVerifyDialog(2);
        } else {
            mVerified = true;
        }

        ArrayAdapter<Integer> dataAdapter =
                new ArrayAdapter<>(
                        getActivity(), android.R.layout.simple_spinner_item, mYearList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYears.setAdapter(dataAdapter);
        // The current year is selected before the listener is attached. Loading for a year is
        // started from itemSelectedListener, so the default list is the current year's.
        spinnerYears.setSelection(mYearList.size() - 1);
        spinnerYears.setOnItemSelectedListener(itemSelectedListener);

        btnDownload50Tavi.setOnClickListener(onClickListener);
        btnRequestCertificate.setOnClickListener(onClickListener);
    }

    private void init(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Dismisses only when the dialog exists and is showing, so callbacks may call it without
     * checking first.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Builds a new adapter and layout manager on the first load and wires the per-item download
     * callback. An empty list shows tvEmpty instead of rows.
     */
    private void setAdapter(List<PaySlipItem> paySlipItemList) {
        tvEmpty.setVisibility(paySlipItemList.size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter = new PaySlipListAdapter(getActivity(), paySlipItemList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter.setOnDownloadClickListener(downloadClickListener);
    }

    /**
     * Used on later loads. It keeps the existing adapter, swaps in the new items and scrolls back
     * to the first fully visible position recorded before the swap, so a year change does not jump
     * to the top when the new list is long enough.
     */
    private void refreshAdapter(List<PaySlipItem> paySlipItemList) {
        tvEmpty.setVisibility(paySlipItemList.size() > 0 ? View.GONE : View.VISIBLE);
        int current_position = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(paySlipItemList);
        mAdapter.notifyDataSetChanged();
        this.recyclerView.getLayoutManager().scrollToPosition(current_position);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the list for the selected year. It returns at once until verification has passed, so
     * a spinner event that fires before the verify dialog completes loads nothing.
     */
    private void loadData() {
        if (!mVerified) {
            return;
        }
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();

        int year = mYearList.get(spinnerYears.getSelectedItemPosition());
        Call<ResultPaySlipList> call = HttpManager.getInstance().getService().getPaySlipList(year);
        call.enqueue(new Callback<ResultPaySlipList>() {
            @Override
            public void onResponse(Call<ResultPaySlipList> call, Response<ResultPaySlipList> response) {
                // The callback can arrive after the fragment is detached; returning early avoids
                // touching views and resources with no activity.
                if (getActivity() == null || !isAdded()) return;
                dismissProgressDialog();
                // Any exception while handling the response, such as a null body or missing nested
                // data, falls into the catch. It then shows the same error dialog as a server-side
                // failure.
                try {
                    if (response.isSuccessful()) {
                        ResultPaySlipList result = response.body();
                        // A successful HTTP status is not enough; the result code inside the body
                        // must also be SUCCESS.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<PaySlipItem> paySlipItemList = result.getData().getPaySlipList();
                            if (mAdapter == null) {
                                setAdapter(paySlipItemList);
                            } else {
                                refreshAdapter(paySlipItemList);
                            }
                        } else {
                            // Pressing this error dialog's button finishes the hosting activity,
                            // which leaves the pay slip screen entirely.
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog
                                        .newInstance(getString(R.string.error), getString(R.string.not_found_item),
                                                getString(R.string.close), getResources().getColor(R.color.red));
                                alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        getActivity().finish();
                                    }
                                });
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog
                                    .newInstance(getString(R.string.error), getString(R.string.not_found_item),
                                            getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    if (getParentFragmentManager() != null) {
                        AlertDialog alertDialog = AlertDialog
                                .newInstance(getString(R.string.error), getString(R.string.not_found_item),
                                        getString(R.string.close), getResources().getColor(R.color.red));
                        alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                getActivity().finish();
                            }
                        });
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPaySlipList> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                dismissProgressDialog();
                // A network failure only shows a toast and keeps the screen. The response errors
                // above instead finish the activity once their dialog is confirmed.
                Utils.showToast(Contextor.getInstance().getContext()
                        .getResources().getString(R.string.error_network));
            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tax document is requested for the year currently selected in the spinner, not
            // for the year of the list already shown.
            if (view == btnDownload50Tavi) {
                int year = mYearList.get(spinnerYears.getSelectedItemPosition());
                downloadTax50Tavi(year);
            } else if (view == btnRequestCertificate) {
                DBUtils.getStringEnvironment("RequestCertificateUrl", null);
            }
        }
    };

    /**
     * Each row's download action passes its item; only the installment ID is sent to the server.
     */
    PaySlipListAdapter.OnDownloadClickListener downloadClickListener = new PaySlipListAdapter.OnDownloadClickListener() {
        @Override
        public void onItemClick(View view, PaySlipItem paySlipItem, int position) {
            int installmentID = paySlipItem.getInstallmentID();
            downloadPaySlip(installmentID);
        }
    };

    /**
     * Spinner change listener
     */
    AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            loadData();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * loginType 1 is used for the password requirement and 2 for the citizen ID requirement, as
     * chosen in initInstances. Success enables and starts loading; cancel closes the activity when
     * one is attached.
     */
    private void openVerifyDialog(int loginType) {
        TryVerifyDialog mVerifyDialog = TryVerifyDialog.newInstance(loginType);
        mVerifyDialog.setOnDialogSuccessListener(new TryVerifyDialog.OnSuccessListener() {
            @Override
            public void onSuccess() {
                mVerified = true;
                loadData();
            }
        });
        mVerifyDialog.setOnDialogCancelListener(new TryVerifyDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                mVerified = false;
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mVerifyDialog.show(getParentFragmentManager(), "Dialog");
    }

    /**
     * Requests the file for one installment. The progress dialog is made non-cancelable, so it
     * stays until the callback dismisses it.
     */
    private void downloadPaySlip(int installmentID) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Preparing download...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Call<ResponseBody> call = HttpManager.getInstance().getService().downloadPaySlip(installmentID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissProgressDialog();
                // On success the whole response, with its headers and unread body, goes to the
                // background task. The body is streamed there rather than on the main thread,
                // where Retrofit delivers callbacks on Android.
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();
                    downloadFileTask = new DownloadFileTask();
                    downloadFileTask.execute(response);
                } else {
                    if (getActivity() == null || !isAdded()) return;
                    try {
                        // Error bodies are read as JSON, and their "Message" field is shown. The
                        // catch covers read failures and bodies that are not the expected JSON.
                        JsonObject error = new Gson().fromJson(response.errorBody().string(), JsonObject.class);
                        if (error != null) {
                            // If the JSON has no Message field, get returns null and getAsString
                            // throws. That lands in the catch, which shows the exception's message
                            // instead.
                            String errorMessage = error.get("Message").getAsString();
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), errorMessage,
                                    getString(R.string.ok), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    } catch (Exception e) {
                        AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), e.getMessage(),
                                getString(R.string.ok), getResources().getColor(R.color.red));
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The dialog is dismissed before the attachment check, so it is closed even when
                // the fragment is no longer attached.
                dismissProgressDialog();
                if (getActivity() == null || !isAdded()) return;
                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), t.getMessage(),
                        getString(R.string.ok), getResources().getColor(R.color.red));
                alertDialog.show(getParentFragmentManager(), "AlertDialog");
            }
        });
    }

    /**
     * Same flow as downloadPaySlip, but the server call is keyed by year. Success and error
     * handling are identical, including the Message field read from JSON error bodies.
     */
    private void downloadTax50Tavi(int year) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Preparing download...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Call<ResponseBody> call = HttpManager.getInstance().getService().downloadTax50Tavi(year);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();
                    downloadFileTask = new DownloadFileTask();
                    downloadFileTask.execute(response);
                } else {
                    if (getActivity() == null || !isAdded()) return;
                    try {
                        JsonObject error = new Gson().fromJson(response.errorBody().string(), JsonObject.class);
                        if (error != null) {
                            String errorMessage = error.get("Message").getAsString();
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), errorMessage,
                                    getString(R.string.ok), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    } catch (Exception e) {
                        AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), e.getMessage(),
                                getString(R.string.ok), getResources().getColor(R.color.red));
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissProgressDialog();
                if (getActivity() == null || !isAdded()) return;
                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), t.getMessage(),
                        getString(R.string.ok), getResources().getColor(R.color.red));
                alertDialog.show(getParentFragmentManager(), "AlertDialog");
            }
        });
    }

    /**
     * Runs one download. Its parameter is the Retrofit response, each progress value is a pair of
     * (bytes written so far, total length), and its result is the saved file's absolute path or
     * null on failure. Two marker pairs are also published: (100, 100) for completion and (-1, -1)
     * for failure.
     */
    private class DownloadFileTask extends AsyncTask<Response<ResponseBody>, Pair<Integer, Long>, String> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A separate horizontal dialog from mProgressDialog, which the callback has already
            // dismissed, so the percent bar is shown here.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("Downloading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Response<ResponseBody>... urls) {
            // The file name comes only from the Content-Disposition header. Without that header
            // the task reports failure and returns null, so nothing is written or opened.
            String fileName = urls[0].headers().get("Content-Disposition");
            if (fileName == null) {
                doProgress(new Pair<>(-1, -1L));
                return null;
            }
            // Strips either spacing form of the prefix; for example, 'attachment;
            // filename=slip.pdf' becomes 'slip.pdf'. Any other header shape is kept as it is and
            // then checked by isInsideDirectory in saveToDisk.
            fileName = fileName.replace("attachment; filename=", "")
                    .replace("attachment;filename=", "");

            ResponseBody response = urls[0].body();
            return saveToDisk(response, fileName);
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {
            // Completion is signalled by the (100, 100) pair that saveToDisk publishes after its
            // loop.
            if (progress[0].first == 100)
                Toast.makeText(getActivity(), "File downloaded successfully", Toast.LENGTH_SHORT).show();

            // Percent is bytes written over total length: 512 of 2048 gives 512 / 2048 * 100 = 25.
            // When the length is unknown (OkHttp reports -1) or the failure pair arrives, the bar
            // is left unchanged.
            if (progress[0].second > 0) {
                progressDialog.setProgress((int) ((double) progress[0].first / (double) progress[0].second * 100.0));
            }
            if (progress[0].first == -1) {
                Toast.makeText(getActivity(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * publishProgress is protected in AsyncTask. This public wrapper lets saveToDisk, which
         * lives in the fragment, report progress from the background thread.
         */
        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onPostExecute(String path) {
            progressDialog.dismiss();
            if (path != null) {
                Toast.makeText(getActivity(), "File downloaded successful.", Toast.LENGTH_LONG).show();
                openDownloadedFolder(path);
            }
        }

    }

    /**
     * Writes the body to a download directory under the given name and returns the absolute path.
     * It returns null when the name is rejected, writing fails or closing a stream fails. It runs
     * on DownloadFileTask's background thread and reports progress through downloadFileTask.
     */
    private String saveToDisk(ResponseBody body, String filename) {
        try {
            InputStream input = null;
            OutputStream output = null;

            File downloadDir;
            // From Q on, the app-specific Downloads folder is used, which needs no storage
            // permission; earlier versions write to the shared public Downloads folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            } else {
                downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
            File outputFile = new File(downloadDir, filename);

            try {
                // A name that resolves outside downloadDir becomes an IOException, so it takes the
                // same failure path as a write error. For example, '../x.pdf' canonicalizes to the
                // parent folder and fails the prefix test.
                if (!isInsideDirectory(downloadDir, outputFile)) {
                    throw new IOException("Invalid file name: " + filename);
                }
                input = body.byteStream();
                output = new FileOutputStream(outputFile);

                byte data[] = new byte[input.available()];
                // contentLength is -1 when the server sends no length, and onProgressUpdate then
                // leaves the bar alone.
                long fileSize = body.contentLength();
                Log.d(TAG, "File Size=" + fileSize);
                int count;
                int total = 0;
                while ((count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                    total += count;
                    // Each chunk publishes a cumulative (bytes written, total length) pair for the
                    // horizontal bar.
                    Pair<Integer, Long> progress = new Pair<>(total, fileSize);
                    downloadFileTask.doProgress(progress);
                    Log.d(TAG, "Progress: " + total + "/" + fileSize + " >>>> " + (float) total / fileSize);
                }
                output.flush();

                Log.d(TAG, outputFile.getParent());

                // After the loop, the completion pair is published; it is separate from the byte
                // counts above.
                Pair<Integer, Long> progress = new Pair<>(100, 100L);
                downloadFileTask.doProgress(progress);
                return outputFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();

                // The failure pair shows the 'Download failed' toast and leaves the bar as it was.
                Pair<Integer, Long> progress = new Pair<>(-1, -1L);
                downloadFileTask.doProgress(progress);
                Log.d(TAG, "Failed to save the file!");
                return null;
            } finally {
                // Streams are closed here on every path. An IOException from close overrides the
                // pending return and escapes to the outer catch, which also returns null.
                if (input != null) input.close();
                if (output != null) output.close();
            }
        } catch (IOException e) {
            // closing the streams failed
            e.printStackTrace();
            Log.d(TAG, "Failed to save the file!");
            return null;
        }
    }

    /**
     * Compares canonical paths, which resolve '..' segments and symbolic links. A separator is
     * appended to the directory so that a sibling such as Downloads2 is not taken as being inside
     * Downloads. A null dir falls back to the canonical form of the empty path, the process
     * working directory.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = (dir != null ? dir : new File("")).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
    }

    /**
     * Requests the permission through ActivityCompat on the hosting activity whenever it is not
     * yet granted. Both rationale branches make the same request.
     */
    private void askForPermission(String permission, Integer requestCode) {

        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            }
        } else if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getActivity(), "Permission was denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the saved file with any app that can view its MIME type. The content URI comes from
     * FileProvider, whose authority string must match a provider declared for the app. The file
     * must also lie in a path that provider shares, or getUriForFile throws.
     */
    private void openDownloadedFolder(String downloadedPath) {
        File pdfFile = new File(downloadedPath);
        if (!pdfFile.exists()) {
            Toast.makeText(getActivity(), "Right now there is no directory. Please download some file first.", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("Uri From File: ", Uri.fromFile(pdfFile).toString());
        Log.d("File Storage Path: ", pdfFile.getPath());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.dalsaren.humanos.enterprise.provider", pdfFile);

        String mimeType = Utils.getMimeTypeFromFile(downloadedPath);
        // The grant flags let the chosen app read and write the content URI without holding
        // storage permission itself.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        getActivity().startActivity(Intent.createChooser(intent, "Open File"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_REQ_CODE) {
                Toast.makeText(getActivity(), "Permission granted", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }
}
