/*
 * Fetches the QR-code locations for one location type from the server and shows them in a
 * RecyclerView. newInstance packs the type and current location into the arguments, onCreate reads
 * them back, and onCreateView sets up the list and starts the request. The response callback
 * builds the adapter on the first non-empty result and swaps items into it on later ones. Adapter
 * creation and onResume both reapply the hosting activity's search text as a filter. Between
 * onStart and onStop the fragment listens on the default EventBus, where a DATA_UPDATED message
 * refreshes the list, and onStart also asks SyncManager to pull changed data.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.QRCodeGeneratorActivity;
import com.dalsaren.humanos.activities.QRCodeMasterLocationActivity;
import com.dalsaren.humanos.activities.QRCodePreviewActivity;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.data.QrcodeLocationDataDao;
import com.dalsaren.humanos.models.result.item.QrcodeLocationModel;
import com.dalsaren.humanos.models.result.result.ResultQrcodeLocationDao;
import com.dalsaren.humanos.views.adapters.QRCodeLocationListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeMasterLocationFragment extends Fragment {

    private RecyclerView recyclerView;
    private QRCodeLocationListAdapter mAdapter;
    /**
     * Replaced by each successful response; setAdapter and refreshList both read it, so it must be
     * assigned before either runs.
     */
    private List<QrcodeLocationModel> mQRCodeLocationList;

    private QrcodeLocationModel mQRCodeLocationItem;

    private Location mCurrentLocation;

    /**
     * Rebuilt in onCreate by indexing values() with the stored integer, and sent back to the
     * server as getValue() in the request.
     */
    enumLocationType mLocationType;

    public QRCodeMasterLocationFragment() {
    }

    /**
     * The empty constructor plus an arguments bundle lets the system recreate the fragment with
     * the same type and location.
     */
    public static QRCodeMasterLocationFragment newInstance( enumLocationType locationType, Location currentLocation ) {
        QRCodeMasterLocationFragment fragment = new QRCodeMasterLocationFragment();
        Bundle args = new Bundle();
        args.putInt( "LOCATION_TYPE", locationType.getValue() );
        args.putParcelable( "CURRENT_LOCATION", currentLocation );

        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        init( savedInstanceState );

        // getArguments() must be non-null here, so the fragment has to come from newInstance; a
        // missing key falls back to index 0, the first enum constant.
        mLocationType = enumLocationType.values()[ getArguments().getInt( "LOCATION_TYPE", 0 ) ];
        mCurrentLocation = getArguments().getParcelable( "CURRENT_LOCATION" );
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.page_fragment_choose_location, container, false );
        initInstances( view );
        return view;
    }

    private void init( Bundle savedInstanceState ) {
        // Init Fragment level's variable(s) here
    }

    /**
     * Each call, and so each view creation, fires a fresh network request after the RecyclerView
     * is configured.
     */
    private void initInstances( View rootView ) {

        // Init 'View' instance(s) with rootView.findViewById here
        setHasOptionsMenu( false );

        this.recyclerView = ( RecyclerView ) rootView.findViewById( R.id.recyclerView );
        this.recyclerView.setLayoutManager( new LinearLayoutManager( getActivity() ) );
        this.recyclerView.setHasFixedSize( true );
        this.recyclerView.setItemAnimator( new DefaultItemAnimator() );

        getQRCodeLocationListOnLine();
    }

    private void getQRCodeLocationListOnLine() {
        // The call is asynchronous; Retrofit on Android runs these callbacks on the main thread,
        // which is why they can touch views directly.
        HttpManager.getInstance().getService().getQRCodeLocationList( mLocationType.getValue() ).enqueue( new Callback<ResultQrcodeLocationDao>() {

            @Override
            public void onResponse( Call<ResultQrcodeLocationDao> call, Response<ResultQrcodeLocationDao> response ) {
                // The fragment may have been detached while the request was in flight; the child
                // fragment manager and the RecyclerView are only used while it is still attached.
                if ( getActivity() == null || !isAdded() ) return;
                if ( response.isSuccessful() ) {
                    ResultQrcodeLocationDao resultQrcodeLocationDao = response.body();
                    if ( resultQrcodeLocationDao != null ) {
                        // An HTTP success can still carry an application error code; anything but
                        // SUCCESS shows the server's error detail instead of the list.
                        if ( resultQrcodeLocationDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS ) {

                            QrcodeLocationDataDao mQRCodeLocationDataDao = resultQrcodeLocationDao.getData();
                            if ( mQRCodeLocationDataDao != null ) {
                                mQRCodeLocationList = mQRCodeLocationDataDao.getQrcodeLocationModelList();
                                // An empty list leaves the adapter untouched, so rows already on
                                // screen stay visible.
                                if ( mQRCodeLocationList.size() > 0  ) {
                                    // The first non-empty result for this view builds the adapter.
                                    // Later results only swap items into it.
                                    if ( recyclerView.getAdapter() == null )
                                        setAdapter();
                                    else
                                        refreshList();
                                }

                            }
                        } else {
                            Utils.showDialogError( QRCodeMasterLocationFragment.this.getChildFragmentManager(), resultQrcodeLocationDao.getResultDao().getErrorDetail() );
                        }
                    }
                } else {
                    // Non-2xx status: the HTTP status message is shown in the error dialog.
                    Utils.showDialogError( QRCodeMasterLocationFragment.this.getChildFragmentManager(), response.message() );

                }
            }

            @Override
            public void onFailure( Call<ResultQrcodeLocationDao> call, Throwable t ) {
                if ( getActivity() == null || !isAdded() ) return;
                // Covers network errors and failures to convert the body; the exception message is
                // shown.
                Utils.showDialogError( QRCodeMasterLocationFragment.this.getChildFragmentManager(), t.getMessage() );
            }

        } );
    }


    /**
     * The adapter is created over mQRCodeLocationList, and any search text already typed in the
     * activity is applied at once so the first display respects it.
     */
    private void setAdapter() {

        mAdapter = new QRCodeLocationListAdapter( getActivity(), mQRCodeLocationList, null );
        recyclerView.setAdapter( mAdapter );
        applyFilter();
        mAdapter.setOnItemClickListener( new QRCodeLocationListAdapter.OnItemClickListener() {
            public void onItemClick( View view, QrcodeLocationModel obj, final int pos ) {

                // A tap on the QR image opens the preview with alias, text and location id; a tap
                // anywhere else in the row opens the generator for that QR code id.
                if ( view.getId() != R.id.ivQRCode ) {
                    final Intent intent = new Intent( getActivity(), QRCodeGeneratorActivity.class );
                    intent.putExtra( "EXTRA_OBJ_ID", obj.getQrCodeID() );

                    ActivityCompat.startActivity( getActivity(), intent, null );

                }
                else {
                    // These extra keys are the same strings QRCodePreviewFragment and
                    // QRCodePreviewBottomSheet use for their arguments.
                    final Intent intent = new Intent( getActivity(), QRCodePreviewActivity.class );
                    intent.putExtra( "EXTRA_ALIAS_NAME", obj.getAliasName() );
                    intent.putExtra( "EXTRA_QR_CODE_TEXT", obj.getTextCode() );
                    intent.putExtra( "EXTRA_LOCATION_ID", obj.getLocationID() );
                    ActivityCompat.startActivity( getActivity(), intent, null );

                }

            }
        } );

    }

    /**
     * Relies on mAdapter having been built by setAdapter. The first fully visible row is
     * remembered, the items are swapped and a full change is notified, and then the list scrolls
     * back so the user keeps their place.
     */
    private void refreshList() {
        int currentScrollPosition = ( ( LinearLayoutManager ) recyclerView.getLayoutManager() ).findFirstCompletelyVisibleItemPosition();

        //--- Refresh list
        mAdapter.swapItems( mQRCodeLocationList );
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition( currentScrollPosition );
    }

    /**
     * Null until the first non-empty response has been received.
     */
    public QRCodeLocationListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        // Add codes for restore Fragment state here
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
    }

    @Override
    public void onStart() {
        super.onStart();
        // onMessageEvent is sticky, so registering delivers the last posted EventBusMessage
        // immediately, before the sync request below starts.
        EventBus.getDefault().register( this );

        //--- Pull changed data from the server
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onStop() {
        // Mirrors the registration in onStart so that no events reach a stopped fragment.
        EventBus.getDefault().unregister( QRCodeMasterLocationFragment.this );
        super.onStop();
    }

    @Override
    public void onResume() {
        // Reapplies the search when returning to this screen, for example after the generator or
        // preview activity closes.
        applyFilter();
        super.onResume();
    }

    private void applyFilter() {
        // The cast means this fragment can only be hosted by QRCodeMasterLocationActivity. A
        // missing search view or an empty query applies no filter, and a query typed before the
        // adapter exists is ignored here.
        SearchView searchView = ( ( QRCodeMasterLocationActivity ) getActivity() ).getSearchView();
        if ( searchView == null ) {
            return;
        }

        if ( searchView.getQuery().length() > 0 ) {
            if ( mAdapter != null ) mAdapter.getFilter().filter( searchView.getQuery() );
        }
    }

    /**
     * Delivered on the main thread because the handler changes the RecyclerView.
     */
    @Subscribe( sticky = true, threadMode = ThreadMode.MAIN )
    public void onMessageEvent( EventBusMessage msgEvent ) {
        switch ( msgEvent.getTopic() ) {
            case DATA_UPDATED:
                refreshList();
                break;

            default:
                break;
        }
    }


    /**
     * Callback for a clicked location item.
     */
    public interface FragmentListener {
        void onLocationItemClicked( MasLocation aLocation );
    }

}
