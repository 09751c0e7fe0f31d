/*
 * Shows a list of time tables supplied by the caller, reports the tapped one to the hosting
 * activity, and then finishes that activity. newInstance packs the list and a last-selected id
 * into the arguments, onCreate unpacks them, and initInstance binds the list to
 * SelectTimeTableListAdapter. The hosting activity must implement FragmentListener.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.models.result.TimeTableModel;
import com.dalsaren.humanos.views.adapters.SelectTimeTableListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SelectTimeTableDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectTimeTableDialogFragment extends Fragment {
    private static final String ARG_TIME_TABLE_LIST = "ARG_TIME_TABLE_LIST";
    private static final String ARG_LAST_ITEM_SELECTED = "ARG_LAST_ITEM_SELECTED";

    private long mLastItemSelected;
    /**
     * onCreate replaces this list with the one from the arguments whenever arguments exist. That
     * list can be null, in which case initInstance attaches no adapter.
     */
    private List<TimeTableModel> mTimeTableList = new CopyOnWriteArrayList<>();

    private RecyclerView recyclerView;
    private TextView tvEmpty;

    public SelectTimeTableDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The list is cast to ArrayList for putParcelableArrayList, so callers must pass an ArrayList
     * or a subclass of it, or the cast throws ClassCastException.
     */
    public static SelectTimeTableDialogFragment newInstance(List<TimeTableModel> timeTableList, long lastItemSelected) {
        SelectTimeTableDialogFragment fragment = new SelectTimeTableDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LAST_ITEM_SELECTED, lastItemSelected);
        args.putParcelableArrayList(ARG_TIME_TABLE_LIST, (ArrayList<TimeTableModel>) timeTableList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLastItemSelected = getArguments().getLong(ARG_LAST_ITEM_SELECTED);
            mTimeTableList = getArguments().getParcelableArrayList(ARG_TIME_TABLE_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_time_table_dialog, container, false);
        initInstance(view);
        return view;
    }

    private void initInstance(View rootView) {
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A null list leaves the RecyclerView with no adapter, so no rows are shown.
        if (mTimeTableList != null) {
            SelectTimeTableListAdapter adapter = new SelectTimeTableListAdapter(getActivity(), mTimeTableList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new SelectTimeTableListAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(View view, TimeTableModel obj, int pos) {
                    // The cast assumes the activity implements FragmentListener and throws
                    // ClassCastException if it does not.
                    if (getActivity() != null) {
                        ((FragmentListener) getActivity()).onTimeTableItemSelected(view, obj);
                    }
                    // Finishing the activity right after the callback means one tap closes the
                    // whole screen that hosts this list.
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Callback the hosting activity implements to receive the tapped time table along with the row
     * view that was clicked.
     */
    public interface FragmentListener {
        void onTimeTableItemSelected(View view, TimeTableModel item);
    }
}
