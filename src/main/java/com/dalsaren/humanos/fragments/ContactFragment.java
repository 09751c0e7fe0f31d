/*
 * Shows the user's contact list loaded from the server, with a shimmer placeholder while loading,
 * an empty message when nothing comes back, pull-to-refresh and a search box that filters the
 * list. Every load goes through getContactListOnline: the first result for a view creates the
 * adapter and later ones swap data into it. Reloads are triggered by building the view, by a
 * swipe, or by a DATA_UPDATED event. Events arrive only between onStart and onStop, the span in
 * which the fragment is registered with EventBus. Tapping a contact opens the detail activity.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ContactDetailActivity;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultContactListOnline;
import com.dalsaren.humanos.models.result.item.ContactModel;
import com.dalsaren.humanos.views.adapters.ContactListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    //region Variable
    private RecyclerView recyclerView;
    /**
     * Shown while a load runs, in place of the list and the empty message.
     */
    private LinearLayout shimmerContainer;
    private TextView tvEmpty;
    private SwipeRefreshLayout lytSwipeRefresh;
    private SearchView search;
    private ContactListAdapter mAdapter;
    //endregion

    // region ClickListener
    ContactListAdapter.OnItemClickListener clickListener = new ContactListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ContactModel contactModel, int position) {
            Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
            intent.putExtra("CONTACT", contactModel);
            startActivity(intent);
        }
    };
    //endregion

    //region Override Methods

    public static ContactFragment newInstance() {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        initInstances(view);
        return view;
    }

    // Init all views & variables
    private void initInstances(View rootView) {
        // Add menu items to this fragment
        setHasOptionsMenu(true);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        lytSwipeRefresh = rootView.findViewById(R.id.lytSwipeRefresh);
        lytSwipeRefresh.setOnRefreshListener(this);
        lytSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        shimmerContainer = rootView.findViewById(R.id.shimmer_container);
        tvEmpty = rootView.findViewById(R.id.tvEmpty);

        // The load starts only after every view is found, since its callback touches each of them.
        getContactListOnline();
    }

    /**
     * Called only when the recycler has no adapter, which is the first successful load for this
     * view.
     */
    private void setAdapter(List<ContactModel> contacts) {
        mAdapter = new ContactListAdapter(getActivity(), contacts);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(clickListener);
    }

    // Swap in new data while keeping the scroll position
    private void refreshList(List<ContactModel> contacts) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Remembers the first fully visible row, say 12, and scrolls back to it after the swap so
        // the list does not jump to the top.
        int index = layoutManager.findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(contacts);
        // notifyDataSetChanged makes the recycler rebind all rows after the swap.
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(index);
    }

    // Show onCreateOptionsMenu (3 Dots, Menu Bar)
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_contact, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // The search widget is the menu item's action view.
        search = (SearchView) menuItem.getActionView();
        search.setIconified(false);
        search.setQueryHint("Search Contact...");
        // Filter the list as the search text changes
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Exceptions from filtering, for example before any load has set an adapter, are
                // caught and ignored so typing does not crash the screen; returning true marks the
                // change as handled.
                try{
                    mAdapter.getFilter().filter(s);
                }catch (Exception ignored){
                }
                return true;
            }
        });
        // onActionViewCollapsed clears the query and collapses the view, so the screen opens with
        // search closed but its hint and listener already set.
        search.onActionViewCollapsed();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limit DATA_UPDATED handling to the time the
        // fragment is started.
        EventBus.getDefault().register(this);
        // Asks the sync manager for server changes; a DATA_UPDATED event received afterwards
        // reloads the list.
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onStop() {
        // Unregistering before super keeps each registration paired with onStart, since EventBus
        // rejects registering a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN delivers the event on the UI thread, so the reload can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        switch (event.getTopic()) {
            // Only DATA_UPDATED is handled; other topics are ignored.
            case DATA_UPDATED:
                getContactListOnline();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // dismissProgressDialog stops the swipe spinner when the reply or failure arrives.
        getContactListOnline();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // endregion

    private void showProgressDialog() {
        // Hides both the list and the empty message; only a successful reply shows one of them
        // again.
        shimmerContainer.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void dismissProgressDialog() {
        shimmerContainer.setVisibility(View.GONE);
        // Stops the spinner only if a swipe started it.
        if (lytSwipeRefresh != null && lytSwipeRefresh.isRefreshing())
            lytSwipeRefresh.setRefreshing(false);
    }

    private void getContactListOnline() {
        showProgressDialog();

        Callback<ResultContactListOnline> callbackContact = new Callback<ResultContactListOnline>() {

            @Override
            public void onResponse(Call<ResultContactListOnline> call, Response<ResultContactListOnline> response) {
                // Loading state ends before the attached check, so the shimmer and spinner stop
                // even for a detached fragment.
                dismissProgressDialog();
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    ResultContactListOnline contactJsonResponse = response.body();
                    // A successful HTTP reply with no body shows neither a list nor a message.
                    if (contactJsonResponse != null) {
                        if (contactJsonResponse.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Success
                            List<ContactModel> listContact = contactJsonResponse.getData().getContactList();
                            // The first load for this view creates the adapter; later loads swap
                            // data into it so the scroll position holds.
                            if (recyclerView.getAdapter() == null) {
                                setAdapter(listContact);
                            } else {
                                refreshList(listContact);
                            }
                            // An empty list shows tvEmpty instead of the recycler; a non-empty one
                            // shows the recycler instead.
                            if (listContact.size()>0){
                                recyclerView.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // ErrorCode != Success
                            Utils.showDialogError(getChildFragmentManager(), contactJsonResponse.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // Not isSuccessful
                    if (response.errorBody() != null) {
                        Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                    } else {
                        // A fixed message is used when the reply has no error body.
                        Utils.showDialogError(getChildFragmentManager(), "Error.");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultContactListOnline> call, Throwable t) {
                dismissProgressDialog();
                // Failures show the throwable's message in a dialog, again only while the fragment
                // is attached.
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        };
        // Each load enqueues a fresh call, so loads started by a swipe and by an event each apply
        // their reply when it arrives.
        HttpManager.getInstance().getService().getMyContactList().enqueue(callbackContact);
    }
}
