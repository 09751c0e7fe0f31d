package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.MasAutoLocationDistanceModel;
import com.dalsaren.humanos.models.result.item.MasAutoLocationModel;
import com.dalsaren.humanos.models.result.result.ResultAutoLocationDistanceDao;
import com.dalsaren.humanos.models.result.result.ResultLocationDistanceListDao;
import com.dalsaren.humanos.views.adapters.LocationDistanceAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the start and then the end of a trip from the server's location lists, and returns the
 * distance the server computes for them as a MasAutoLocationDistanceModel under "EXTRA_OBJ".
 */
public class AutoLocationDistanceActivity extends AppCompatActivity {
    private TextView tvEmpty;
    private LocationDistanceAdapter mAdapter;
    private MasAutoLocationModel mFromLocation;

    public AutoLocationDistanceActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        View content = getLayoutInflater().inflate(R.layout.simple_recycle_view, contentContainer, true);
        // The lists load once per step; there is nothing to pull to refresh.
        ((SwipeRefreshLayout) content.findViewById(R.id.lytSwipeRefresh)).setEnabled(false);
        tvEmpty = (TextView) content.findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new LocationDistanceAdapter(this, new ArrayList<MasAutoLocationModel>(), null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LocationDistanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MasAutoLocationModel obj, int position) {
                if (mFromLocation == null) {
                    mFromLocation = obj;
                    getToLocationList();
                } else {
                    getAutoDistance(obj);
                }
            }
        });

        initToolbar();
        Utils.systemBarLolipop(this);

        getFromLocationList();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.distance));
    }

    private void getFromLocationList() {
        HttpManager.getInstance().getService().getFromLocationDistanceData().enqueue(locationListCallback);
    }

    private void getToLocationList() {
        HttpManager.getInstance().getService().getToLocationDistanceData(getLocationID(mFromLocation), mFromLocation.getLocationText()).enqueue(locationListCallback);
    }

    private long getLocationID(MasAutoLocationModel location) {
        return location.getLocationID() != null ? location.getLocationID() : 0;
    }

    /**
     * Shows the start locations first and, once one is chosen, the end locations in the same list.
     */
    private final Callback<ResultLocationDistanceListDao> locationListCallback = new Callback<ResultLocationDistanceListDao>() {
        @Override
        public void onResponse(Call<ResultLocationDistanceListDao> call, Response<ResultLocationDistanceListDao> response) {
            if (isFinishing()) {
                return;
            }
            if (response.isSuccessful()) {
                ResultLocationDistanceListDao result = response.body();
                if (result != null) {
                    if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                        List<MasAutoLocationModel> items = result.getData() != null ? result.getData() : new ArrayList<MasAutoLocationModel>();
                        mAdapter.swapItems(items);
                        mAdapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        mFromLocation = null;
                        Utils.showDialogError(getSupportFragmentManager(), result.getResultDao().getErrorDetail());
                    }
                } else {
                    mFromLocation = null;
                }
            } else {
                mFromLocation = null;
                Utils.showDialogError(getSupportFragmentManager(), response.message());
            }
        }

        @Override
        public void onFailure(Call<ResultLocationDistanceListDao> call, Throwable t) {
            mFromLocation = null;
            if (!isFinishing()) {
                Utils.showDialogError(getSupportFragmentManager(), t.getMessage());
            }
        }
    };

    private void getAutoDistance(MasAutoLocationModel toLocation) {
        HttpManager.getInstance().getService().getAutoDistanceData(getLocationID(mFromLocation), mFromLocation.getLocationText(),
                getLocationID(toLocation), toLocation.getLocationText()).enqueue(new Callback<ResultAutoLocationDistanceDao>() {
            @Override
            public void onResponse(Call<ResultAutoLocationDistanceDao> call, Response<ResultAutoLocationDistanceDao> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    ResultAutoLocationDistanceDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS
                                && result.getData() != null && result.getData().size() > 0) {
                            MasAutoLocationDistanceModel distance = result.getData().get(0);
                            Intent data = new Intent();
                            data.putExtra("EXTRA_OBJ", distance);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            Utils.showDialogError(getSupportFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getSupportFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultAutoLocationDistanceDao> call, Throwable t) {
                if (!isFinishing()) {
                    Utils.showDialogError(getSupportFragmentManager(), t.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
