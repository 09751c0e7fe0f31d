/*
 * Shows a searchable list of service subtypes for one service type and reports the user's pick.
 * newInstance packs the service type ID and a previously chosen subtype into the arguments,
 * onCreate reads them back, and onCreateView builds the RecyclerView and starts the server
 * request. When a successful response arrives, the callback builds the adapter and wires item
 * clicks. A click either goes to the host activity through FragmentListener or opens the item's
 * external link in another app. The search box in the options menu filters whichever adapter
 * exists at that moment.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.net.Uri;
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
import com.dalsaren.humanos.models.result.data.ServiceSubTypesDataDao;
import com.dalsaren.humanos.models.result.item.MasServiceSubTypes;
import com.dalsaren.humanos.models.result.result.ResultServiceSubTypesDao;
import com.dalsaren.humanos.views.adapters.ServiceSubTypeListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseServiceSubTypeFragment extends Fragment {

	/**
	 * The host activity must implement this, since click handling casts getActivity() to it
	 * without a check and a mismatch throws ClassCastException.
	 */
	public interface FragmentListener {
		void onServiceSubTypesItemClicked(MasServiceSubTypes requestServiceSubtypesItem);
	}

	/**
	 * Subtype list from the latest successful response; it stays null until then.
	 */
	private List<MasServiceSubTypes> mRequestServiceSubtypesItem;

	private long mServiceTypeID;

	/**
	 * Subtype passed in by the caller, handed unchanged to the adapter together with the list.
	 */
	private MasServiceSubTypes mReqMasServiceSubTypesItem;

	private RecyclerView recyclerView;
	private SearchView search;
	/**
	 * Created only inside the response callback, so it is null until data arrives.
	 */
	private ServiceSubTypeListAdapter mAdapter;

	/**
	 * The service type ID is stored under the key "SERVICE_SUB_TYPE_ID", and onCreate must read it
	 * back with that same key.
	 */
	public static ChooseServiceSubTypeFragment newInstance(long requestServiceTypeId, MasServiceSubTypes masServiceSubTypes) {
		ChooseServiceSubTypeFragment fragment = new ChooseServiceSubTypeFragment();
		Bundle args = new Bundle();
		args.putLong("SERVICE_SUB_TYPE_ID", requestServiceTypeId);
		args.putParcelable("EXTRA_OBJ_SERVICE_SUB_TYPE", masServiceSubTypes);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Required empty public constructor
	 */
	public ChooseServiceSubTypeFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init(savedInstanceState);

		// getArguments() is null if the fragment was built with the bare constructor instead of
		// newInstance, and this line would then throw; a missing ID key reads back as 0.
		mServiceTypeID = getArguments().getLong("SERVICE_SUB_TYPE_ID");
		mReqMasServiceSubTypesItem = getArguments().getParcelable("EXTRA_OBJ_SERVICE_SUB_TYPE");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_choose_department, container, false);
		initInstances(view);
		return view;
	}

	////////////////////////////////////////////////////////////////////////////////
	///// Instances Method
	////////////////////////////////////////////////////////////////////////////////
	private void init(Bundle savedInstanceState) {
	}

	/**
	 * Runs from onCreateView, after onCreate has set mServiceTypeID. It turns on the options menu
	 * so onCreateOptionsMenu gets called, sets up a vertical list, and requests the data.
	 */
	private void initInstances(View rootView) {
		// Init 'View' instance(s) with rootView.findViewById here
		setHasOptionsMenu(true);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// An ID of 0 or less, including the 0 from a missing argument, skips the request and
		// leaves the list without an adapter.
		if (mServiceTypeID > 0) {
			getServiceSubTypeData(mServiceTypeID);
		}

	}

	/**
	 * The request is enqueued, and results arrive later through the callback, so nothing after
	 * enqueue can rely on the list being loaded.
	 */
	private void getServiceSubTypeData(long requestServiceTypeId) {
		Call<ResultServiceSubTypesDao> getServiceTypes = HttpManager.getInstance().getService().getMasServiceSubType(requestServiceTypeId);
		getServiceTypes.enqueue(new Callback<ResultServiceSubTypesDao>() {
			@Override
			public void onResponse(Call<ResultServiceSubTypesDao> call, Response<ResultServiceSubTypesDao> response) {
				if (response.isSuccessful()) {
					ResultServiceSubTypesDao resultServiceSubTypesList = response.body();
					if (resultServiceSubTypesList != null) {

						// A parsed body can still carry a server error code. Only SUCCESS builds
						// the list, and a null data block shows nothing at all.
						if (resultServiceSubTypesList.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
							ServiceSubTypesDataDao data = resultServiceSubTypesList.getData();
							if (data != null) {
								mRequestServiceSubtypesItem = data.getRequestServiceSubTypesList();

								// Each successful response builds a new adapter, which replaces
								// any earlier one along with its filter state.
								mAdapter = new ServiceSubTypeListAdapter(
										getActivity(),
										mRequestServiceSubtypesItem,
										mReqMasServiceSubTypesItem);

								recyclerView.setAdapter(mAdapter);
								mAdapter.setOnItemClickListener(new ServiceSubTypeListAdapter.OnItemClickListener() {
									@Override
									public void onItemClick(View view, MasServiceSubTypes viewModel, int pos) {


										// Three cases: a null link hands the item to the host, a
										// non-empty link is opened with ACTION_VIEW, and a
										// non-null link that Utils.isStringNullOrEmpty rejects
										// does nothing.
										if (viewModel.getExternalLink() == null) {
											((ChooseServiceSubTypeFragment.FragmentListener) getActivity()).onServiceSubTypesItemClicked(viewModel);
										} else if (!Utils.isStringNullOrEmpty(viewModel.getExternalLink())) {
											// startActivity throws when no installed app handles
											// the URI, and the catch turns that into an error
											// dialog.
											try {
												Uri uri = Uri.parse(viewModel.getExternalLink());
												Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
												startActivity(webIntent);
											} catch (Exception ex) {
												Utils.showDialogError(getChildFragmentManager(),
														getString(R.string.error_msg_can_not_open_link));
											}
										}

									}
								});

							}
						} else {
							Utils.showDialogError(getChildFragmentManager(), resultServiceSubTypesList.getResultDao().getErrorDetail());
						}
					}
				} else {
					// HTTP-level failure: response.message() is the status reason phrase, which
					// can be blank.
					Utils.showDialogError(getChildFragmentManager(), response.message());
				}
			}

			@Override
			public void onFailure(Call<ResultServiceSubTypesDao> call, Throwable t) {
				// Network or conversion failure: the dialog shows the throwable's message.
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
		search.setQueryHint("Search...");

		SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
			public boolean onQueryTextChange(String newText) {

				// Typing before the response arrives throws because mAdapter is still null. That
				// exception, like any other, is ignored, so search has no effect until the list
				// loads.
				try {
					mAdapter.getFilter().filter(newText.toString());
				} catch (Exception e) {
				}

				return true;
			}

			// Returning false leaves submit to the SearchView's default handling, since filtering
			// already happens on each keystroke.
			public boolean onQueryTextSubmit(String query) {

				return false;
			}

		};

		search.setOnQueryTextListener(queryTextListener);
		// Clears the query and collapses the view after setIconified(false), so the menu starts as
		// the search icon with the listener already attached.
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
		// Nothing extra is saved: the framework keeps the arguments bundle, and the list is
		// fetched again whenever the view is recreated.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
