/*
 * Shows a pull-to-refresh list of document requests, fetched from the server for either the user's
 * own requests (Preview mode) or requests awaiting their approval (other modes). Status tabs,
 * document-type tabs, a month selector and two filter dialogs each update a piece of filter state
 * and then call RefreshDataOverService, which builds one Retrofit call from all of that state.
 * Each new call cancels the previous one through mCurrentCall, so only the latest result updates
 * the list. A successful reply replaces mRequestDocItemList, converts its date fields from UTC to
 * local time, redraws the list and rebuilds the options menu, which depends on mIsAdmin and
 * mIsFinishLoad.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.RequestDocumentDetailActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApproverResponsible;
import com.dalsaren.humanos.constants.enumDocumentType;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumRequestDocStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.managers.ApiService;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.RequestDocumentItem;
import com.dalsaren.humanos.models.result.result.ResultRequestDocumentListOnlineDao;
import com.dalsaren.humanos.views.adapters.RequestDocumentListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestDocumentListFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
    private static final int TAB_INDEX_ALL      = 0;
    private static final int TAB_INDEX_WAIT     = 1;
    private static final int TAB_INDEX_APPROVED = 2;
    private static final int TAB_INDEX_REJECTED = 3;

    private static final int TAB_INDEX_EMPLOYMENT         = 2;
    private static final int TAB_INDEX_WORK_CERTIFICATE   = 3;
    private static final int TAB_INDEX_SALARYCERTIFICATE  = 4;
    private static final int TAB_INDEX_VISA               = 1;

    private TabLayout       tabLayoutReqDocType;
    private TabLayout       tabStatus;
    private TextView        tvMonth;
    private TextView        tvEmpty;
    private RecyclerView    recyclerView;
    private RequestDocumentListAdapter  mAdapter;
    private ProgressDialog  mProgressDialog;
    private SwipeRefreshLayout mSwipeRefresh;
    private ImageView       ivPrevious, ivNext;
    private FloatingActionButton fabAdd;
    private RelativeLayout  lytMonthSelector;

    /**
     * Position of the selected status tab; RefreshDataOverService maps it to a status and date,
     * and SeVisibleMonthSelector uses it to show or hide the month bar.
     */
    private int                             mCurTabIndex;
    private enumFragmentMode                fragmentMode;
    private enumRequestDocStatus            mRequestDocStatus = enumRequestDocStatus.NA;
    private enumDocumentType                mSelectedDocType = enumDocumentType.NA;
    private List<RequestDocumentItem>       mRequestDocItemList = new ArrayList<>();
    /**
     * Approver filter chosen in FilterResponsibleDialog; it is sent only with the approval-list
     * request, not in Preview mode.
     */
    private enumApproverResponsible         mLastItemSelected = enumApproverResponsible.NA;
    /**
     * Task-status filter sent with the approval-list request; onResume resets it to NA whenever
     * the stored wait-for-approve count is zero.
     */
    private enumTaskStatus                  mLastSelectedTaskStatus           = enumTaskStatus.Action;
    /**
     * Month used as the date filter; initInstances resets it to the current time each time the
     * view is created, and the arrows shift it one month at a time.
     */
    private Calendar                        mReqMonth = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Set from each successful reply; it changes how the adapter draws items and hides the check
     * menu item for admins.
     */
    private boolean                         mIsAdmin = false;
    /**
     * Stays false until the first successful load, so the check menu item is hidden until the
     * server has reported mIsAdmin.
     */
    private boolean                         mIsFinishLoad = false;
    /**
     * Latest in-flight request, kept so the next refresh can cancel it before starting its own.
     */
    private Call<ResultRequestDocumentListOnlineDao> mCurrentCall;

    public RequestDocumentListFragment() {
    }

    /**
     * Stores the mode as its int value in the arguments so it survives fragment re-creation;
     * onCreate reads it back.
     */
    public static RequestDocumentListFragment newInstance(enumFragmentMode _fragmentMode) {
        RequestDocumentListFragment fragment = new RequestDocumentListFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_FRAGMENT_MODE", _fragmentMode.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored int is used as an index into values(), so a mode's getValue() must equal its
        // ordinal; a missing argument falls back to index 0.
        int batt = getArguments().getInt("EXTRA_FRAGMENT_MODE", 0);
        fragmentMode = enumFragmentMode.values()[batt];

        init(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_document_list, container, false);
        initInstances(view);
        return view;
    }

    private void initInstances(View rootView) {
        setHasOptionsMenu(true);

        // Each new view starts again from the current month, whatever month was shown before.
        mReqMonth.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());

        fabAdd = rootView.findViewById(R.id.fabAdd);
        tvEmpty = rootView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.not_found_item));
        tvMonth = rootView.findViewById(R.id.tvMonth);
        ivPrevious = rootView.findViewById(R.id.ivPrevious);
        ivNext = rootView.findViewById(R.id.ivNext);
        lytMonthSelector = rootView.findViewById(R.id.lytMonthSelector);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRefresh = rootView.findViewById(R.id.lytSwipeRefresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);
        ivPrevious.setOnClickListener(onClickedFilterOnMonth());
        ivNext.setOnClickListener(onClickedFilterOnMonth());
        tabStatus = rootView.findViewById(R.id.tabStatus);
        tabStatus.addOnTabSelectedListener(onClickedDocStatusTabItems());
        tabLayoutReqDocType = rootView.findViewById(R.id.tabLayoutType);
        tabLayoutReqDocType.addOnTabSelectedListener(onClickedReqDocTabItems());

        fabAdd.setOnClickListener(onFabClicked());

        // Approve mode is for handling others' requests, so the button that creates a new one is
        // hidden.
        if(fragmentMode == enumFragmentMode.Approve) {
            fabAdd.hide();
        }

        mProgressDialog = new ProgressDialog(getContext());
        // Tabs 1 and up are labelled from enumDocumentType.values() at the same index that
        // onClickedReqDocTabItems later uses, so tab i always means values()[i]; tab 0 keeps its
        // layout text. At i == maxTab getTabAt returns null and the check skips it, so values() is
        // never read at that index.
        int maxTab = tabLayoutReqDocType.getTabCount();
        for(int i = 1; i <= maxTab; i++) {
            TabLayout.Tab tabHeader = tabLayoutReqDocType.getTabAt(i);
            if(tabHeader != null) {
                tabHeader.setText(enumDocumentType.values()[i].getName());
            }
        }
        setDisplayMonth();
        setAdapter();
        // Runs before mCurTabIndex is set here, but the field already holds its default 0, which
        // equals TAB_INDEX_ALL, so the first request asks for the unfiltered month.
        RefreshDataOverService(true);
        mCurTabIndex = TAB_INDEX_ALL;
        SeVisibleMonthSelector();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // A progress dialog still showing when the fragment is destroyed would leak its window, so
        // it is closed first.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this request follows the one started in initInstances; the newer call
        // cancels the older through mCurrentCall.
        if(PreferenceManager.getInstance().getRequestRequestDocumentWaitForApprove() == 0) {
            mLastSelectedTaskStatus = enumTaskStatus.NA;
        }
        RefreshDataOverService(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(fragmentMode == enumFragmentMode.Preview) return;

        inflater.inflate(R.menu.menu_filter_approve, menu );
        // The check item stays hidden until a load completes; after that it shows only when the
        // UseCheckerApprovalList setting is on and the user is not an admin.
        menu.findItem(R.id.action_check).setVisible(false);

        if(mIsFinishLoad) {
            boolean isEnable = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
            menu.findItem(R.id.action_check).setVisible((isEnable&&!mIsAdmin));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Errors thrown while opening either dialog are shown as an error dialog instead of
        // escaping the menu callback.
        try {
            final int itemId = item.getItemId();
            if (itemId == R.id.action_check) {
                displayOptionCheckApproveListDialog();
                return true;
            } else if (itemId == R.id.action_filter) {
                displayOptionDialog();
                return true;
            }
        } catch (Exception e) {
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void displayOptionDialog() {
        FilterResponsibleDialog dialog = FilterResponsibleDialog.newInstance(mLastItemSelected);
        dialog.show(getChildFragmentManager(), "Dialog");
        // The listener is attached after show(), but the result only arrives on a later user
        // action; the chosen value is stored before the reload so the request includes it.
        dialog.setOnDialogResultListener(new FilterResponsibleDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumApproverResponsible _approverResponsible) {
                mLastItemSelected = _approverResponsible;
                RefreshDataOverService(true);
            }
        });
    }

    private void displayOptionCheckApproveListDialog() {
        FilterCheckApproveListDialog dialog = FilterCheckApproveListDialog.newInstance(mLastSelectedTaskStatus);
        dialog.show(getChildFragmentManager(), "Dialog");
        dialog.setOnDialogResultListener(new FilterCheckApproveListDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumTaskStatus _taskStatus) {
                mLastSelectedTaskStatus = _taskStatus;
                RefreshDataOverService(true);
            }
        });
    }

    private enumRequestDocStatus getLeaveStatusByTabItemIndex(int _tabIdx) {
        switch (_tabIdx) {
            case 1:
                return enumRequestDocStatus.Wait;
            case 2:
                return enumRequestDocStatus.Approved;
            case 3:
                return enumRequestDocStatus.Rejected;
            default:
                return enumRequestDocStatus.NA;
        }
    }

    private void setAdapter() {
        // Uses the list as it is now, which is empty on first creation, so the empty label shows
        // until data arrives.
        tvEmpty.setVisibility(mRequestDocItemList.size() > 0? View.GONE:View.VISIBLE);

        // Approve mode passes true and the current mIsAdmin; mIsAdmin is still false here before
        // any load, and refreshList hands the server value to the adapter afterwards.
        if(fragmentMode == enumFragmentMode.Approve) {
            mAdapter = new RequestDocumentListAdapter(getActivity(), mRequestDocItemList, true, mIsAdmin);
        } else {
            mAdapter = new RequestDocumentListAdapter(getActivity(), mRequestDocItemList);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(clickListener);
    }

    private void refreshList() {
        tvEmpty.setVisibility(mRequestDocItemList.size() > 0? View.GONE:View.VISIBLE);
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
        // The first fully visible position is taken before swapping data and scrolled back to
        // after, so a reload keeps the user's place instead of jumping to the top.
        int newPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(mRequestDocItemList, mIsAdmin);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(newPos);
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Also stops the swipe spinner, so the same method ends a load started either by the
        // dialog or by a pull gesture.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void SeVisibleMonthSelector() {
        // The All tab sends no date, so the month bar is only shown on the other status tabs.
        if(mCurTabIndex != TAB_INDEX_ALL) {
            lytMonthSelector.setVisibility(View.VISIBLE);
        } else {
            lytMonthSelector.setVisibility(View.GONE);
        }
    }

    private void setDisplayMonth() {
        tvMonth.setText(Utils.getDateString(mReqMonth.getTime(), Constant.FullDateNotDay));
    }

    private View.OnClickListener onClickedFilterOnMonth() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int id = view.getId();
                if (id == R.id.ivPrevious) {
                    // getShiftMonth's result is copied into mReqMonth with setTime, so the field
                    // keeps the same Calendar object; pressing ivPrevious in March gives February.
                    mReqMonth.setTime(
                            Utils.getShiftMonth(mReqMonth, -1).getTime()
                    );
                } else if (id == R.id.ivNext) {
                    mReqMonth.setTime(
                            Utils.getShiftMonth(mReqMonth, 1).getTime()
                    );
                }
                // The request reads mReqMonth directly, so it already uses the shifted month even
                // though the label is updated after it.
                RefreshDataOverService(true);
                setDisplayMonth();
            }
        };
    }

    @Override
    public void onRefresh() {
        // Passes false because the swipe layout already shows its own spinner;
        // dismissProgressDialog stops it when the reply arrives.
        RefreshDataOverService(false);
    }

    private View.OnClickListener onFabClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RequestDocumentDetailActivity.class);
                // Opens the detail screen in Create mode with no EXTRA_OBJ, unlike item clicks,
                // which pass the item and this fragment's mode.
                intent.putExtra("EXTRA_FRAGMENT_MODE", enumFragmentMode.Create.getValue());
                startActivity(intent);
            }
        };
    }

    private TabLayout.OnTabSelectedListener onClickedReqDocTabItems() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as an index into enumDocumentType.values(),
                // matching how initInstances labelled the tabs.
                mSelectedDocType = enumDocumentType.values()[tab.getPosition()];
                RefreshDataOverService(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    private TabLayout.OnTabSelectedListener onClickedDocStatusTabItems() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The month bar is updated before the reload so it matches the tab being
                // requested.
                mCurTabIndex = tab.getPosition();
                SeVisibleMonthSelector();
                RefreshDataOverService(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    RequestDocumentListAdapter.OnItemClickListener clickListener = new RequestDocumentListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RequestDocumentItem requestDocumentItem, int position) {
            Intent intent = new Intent(getActivity(), RequestDocumentDetailActivity.class);
            intent.putExtra("EXTRA_OBJ", requestDocumentItem);
            intent.putExtra("EXTRA_FRAGMENT_MODE", fragmentMode.getValue());
            startActivity(intent);
        }
    };

    private void RefreshDataOverService(boolean isDisplayProg) {
        // The month is sent as an ISO 8601 string of mReqMonth; the All tab below replaces it with
        // "-".
        String date = new SimpleDateFormat(Constant.ISO8601Format).format(mReqMonth.getTime());
        enumRequestDocStatus status = enumRequestDocStatus.NA;

        // Picks the status sent to the server from the selected tab; a tab position outside 0 to 3
        // keeps NA and the month date.
        switch (mCurTabIndex) {
            case TAB_INDEX_ALL:
                // The first tab is not filtered by month
                status = enumRequestDocStatus.Wait;
                date = "-";
                break;
            case TAB_INDEX_WAIT:
                status = enumRequestDocStatus.Approved;
                break;
            case TAB_INDEX_APPROVED:
                status = enumRequestDocStatus.Rejected;
                break;
            case TAB_INDEX_REJECTED:
                status = enumRequestDocStatus.NA;
                break;
        }
        if(isDisplayProg) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }

        ApiService apiService = HttpManager.getInstance().getService();
        Call<ResultRequestDocumentListOnlineDao> call;

        // Preview fetches the user's own requests; any other mode fetches the approval list, which
        // also sends the approver and task-status filters.
        if(fragmentMode == enumFragmentMode.Preview) {
            call = apiService.getMyRequestDocumentList(2, mSelectedDocType.getValue(), status.getValue(), date);
        } else {
            call = apiService.getRequestDocumentForApprove(1, mSelectedDocType.getValue(), status.getValue(), date, mLastItemSelected.getValue(), mLastSelectedTaskStatus.getValue());
        }
        // Cancelling the older call makes its callback go to onFailure with isCanceled true, where
        // it returns early, so a slow earlier reply cannot replace newer results.
        if (mCurrentCall != null) {
            mCurrentCall.cancel();
        }
        mCurrentCall = call;

        call.enqueue(new Callback<ResultRequestDocumentListOnlineDao>() {
            @Override
            public void onResponse(Call<ResultRequestDocumentListOnlineDao> call, Response<ResultRequestDocumentListOnlineDao> response) {
                // The reply can arrive after the fragment has left its activity; without this
                // check getString, the fragment managers and getActivity() calls below could fail.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                dismissProgressDialog();
                if(response.isSuccessful()) {
                    ResultRequestDocumentListOnlineDao onlineDao = response.body();
                    // A successful HTTP reply with no body only closes the progress indicator and
                    // leaves the list unchanged.
                    if(onlineDao != null) {
                        // The server reports its own error code inside a successful HTTP reply, so
                        // both layers are checked and each has its own error message.
                        if (onlineDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<RequestDocumentItem> mDataSet = onlineDao.getRequestDocumentDataDao().getRequestDocumentItemsList();
                            mIsAdmin = onlineDao.getRequestDocumentDataDao().getIsAdmin();
                            mIsFinishLoad = true;

                            // Each date field that is present is converted from UTC to local time
                            // in place before display; null fields are left null.
                            for (RequestDocumentItem mLeaveItem : mDataSet) {
                                if(mLeaveItem.getOnDate()!=null) {
                                    mLeaveItem.setOnDate(Utils.utcToLocal(mLeaveItem.getOnDate()));
                                }
                                if(mLeaveItem.getTravelStart()!=null) {
                                    mLeaveItem.setTravelStart(Utils.utcToLocal(mLeaveItem.getTravelStart()));
                                }
                                if(mLeaveItem.getTravelEnd()!=null) {
                                    mLeaveItem.setTravelEnd(Utils.utcToLocal(mLeaveItem.getTravelEnd()));
                                }
                                if(mLeaveItem.getOnDutyDate()!=null) {
                                    mLeaveItem.setOnDutyDate(Utils.utcToLocal(mLeaveItem.getOnDutyDate()));
                                }
                                if(mLeaveItem.getApproveTime()!=null) {
                                    mLeaveItem.setApproveTime(Utils.utcToLocal(mLeaveItem.getApproveTime()));
                                }
                            }

                            // The list is replaced rather than merged, so each reply shows exactly
                            // the server's items for the current filters.
                            mRequestDocItemList = mDataSet;
                            refreshList();
                            // Rebuilds the menu so onCreateOptionsMenu sees the new mIsAdmin and
                            // mIsFinishLoad values.
                            getActivity().invalidateOptionsMenu();
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), onlineDao.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestDocumentListOnlineDao> call, Throwable t) {
                // Cancelled calls are ignored here so they neither close the indicator of the
                // newer request nor show an error.
                if (call.isCanceled() || getActivity() == null || !isAdded()) {
                    return;
                }
                dismissProgressDialog();
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    private void init(Bundle savedInstanceState) {
    }
}
