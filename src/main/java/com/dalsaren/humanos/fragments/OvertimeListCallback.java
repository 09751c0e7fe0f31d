/*
 * Retrofit callback that shows an overtime-request list in a CalendarFragment by writing its
 * package-private fields directly: list, adapter, recycler and section views. Success builds a new
 * adapter with the server's admin flag, shows the section title, and hides the section when empty.
 * Errors and thrown exceptions show a service error only while the fragment is added to an
 * activity.
 */
package com.dalsaren.humanos.fragments;

import android.view.View;

import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultRequestOvertimeListOnlineDao;
import com.dalsaren.humanos.views.adapters.RequestOvertimeListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OvertimeListCallback implements Callback<ResultRequestOvertimeListOnlineDao> {
    /**
     * Strong reference held for as long as the callback lives.
     */
    final CalendarFragment fragment;

    OvertimeListCallback(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResultRequestOvertimeListOnlineDao> call, Response<ResultRequestOvertimeListOnlineDao> response) {
        try {
            if (response.isSuccessful()) {
                ResultRequestOvertimeListOnlineDao result = response.body();
                // A null body throws here; the catch then reports the exception message.
                if (response.body().getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                    fragment.mOvertimeList = result.getData().getRequestOvertimeItems();
                    boolean isAdmin = result.getData().getIsAdmin();
                    fragment.tvSectionTitle.setVisibility(View.VISIBLE);
                    // The server's admin flag is passed to the adapter, and the fragment's click
                    // listener is attached after the recycler gets the adapter.
                    fragment.mReqOvertimeListAdapter = new RequestOvertimeListAdapter(fragment.getActivity(), result.getData().getRequestOvertimeItems(), true, false, isAdmin);
                    fragment.recyclerOvertime.setAdapter(fragment.mReqOvertimeListAdapter);
                    fragment.lytOvertime.setVisibility(fragment.mReqOvertimeListAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                    fragment.mReqOvertimeListAdapter.setOnItemClickListener(fragment.clickOvertimeListener);
                } else {
                    // getParentFragmentManager throws when the fragment is not attached, so the
                    // dialog is shown only while the fragment is added.
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        Utils.showCallServiceError(fragment.getParentFragmentManager(), result.getResultDao().getErrorDetail());
                    }
                }
            } else {
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    Utils.showCallServiceError(fragment.getParentFragmentManager(), response.message());
                }
            }
        } catch (Exception ex) {
            if (fragment.getActivity() != null && fragment.isAdded()) {
                Utils.showCallServiceError(fragment.getParentFragmentManager(), ex.getMessage());
            }
        }
    }

    @Override
    public void onFailure(Call<ResultRequestOvertimeListOnlineDao> call, Throwable t) {
        // Network failures show nothing, whether or not the fragment is attached.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            // Do nothing
        }
    }
}
