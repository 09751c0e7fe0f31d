/*
 * Fetches ApproverModel entries from the work-replace endpoint and shows them in a searchable
 * list; tapping an entry passes it to the host activity through onProjectItemClicked. newInstance
 * stores the last selected entry as a Serializable under "PROJECT", onCreate reads it back, and
 * onCreateView builds the list and sends the request. The adapter exists only after a successful
 * response, and the options-menu search filters through it.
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
import com.dalsaren.humanos.models.result.ApproverModel;
import com.dalsaren.humanos.models.result.ResultApproverList;
import com.dalsaren.humanos.views.adapters.WorkReplaceListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseWorkReplaceFragment extends Fragment {

	/**
	 * The host activity must implement this; the click handler casts getActivity() without
	 * checking.
	 */
	public interface FragmentListener {
		void onProjectItemClicked(ApproverModel approverModel);
	}

	private List<ApproverModel> empWorkReplaceList;
	/**
	 * Entry chosen earlier, passed to the adapter with the fetched list; null when the caller
	 * passed null.
	 */
	private ApproverModel mLastSelectedWorkReplace;

	private RecyclerView recyclerView;
	private SearchView search;
	private WorkReplaceListAdapter mAdapter;

	/**
	 * putSerializable accepts the model only because ApproverModel is Serializable, and onCreate
	 * reads it back with getSerializable and a cast under the same "PROJECT" key.
	 */
	public static ChooseWorkReplaceFragment newInstance(ApproverModel lastSelectedWorkReplace) {
		ChooseWorkReplaceFragment fragment = new ChooseWorkReplaceFragment();
		Bundle args = new Bundle();
		args.putSerializable("PROJECT", lastSelectedWorkReplace);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Required empty public constructor
	 */
	public ChooseWorkReplaceFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init(savedInstanceState);

		// getArguments() is null if the bare constructor was used instead of newInstance, and this
		// line then throws.
		mLastSelectedWorkReplace = (ApproverModel) getArguments().getSerializable("PROJECT");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_choose_work_replace, container, false);
		initInstances(view);
		return view;
	}

	////////////////////////////////////////////////////////////////////////////////
	///// Instances Method
	////////////////////////////////////////////////////////////////////////////////
	private void init(Bundle savedInstanceState) {
	}

	private void initInstances(View rootView) {
		// Init 'View' instance(s) with rootView.findViewById here
		setHasOptionsMenu(true);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// Runs on every view creation, so returning to this screen re-fetches the list.
		getEmpWorkReplace();
	}

	private void getEmpWorkReplace() {
		Call<ResultApproverList> getApprover = HttpManager.getInstance().getService().getWorkReplace();
		getApprover.enqueue(new Callback<ResultApproverList>() {
			@Override
			public void onResponse(Call<ResultApproverList> call, Response<ResultApproverList> response) {
				// A late response after detachment would find getActivity() null, so the callback
				// returns without touching the views or dialogs.
				if (getActivity() == null || !isAdded()) return;
				if (response.isSuccessful()) {
					ResultApproverList ApproverList = response.body();
					if (ApproverList != null) {
						// Only SUCCESS replaces the list and builds a new adapter; any other code
						// shows the server's error detail instead.
						if (ApproverList.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
							empWorkReplaceList = ApproverList.getData().getApproverList();
							mAdapter = new WorkReplaceListAdapter(
									getActivity(),
									empWorkReplaceList,
									mLastSelectedWorkReplace);

							recyclerView.setAdapter(mAdapter);
							mAdapter.setOnItemClickListener(new WorkReplaceListAdapter.OnItemClickListener() {
								@Override
								public void onItemClick(View view, ApproverModel viewModel, int pos) {
									((ChooseWorkReplaceFragment.FragmentListener) getActivity()).onProjectItemClicked(viewModel);
								}
							});
						} else {
							Utils.showDialogError(getChildFragmentManager(), ApproverList.getResultDao().getErrorDetail());
						}
					}
				}else{
					// For an HTTP error the dialog text is the error body object's toString().
					Utils.showDialogError(getChildFragmentManager(),response.errorBody().toString());
				}
			}

			@Override
			public void onFailure(Call<ResultApproverList> call, Throwable t) {
				// Same detachment guard before showing the failure message.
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
		search.setQueryHint("Search Project...");

		SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
			public boolean onQueryTextChange(String newText) {

				try {
					// Any exception is ignored, including the one thrown while mAdapter is still
					// null before data arrives, so search is inert until then.
					mAdapter.getFilter().filter(newText.toString());
				} catch (Exception e) {
				}

				return true;
			}

			// Returning false hands submit to SearchView's default handling; the list is already
			// filtered on each change.
			public boolean onQueryTextSubmit(String query) {

				return false;
			}

		};

		search.setOnQueryTextListener(queryTextListener);
		// Clears the query and collapses the view after setIconified(false), leaving the search
		// icon with its listener attached.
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
		// Nothing is stored here; the selection comes back from the arguments and the list is
		// fetched again with the view.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
