/*
 * Dialog that lists reclock reasons loaded from the server and returns the one the user taps. The
 * request starts from initInstances when the view is built. The adapter and its click handler are
 * attached only after a response whose server code is SUCCESS, so until then the list is empty. A
 * tap passes the ReclockReason to the listener and dismisses the dialog. A failed request, a
 * non-2xx status or a non-success code each show the same network-error toast instead.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ReclockReason;
import com.dalsaren.humanos.models.result.ResultReclockReasonDao;
import com.dalsaren.humanos.views.adapters.ReclockReasonListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReclockReasonDialog extends DialogFragment {
    private ReclockReasonListAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Kept only in this field, so a recreated dialog has no listener until it is set again.
     */
    private OnDialogResultListener onDialogResultListener;

    public interface OnDialogResultListener {
        void onPositiveResult(ReclockReason selectedItem);
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    /**
     * No arguments are needed, since each dialog fetches its own list of reasons.
     */
    public static ReclockReasonDialog newInstance() {
        return new ReclockReasonDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_reclock_reson, container);
        initInstances(view);
        return view;
    }

    private void initInstances(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fetch runs on every view creation, so recreating the view repeats the request.
        getMasterReason();
    }

    private void getMasterReason() {
        // Runs asynchronously through enqueue; Retrofit delivers the callbacks on the main thread
        // on Android.
        Call<ResultReclockReasonDao> call = HttpManager.getInstance().getService().getMasReclockReasons();
        call.enqueue(new Callback<ResultReclockReasonDao>() {
            @Override
            public void onResponse(Call<ResultReclockReasonDao> call, Response<ResultReclockReasonDao> response) {
                if(response.isSuccessful()){
                    ResultReclockReasonDao result = response.body();
                    // The list is shown only when the HTTP status is 2xx and the server's error
                    // code in the body is SUCCESS.
                    if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                        List<ReclockReason> listReason = result.getData().getReasonItems();

                        // The adapter is created here rather than in initInstances because the
                        // reasons exist only once the response has arrived.
                        mAdapter = new ReclockReasonListAdapter(getActivity(), listReason);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new ReclockReasonListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, ReclockReason reclockReason, int position) {
                                // Without a listener the tap is ignored and the dialog stays open.
                                if (onDialogResultListener != null) {
                                    onDialogResultListener.onPositiveResult(reclockReason);
                                    dismiss();
                                }
                            }
                        });

                    }else {
                        // The guard keeps the toast from appearing once the dialog is detached;
                        // all three error paths show the same message, taken from the app context
                        // supplied by Contextor.
                        if(getActivity() != null && ReclockReasonDialog.this.isAdded()){
                            Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                        }
                    }
                }else {
                    if(getActivity() != null && ReclockReasonDialog.this.isAdded()){
                        Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultReclockReasonDao> call, Throwable t) {
                if(getActivity() != null && ReclockReasonDialog.this.isAdded()){
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }
}
