/*
 * Loads the available employees from a web service and shows them in a list that the search box in
 * the options menu filters as the user types. Tapping an employee passes it to the hosting
 * activity through FragmentListener. The selected employee is saved and restored across
 * recreation, and the adapter gets the value mSelectedEmployee holds when the response arrives.
 * The adapter is created only on a successful response, so searching before then has no effect.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.EmployeeModel;
import com.dalsaren.humanos.models.result.result.ResultEmployeeDao;
import com.dalsaren.humanos.views.adapters.EmployeeListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseAvailableEmployeeFragment extends Fragment {

    private List<EmployeeModel> mEmployeeList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProgressDialog mProgressDialog;
    private long mTimeAttendanceID;
    private SearchView search;
    private EmployeeModel mSelectedEmployee;
    private EmployeeListAdapter mAdapter;

    public static ChooseAvailableEmployeeFragment newInstance(long timeAttendanceId) {
        ChooseAvailableEmployeeFragment fragment = new ChooseAvailableEmployeeFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_TIMEATTENDANCE_ID", timeAttendanceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // getArguments() is non-null only when the fragment was made through newInstance; a
        // missing key reads as 0.
        mTimeAttendanceID = getArguments().getLong("EXTRA_TIMEATTENDANCE_ID", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_available_employee, container, false);
        initInstances(view);
        return view;
    }

    /**
     * The hosting activity must implement this interface, because the item click casts
     * getActivity() to it and would throw otherwise.
     */
    public interface FragmentListener {
        void onEmployeeItemClicked(EmployeeModel employee);
    }

    /**
     * Init all instances at here
     *
     * @param view is from @{onCreateView} method.
     */
    private void initInstances(View view) {
        // Without this call onCreateOptionsMenu is not called, so the search box would not appear.
        setHasOptionsMenu(true);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new request starts each time the view is built, and its response replaces the whole
        // list.
        getAvailableEmployeeList();
    }

    private void init(Bundle savedInstanceState) {
    }

    private void getAvailableEmployeeList() {
        HttpManager.getInstance().getService().getAvailableEmployeeList().enqueue(new Callback<ResultEmployeeDao>() {
            @Override
            public void onResponse(Call<ResultEmployeeDao> call, Response<ResultEmployeeDao> response) {
                // The progress dialog is closed before the response is read, so it closes even
                // when handling throws.
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultEmployeeDao results = response.body();
                        if (results.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Replaces the field with the server's list instead of adding to it.
                            mEmployeeList = results.getData().getEmployeeListData();

                            // A new adapter is built for each successful load, with the current
                            // selection passed in.
                            mAdapter = new EmployeeListAdapter(getActivity(), mEmployeeList, mSelectedEmployee);
                            recyclerView.setAdapter(mAdapter);

                            mAdapter.setOnItemClickListener(new EmployeeListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, EmployeeModel obj, int pos) {
                                    ((FragmentListener) getActivity()).onEmployeeItemClicked(obj);
                                }
                            });
                        } else {
                            // The server reported an error, so its detail text is shown in a
                            // warning dialog.
                            Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), results.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), response.message());
                    }
                } catch (Exception ex) {
                    // A null body or a missing result also ends here, and the exception message is
                    // shown.
                    Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultEmployeeDao> call, Throwable throwable) {
                // The toast appears even when the fragment is detached; only the dialog handling
                // waits for an attached fragment.
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Does nothing unless a dialog exists and is showing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_fragment_contact, menu);
        // The search box is the action view of the menu's search item.
        search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        search.setQueryHint("Search Available Employee...");
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String arg0) {
                // Returning false leaves the submit to SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Here is where we are going to implement our filter logic
                try {
                    // Before the first successful load mAdapter is null, and the exception is
                    // ignored, so typing then filters nothing.
                    mAdapter.getFilter().filter(query);
                } catch (Exception e) {
                }
                return true;
            }
        });
        // The expand call above is undone here, so the search box starts collapsed with an empty
        // query.
        search.onActionViewCollapsed();
        super.onCreateOptionsMenu(menu, menuInflater);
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
        // EmployeeModel must be Parcelable for this call to compile; the value is read back in
        // onActivityCreated.
        outState.putParcelable("mSelectedEmployee", mSelectedEmployee);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the selection after recreation; this usually runs before the employee
            // request returns, so the new adapter sees the restored value.
            mSelectedEmployee = savedInstanceState.getParcelable("mSelectedEmployee");
        }
    }
}
