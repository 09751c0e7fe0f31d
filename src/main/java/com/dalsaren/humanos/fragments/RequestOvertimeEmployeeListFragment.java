/*
 * Shows a list of overtime request detail items in a vertical RecyclerView. The list is put into
 * the arguments bundle by newInstance under the key "LEAVE_SHIFT" and read back in onCreate. When
 * the view is created, initInstance either builds a new adapter or swaps the items into the
 * existing one, keeping the scroll position.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.models.result.RequestOvertimeDetailItem;
import com.dalsaren.humanos.views.adapters.RequestOvertimeEmployeeListAdapter;

import java.io.Serializable;
import java.util.List;

public class RequestOvertimeEmployeeListFragment extends Fragment {
    public static final String EXTRA_OBJ = "REQUEST_OVERTIME_DETAIL";

    private RequestOvertimeEmployeeListAdapter mAdapter;
    private RecyclerView recyclerView;

    private LinearLayout lyt_Employee;
    private TextView tvEmployee;

    /**
     * Read from the arguments in onCreate; it is null if the bundle lacks the key, and then no
     * adapter is set.
     */
    List<RequestOvertimeDetailItem> mReqOvertimeDetailList;

    public RequestOvertimeEmployeeListFragment() {
    }

    public static RequestOvertimeEmployeeListFragment newInstance(List<RequestOvertimeDetailItem> objList) {
        RequestOvertimeEmployeeListFragment fragment = new RequestOvertimeEmployeeListFragment();
        Bundle args = new Bundle();
        // The cast means the caller must pass a Serializable List implementation such as
        // ArrayList; any other list throws ClassCastException here.
        args.putSerializable("LEAVE_SHIFT", (Serializable) objList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        // Arguments are always present when the fragment is built through newInstance, which is
        // what makes this dereference hold.
        mReqOvertimeDetailList = (List<RequestOvertimeDetailItem>) getArguments().getSerializable("LEAVE_SHIFT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_request_overtime_employee_list, container, false);

        initInstance(view);

        return view;
    }

    private void initInstance(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tvEmployee = view.findViewById(R.id.tvEmployee);
        lyt_Employee = view.findViewById(R.id.lyt_Employee);

        if(mReqOvertimeDetailList != null) {
            // The RecyclerView comes from a freshly inflated layout and has no adapter yet, so on
            // each view creation this condition builds a new adapter.
            if (mAdapter == null || recyclerView.getAdapter() == null) {
                setAdapter(mReqOvertimeDetailList);
            } else {
                refreshAdapter(mReqOvertimeDetailList);
            }
        }
    }

    private void setAdapter(List<RequestOvertimeDetailItem> items) {
        mAdapter = new RequestOvertimeEmployeeListAdapter(getActivity(), items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Swaps the items in place instead of creating a new adapter, keeping the user's place in the
     * list.
     */
    private void refreshAdapter(List<RequestOvertimeDetailItem> items) {
        //Store recycler's position
        LinearLayoutManager linearLayout = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The position is captured before the data changes and re-applied after
        // notifyDataSetChanged, so the list does not jump back to the top.
        int position = linearLayout.findFirstCompletelyVisibleItemPosition();

        mAdapter.swapItems(items);
        mAdapter.notifyDataSetChanged();

        //Restore recycler's position
        recyclerView.getLayoutManager().scrollToPosition(position);
        // Makes sure the list is shown once the new items are in place.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void init(Bundle savedInstanceState) {
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
