/*
 * Lists all projects from the local database, with a search box in the options menu that filters
 * the list as the user types. Tapping a project opens its edit screen. While started, the fragment
 * listens for DATA_UPDATED bus messages and rebuilds the list from the database, and onStart also
 * asks the sync manager for changed server data.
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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.EditMasterProjectActivity;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.views.adapters.ProjectListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterProjectFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Created in onCreateOptionsMenu, so it stays null until the options menu is built.
     */
    private SearchView search;
    private ProjectListAdapter mAdapter;

    public static MasterProjectFragment newInstance() {

        MasterProjectFragment fragment = new MasterProjectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init Fragment level's variable(s) here
        init(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_master_project, container, false);

        // Init Fragment level's UI here
        initInstances(view);
        return view;
    }

    private void initInstances(View rootView) {

        // Needed for onCreateOptionsMenu to be called and the search box to appear.
        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        setAdapter();
    }

    private void setAdapter() {

        List<MasProject> items = DBUtils.getAllProjects();

        // A new adapter is made on each rebuild, and the current search text is not applied to it
        // again.
        mAdapter = new ProjectListAdapter(getActivity(), items, null);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ProjectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MasProject obj, int position) {

                Intent intent = new Intent(getActivity(), EditMasterProjectActivity.class);
                // The project object goes to the edit screen under the "PROJECT" key.
                intent.putExtra("PROJECT", obj);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_fragment_contact, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        search = (SearchView) searchItem.getActionView();
        search.setIconified(false);
        search.setQueryHint("Search...");
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView itself; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    // Filtering runs on every keystroke, and an empty string is passed through to
                    // the adapter's filter unchanged.
                    mAdapter.getFilter().filter(s);
                } catch (Exception e) {

                }

                return true;
            }
        });
        // Collapses the view after setup, which clears any query, so the menu starts with the
        // search box closed.
        search.onActionViewCollapsed();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void init(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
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

    /**
     * Sticky delivery means a DATA_UPDATED message posted before registration rebuilds the list as
     * soon as onStart registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventBusMessage message) {
        switch (message.getTopic()) {
            case DATA_UPDATED: {
                setAdapter();
                break;
            }
        }

    }
}
