/*
 * Fetches every service type from the server and shows them in a searchable list; a tap hands the
 * chosen item to the host activity through FragmentListener. newInstance stores the previously
 * chosen type as a Parcelable argument, onCreate reads it back, and onCreateView builds the list
 * and starts the request. mAdapter exists only after a successful response, and the options-menu
 * search box filters through it.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.data.ServiceTypesDataDao;
import com.dalsaren.humanos.models.result.item.MasServiceTypes;
import com.dalsaren.humanos.models.result.result.ResultServiceTypesDao;
import com.dalsaren.humanos.views.adapters.ServiceTypeListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseServiceTypeFragment extends Fragment {

	/**
	 * The host activity must implement this, because the click handler casts getActivity() to it
	 * unchecked.
	 */
	public interface FragmentListener {
		void onServiceTypesItemClicked(MasServiceTypes requestServiceTypeItem);
	}

	private List<MasServiceTypes> mReqServiceTypeListItem;
	/**
	 * Previously chosen type from the arguments, possibly null, given to the adapter alongside the
	 * fetched list.
	 */
	private MasServiceTypes mReqServiceTypeItem;

	private RecyclerView recyclerView;
	private SearchView search;
	private ServiceTypeListAdapter mAdapter;

	public static ChooseServiceTypeFragment newInstance(MasServiceTypes masServiceTypes) {
		ChooseServiceTypeFragment fragment = new ChooseServiceTypeFragment();
		Bundle args = new Bundle();
		args.putParcelable("SERVICE_TYPE", masServiceTypes);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Required empty public constructor
	 */
	public ChooseServiceTypeFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init(savedInstanceState);

		// Must be set before the response callback builds the adapter. Because onCreate runs
		// before onCreateView starts the request, that order always holds.
		mReqServiceTypeItem = getArguments().getParcelable("SERVICE_TYPE");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_choose_service_type, container, false);
		initInstances(view);
		return view;
	}

	////////////////////////////////////////////////////////////////////////////////
	///// Instances Method
	////////////////////////////////////////////////////////////////////////////////
	private void init(Bundle savedInstanceState) {
	}

	/**
	 * Called from onCreateView, so every view recreation sends a fresh request. It also turns on
	 * the options menu, without which onCreateOptionsMenu is never called.
	 */
	private void initInstances(View rootView) {
		// Init 'View' instance(s) with rootView.findViewById here
		setHasOptionsMenu(true);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		getServiceTypeData();
		
	}
	private void getServiceTypeData(){
		// The call takes no parameters, so the server alone decides which types are listed.
		Call<ResultServiceTypesDao> getServiceTypes = HttpManager.getInstance().getService().getMasServiceType();
		getServiceTypes.enqueue(new Callback<ResultServiceTypesDao>() {
			@Override
			public void onResponse(Call<ResultServiceTypesDao> call, Response<ResultServiceTypesDao> response) {
				// The response can arrive after the user has left the screen. Once the fragment is
				// detached, getActivity() is null and the child fragment manager is unusable, so
				// the callback stops here.
				if (getActivity() == null || !isAdded()) return;
				if (response.isSuccessful()) {
					ResultServiceTypesDao resultServiceTypesList = response.body();
					if (resultServiceTypesList != null) {

						// Only SUCCESS builds the list. Any other code shows the server's error
						// detail, and a null data block shows nothing.
						if (resultServiceTypesList.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
							ServiceTypesDataDao data = resultServiceTypesList.getData();
							if (data != null) {
								mReqServiceTypeListItem = data.getRequestMasServiceTypesList();

								// A new adapter per response replaces any earlier one, dropping
								// its filter.
								mAdapter = new ServiceTypeListAdapter(
										getActivity(),
										mReqServiceTypeListItem,
										mReqServiceTypeItem);

								recyclerView.setAdapter(mAdapter);
								mAdapter.setOnItemClickListener(new ServiceTypeListAdapter.OnItemClickListener() {
									@Override
									public void onItemClick(View view, MasServiceTypes viewModel, int pos) {
										((ChooseServiceTypeFragment.FragmentListener) getActivity()).onServiceTypesItemClicked(viewModel);
									}
								});

							}
						} else {
							Utils.showDialogError(getChildFragmentManager(), resultServiceTypesList.getResultDao().getErrorDetail());
						}
					}
				} else {
					// HTTP-level failure, reported with the status reason phrase.
					Utils.showDialogError(getChildFragmentManager(), response.message());
				}
			}

			@Override
			public void onFailure(Call<ResultServiceTypesDao> call, Throwable t) {
				// Same detachment guard as onResponse, so no dialog is shown on a screen that is
				// gone.
				if (getActivity() == null || !isAdded()) return;
				Utils.showDialogError(getChildFragmentManager(), t.getMessage());
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_fragment_contact, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		search = (SearchView) searchItem.getActionView();
		search.setIconified(false);
		search.setQueryHint("Search Service Type...");

		SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
			public boolean onQueryTextChange(String newText) {

				try {
					// Before data arrives mAdapter is null, and the resulting exception is
					// swallowed, so typing does nothing until the list loads.
					mAdapter.getFilter().filter(newText.toString());
				} catch (Exception e) {
				}

				return true;
			}

			// Returning false leaves submit to SearchView's default behaviour, while filtering
			// runs on every change.
			public boolean onQueryTextSubmit(String query) {

				return false;
			}

		};

		search.setOnQueryTextListener(queryTextListener);
		// Clears the query and collapses the view after it was un-iconified, so the menu shows the
		// search icon with the listener already set.
		search.onActionViewCollapsed();
		super.onCreateOptionsMenu(menu, inflater);
	}

	////////////////////////////////////////////////////////////////////////////////
	///// Lifecycle Method
	////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	////////////////////////////////////////////////////////////////////////////////
	///// Bundle Management Method
	////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// No state is saved here; the chosen type comes back from the arguments and the list is
		// re-fetched with the view.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
