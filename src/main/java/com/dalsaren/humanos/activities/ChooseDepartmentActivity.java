/*
 * Fetches the department list from the server when the screen opens, shows it in the inherited
 * list and returns the tapped department to the caller. loadList sends one request. Its callback
 * builds the adapter only on a 2xx reply whose body carries SUCCESS, and filter works on that
 * adapter once it exists. A non-2xx reply, a server error code or a transport failure shows an
 * error dialog, and the list then stays empty.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.view.View;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestDepartmentsItem;
import com.dalsaren.humanos.models.result.ResultDepartmentsDataDao;
import com.dalsaren.humanos.views.adapters.DepartmentListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks a department from the server's list (Main/GetDepartments). The choice goes back under
 * "DEPARTMENT"; the caller's current department, passed under the same key, is marked.
 */
public class ChooseDepartmentActivity extends ChooseListActivity {
    /**
     * Null until the server's list has arrived; filter checks for this, since search text can be
     * typed while the request is still pending.
     */
    private DepartmentListAdapter mAdapter;

    public ChooseDepartmentActivity() {
        // Uses the department title; the layout must hold the RecyclerView that the base class
        // looks up.
        super(R.layout.fragment_choose_department, R.string.department);
    }

    @Override
    protected void loadList() {
        // Read before the request so the later callback can capture it as a final local; null when
        // the caller passes none.
        final RequestDepartmentsItem lastSelectedDepartment = getIntent().getParcelableExtra("DEPARTMENT");
        HttpManager.getInstance().getService().getDepartments().enqueue(new Callback<ResultDepartmentsDataDao>() {
            @Override
            public void onResponse(Call<ResultDepartmentsDataDao> call, Response<ResultDepartmentsDataDao> response) {
                // The reply may arrive after the user has left, and a finishing screen gets no
                // adapter and no dialog.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    ResultDepartmentsDataDao result = response.body();
                    if (result != null) {
                        // A 2xx reply can still carry a server-side error code; only SUCCESS fills
                        // the list, and anything else shows the server's detail text.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mAdapter = new DepartmentListAdapter(ChooseDepartmentActivity.this, result.getData().getDepartmentsItem(), lastSelectedDepartment);
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(new DepartmentListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RequestDepartmentsItem obj, int pos) {
                                    // The base class sets RESULT_OK with this intent and closes
                                    // the screen.
                                    finishWith(new Intent().putExtra("DEPARTMENT", obj));
                                }
                            });
                        } else {
                            Utils.showDialogError(getSupportFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // Non-2xx HTTP status: the dialog shows the response's status message.
                    Utils.showDialogError(getSupportFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultDepartmentsDataDao> call, Throwable t) {
                if (!isFinishing()) {
                    // Transport or conversion failure, such as no connection or a timeout: shows
                    // the exception's message.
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
