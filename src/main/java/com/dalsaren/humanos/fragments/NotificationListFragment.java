/*
 * Lists the locally stored notifications of one read status, filters them by the selected type
 * tab, and opens the matching screen when an item is tapped. loadData reads the rows through
 * DBUtils.openNotifications, puts pinned items ahead of the rest, and either builds a new adapter
 * on the first load or swaps the items into the existing one. Reloads come from tab changes, from
 * DATA_UPDATED messages on the EventBus (received only between onStart and onStop), and from a
 * successful server delete; pull-to-refresh and onResume only ask SyncManager for server changes
 * and do not reload by themselves. A swipe callback soft-deletes an item locally, offers undo in a
 * snackbar, and sends the change to the server once the snackbar times out or is replaced.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ApprovedUnusualClockCheckActivity;
import com.dalsaren.humanos.activities.CompanyMessageActivity;
import com.dalsaren.humanos.activities.HTMLMessageActivity;
import com.dalsaren.humanos.activities.InnerMessageActivity;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumNotificationStatus;
import com.dalsaren.humanos.constants.enumNotificationType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultNotificationDao;
import com.dalsaren.humanos.views.adapters.NotificationListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout calls onRefresh on this fragment
 * directly, without a separate listener object.
 */
public class NotificationListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    //region Private Variable
    // Enum
    private enum enumDeleteRange {
        /**
         * Scope of a bulk delete chosen from the options menu; remoteDeleteItems uses it to pick
         * both the server endpoint and the local DBUtils call.
         */
        All, LastMonth
    }

    // Component
    private TabLayout lytTabNotificationType;
    private RecyclerView recyclerView;
    private NotificationListAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    private TextView tvEmpty;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Drag is disabled, and both horizontal directions count as a swipe, because getMovementFlags
     * replaces the LEFT-only swipe flags passed to the constructor with START and END.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(0, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The position is captured before removal so that undo can put the same object back at
            // the same index.
            final int position = viewHolder.getAdapterPosition();
            final Notification notification = mAdapter.getItem(position);
            mAdapter.remove(position);

            // Deletion is a soft flag: the row stays in the database with isDeleted "Y", and
            // insertOrReplace writes this copy over the stored row.
            notification.setIsDeleted("Y");
            MainApplication application = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            application.getDaoSession().getNotificationDao().insertOrReplace(notification);

            Snackbar.make(rootView, "Moved to Trash", Snackbar.LENGTH_LONG)
                    .setAction("UNDO", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Undo reverses the flag locally and reinserts the item at the
                            // captured position; the snackbar is then dismissed by its action, so
                            // onDismissed sends nothing to the server.
                            notification.setIsDeleted("N");
                            MainApplication application = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                            application.getDaoSession().getNotificationDao().insertOrReplace(notification);

                            mAdapter.add(position, notification);
                        }
                    })
                    .addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            // Only a timeout, or replacement by a newer snackbar from a second
                            // swipe, commits the change remotely; a tap on UNDO ends with
                            // DISMISS_EVENT_ACTION and a swipe-away with DISMISS_EVENT_SWIPE, and
                            // neither of these syncs.
                            if(event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT
                                    || event == Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE)
                                remoteUpdateItem(notification);
                        }
                    })
                    .show();
        }
    });
    private View rootView;
    /**
     * Read status passed in through newInstance; every loadData call queries the database for this
     * status only.
     */
    private enumNotificationStatus mReadStatus;
    /**
     * Types shown by the current tab; the NA entry stands for the all-types tab and makes loadData
     * keep every item regardless of its type.
     */
    private List<enumNotificationType> mTypeFilters = new ArrayList<>();
    //endregion

    //region Instances & Interfaces
    NotificationListAdapter.OnItemClickListener clickListener = new NotificationListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Notification notification, int position) {
            try {
                // The stored int is used as an ordinal into values(); a value out of range throws
                // here, and the empty catch turns that into a no-op, so nothing opens and the
                // read-time update is never reached.
                enumNotificationType type = enumNotificationType.values()[notification.getNotificationType()];
                Utils.remoteUpdateReadTime(notification);
                // Types without a case, such as NA, open nothing, although the read time has
                // already been sent by the line above.
                switch(type) {
                    case UrgentMessage:
                    case NormalMessage:
                    case Pin:
                        Intent companyMessageIntent = new Intent(getActivity(), CompanyMessageActivity.class);
                        companyMessageIntent.putExtra(CompanyMessageActivity.EXTRA_OBJ, notification);
                        startActivity(companyMessageIntent);
                        break;
                    case InnerMessage:
                        Intent innerMessageIntent = new Intent(getActivity(), InnerMessageActivity.class);
                        innerMessageIntent.putExtra(InnerMessageActivity.EXTRA_OBJ, notification);
                        startActivity(innerMessageIntent);
                        break;
                    case HTMLMessage:
                        Intent htmlMessageIntent = new Intent(getActivity(), HTMLMessageActivity.class);
                        htmlMessageIntent.putExtra(InnerMessageActivity.EXTRA_OBJ, notification);
                        startActivity(htmlMessageIntent);
                        break;
                    case LeaveApprovedAlert:
                    case LeaveRequest:
                    case LeaveApprove:
                        Utils.openLeaveApprove(getActivity(), notification);
                        break;
                    case ApproveUnusualClockCheck:
                    case RequestUnusualClockCheck:
                        // Both clock-check types open the same screen by the item's content
                        // primary key, always with the approved flag set to true.
                        Intent clockCheckIntent = new Intent(getActivity(), ApprovedUnusualClockCheckActivity.class);
                        clockCheckIntent.putExtra("EXTRA_OBJ_ID", notification.getContentPrimaryKey());
                        clockCheckIntent.putExtra("EXTRA_IS_APPROVED", true);
                        startActivity(clockCheckIntent);
                        break;
                    case ExpenseRequest:
                    case ExpenseApprove:
                        Utils.openExpense(getActivity(), notification);
                        break;
                    case OTApprove:
                    case OTRequest:
                        Utils.openRequestOvertime(getActivity(), notification);
                        break;
                    case ApproveDocument:
                    case RequestDocument:
                        Utils.openRequestDocument(getActivity(), notification);
                        break;
                    case RequestLeaveReject:
                    case ApproveRequestLeaveReject:
                        Utils.openRequestLeaveReject(getActivity(), notification);
                        break;
                    case RequestSubstituteShift:
                    case NotifySubstituteShift:
                    case ApproveSubstituteShift:
                        Utils.openRequestSubstituteShift(getActivity(), notification);
                        break;
                    case ChangeShiftRequest:
                    case ChangeShiftApprove:
                        Utils.openRequestChangeShift(getActivity(), notification);
                        break;
                }
            } catch(IndexOutOfBoundsException ex) {}
        }
    };
    //endregion

    //region Static Function
    public static NotificationListFragment newInstance(enumNotificationStatus readStatus) {
        // The status is stored in the arguments as its int value so that it survives fragment
        // recreation; onCreate converts it back.
        NotificationListFragment fragment = new NotificationListFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_NOTIFICATION_STATUS", readStatus.getValue());
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region Override Function
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // getArguments() is not null-checked, so the fragment has to be created through
        // newInstance; the default 0 applies only when the key is absent.
        mReadStatus = enumNotificationStatus.valueOf(getArguments().getInt("KEY_NOTIFICATION_STATUS", 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notification_list, container, false);

        // onCreate has already set mReadStatus, and the lifecycle always runs it first, so the
        // first load inside initInstances can query by status.
        initInstances(rootView);

        return rootView;
    }

    private void initInstances(View rootView) {
        // Without this flag onCreateOptionsMenu is not called, and the two delete actions would
        // not appear.
        setHasOptionsMenu(true);

        // Init Fragment level's variable(s) here
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.no_notification_items));
        lytTabNotificationType = (TabLayout) rootView.findViewById(R.id.lytTabNotificationType);
        // enableTab dereferences tabs 1 to 8 by index, so the inflated TabLayout must already hold
        // those tabs; onTabSelected also maps positions up to 9.
        enableTab();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mProgressDialog = new ProgressDialog(getContext());

        mSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        // Adding the listener does not fire it for the tab that is already selected, so the
        // starting filter is set by hand below.
        lytTabNotificationType.addOnTabSelectedListener(onSelectedTabItem());

        // The filter starts as the all-types filter, matching tab 0, before the first load, which
        // builds the adapter because mAdapter is still null.
        mTypeFilters.clear();
        mTypeFilters.add(enumNotificationType.NA);
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Messages are received only while the fragment is started; onResume then requests a
        // server sync, whose result can arrive as a DATA_UPDATED message.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for server changes; the list itself changes only when loadData runs.
        SyncManager.getInstance().getChangedDataFromServer();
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notification_action, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both delete options consume the click by returning true; any other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.delete_all:
                remoteDeleteItems(enumDeleteRange.All);
                return true;
            case R.id.delete_previous:
                remoteDeleteItems(enumDeleteRange.LastMonth);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Delivered on the main thread because loadData and the refresh spinner touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage mEventBusMessage) {
        switch (mEventBusMessage.getTopic()) {
            case DATA_UPDATED: {
                loadData();
                break;
            }
        }

        // The refresh spinner stops on any topic, not only DATA_UPDATED, which ends a
        // pull-to-refresh started in onRefresh.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }
    //endregion

    //region Utilities Function
    private void setAdapter(List<Notification> lstNotification) {
        // Used only for the first load into each recycler view. Later loads go through
        // refreshList, which keeps this adapter.
        tvEmpty.setVisibility(lstNotification.size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter = new NotificationListAdapter(getActivity(), lstNotification);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(clickListener);
    }

    private void refreshList(List<Notification> lstNotification) {
        // The empty label is toggled from the new list while the adapter is kept, so an empty
        // result shows the label over an empty list.
        tvEmpty.setVisibility(lstNotification.size() > 0 ? View.GONE : View.VISIBLE);
        // save current scroll position
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // load data
        mAdapter.swapItems(lstNotification);
        // swapItems replaces the adapter's items and notifyDataSetChanged redraws every row, since
        // no finer change notifications are computed.
        mAdapter.notifyDataSetChanged();
        // set old scroll position
        recyclerView.getLayoutManager().scrollToPosition(firstVisibleItemPosition);
    }

    /**
     * Tabs 1 to 6 are shown and tabs 7 and 8 (substitute shift and change shift in onTabSelected)
     * are hidden; tab 0 and tab 9 keep the visibility from the layout.
     */
    private void enableTab() {
        lytTabNotificationType.getTabAt(1).view.setVisibility(View.VISIBLE);
        lytTabNotificationType.getTabAt(2).view.setVisibility(View.VISIBLE);
        lytTabNotificationType.getTabAt(3).view.setVisibility(View.VISIBLE);
        lytTabNotificationType.getTabAt(4).view.setVisibility(View.VISIBLE);
        lytTabNotificationType.getTabAt(5).view.setVisibility(View.VISIBLE);
        lytTabNotificationType.getTabAt(6).view.setVisibility(View.VISIBLE);
        lytTabNotificationType.getTabAt(7).view.setVisibility(View.GONE);
        lytTabNotificationType.getTabAt(8).view.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Only starts a sync; the spinner keeps turning until onMessageEvent or
        // dismissProgressDialog turns it off.
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onDestroy() {
        // A dialog that is still showing is closed before the fragment is destroyed, so it does
        // not outlive the fragment's window.
        dismissProgressDialog();
        super.onDestroy();
    }

    private void dismissProgressDialog() {
        // Both fields are null-checked because onDestroy can run for a fragment whose view was
        // never created; the same method also runs from the delete callbacks.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
    }

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The filter is rebuilt from scratch on every selection; a position with no case
                // leaves it empty, and loadData then keeps no items.
                mTypeFilters.clear();
                switch (tab.getPosition()) {
                    case 0:
                        mTypeFilters.add(enumNotificationType.NA);
                        break;
                    case 1:
                        mTypeFilters.add(enumNotificationType.LeaveRequest);
                        mTypeFilters.add(enumNotificationType.LeaveApprove);
                        mTypeFilters.add(enumNotificationType.LeaveApprovedAlert);
                        break;
                    case 2:
                        mTypeFilters.add(enumNotificationType.OTRequest);
                        mTypeFilters.add(enumNotificationType.OTApprove);
                        break;
                    case 3:
                        mTypeFilters.add(enumNotificationType.ApproveUnusualClockCheck);
                        mTypeFilters.add(enumNotificationType.RequestUnusualClockCheck);
                        break;
                    case 4:
                        mTypeFilters.add(enumNotificationType.ExpenseRequest);
                        mTypeFilters.add(enumNotificationType.ExpenseApprove);
                        break;
                    case 5:
                        mTypeFilters.add(enumNotificationType.RequestDocument);
                        mTypeFilters.add(enumNotificationType.ApproveDocument);
                        break;
                    case 6:
                        mTypeFilters.add(enumNotificationType.RequestLeaveReject);
                        mTypeFilters.add(enumNotificationType.ApproveRequestLeaveReject);
                        break;
                    case 7:
                        mTypeFilters.add(enumNotificationType.RequestSubstituteShift);
                        mTypeFilters.add(enumNotificationType.ApproveSubstituteShift);
                        mTypeFilters.add(enumNotificationType.NotifySubstituteShift);
                        break;
                    case 8:
                        mTypeFilters.add(enumNotificationType.ChangeShiftRequest);
                        mTypeFilters.add(enumNotificationType.ChangeShiftApprove);
                        break;
                    case 9:
                        // Messages
                        mTypeFilters.add(enumNotificationType.NormalMessage);
                        mTypeFilters.add(enumNotificationType.UrgentMessage);
                        mTypeFilters.add(enumNotificationType.InnerMessage);
                        // Pin is in this group, so on the messages tab loadData puts pinned
                        // messages ahead of the other messages.
                        mTypeFilters.add(enumNotificationType.Pin);
                        mTypeFilters.add(enumNotificationType.HTMLMessage);
                        break;
                }
                // Reloads from the local database right away; no server call is made on a tab
                // change.
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    private void loadData() {
        // load notification
        List<Notification> lstNotification = DBUtils.openNotifications(mReadStatus);
        List<Notification> result = new ArrayList<>();
        List<Notification> lstPin = new ArrayList<>();
        List<Notification> lstRest = new ArrayList<>();

        // One pass keeps the database order within each group; pinned items are collected apart
        // and placed ahead of the rest when the two lists are joined.
        for (Notification notification:lstNotification) {
            // On the all-types tab every item is kept: stored order [normal A, pin B, leave C]
            // becomes [B, A, C].
            if (mTypeFilters.contains(enumNotificationType.NA)) {
                if (notification.getNotificationType() == enumNotificationType.Pin.getValue()) {
                    lstPin.add(notification);
                }
                else {
                    lstRest.add(notification);
                }
            }
            else {
                // On any other tab the int type goes through enumNotificationType.valueOf and the
                // item is kept only when that type is in the current filter.
                enumNotificationType type = enumNotificationType.valueOf(notification.getNotificationType());
                if (mTypeFilters.contains(type)) {
                    // Pins go first only when the filter itself contains Pin, which only the
                    // messages tab does; there [urgent A, pin B] becomes [B, A].
                    if (mTypeFilters.contains(enumNotificationType.Pin) && notification.getNotificationType() == enumNotificationType.Pin.getValue()) {
                        lstPin.add(notification);
                    }
                    else {
                        lstRest.add(notification);
                    }
                }
            }
        }
        result.addAll(lstPin);
        result.addAll(lstRest);
        // A new adapter is built when none exists yet or the RecyclerView has none set; otherwise
        // the existing adapter is reused so that refreshList can restore the scroll position.
        if (mAdapter == null || recyclerView.getAdapter() == null) {
            setAdapter(result);
        }
        else {
            refreshList(result);
        }

    }

    private void remoteUpdateItem(Notification notification) {
        // The whole notification, including its isDeleted flag, is sent as a JSON string made by
        // the shared Gson instance.
        Call<ResultNotificationDao> call = HttpManager.getInstance().getService()
                .updateNotification(HttpManager.getInstance().getGson().toJson(notification));

        call.enqueue(new Callback<ResultNotificationDao>() {
            @Override
            public void onResponse(Call<ResultNotificationDao> call, Response<ResultNotificationDao> response) {
                // Any exception while reading the result, for example a null body, is caught and
                // ignored, and the local copy stays as the swipe left it.
                try {
                    if(response.isSuccessful()) {
                        ResultNotificationDao result = response.body();
                        // Only on SUCCESS does the server's copy of the notification replace the
                        // local row; any other error code changes nothing locally.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            MainApplication application = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                            application.getDaoSession().getNotificationDao().insertOrReplace(result.getData().getNotification());
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<ResultNotificationDao> call, Throwable t) {
                // Do nothing.
            }
        });
    }

    private void remoteDeleteItems(enumDeleteRange range) {
        // The indeterminate dialog stays up until one of the callbacks dismisses it.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();

        Call<ResultNotificationDao> call;

        // init call service api & local delete function
        if(range == enumDeleteRange.All) {
            call = HttpManager.getInstance().getService().deleteAllNotification();
            DBUtils.deleteNotification(-1);
        }
        else {
            call = HttpManager.getInstance().getService().deletePreviousNotification();
            DBUtils.deleteNotification(1);
        }

        call.enqueue(new Callback<ResultNotificationDao>() {
            @Override
            public void onResponse(Call<ResultNotificationDao> call, Response<ResultNotificationDao> response) {
                // The dialog is dismissed before anything else so that it closes on every outcome,
                // including an exception thrown below.
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultNotificationDao result = response.body();

                        // Only SUCCESS reloads the list; any other code shows the server's error
                        // detail instead.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            loadData();
                        } else {
                            // The error dialog needs getParentFragmentManager, which requires an
                            // attached fragment, so it is skipped once the fragment has left its
                            // activity.
                            if(getActivity() != null && NotificationListFragment.this.isAdded()) {
                                Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                            }
                        }
                    } else {
                        if(getActivity() != null && NotificationListFragment.this.isAdded()) {
                            Utils.showCallServiceError(getParentFragmentManager(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    if(getActivity() != null && NotificationListFragment.this.isAdded()) {
                        Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultNotificationDao> call, Throwable t) {
                // Unlike onResponse, the dialog is dismissed here only while the fragment is
                // attached; otherwise onDestroy is relied on to close it.
                if (getActivity() != null && NotificationListFragment.this.isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }
    //endregion

    //region Required Constructors

    /**
     * Required empty public constructor
     */
    public NotificationListFragment() {
    }


    private void init(Bundle savedInstanceState) {
    }
    //endregion

}
