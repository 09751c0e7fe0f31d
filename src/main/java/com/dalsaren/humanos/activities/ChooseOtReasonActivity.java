/*
 * Loads the overtime reasons from the server when the list screen opens and returns the tapped
 * reason to the caller. The callback of the single request creates the adapter only when the reply
 * is 2xx, has a body and carries SUCCESS. Every other outcome except an empty body shows an error
 * dialog. Search filtering waits until that adapter exists.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.view.View;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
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
public class ChooseOtReasonActivity extends ChooseListActivity {
    /**
     * Stays null until a successful reply arrives; filter relies on this check while the request
     * is pending.
     */
    private OtReasonsListAdapter mAdapter;

    public ChooseOtReasonActivity() {
        // Reuses the department chooser's layout, which holds the RecyclerView the base class
        // needs; a title of 0 leaves the default title.
        super(R.layout.fragment_choose_department, 0);
    }

    @Override
    protected void loadList() {
        // Cast from a Serializable extra and null when the caller sent none; read up front so the
        // later callback can capture it as a final local.
        final MasOtReasonDataItem lastSelectedOtReason = (MasOtReasonDataItem) getIntent().getSerializableExtra("OT_REASON");
        HttpManager.getInstance().getService().getOtReason().enqueue(new Callback<ResultOtReasonDao>() {
            @Override
            public void onResponse(Call<ResultOtReasonDao> call, Response<ResultOtReasonDao> response) {
                // Skips replies that arrive after the screen has started closing, so no adapter or
                // dialog is created for it.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    ResultOtReasonDao result = response.body();
                    if (result != null) {
                        // HTTP success is not enough: the server's own error code must be SUCCESS,
                        // otherwise its error detail is shown.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mAdapter = new OtReasonsListAdapter(ChooseOtReasonActivity.this, result.getData().getMasOtReasonDataItems(), lastSelectedOtReason);
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(new OtReasonsListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, MasOtReasonDataItem obj, int position) {
                                    // Sent back under the key it arrived on, so the caller reads
                                    // the result the same way it sent the current choice.
                                    finishWith(new Intent().putExtra("OT_REASON", obj));
                                }
                            });
                        } else {
                            Utils.showDialogError(getSupportFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // Non-2xx HTTP status: shows the status message.
                    Utils.showDialogError(getSupportFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultOtReasonDao> call, Throwable t) {
                if (!isFinishing()) {
                    // Network or conversion failure: shows the exception's message.
                    Utils.showDialogError(getSupportFragmentManager(), t.getMessage());
                }
            }
        });
    }

    @Override
    protected void filter(String text) {
        // The list is filtered only once it has arrived.
        if (mAdapter != null) {
            mAdapter.getFilter().filter(text);
        }
    }
}
