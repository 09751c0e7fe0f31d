/*
 * Loads notifications from a remote service into a RecyclerView: either the live list, filtered by
 * a read status and a notification-type tab, or, in deleted-only mode, the deleted list. Every
 * reload goes through callService. It runs on view creation, on each resume, on pull-to-refresh,
 * on a tab change and on a DATA_UPDATED event bus message. Each new list request cancels the one
 * held in mCurrentCall, so only the newest reply updates the screen. Replies replace
 * mNotificationList and rebuild the adapter, and errors appear as dialogs or toasts. Tapping an
 * item marks it read and opens a screen chosen by its type, while the options menu deletes
 * notifications remotely and then posts DATA_UPDATED so the list reloads.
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
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultNotificationDao;
import com.dalsaren.humanos.models.result.ResultNotificationOnline;
import com.dalsaren.humanos.models.result.result.ResultNotificationListDao;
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
 * Implements OnRefreshListener itself so the swipe layout's pull gesture calls onRefresh, which
 * reloads through the same path as a tab change.
 */
public class NotificationOnlineListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Argument key written by newDeletedOnlyInstance and read in onCreate; when true the fragment
     * queries the deleted list and neither inflates nor handles the delete menu.
     */
    public static final String KEY_DELETED_MESSAGE_ONLY = "KEY_DELETED_MESSAGE_ONLY";

    private View rootView;

    /**
     * Read status sent with every live-list query; restored from arguments in onCreate, so in
     * deleted-only mode it comes from the default value 0.
     */
    private enumNotificationStatus mReadStatus;
    /**
     * Notification types sent to the live-list query as a comma-separated list of their values;
     * rebuilt on each tab selection and must hold at least one entry whenever getNotificationList
     * runs.
     */
    private List<enumNotificationType> mTypeFilters = new ArrayList<enumNotificationType>();

    private RecyclerView recyclerView;
    private NotificationListAdapter mAdapter;

    private TextView tvEmpty;
    private TabLayout lytTabNotificationType;
    /**
     * Last list received from the service; each successful reply replaces it by reference rather
     * than merging into it.
     */
    private List<Notification> mNotificationList = new ArrayList<Notification>();

    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * Selects which remote delete endpoint remoteDeleteItems calls.
     */
    private enum enumDeleteRange{
        All,
        LastMonth
    }

    /**
     * Shown only while a remote delete runs; dismissProgressDialog closes it and also stops the
     * swipe spinner.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Latest list request of either kind; a new request cancels it first, and a cancelled call's
     * onFailure returns early, so a slow earlier reply cannot overwrite a newer list or show a
     * stale error.
     */
    private Call<?> mCurrentCall;

    /**
     * Set once in onCreate; switches callService to the deleted-list endpoint and keeps the
     * options menu from being inflated or handled.
     */
    boolean mIsDeletedMessageFragment;

    public NotificationOnlineListFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a live-list instance; the status is stored by its int value and turned back into the
     * enum in onCreate.
     */
    public static NotificationOnlineListFragment newInstance(enumNotificationStatus readStatus) {
        NotificationOnlineListFragment fragment = new NotificationOnlineListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_NOTIFICATION_STATUS", readStatus.getValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a deleted-only instance; no status is stored, so onCreate falls back to value 0 for
     * mReadStatus.
     */
    public static NotificationOnlineListFragment newDeletedOnlyInstance() {
        NotificationOnlineListFragment fragment = new NotificationOnlineListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_DELETED_MESSAGE_ONLY, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads both arguments written by the factory methods; each factory writes only one of them,
     * and the other takes its default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // GET BUNDLE DATA
        int val =  getArguments().getInt("KEY_NOTIFICATION_STATUS", 0);
        // This valueOf takes the stored int, so it is the enum's own lookup by value, not the
        // standard name-based Enum.valueOf.
        mReadStatus = enumNotificationStatus.valueOf(val);

        mIsDeletedMessageFragment = getArguments().getBoolean(KEY_DELETED_MESSAGE_ONLY, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notification_list, container, false);
        // Views are looked up and the first request is sent here, so every view field is set
        // before onStart registers for events that touch mSwipeRefresh.
        initInstances(rootView);
        return rootView;
    }

    private void init(Bundle savedInstanceState) {

    }

    /**
     * Wires views and listeners, then sets the default filter and starts the first load; since
     * onResume calls callService right after, that second request cancels this first one through
     * mCurrentCall.
     */
    private void initInstances(View rootView) {


        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.no_notification_items));

        lytTabNotificationType = (TabLayout) rootView.findViewById(R.id.lytTabNotificationType);
        // enableTab and setTabTitle index tabs 1 to 7 directly, so the inflated layout must define
        // at least eight tabs; getTabAt returns null for an index that does not exist.
        enableTab();
        setTabTitle();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mProgressDialog = new ProgressDialog(getContext());

        mSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);
        // Pull-to-refresh calls onRefresh; the spinner stops when a reply reaches
        // dismissProgressDialog or when onMessageEvent runs.
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        lytTabNotificationType.addOnTabSelectedListener(onSelectedTabItem());

        // CALL SERVICE
        mTypeFilters.clear();
        // Starts with only NA so the first query has a non-empty type list, the same filter tab 0
        // sends.
        mTypeFilters.add(enumNotificationType.NA);

        callService();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so DATA_UPDATED messages posted while the
        // fragment is stopped are not delivered to this instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, mirroring onStart, so no event handler runs against a
        // stopped fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, for example after an item's
        // detail screen closes, so changes made there show up in the list.
        callService();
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // If this is deleted messages, hidden the option menu

        if (!mIsDeletedMessageFragment)
            menuInflater.inflate(R.menu.menu_notification_action, menu);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Checked again so the delete ids are never acted on in deleted-only mode and fall through
        // to super instead.
        if (!mIsDeletedMessageFragment) {
            switch (item.getItemId()) {
                case R.id.delete_previous:
                    remoteDeleteItems(enumDeleteRange.LastMonth);
                    // Returning true marks the item as handled so it is not passed on to other
                    // handlers.
                    return true;
                case R.id.delete_all:
                    remoteDeleteItems(enumDeleteRange.All);
                    return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    // =============================================================================================
    // Subscribe Events
    // =============================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {

        // Runs on the main thread so it can touch views. Any DATA_UPDATED message, including the
        // one remoteDeleteItems posts after a delete, triggers a reload; removeStickyEvent clears
        // it if it was stored as sticky so a later registration does not receive it again.
        switch (event.getTopic())
        {
            case DATA_UPDATED:
                EventBus.getDefault().removeStickyEvent(event);
                callService();
                break;
        }
        // The spinner is stopped for every topic, not only DATA_UPDATED.
        if(mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }

    // =============================================================================================
    // Helpers
    // =============================================================================================

    private void setAdapter(List<Notification> list)
    {
        // Shows the empty label when the list has no items; a null list throws here.
        if (list.size() > 0)
            tvEmpty.setVisibility(View.GONE);
        else
            tvEmpty.setVisibility(View.VISIBLE);

        // A new adapter is created on every load, which also puts the scroll position back at the
        // top.
        mAdapter = new NotificationListAdapter(getActivity(), list);
        recyclerView.setAdapter(mAdapter);
        // Attached to each new adapter, since the adapter is replaced on every load and would
        // otherwise lose item taps.
        mAdapter.setOnItemClickListener(clickListener);
    }

    private void refreshList(List<Notification> list)
    {
        // Unlike setAdapter, this keeps the current adapter and scroll position, so mAdapter must
        // already have been set by setAdapter.
        if (list.size() > 0)
            tvEmpty.setVisibility(View.GONE);
        else
            tvEmpty.setVisibility(View.VISIBLE);

        // Get position before refresh list
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Captured before the swap because notifyDataSetChanged lays every row out again; the
        // value is -1 when no row is fully visible.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();

        mAdapter.swapItems(list);
        mAdapter.notifyDataSetChanged();
        // Restores the row that was at the top; for example, row 12 stays on top after the swap if
        // the new list has at least 13 items.
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * Tabs 1 to 6 are shown and tab 7 hidden; tabs 0, 8 and 9 are left with whatever visibility
     * the layout defines.
     */
    private void enableTab() {
        lytTabNotificationType.getTabAt(1).view.setVisibility(View.VISIBLE); // leave
        lytTabNotificationType.getTabAt(2).view.setVisibility(View.VISIBLE); // OT
        lytTabNotificationType.getTabAt(3).view.setVisibility(View.VISIBLE); // unusual
        lytTabNotificationType.getTabAt(4).view.setVisibility(View.VISIBLE); // expense
        lytTabNotificationType.getTabAt(5).view.setVisibility(View.VISIBLE); // document
        lytTabNotificationType.getTabAt(6).view.setVisibility(View.VISIBLE); // leave reject
        lytTabNotificationType.getTabAt(7).view.setVisibility(View.GONE); // substitute shift
    }

    private void setTabTitle()
    {
        // Only tab 4's title is replaced at runtime, with the expense string.
        lytTabNotificationType.getTabAt(4).setText(getString(R.string.expense));
    }

    @Override
    public void onRefresh() {
        // Same path as every other reload, so a pull in deleted-only mode fetches the deleted
        // list.
        callService();
    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog when the fragment goes away, covering callbacks that return
        // early without dismissing, such as onFailure of a detached fragment.
        dismissProgressDialog();
        super.onDestroy();
    }

    private void dismissProgressDialog()
    {
        // Null checks let onDestroy call this even when initInstances never ran and the dialog and
        // swipe layout were never created.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
        }

        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }

    // =============================================================================================
    // Listeners
    // =============================================================================================

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {

        // Each selection replaces the filter list with the types for that tab position and
        // reloads; reselecting a tab or leaving one does nothing.
        return new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Cleared first so types from the previous tab never mix in; a position outside 0
                // to 9 would leave the list empty, which getNotificationList does not allow.
                mTypeFilters.clear();

                switch (tab.getPosition())
                {
                    case 0:
                        // Position 0 sends only NA, the same filter initInstances sets.
                        mTypeFilters.add(enumNotificationType.NA);
                        break;
                    case 1:
                        // leave
                        mTypeFilters.add(enumNotificationType.LeaveRequest);
                        mTypeFilters.add(enumNotificationType.LeaveApprove);
                        mTypeFilters.add(enumNotificationType.LeaveApprovedAlert);
                        break;
                    case 2:
                        // OT request/approve
                        mTypeFilters.add(enumNotificationType.OTRequest);
                        mTypeFilters.add(enumNotificationType.OTApprove);
                        break;
                    case 3:
                        // Unusual clockin
                        mTypeFilters.add(enumNotificationType.ApproveUnusualClockCheck);
                        mTypeFilters.add(enumNotificationType.RequestUnusualClockCheck);
                        break;
                    case 4:
                        // expense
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
                        // inner
                        mTypeFilters.add(enumNotificationType.NormalMessage);
                        mTypeFilters.add(enumNotificationType.UrgentMessage);
                        mTypeFilters.add(enumNotificationType.InnerMessage);
                        mTypeFilters.add(enumNotificationType.Pin);
                        mTypeFilters.add(enumNotificationType.HTMLMessage);
                        break;

                }
                // The reload comes after the list is fully rebuilt, because getNotificationList
                // reads mTypeFilters when it builds the query.
                callService();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

    }

    // =============================================================================================
    // ======================================= CALL SERVICE ========================================
    // =============================================================================================

    private void callService()
    {
        // mReadStatus and mTypeFilters are used only by the live-list branch; the deleted-list
        // request takes no parameters.
        if (mIsDeletedMessageFragment)
            getNotificationDeletedList();
        else
            getNotificationList();
    }

    private void getNotificationDeletedList()
    {
        // Built before the old call is cancelled and then stored in mCurrentCall, so the shared
        // field always points at the newest list request of either kind.
        Call<ResultNotificationListDao> call = HttpManager.getInstance().getService()
                .getNotificationDeletedList();
        if (mCurrentCall != null) mCurrentCall.cancel();
        mCurrentCall = call;
        call.enqueue(new Callback<ResultNotificationListDao>() {
            @Override
            public void onResponse(Call<ResultNotificationListDao> call, Response<ResultNotificationListDao> response) {
                try {
                    // Every error path of the deleted list shows the same alert, whose close
                    // button finishes the host activity: a null list, a failed error code, an HTTP
                    // error, an exception or a network failure.
                    if(response.isSuccessful())
                    {
                        // Dismissed before the body is read so the spinner stops for every
                        // successful HTTP reply, even if the code below throws.
                        dismissProgressDialog();

                        ResultNotificationListDao data  = response.body();
                        if(data.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS)
                        {
                            List<Notification> notifications = data.getData().getNotificationList();
                            if (notifications != null)
                            {
                                // Stored before binding so mNotificationList matches what the
                                // adapter shows.
                                mNotificationList = notifications;
                                setAdapter(mNotificationList);
                            }
                            else{
                                if (getParentFragmentManager() != null) {
                                    AlertDialog          newFragment;
                                    newFragment = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                    newFragment.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            getActivity().finish();
                                        }
                                    });
                                    newFragment.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }

                        }
                        else{
                            if (getParentFragmentManager() != null) {
                                AlertDialog          newFragment;
                                newFragment = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                newFragment.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        getActivity().finish();
                                    }
                                });
                                newFragment.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }
                    else {
                        dismissProgressDialog();

                        if (getParentFragmentManager() != null) {
                            AlertDialog          newFragment;
                            newFragment = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                            newFragment.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                            newFragment.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }

                }catch (Exception e) {
                    // Also reached when response.body() is null, because reading its result then
                    // throws.
                    dismissProgressDialog();

                    // The catch checks attachment before building the dialog because getString and
                    // getParentFragmentManager both need the fragment to be attached.
                    if (getActivity() != null && isAdded()) {
                        AlertDialog          newFragment;
                        newFragment = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                        newFragment.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                getActivity().finish();
                            }
                        });
                        newFragment.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultNotificationListDao> call, Throwable t) {
                // A request cancelled by a newer one ends silently and leaves the spinner to the
                // newer request's reply.
                if (call.isCanceled())
                    return;
                dismissProgressDialog();

                if (getActivity() != null && isAdded()) {
                    AlertDialog          newFragment;
                    newFragment = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                    newFragment.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            getActivity().finish();
                        }
                    });
                    newFragment.show(getParentFragmentManager(), "AlertDialog");
                }
            }
        });
    }
    private void getNotificationList() {
        String typeIDs = "";
        for(enumNotificationType item : this.mTypeFilters)
            typeIDs += "," + item.getValue();
        // Every value was prefixed with a comma, so dropping the first character yields the list;
        // with filters whose values are 3 and 4 the string goes from ",3,4" to "3,4". substring(1)
        // throws on an empty string, so mTypeFilters must hold at least one entry.
        typeIDs = typeIDs.substring(1);

        // The read status and the joined type ids are the two query parameters of the live-list
        // request.
        Call<ResultNotificationOnline> call = HttpManager.getInstance().getService()
                .getNotificationList(mReadStatus.getValue(), typeIDs);
        if (mCurrentCall != null) mCurrentCall.cancel();
        mCurrentCall = call;

        call.enqueue(new Callback<ResultNotificationOnline>() {
            @Override
            public void onResponse(Call<ResultNotificationOnline> call, Response<ResultNotificationOnline> response) {
                try {
                    // Dismissed first so every reply, including an error code, an HTTP error or a
                    // thrown exception, stops the progress dialog and the swipe spinner.
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultNotificationOnline data  = response.body();
                        if(data.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS)
                        {
                            // A null list here makes setAdapter throw inside the try, which goes
                            // to the catch and shows an error with the exception message.
                            mNotificationList = data.getData().getNotificationList();
                            bindData();
                        }else{
                            // getActivity and isAdded are checked so a reply that arrives after
                            // the fragment left its activity does not call
                            // getParentFragmentManager, which needs an attached fragment.
                            if (getActivity() != null && isAdded())
                                Utils.showCallServiceError(getParentFragmentManager(), data.getResultDao().getErrorDetail());
                        }
                    }
                    else {
                        if (getActivity() != null && isAdded())
                            Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                }
                catch (Exception e) {
                    if (getActivity() != null && isAdded())
                        Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultNotificationOnline> call, Throwable t) {
                // Returns before dismissing when detached or replaced by a newer request. onDestroy
                // or the newer reply still dismisses the progress dialog.
                if (call.isCanceled() || getActivity() == null || !isAdded())
                    return;

                dismissProgressDialog();
                // Network failures show a toast whose text is read through Contextor's context,
                // not an alert, so the screen stays open.
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }
    private void bindData()
    {
        // Always rebuilds the adapter instead of calling refreshList, so each reload puts the list
        // back at its top.
        setAdapter(mNotificationList);
    }

    // =============================================================================================
    // ======================================= REMOTE PUSH =========================================
    // =============================================================================================

    private void remoteUpdateItem(Notification notification)
    {

        // Sends the whole notification serialized to JSON by HttpManager's Gson. On success it
        // writes the record the server returns into the local database with insertOrReplace, which
        // overwrites any row with the same key. All failures are ignored, so the local copy
        // changes only on a successful reply.
        Call<ResultNotificationDao> call = HttpManager.getInstance().getService()
                .updateNotification(HttpManager.getInstance().getGson().toJson(notification));
        call.enqueue(new Callback<ResultNotificationDao>() {
            @Override
            public void onResponse(Call<ResultNotificationDao> call, Response<ResultNotificationDao> response) {
                try {
                    if(response.isSuccessful())
                    {
                        ResultNotificationDao data  = response.body();
                        if(data.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS)
                        {
                            ((MainApplication) Contextor.getInstance().getContext().getApplicationContext())
                                    .getDaoSession().getNotificationDao().insertOrReplace(data.getData().getNotification());
                        }
                    }

                }catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ResultNotificationDao> call, Throwable t) {

            }
        });
    }

    private void remoteDeleteItems(enumDeleteRange range)
    {
        // Shown before the request starts, then closed by dismissProgressDialog in either callback
        // or by onDestroy.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();

        Call<ResultNotificationDao> call = null;

        // Any range other than All uses the previous-notifications endpoint.
        if (range == enumDeleteRange.All)
            call = HttpManager.getInstance().getService().deleteAllNotification();
        else
            call = HttpManager.getInstance().getService().deletePreviousNotification();

        call.enqueue(new Callback<ResultNotificationDao>() {
            @Override
            public void onResponse(Call<ResultNotificationDao> call, Response<ResultNotificationDao> response) {
                // Dismissed before the body is read so the dialog closes on every HTTP reply, even
                // if the checks below throw.
                dismissProgressDialog();
                try {
                    if(response.isSuccessful())
                    {
                        ResultNotificationDao data  = response.body();
                        if(data.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS)
                        {
                            // Post update
                            EventBusMessage event = new EventBusMessage(EventBusMessage.enumTopic.DATA_UPDATED);
                            // A successful delete does not reload directly; it posts DATA_UPDATED,
                            // which onMessageEvent receives while this fragment is registered and
                            // turns into a callService reload.
                            EventBus.getDefault().post(event);
                        }
                        else
                        {
                            if (getActivity() != null && isAdded())
                                Utils.showCallServiceError(getParentFragmentManager(), data.getResultDao().getErrorDetail());
                        }
                    }
                    else {
                        if (getActivity() != null && isAdded())
                            Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }

                }catch (Exception e) {
                    if (getActivity() != null && isAdded())
                        Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultNotificationDao> call, Throwable t) {
                // There is no cancel check here because delete calls are never stored in
                // mCurrentCall or cancelled by this class. A detached fragment returns before
                // dismissing, and onDestroy closes the dialog instead.
                if (getActivity() == null || !isAdded())
                    return;
                dismissProgressDialog();
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    // =======================================> EVENTS CLICK <====================================>

    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
            new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    // Returning false refuses every drag move; getMovementFlags also grants no
                    // drag directions.
                    return false;
                }


                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

                }

                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                    // This override replaces the LEFT-only swipe direction given to the
                    // SimpleCallback constructor, allowing swipes toward both START and END and no
                    // drag.
                    int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                    return makeMovementFlags(0, swipeFlags);
                }
            });

    // =======================================> EVENTS CLICK <====================================>

    NotificationListAdapter.OnItemClickListener clickListener = new NotificationListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Notification item, int position) {

            try {
                // The stored type is used as an index into the enum's declaration order. A value
                // outside 0 to the constant count minus one throws ArrayIndexOutOfBoundsException,
                // a subclass of IndexOutOfBoundsException. The catch below swallows it, so the tap
                // opens nothing and the read time is never sent.
                enumNotificationType type = enumNotificationType.values()[item.getNotificationType()];
                // SET READ
                Utils.remoteUpdateReadTime(item);

                // Each resolved type is marked read before its screen opens; a type with no case
                // here, such as NA, is still marked read but opens nothing.
                switch (type)
                {
                    case LeaveRequest:
                    case LeaveApprove:
                    case LeaveApprovedAlert:
                        // Leave, expense, overtime, document, leave-reject, substitute-shift and
                        // change-shift types open their screens through Utils helpers, while
                        // message and clock-check types start activities here directly.
                        Utils.openLeaveApprove(getActivity(), item);
                        break;
                    case NormalMessage:
                    case UrgentMessage:
                    case Pin:
                        Intent intent = new Intent(getActivity(), CompanyMessageActivity.class);
                        intent.putExtra(CompanyMessageActivity.EXTRA_OBJ, item);

                        startActivity(intent);
                        break;
                    case InnerMessage:
                        Intent intentInner = new Intent(getActivity(), InnerMessageActivity.class);
                        intentInner.putExtra(InnerMessageActivity.EXTRA_OBJ, item);

                        startActivity(intentInner);
                        break;

                    case HTMLMessage:
                        Intent intentHTMLInner = new Intent(getActivity(), HTMLMessageActivity.class);
                        intentHTMLInner.putExtra(InnerMessageActivity.EXTRA_OBJ, item);

                        startActivity(intentHTMLInner);
                        break;
                    case ApproveUnusualClockCheck:
                    case RequestUnusualClockCheck:
                        Intent intentUnusualClockin = new Intent(getActivity(), ApprovedUnusualClockCheckActivity.class);
                        // Both the request and the approve type open the same screen, passing the
                        // content primary key and EXTRA_IS_APPROVED set to true.
                        intentUnusualClockin.putExtra("EXTRA_OBJ_ID", item.getContentPrimaryKey());
                        intentUnusualClockin.putExtra("EXTRA_IS_APPROVED", true);
                        startActivity(intentUnusualClockin);
                        break;
                    case ExpenseRequest:
                    case ExpenseApprove:
                        Utils.openExpense(getActivity(), item);
                        break;
                    case OTApprove:
                    case OTRequest:
                        Utils.openRequestOvertime(getActivity(), item);
                        break;
                    case RequestDocument:
                    case ApproveDocument:
                        Utils.openRequestDocument(getActivity(), item);
                        break;
                    case ApproveRequestLeaveReject:
                    case RequestLeaveReject:
                        Utils.openRequestLeaveReject(getActivity(), item);
                        break;
                    case RequestSubstituteShift:
                    case ApproveSubstituteShift:
                    case NotifySubstituteShift:
                        Utils.openRequestSubstituteShift(getActivity(), item);
                        break;
                    case ChangeShiftRequest:
                    case ChangeShiftApprove:
                        Utils.openRequestChangeShift(getActivity(), item);
                        break;
                    default:
                        break;
                }
            }
            catch (IndexOutOfBoundsException ex)
            {
            }

        }
    };
}
