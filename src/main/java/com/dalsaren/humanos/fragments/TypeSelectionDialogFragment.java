/*
 * Shows a single-choice list of key-value items in a RecyclerView, headed by the selection group
 * text passed in. The group decides where items come from. For the document-type group,
 * onCreateDialog starts a server request behind a progress dialog and, on success, swaps the
 * returned types into the adapter; otherwise the list stays empty. onCreateView builds the adapter
 * after onCreateDialog, so it exists before the asynchronous response is handled. Tapping an item
 * hands it and the group to the result listener and closes the dialog.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.KeyValuePair;
import com.dalsaren.humanos.models.result.item.DocumentTypeItem;
import com.dalsaren.humanos.models.result.result.ResultDocumentTypeDao;
import com.dalsaren.humanos.views.adapters.TypeSelectionListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TypeSelectionDialogFragment extends DialogFragment {
    private RecyclerView recyclerView;
    private TextView tvHeaderText;
    private List<KeyValuePair> mDataSource;
    public static final String EXTRA_OBJ = "LEAVE_TYPE";
    private Context ctx = Contextor.getInstance().getContext();
    private TypeSelectionListAdapter mAdapter;
    List<KeyValuePair> mListSelectionItem = new ArrayList<>();
    public static final String EXTRA_SELECTION_OBJ = "EXTRA_SELECTION_OBJ";
    public static final String EXTRA_SELECTION_DATA_SOURCE = "EXTRA_SELECTION_DATA_SOURCE";
    public static final String EXTRA_SELECTION_GROUP = "EXTRA_SELECTION_GROUP";
    String mSelectionGroup;

    Integer mSelectedItem;
    Integer mLastSelectedItem;

    public interface OnDialogResultListener {
        void onPositiveResult(KeyValuePair value, String mSelectionGroup);
    }

    private OnDialogResultListener onDialogResultListener;

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    /**
     * item marks the previously chosen position; when null it is not stored, and onCreateDialog
     * reads 0. selectionGroup is compared with string resources to choose the data source and is
     * shown as the header.
     */
    public static TypeSelectionDialogFragment newInstance(final Integer item, final String selectionGroup) {
        TypeSelectionDialogFragment myDialog = new TypeSelectionDialogFragment();
        Bundle arguments = new Bundle();
        if (item != null) {
            arguments.putInt(EXTRA_SELECTION_OBJ, item);
        }
        arguments.putString(EXTRA_SELECTION_GROUP, selectionGroup);

        myDialog.setArguments(arguments);
        return myDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Relies on the arguments set by newInstance. A missing selection reads as 0: for example,
        // newInstance(null, group) gives the adapter 0 as the last selection.
        mLastSelectedItem = getArguments().getInt(EXTRA_SELECTION_OBJ);
        mSelectionGroup = getArguments().getString(EXTRA_SELECTION_GROUP);

        // A null group loads nothing and leaves the header text empty.
        if (mSelectionGroup != null) {
            if (mSelectionGroup.equals(getString(R.string.require_signature))) {
                mListSelectionItem = new ArrayList<>();
            } else if (mSelectionGroup.equals(getString(R.string.document_type))) {
                // The non-cancelable progress dialog blocks the screen until the request answers
                // either way; both callbacks dismiss it.
                ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setTitle(getString(R.string.loading));
                progressDialog.setCancelable(false);
                progressDialog.show();
                HttpManager.getInstance().getService().getDocumentTypeList().enqueue(new Callback<ResultDocumentTypeDao>() {
                    @Override
                    public void onResponse(Call<ResultDocumentTypeDao> call, Response<ResultDocumentTypeDao> response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            ResultDocumentTypeDao responseBody = response.body();
                            if (responseBody != null) {
                                // Only SUCCESS fills the list. The returned items are converted to
                                // KeyValuePair form and replace the adapter's data, which needs
                                // mAdapter to have been created in onCreateView.
                                if (responseBody.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    List<DocumentTypeItem> data = responseBody.getDocumentTypeData().getDocumentTypeItemList();
                                    mDataSource = DocumentTypeItem.getList4TypeSelection(data);
                                    mAdapter.swapItem(mDataSource);
                                } else {
                                    // Errors are shown in a child dialog only while attached,
                                    // since the child fragment manager needs an attached fragment.
                                    if (isAdded()) {
                                        Utils.showDialogError(getChildFragmentManager(), responseBody.getResultDao().getErrorDetail());
                                    }
                                }
                            }
                        } else {
                            // A non-2xx status shows an error dialog built from the error body,
                            // again only while attached.
                            if (isAdded()) {
                                Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<ResultDocumentTypeDao> call, Throwable t) {
                        // A network failure only closes the progress dialog, and the list stays as
                        // it was: empty on a first load.
                        progressDialog.dismiss();

                    }
                });
            }
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_leave_type, container);
        initInstances(rootView);
        return rootView;
    }

    private void initInstances(View rootView) {
        tvHeaderText = (TextView) rootView.findViewById(R.id.tvLeaveName);
        // The header shows the raw selection group string, the same one later passed back to the
        // listener.
        tvHeaderText.setText(mSelectionGroup);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts from mListSelectionItem, which this class only assigns empty lists,
        // and highlights mLastSelectedItem.
        mAdapter = new TypeSelectionListAdapter(getActivity(), mListSelectionItem, mLastSelectedItem);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TypeSelectionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, KeyValuePair keyValuePair, int i) {
                // Without a listener a tap neither reports nor dismisses, so the dialog stays
                // open.
                if (onDialogResultListener != null) {
                    onDialogResultListener.onPositiveResult(keyValuePair, mSelectionGroup);
                    TypeSelectionDialogFragment.this.dismiss();
                }
            }
        });

    }
}
