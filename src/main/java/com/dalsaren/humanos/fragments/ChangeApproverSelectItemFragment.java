/*
 * Shows a searchable list from which the user picks a section, a department or an approver, and
 * hands that pick back to the host activity as its result. newInstance packs the selection type
 * and any earlier section and department picks into the arguments, and onCreate unpacks them into
 * fields. On each onResume the fragment sends the one request that matches the type. A successful
 * reply stores the list and builds the adapter through setAdapter. Typing in the toolbar search
 * view filters that adapter, and tapping a row puts the row's model into an Intent, sets RESULT_OK
 * and finishes the activity.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumChangeApproverSelectionType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApproverModel;
import com.dalsaren.humanos.models.result.MasDepartmentModel;
import com.dalsaren.humanos.models.result.MasSectionModel;
import com.dalsaren.humanos.models.result.ResultApproverList;
import com.dalsaren.humanos.models.result.ResultMasDepartmentList;
import com.dalsaren.humanos.models.result.ResultMasSectionList;
import com.dalsaren.humanos.views.adapters.ApproverSelectionItemListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selection type is fixed once onCreate has read the arguments, and every later branch
 * (loading, adapter building, click handling) switches on it.
 */
public class ChangeApproverSelectItemFragment extends Fragment {

    private RecyclerView recyclerView;
    private ProgressDialog mProgressDialog;
    private SwipeRefreshLayout lytSwipeRefresh;
    private ApproverSelectionItemListAdapter mAdapter;
    private SearchView searchView;

    /**
     * Starts as NA and onCreate overwrites it from the arguments; with NA, onResume loads nothing
     * and row clicks return early, so the screen stays empty.
     */
    private enumChangeApproverSelectionType mChangeApproverSelectionType = enumChangeApproverSelectionType.NA;
    /**
     * Earlier picks handed in through newInstance; either may be null, and getApproverList sends 0
     * in place of a missing one.
     */
    private MasSectionModel mSelectedSection;
    private MasDepartmentModel mSelectedDepartment;

    /**
     * Each list is set only by its own loader, and onResume calls just the loader for the current
     * type, so only the list for that type is ever filled.
     */
    private List<MasSectionModel> mSectionList;
    private List<MasDepartmentModel> mDepartmentList;
    private List<ApproverModel> mApproverList;

