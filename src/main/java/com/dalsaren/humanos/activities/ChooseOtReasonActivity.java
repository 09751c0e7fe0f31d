package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.MasOtReasonDataItem;
import com.dalsaren.humanos.models.result.result.ResultOtReasonDao;
import com.dalsaren.humanos.views.adapters.OtReasonsListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks an overtime reason from the server's list (RequestOvertime/GetOtReason). The choice goes
 * back as a Serializable under "OT_REASON"; the caller's current reason, passed under the same
 * key, is marked.
 */
public class ChooseOtReasonActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private OtReasonsListAdapter mAdapter;
    private MasOtReasonDataItem mLastSelectedOtReason;

    public ChooseOtReasonActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        mLastSelectedOtReason = (MasOtReasonDataItem) getIntent().getSerializableExtra("OT_REASON");

        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        View content = getLayoutInflater().inflate(R.layout.fragment_choose_department, contentContainer, true);
        recyclerView = (RecyclerView) content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        initToolbar();
        Utils.systemBarLolipop(this);

        getOtReasonList();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getOtReasonList() {
        HttpManager.getInstance().getService().getOtReason().enqueue(new Callback<ResultOtReasonDao>() {
            @Override
            public void onResponse(Call<ResultOtReasonDao> call, Response<ResultOtReasonDao> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    ResultOtReasonDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mAdapter = new OtReasonsListAdapter(ChooseOtReasonActivity.this, result.getData().getMasOtReasonDataItems(), mLastSelectedOtReason);
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(new OtReasonsListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, MasOtReasonDataItem obj, int position) {
                                    Intent data = new Intent();
                                    data.putExtra("OT_REASON", obj);
                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            });
                        } else {
                            Utils.showDialogError(getSupportFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getSupportFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultOtReasonDao> call, Throwable t) {
                if (!isFinishing()) {
                    Utils.showDialogError(getSupportFragmentManager(), t.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragment_contact, menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is filtered only once it has arrived.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
        return true;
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
