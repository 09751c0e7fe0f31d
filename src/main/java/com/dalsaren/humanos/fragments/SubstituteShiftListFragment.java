/*
 * Shows a list of substitute-shift requests: the user's own, or those awaiting their approval,
 * chosen by a boolean argument. The list is filtered by a status tab and, on every tab except the
 * first, by a month. onCreateView builds the views and listeners through initInstance. Resuming,
 * switching tabs, tapping the month arrows and swipe-to-refresh all call callService, which builds
 * the query from mCurTabIndex and mReqMonth, cancels the request held in mCurrentCall and enqueues
 * a new one. A successful reply replaces mRespItems and pushes it into the adapter, while item
 * clicks and the FAB open other activities.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.PreviewSubstituteShiftActivity;
import com.dalsaren.humanos.activities.SubstituteShiftDetailActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumReqSubstituteStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestSubstituteModel;
import com.dalsaren.humanos.models.result.ResultRequestSubstituteListModel;
import com.dalsaren.humanos.views.adapters.RequestSubstituteShiftListAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubstituteShiftListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private RecyclerView recyclerView;
    private TextView tvEmptyText;
    /**
     * Starts empty so that initInstance can attach an adapter before the first response arrives.
     */
    private List<RequestSubstituteModel> mRespItems = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private SwipeRefreshLayout mSwipeRefresh;
    private RequestSubstituteShiftListAdapter mAdapter;
    /**
     * Boxed flag read from the arguments in onCreate; it is unboxed when choosing the endpoint,
     * the FAB visibility and the extra passed to the preview screen.
     */
    private Boolean mIsApprovalMode;
    private TabLayout tabStatus;
    /**
     * Tab index mapped in callService: 0 Waiting (no month), 1 Approved, 2 Rejected, 3 NA.
     */
    private int mCurTabIndex;
    private TextView tvMonth;
    private ImageView ivNext;
    private ImageView ivPrevious;
    private RelativeLayout lytMonthSelector;
    /**
     * Month being viewed; it is updated in place with setTime, so this same Calendar instance is
     * read by callService and setDisplayMonth.
     */
    private Calendar mReqMonth = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Holds the most recently enqueued request so callService can cancel it before starting
     * another.
     */
    private Call<ResultRequestSubstituteListModel> mCurrentCall;

    /**
     * The flag is stored under "EXTRA_IS_APPROVED", which onCreate reads back, so the fragment
     * must be built here: onCreate calls getArguments() without a null check.
     */
    public static SubstituteShiftListFragment newInstance(Boolean fromApproved) {
        SubstituteShiftListFragment fragment = new SubstituteShiftListFragment();
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_IS_APPROVED", fromApproved);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsApprovalMode = getArguments().getBoolean("EXTRA_IS_APPROVED");
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including when returning from the preview or detail activities
        // opened by this fragment.
        callService(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_replace_shift_list, container, false);
        initInstance(view);
        return view;
    }

    private void initInstance(View view) {
        // Each new view starts on the current month, whatever month was viewed before.
        mReqMonth.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvEmptyText = (TextView) view.findViewById(R.id.tvEmpty);
        tvMonth = (TextView) view.findViewById(R.id.tvMonth);
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.lytSwipeRefresh);
        ivPrevious = (ImageView) view.findViewById(R.id.ivPrevious);
        ivNext = (ImageView) view.findViewById(R.id.ivNext);
        tabStatus = (TabLayout) view.findViewById(R.id.tabStatus);
        lytMonthSelector = (RelativeLayout) view.findViewById(R.id.lytMonthSelector);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        mProgressDialog = new ProgressDialog(getContext());
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.new_blue_swipe_refresh));
        ivPrevious.setOnClickListener(onClickedFilterOnMonth());
        ivNext.setOnClickListener(onClickedFilterOnMonth());
        tabStatus.addOnTabSelectedListener(onSelectedTabItem());
        setDisplayMonth();

        setAdapter(mRespItems);
        // Tab 0 is the Waiting tab, which sends no month, so the next line hides the month
        // selector.
        mCurTabIndex = 0;
        SeVisibleMonthSelector();

        fab.setOnClickListener(onClickedFab());

        // The FAB opens the detail screen with id 0; it is offered only on the user's own list.
        if (mIsApprovalMode) fab.hide();
        else fab.show();
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    private void callService(Boolean showProgress){
        DateFormat dateFormat = new SimpleDateFormat(Constant.ISO8601Format);
        String month = dateFormat.format(mReqMonth.getTime());
        // NA is the fallback for any index outside 0 to 3.
        enumReqSubstituteStatus status = enumReqSubstituteStatus.NA;
        switch (mCurTabIndex){
            case 0:
                status = enumReqSubstituteStatus.Waiting;
                // Waiting requests are fetched for all months, so "-" replaces the formatted date.
                month = "-";
                break;
            case 1:
                status = enumReqSubstituteStatus.Approved;
                break;
            case 2:
                status = enumReqSubstituteStatus.Rejected;
                break;
            case 3:
                status = enumReqSubstituteStatus.NA;
                break;
        }

        // Swipe-to-refresh passes false because the SwipeRefreshLayout already shows its own
        // spinner.
        if (showProgress) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }

        final Call<ResultRequestSubstituteListModel> callback =
                mIsApprovalMode == true
                        ? HttpManager.getInstance().getService().getRequestSubstituteShiftApprovalList(month, status.getValue())
                        : HttpManager.getInstance().getService().getMyRequestSubstituteShiftList(month, status.getValue());
        // Cancelling makes the old call end in onFailure with isCanceled() true, which returns
        // there without touching the dialog the new call has shown.
        if (mCurrentCall != null) mCurrentCall.cancel();
        mCurrentCall = callback;
        callback.enqueue(new Callback<ResultRequestSubstituteListModel>() {
            @Override
            public void onResponse(@NonNull Call<ResultRequestSubstituteListModel> call,
                                   @NonNull Response<ResultRequestSubstituteListModel> response) {
                // Dismissed before any checks, so the dialog and the refresh spinner stop on every
                // response path, including errors and exceptions.
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()){
                        final ResultRequestSubstituteListModel modelValue = response.body();
                        // An HTTP success can still carry an application error code; only SUCCESS
                        // replaces the list, otherwise the error detail is shown.
                        if(response.body().getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mRespItems = modelValue.getData().getRequestSubstituteList();
                            // initInstance always creates the adapter first, so refreshAdapter is
                            // the normal path here.
                            if (mAdapter == null) {
                                setAdapter(mRespItems);
                            } else {
                                refreshAdapter(mRespItems);
                            }
                        }else{
                            // The reply can arrive after the fragment is detached, when
                            // getParentFragmentManager would throw, so errors are shown only while
                            // it is added.
                            if(getActivity() != null && isAdded()){
                                Utils.showCallServiceError(getParentFragmentManager(),modelValue.getResultDao().getErrorDetail());
                            }
                        }
                    }else{
                        if(getActivity() != null && isAdded()){
                            Utils.showCallServiceError(getParentFragmentManager(),response.message());
                        }
                    }
                } catch (Exception e) {
                    if(getActivity() != null && isAdded()){
                        Utils.showCallServiceError(getParentFragmentManager(),e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultRequestSubstituteListModel> call, @NonNull Throwable t) {
                // Cancelled calls come from callService replacing the request; they return
                // silently.
                if (call.isCanceled()) return;
                // Other failures only stop the loading indicators; no error is shown.
                if(getActivity() != null && isAdded()){
                    dismissProgressDialog();
                }
            }
        });
    }
    /**
     * Stops both indicators, since either may be active depending on how callService was
     * triggered.
     */
    private void dismissProgressDialog (){
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        if(mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Builds a new adapter over the given list and wires item clicks; unlike refreshAdapter it
     * does not toggle the empty text.
     */
    private void setAdapter(List<RequestSubstituteModel> items) {
        mAdapter = new RequestSubstituteShiftListAdapter(getActivity(), items);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter.setOnItemClickListener(onClickedItem());
    }
    private void refreshAdapter(List<RequestSubstituteModel> items) {
        // Empty text appears only when the list has no rows; for example, a reply with 0 items
        // shows it and hides nothing else.
        if(items.size() > 0){
            tvEmptyText.setVisibility(View.GONE);
        }else{
            tvEmptyText.setVisibility(View.VISIBLE);
        }
        // The first fully visible row is saved before swapping and restored afterwards, so a
        // reload does not jump back to the top.
        int scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(items);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(scrollPosition);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener onClickedFilterOnMonth() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch(view.getId()){
                    case R.id.ivNext:
                        // The ivNext arrow passes +1 and ivPrevious passes -1 to
                        // Utils.getShiftMonth, and the result is copied into the same mReqMonth.
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth,1).getTime());
                        break;
                    case R.id.ivPrevious:
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, -1).getTime());
                        break;
                }
                // The request reads mReqMonth, which has already been moved above; the label is
                // updated from the same value.
                callService(true);
                setDisplayMonth();
            }
        };
    }

    private void setDisplayMonth(){
        tvMonth.setText(Utils.getDateString(mReqMonth.getTime(), Constant.FullDateNotDay));
    }

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The new index decides both the month selector's visibility and the status sent
                // by callService.
                mCurTabIndex = tab.getPosition();
                SeVisibleMonthSelector();
                callService(true);
            }

            // Leaving a tab needs no action because selecting the next tab triggers the reload.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does not reload; swipe-to-refresh does.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }
    /**
     * Hidden on tab 0 because that request sends "-" instead of a month, so changing the month
     * would have no effect.
     */
    private void SeVisibleMonthSelector(){
        if (mCurTabIndex != 0)
            lytMonthSelector.setVisibility(View.VISIBLE);
        else
            lytMonthSelector.setVisibility(View.GONE);
    }


    private RequestSubstituteShiftListAdapter.OnItemClickListener onClickedItem() {
        return new RequestSubstituteShiftListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RequestSubstituteModel objIndex, int position) {
                // Passes the request's id and the mode flag, so the preview opens in the same own
                // or approval mode as this list.
                Intent intent = new Intent(getActivity(), PreviewSubstituteShiftActivity.class);
                intent.putExtra("EXTRA_OBJ_ID", objIndex.getSubstituteShiftID());
                intent.putExtra("EXTRA_IS_APPROVED", mIsApprovalMode);
                startActivity(intent);
            }
        };
    }

    @Override
    public void onRefresh() {
        // Reloads without the dialog; dismissProgressDialog later clears the swipe spinner.
        callService(false);
    }

    private View.OnClickListener onClickedFab() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch(view.getId()){
                    case R.id.fab:
                        Intent intent = new Intent(getActivity(), SubstituteShiftDetailActivity.class);
                        // Id 0 is passed to the detail screen rather than the id of an existing
                        // request.
                        intent.putExtra("EXTRA_OBJ_ID", 0);
                        startActivity(intent);
                        break;
                }
            }
        };
    }
}