    /**
     * The type travels as an int and is turned back into the enum in onCreate. Null models are
     * left out of the bundle, so getSerializable later returns null for them and the matching
     * fields stay null.
     */
    public static ChangeApproverSelectItemFragment newInstance(int iSelectType, MasSectionModel selectedSection, MasDepartmentModel selectedDepartment) {
        ChangeApproverSelectItemFragment fragment = new ChangeApproverSelectItemFragment();
        Bundle args = new Bundle();
        args.putInt("SELECT_TYPE", iSelectType);
        if(selectedSection != null) {
            args.putSerializable("EXTRA_SELECTED_SECTION", selectedSection);
        }
        if(selectedDepartment != null) {
            args.putSerializable("EXTRA_SELECTED_DEPARTMENT", selectedDepartment);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public ChangeApproverSelectItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // getArguments() is dereferenced directly, so the fragment has to be created through
        // newInstance or otherwise given arguments; a missing SELECT_TYPE falls back to 0 before
        // conversion.
        mChangeApproverSelectionType = enumChangeApproverSelectionType.valueOf(getArguments().getInt("SELECT_TYPE", 0));
        mSelectedSection = (MasSectionModel)getArguments().getSerializable("EXTRA_SELECTED_SECTION");
        mSelectedDepartment = (MasDepartmentModel)getArguments().getSerializable("EXTRA_SELECTED_DEPARTMENT");
    }

    private void init(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_approver_select_item, container, false);
        initInstances(view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu must contain an item with id action_search whose action view is an
        // appcompat SearchView, or the cast below fails.
        inflater.inflate(R.menu.menu_fragment_contact, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        searchView =
                (SearchView) item.getActionView();
        // Expanding here and calling onActionViewCollapsed at the end leaves the search box
        // closed, with its hint and listener already in place.
        searchView.setIconified(false);

        // change the search hint, default is "Search"
        searchView.setQueryHint("Search...");

        // search query listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the first reply arrives mAdapter is still null, and the empty catch makes
                // typing do nothing instead of crashing. Filtering runs on every keystroke, so
                // submit returns false and leaves the default handling to the SearchView.
                try {
                    mAdapter.getFilter().filter(newText);
                } catch (Exception e) {
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        searchView.onActionViewCollapsed();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow closes the host activity without calling setResult, so the caller
            // receives no selection.
            case android.R.id.home: {
                getActivity().finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        setHasOptionsMenu(true);

        mProgressDialog = new ProgressDialog(getContext());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Recreates the dialog if it is gone, then shows it as an indeterminate spinner with the given
     * message.
     */
    private void showProgressDialog(String strMessage) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(strMessage);
        mProgressDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the list is fetched
        // again and setAdapter replaces the adapter; text already in the search view is not
        // reapplied to the new adapter.
        if(mChangeApproverSelectionType == enumChangeApproverSelectionType.SECTION) {
            getSectionList();
        } else if(mChangeApproverSelectionType == enumChangeApproverSelectionType.DEPARTMENT) {
            getDepartmentList();
        } else if(mChangeApproverSelectionType == enumChangeApproverSelectionType.APPROVER) {
            getApproverList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Dismissing before destruction keeps a showing dialog from outliving the fragment's
        // window.
        dismissProgressDialog();
        super.onDestroy();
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
     * Checks both null and isShowing, so it may be called whether or not the dialog was ever
     * shown.
     */
    private void dismissProgressDialog() {
        // Close progress dialog
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Hands the list for the current type to a new adapter; the list may be null if the server's
     * data held none. Only the three loaders call this method, and each runs only for a non-NA
     * type, so mAdapter is assigned before the listener is attached.
     */
    private void setAdapter() {
        if(mChangeApproverSelectionType == enumChangeApproverSelectionType.SECTION) {
            mAdapter = new ApproverSelectionItemListAdapter(getActivity(), mChangeApproverSelectionType, mSectionList);
        } else if(mChangeApproverSelectionType == enumChangeApproverSelectionType.DEPARTMENT) {
            mAdapter = new ApproverSelectionItemListAdapter(getActivity(), mChangeApproverSelectionType, mDepartmentList);
        } else if(mChangeApproverSelectionType == enumChangeApproverSelectionType.APPROVER) {
            mAdapter = new ApproverSelectionItemListAdapter(getActivity(), mChangeApproverSelectionType, mApproverList);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(clickListener);
    }

    /**
     * Casts obj to the model class of the current type; this matches because the adapter was built
     * from that type's list. The two area picks use the same EXTRA_ keys as the arguments, while
     * an approver goes under SELECTED_APPROVER, and the receiving activity must read exactly these
     * keys.
     */
    ApproverSelectionItemListAdapter.OnItemClickListener clickListener = new ApproverSelectionItemListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, Object obj, int position) {

            if(mChangeApproverSelectionType == enumChangeApproverSelectionType.NA) {
                return;
            }

            Intent intent = new Intent();

            if(mChangeApproverSelectionType == enumChangeApproverSelectionType.SECTION) {
                MasSectionModel selectedSection = (MasSectionModel) obj;
                intent.putExtra("EXTRA_SELECTED_SECTION", selectedSection);
            } else if (mChangeApproverSelectionType == enumChangeApproverSelectionType.DEPARTMENT) {
                MasDepartmentModel selectedDepartment = (MasDepartmentModel) obj;
                intent.putExtra("EXTRA_SELECTED_DEPARTMENT", selectedDepartment);
            } else if (mChangeApproverSelectionType == enumChangeApproverSelectionType.APPROVER) {
                ApproverModel approverModel = (ApproverModel) obj;
                intent.putExtra("SELECTED_APPROVER", approverModel);
            }

            // setResult has to come before finish so that the Intent reaches whichever activity
            // started this one for a result.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    };

    /**
     * Fetches all sections with no parameters. Each of three failures ends in an error dialog: a
     * transport failure in onFailure, a non-2xx HTTP reply, or a 2xx reply whose result code is
     * not SUCCESS. A null body shows neither a dialog nor a list.
     */
    private void getSectionList() {
        Call<ResultMasSectionList> result = HttpManager.getInstance().getService().getMasSection();
        result.enqueue(new Callback<ResultMasSectionList>() {
            @Override
            public void onResponse(Call<ResultMasSectionList> call, Response<ResultMasSectionList> response) {
                // The reply can arrive after the user has left; the fragment must still be
                // attached before getChildFragmentManager or setAdapter may touch it.
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {

                    // The network call was a success and we got a response

                    ResultMasSectionList resultModel = response.body();
                    if (resultModel != null) {
                        if (resultModel.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mSectionList = resultModel.getData().getSectionList();
                            setAdapter();

                        } else {
                            Utils.showDialogError(getChildFragmentManager(), resultModel.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // display error
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ResultMasSectionList> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                // display error
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });

    }

    /**
     * Same flow and error handling as getSectionList, but for departments, with the result stored
     * in mDepartmentList.
     */
    private void getDepartmentList() {
        Call<ResultMasDepartmentList> result = HttpManager.getInstance().getService().getMasDepartment();
        result.enqueue(new Callback<ResultMasDepartmentList>() {
            @Override
            public void onResponse(Call<ResultMasDepartmentList> call, Response<ResultMasDepartmentList> response) {
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {

                    // The network call was a success and we got a response

                    ResultMasDepartmentList resultModel = response.body();
                    if (resultModel != null) {
                        if (resultModel.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mDepartmentList = resultModel.getData().getDepartmentList();
                            setAdapter();

                        } else {
                            Utils.showDialogError(getChildFragmentManager(), resultModel.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // display error
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ResultMasDepartmentList> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                // display error
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });

    }


    /**
     * Asks for approvers narrowed by the chosen section and department, sending 0 for one that was
     * not chosen. For example, section 12 picked and no department gives
     * getChangeApproverContactList(12, 0).
     */
    private void getApproverList() {
        int iSectionID = 0;
        int iDepartmentID = 0;

        if(mSelectedSection != null) {
            iSectionID = mSelectedSection.getSectionID();
        }

        if(mSelectedDepartment != null) {
            iDepartmentID = mSelectedDepartment.getDepartmentID();
        }

        Call<ResultApproverList> result = HttpManager.getInstance().getService().getChangeApproverContactList(iSectionID, iDepartmentID);
        result.enqueue(new Callback<ResultApproverList>() {
            @Override
            public void onResponse(Call<ResultApproverList> call, Response<ResultApproverList> response) {
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {

                    // The network call was a success and we got a response

                    ResultApproverList resultModel = response.body();
                    if (resultModel != null) {
                        if (resultModel.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mApproverList = resultModel.getData().getApproverList();
                            setAdapter();

                        } else {
                            Utils.showDialogError(getChildFragmentManager(), resultModel.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // display error
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ResultApproverList> call, Throwable t) {
                // The attached check comes before building the dialog, because
                // getChildFragmentManager cannot be used once the fragment is detached.
                if (getActivity() == null || !isAdded()) return;
                // display error
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });

    }

}
