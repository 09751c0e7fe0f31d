/*
 * Lets the user pick an authorized signatory from a list fetched over the network. initInstances
 * builds the list with an empty backing list and the id passed to newInstance, then starts
 * loadAuthorizedSign. When the server answers with SUCCESS, the fetched items go into the adapter
 * through swapItem. Otherwise an error dialog is shown as a child of this fragment. A tap on a row
 * goes to the registered OnDialogResultListener and closes the dialog.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.data.ResultAuthorizeToSignDocsDataDao;
import com.dalsaren.humanos.models.result.item.AuthorizeToSignDocsItem;
import com.dalsaren.humanos.models.result.result.ResultAuthorizeToSignDocsDao;
import com.dalsaren.humanos.views.adapters.AuthorizeToSignDocsListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link SelectSignerDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectSignerDialog extends DialogFragment {
    /**
     * Argument key for the id of the item chosen earlier. The id is read into mSelectItem and
     * passed to the adapter.
     */
    public static final String ITEM_SELECTED = "ITEM_SELECTED";

    private RecyclerView recyclerView;
    private TextView tvTitle;
    private AuthorizeToSignDocsListAdapter mAdapter;

    long mSelectItem;
    /**
     * This list is empty when the adapter is built, so no rows appear until the request completes
     * and swapItem fills the adapter.
     */
    private List<AuthorizeToSignDocsItem> authorizeToSignDocsItemList = new ArrayList<>();
    private OnDialogResultListener onDialogResultListener;

    public void setOnDialogResultListener(OnDialogResultListener listener) {
        this.onDialogResultListener = listener;
    }

    public SelectSignerDialog() {
        // Required empty public constructor
    }

    public static SelectSignerDialog newInstance(long selectItem) {
        SelectSignerDialog fragment = new SelectSignerDialog();
        Bundle args = new Bundle();
        args.putLong(ITEM_SELECTED, selectItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A DialogFragment runs onCreateDialog before onCreateView, so this value is ready when
        // initInstances passes it to the adapter.
        mSelectItem = getArguments().getLong(ITEM_SELECTED);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the leave-type dialog layout, and its title view is given the signatory text
        // further down.
        View view = inflater.inflate(R.layout.dialog_leave_type, container);
        initInstances(view);
        return view;
    }

    private void initInstances(View rootView) {
        tvTitle = rootView.findViewById(R.id.tvLeaveName);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new AuthorizeToSignDocsListAdapter(getActivity(), authorizeToSignDocsItemList, mSelectItem);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((view, obj, pos) -> {
            // If no listener is registered, a tap is ignored and the dialog stays open.
            if (onDialogResultListener != null) {
                onDialogResultListener.onPositiveResult(obj);
                SelectSignerDialog.this.dismiss();
            }
        });

        tvTitle.setText(R.string.authorized_signatory);

        loadAuthorizedSign();
    }

    private void loadAuthorizedSign() {
        // On Android, Retrofit delivers these callbacks on the main thread, so they can update the
        // adapter and show dialogs directly.
        HttpManager.getInstance().getService().getAuthorizedSign().enqueue(new Callback<ResultAuthorizeToSignDocsDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultAuthorizeToSignDocsDao> call, @NonNull Response<ResultAuthorizeToSignDocsDao> response) {
                if (response.isSuccessful()) {
                    ResultAuthorizeToSignDocsDao resultObj = response.body();
                    // A successful HTTP response with no body is dropped without any message, and
                    // the list stays as it is.
                    if (resultObj != null) {
                        // Failure is checked at two levels: the HTTP status first, then the error
                        // code inside the body. Only SUCCESS updates the list, and any other code
                        // shows the server's error detail.
                        if (resultObj.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            ResultAuthorizeToSignDocsDataDao authorizeToSignDocs = resultObj.getAuthorizeToSignDocsData();
                            mAdapter.swapItem(authorizeToSignDocs.getAuthorizeToSignDocsItem());
                        } else {
                            // getChildFragmentManager throws when the fragment is not attached. So
                            // error dialogs appear only while isAdded is true, for example not
                            // after the user has already closed this dialog.
                            if (isAdded()) {
                                Utils.showDialogError(getChildFragmentManager(), resultObj.getResultDao().getErrorDetail());
                            }
                        }
                    }
                } else {
                    if (isAdded()) {
                        Utils.showDialogError(getChildFragmentManager(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultAuthorizeToSignDocsDao> call, @NonNull Throwable t) {
                // Network errors and response conversion errors end up here, and the throwable's
                // message is shown in the same error dialog.
                if (isAdded()) {
                    Utils.showDialogError(getChildFragmentManager(), t.getMessage());
                }
            }
        });
    }

    public interface  OnDialogResultListener {
        void onPositiveResult(AuthorizeToSignDocsItem obj);
    }
}
