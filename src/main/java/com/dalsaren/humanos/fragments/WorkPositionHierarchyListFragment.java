/*
 * Shows a contact list, fetched from the HTTP service's getMyWorkHierarchyList call, in a vertical
 * RecyclerView. A shimmer placeholder covers the screen while the list loads, and an empty-state
 * text appears when the reply has no entries. Each onResume starts a fresh request and keeps it in
 * mCall, and onPause cancels that request, so a paused fragment has no request pending. The first
 * successful reply builds the adapter; later replies swap their items into it and keep the scroll
 * position. Service error codes, HTTP errors and network failures are reported through
 * Utils.showDialogError on the child fragment manager.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultContactListOnline;
import com.dalsaren.humanos.models.result.item.ContactModel;
import com.dalsaren.humanos.views.adapters.ManagerListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkPositionHierarchyListFragment extends Fragment {

    /**
     * Gives the fragment an empty argument Bundle; nothing in this class reads arguments.
     */
    public static WorkPositionHierarchyListFragment newInstance() {
        WorkPositionHierarchyListFragment f = new WorkPositionHierarchyListFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    private RecyclerView recyclerView;
    private SearchView search;
    /**
     * Null until the first successful reply; getMyWorkHierarchyList uses that null to choose
     * between setAdapter and refreshList.
     */
    private ManagerListAdapter mAdapter;
    private LinearLayout shimmerContainer;
    private TextView tvEmpty;
    /**
     * The request in flight, kept so onPause can cancel it; null before the first onResume and
     * after each pause.
     */
    private Call<ResultContactListOnline> mCall;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_manager_list, container, false);

        initInstances(rootView);

        return rootView;
    }

    private void initInstances(View rootView) {
        // Without this call onCreateOptionsMenu is not invoked; the override below only defers to
        // the superclass.
        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        shimmerContainer = (LinearLayout) rootView.findViewById(R.id.shimmer_container);
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
    }

    private void setAdapter(List<ContactModel> dataList){
        mAdapter = new ManagerListAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(clickListener);
    }

    private void refreshList(List<ContactModel> dataList){
        // Records the first fully visible row before the data changes, so the list can be scrolled
        // back to it afterwards; e.g. with row 12 at the top, a refresh shows row 12 again instead
        // of jumping to the start.
        int scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

        mAdapter.swapItems(dataList);
        // A full rebind after swapItems picks up any change in item count, not just changed rows.
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(scrollPosition);
    }


    ManagerListAdapter.OnItemClickListener clickListener = new ManagerListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, ContactModel viewModel, int pos) {

        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();

        getMyWorkHierarchyList();

    }

    @Override
    public void onPause() {
        // Cancelling leads Retrofit to call onFailure with isCanceled true, and that callback
        // returns early, so no error dialog appears for a pause.
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void showProgressDialog() {
        shimmerContainer.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void dismissProgressDialog() {
        shimmerContainer.setVisibility(View.GONE);
    }

    private void getMyWorkHierarchyList() {
        // Hides both the list and the empty text until the reply decides which of the two to show.
        showProgressDialog();

        mCall = HttpManager.getInstance().getService().getMyWorkHierarchyList();
        mCall.enqueue(new Callback<ResultContactListOnline>() {
            @Override
            public void onResponse(Call<ResultContactListOnline> call, Response<ResultContactListOnline> response) {
                dismissProgressDialog();
                // Only a successful HTTP status with a non-null body and a SUCCESS error code
                // reaches the list; a service error code shows its own detail text instead.
                if (response.isSuccessful()) {
                    ResultContactListOnline result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<ContactModel> item = result.getData().getContactList();
                            if (mAdapter == null) {
                                setAdapter(item);
                            } else {
                                refreshList(item);
                            }
                            // The adapter already holds the new list here, so an empty reply also
                            // clears the old rows before the empty text is shown.
                            if (!item.isEmpty()) {
                                recyclerView.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else if (response.errorBody() != null) {
                    // Falls through to the fixed "Error." text when an unsuccessful response
                    // carries no error body.
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                } else {
                    Utils.showDialogError(getChildFragmentManager(), "Error.");
                }
            }

            @Override
            public void onFailure(Call<ResultContactListOnline> call, Throwable t) {
                // A cancel from onPause lands here, and returning skips the dialog; the shimmer
                // stays visible, and the next onResume shows it again in any case.
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }
}
