/*
 * Shows a menu of up to three job cards, each labelled with a count passed in through newInstance.
 * onCreate reads the counts from the arguments bundle into fields. onCreateView inflates the
 * layout, finds the cards and labels, attaches one shared click listener, and then fills the
 * labels from those fields, so the counts must be read before the view is built. A card whose
 * count is zero or less is hidden, and tapping the assign or job-detail card opens the job list
 * screen.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.JobListActivity;

public class MenuAssignJobFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them; if
     * only one side changes, onCreate falls back to 0 and hides that card.
     */
    private static final String EXTRA_TOTAL_ASSIGN_JOB = "EXTRA_TOTAL_ASSIGN_JOB";
    private static final String EXTRA_TOTAL_JOB_DETAIL = "EXTRA_TOTAL_JOB_DETAIL";
    private static final String EXTRA_TOTAL_REQUEST_JOB = "EXTRA_TOTAL_REQUEST_JOB";

    /**
     * Totals read from the arguments in onCreate; bindData hides the card of any total that stays
     * at 0.
     */
    int assignJobTotal;
    int jobDetailTotal;
    int reqJobTotal;


    public MenuAssignJobFragment() {
        reqJobTotal = 0;
    }

    private CardView cvAssignJob, cvJobDetail, cvRequestJob;
    private TextView tvTotalAssign, tvTotalJob, tvTotalRequest;

    /**
     * Puts the counts in the arguments bundle rather than in fields, so the framework can return
     * them when it recreates the fragment through the no-argument constructor. Example:
     * newInstance(3, 0, 2) shows the assign and request cards and hides the job card.
     */
    public static MenuAssignJobFragment newInstance(int assignJobTotal, int jobDetailTotal, int requestJobTotal) {
        MenuAssignJobFragment fragment = new MenuAssignJobFragment();
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_TOTAL_ASSIGN_JOB, assignJobTotal);
        arg.putInt(EXTRA_TOTAL_JOB_DETAIL, jobDetailTotal);
        arg.putInt(EXTRA_TOTAL_REQUEST_JOB, requestJobTotal);
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Without arguments every total keeps its default of 0, so all three cards end up hidden.
        if (getArguments() != null) {
            assignJobTotal = getArguments().getInt(EXTRA_TOTAL_ASSIGN_JOB, 0);
            jobDetailTotal = getArguments().getInt(EXTRA_TOTAL_JOB_DETAIL, 0);
            reqJobTotal = getArguments().getInt(EXTRA_TOTAL_REQUEST_JOB, 0);
        }
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_assign_job, container, false);
        initInstances(view);

        return view;
    }

    private void initInstances(View view) {
        cvAssignJob = view.findViewById(R.id.cvAssignJob);
        cvJobDetail = view.findViewById(R.id.cvJob);
        cvRequestJob = view.findViewById(R.id.cvRequestJob);
        tvTotalAssign = view.findViewById(R.id.tvTotalAssignJob);
        tvTotalJob = view.findViewById(R.id.tvTotalJob);
        tvTotalRequest = view.findViewById(R.id.tvTotalRequestJob);

        // One listener serves all three cards, and onClick tells them apart by comparing view
        // references.
        cvAssignJob.setOnClickListener(onClickListener);
        cvJobDetail.setOnClickListener(onClickListener);
        cvRequestJob.setOnClickListener(onClickListener);

        // Must run last, because it needs the views found above and the totals set in onCreate.
        bindData();
    }

    // Shows each total, or hides its card when there is nothing to list.
    private void bindData() {
        // Example: with assignJobTotal 5 the label reads 5 followed by the label_list string,
        // while a count of 0 or below removes the whole card from the layout.
        if (assignJobTotal > 0)
            tvTotalAssign.setText(String.format("%s %s", assignJobTotal, getString(R.string.label_list)));
        else
            cvAssignJob.setVisibility(View.GONE);
        if (jobDetailTotal > 0)
            tvTotalJob.setText(String.format("%s %s", jobDetailTotal, getString(R.string.label_list)));
        else
            cvJobDetail.setVisibility(View.GONE);
        if (reqJobTotal > 0)
            tvTotalRequest.setText(String.format("%s %s", reqJobTotal, getString(R.string.label_list)));
        else
            cvRequestJob.setVisibility(View.GONE);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both cards start the same activity with no extras, so the job list screen cannot
            // tell from this intent which card was tapped.
            if (v == cvAssignJob || v == cvJobDetail) {
                Intent intent = new Intent(getActivity(), JobListActivity.class);
                startActivity(intent);
            } else if (v == cvRequestJob) {

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init(Bundle savedInstanceState) {
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }


}
