/*
 * Shows the approval tasks for one object and approval type as a vertical list, fetched from the
 * server each time the fragment resumes. newInstance packs the type, object id and action flag
 * into the arguments, and onCreate unpacks them. onCreateView finds the list and header views, and
 * onResume starts the request. On a success code, the returned list replaces listApprovalTask and
 * setAdapter rebuilds the adapter, hiding the whole section when the list is empty. Any other
 * outcome shows an error dialog; the views found in initInstance must exist before the callback
 * runs setAdapter.
 */
package com.dalsaren.humanos.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChangeApproverActivity;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.models.result.ResultApprovalTask;
import com.dalsaren.humanos.views.adapters.RICOH_ConsiderationListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RICOH_ConsiderationListFragment extends Fragment {
    /**
     * Argument keys, written by newInstance and read back in onCreate under the same names.
     */
    private static final String ARG_APPROVAL_TYPE = "REQUEST_TYPE";
    private static final String ARG_OBJ_ID = "OBJ_ID";
    private static final String ARG_USE_ACTION = "USE_ACTION";

    /**
     * Set in onCreate from the arguments; if no arguments bundle is attached they keep their field
     * defaults (null, 0, false).
     */
    private enumApprovalType mApprovalType;
    private long mObjId;
    private boolean mUseAction;

    /**
     * Starts empty and is replaced as a whole by each successful load rather than added to.
     */
    private List<ApprovalTaskItem> listApprovalTask = new ArrayList<>();

    private RecyclerView recyclerView;
    private RICOH_ConsiderationListAdapter mAdapter;
    private Context ctx;
    private View viewTitleHorizontalHeaderLine;
    private LinearLayout lyt_consideration;

    /**
     * The approval type is stored as its int value, and onCreate turns it back by indexing
     * values(), so that int must equal the constant's position in the enum.
     */
    public static RICOH_ConsiderationListFragment newInstance(enumApprovalType approvalType, long objId, boolean useAction) {
        RICOH_ConsiderationListFragment fragment = new RICOH_ConsiderationListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_APPROVAL_TYPE, approvalType.getValue());
        args.putLong(ARG_OBJ_ID, objId);
        args.putBoolean(ARG_USE_ACTION, useAction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application-wide context from Contextor, which is the context later handed to
        // the adapter instead of the activity.
        ctx = Contextor.getInstance().getContext();
        if (getArguments() != null) {
            // getInt falls back to 0 when the key is absent, which selects the first enum
            // constant.
            mApprovalType = enumApprovalType.values()[getArguments().getInt(ARG_APPROVAL_TYPE, 0)];
            mObjId = getArguments().getLong(ARG_OBJ_ID, 0);
            mUseAction = getArguments().getBoolean(ARG_USE_ACTION, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ricoh_consideration_list, container, false);
        initInstance(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initInstance(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        lyt_consideration = (LinearLayout) view.findViewById(R.id.lyt_consideration);

        viewTitleHorizontalHeaderLine = view.findViewById(R.id.viewTitleHorizontalHeaderLine);
        // The header line starts invisible, and nothing in this class makes it visible again.
        viewTitleHorizontalHeaderLine.setVisibility(View.INVISIBLE);

    }

    /**
     * Runs only after a successful response, and builds a new adapter each time so the list shows
     * the latest fetched data.
     */
    private void setAdapter() {

        // An empty result collapses the section with GONE, so it takes no layout space; one or
        // more items shows it.
        lyt_consideration.setVisibility(listApprovalTask.size() > 0 ? View.VISIBLE : View.GONE);

        mAdapter = new RICOH_ConsiderationListAdapter(ctx, listApprovalTask, mUseAction, mApprovalType);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens ChangeApproverActivity with the tapped task under "APP_TASK_ID"; passing the object as
     * an extra requires ApprovalTaskItem to be Serializable or Parcelable.
     */
    RICOH_ConsiderationListAdapter.OnItemClickListener onItemClickListener = new RICOH_ConsiderationListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ApprovalTaskItem taskItem, int position) {
            Intent intent = new Intent(getActivity(), ChangeApproverActivity.class);
            intent.putExtra("APP_TASK_ID", taskItem);
            startActivity(intent);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from another
        // activity.
        loadApprovalTaskItem();
    }

    private void loadApprovalTaskItem() {
        // The request is keyed by the approval type's int value and the object id; enqueue runs it
        // asynchronously and Retrofit delivers the callbacks on the main thread on Android.
        Call<ResultApprovalTask> call = HttpManager.getInstance().getService().getApprovalTaskByType(mApprovalType.getValue(), mObjId);
        call.enqueue(new Callback<ResultApprovalTask>() {
            @Override
            public void onResponse(Call<ResultApprovalTask> call, Response<ResultApprovalTask> response) {
                // The reply can arrive after the fragment has been detached, so the callback
                // returns early rather than touch views or the child fragment manager.
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    ResultApprovalTask apiResult = response.body();
                    if (apiResult != null) {
                        // A 2xx status alone is not enough, because the server's own error code
                        // must also be SUCCESS, or else its error detail is shown. A null body
                        // falls through without any message.
                        if (apiResult.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            listApprovalTask = apiResult.getData().getApprovalTaskList();
                            setAdapter();
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), apiResult.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // A non-2xx status shows an error dialog built from the error body.
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }

            }

            @Override
            public void onFailure(Call<ResultApprovalTask> call, Throwable t) {
                // The same detach guard applies to network failures before the throwable's message
                // is shown.
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }
}
