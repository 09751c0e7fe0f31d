/*
 * Lists countries fetched from the server in a RecyclerView, with a toolbar SearchView that
 * filters the list as the user types. A non-cancelable progress dialog is shown from view creation
 * until the request succeeds or fails. A tapped row passes its CountryItem to the hosting
 * activity, which has to implement FragmentListener.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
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
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.CountryItem;
import com.dalsaren.humanos.models.result.result.ResultCountryListDao;
import com.dalsaren.humanos.views.adapters.CountryListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCountryFragment extends Fragment {

    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private CountryListAdapter mAdapter;
    /**
     * Starts empty so the adapter can be built before data arrives; it is later replaced by the
     * server's list.
     */
    private List<CountryItem> countryItemList = new ArrayList<>();
    private CountryItem mSelectCountry;

    public SelectCountryFragment() {
        // Required empty public constructor
    }

    public static SelectCountryFragment newInstance() {
        SelectCountryFragment fragment = new SelectCountryFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_country, container, false);
        initInstant(view);
        return view;
    }

    private void initInstant(View view) {
        setHasOptionsMenu(true);
        // The dialog cannot be cancelled, so the user waits for the country request to finish.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.loading);
        progressDialog.show();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the empty list and is filled later through swapItem in
        // refreshAdapter.
        mAdapter = new CountryListAdapter(getActivity(), countryItemList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(onClickedItem);

        getCountryList();
    }

    private void getCountryList() {
        HttpManager.getInstance().getService().getCountry().enqueue(new Callback<ResultCountryListDao>() {
            @Override
            public void onResponse(Call<ResultCountryListDao> call, Response<ResultCountryListDao> response) {
                // The dialog is hidden before the attachment check, so it comes down even when the
                // result is then ignored.
                progressDialog.hide();
                // Results that arrive after the fragment detached are dropped, because the error
                // dialogs need the child fragment manager.
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    ResultCountryListDao countryListDao = response.body();
                    // A null body shows nothing and leaves the list empty.
                    if (countryListDao != null) {
                        if (countryListDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            countryItemList = countryListDao.getCountryDataDao().getCountryItemList();
                            refreshAdapter();
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), countryListDao.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultCountryListDao> call, Throwable t) {
                progressDialog.hide();
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    private void refreshAdapter() {
        mAdapter.swapItem(countryItemList);
    }
    /**
     * Create toolbar search and set event
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter_search, menu);
        // Hide the filter item
        MenuItem serchItem = menu.findItem(R.id.action_filter);
        serchItem.setVisible(false);

        MenuItem searchMenu = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenu.getActionView();
        searchView.setIconified(false);
        searchView.setQueryHint("Search Country...");
        // Set event handle listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                mAdapter.getFilter().filter(query);
                return true;
            }

        });
        // Calling this after setIconified(false) makes the search view start collapsed with an
        // empty query.
        searchView.onActionViewCollapsed();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The cast throws ClassCastException unless the hosting activity implements FragmentListener.
     */
    CountryListAdapter.OnItemClickListener onClickedItem = new CountryListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, CountryItem obj, int position) {
            ((FragmentListener) getActivity()).onItemClicked(obj);

        }
    };

    public interface FragmentListener {
        void onItemClicked(CountryItem obj);
    }
}
