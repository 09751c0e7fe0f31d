/*
 * Opens one overtime request chosen by the intent extras. The form goes in contentContainer and,
 * for a saved request, its approvals go in contentConsideration. The build flags pick which form
 * and approval fragments are used: Ricoh first, then Syntec, otherwise the default pair. All
 * fragments are added in one transaction, on first creation only.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.dalsaren.humanos.BuildConfig;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.fragments.ConsiderationFragment;
import com.dalsaren.humanos.fragments.OverTimeDetailFragment;
import com.dalsaren.humanos.fragments.RICOH_ConsiderationListFragment;
import com.dalsaren.humanos.fragments.RICOH_OverTimeDetailFragment;
import com.dalsaren.humanos.fragments.SYNTEC_OverTimeDetailFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;

public class OverTimeDetailActivity extends AppCompatActivity {
    public OverTimeDetailActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout has two frames: contentContainer for the form and contentConsideration for
        // the approvals.
        setContentView(R.layout.activity_toolbar_consideration);

        Intent intent = getIntent();
        // An id of 0 opens a new request.
        long reqId = intent.getLongExtra("EXTRA_REQ_ID", 0);
        // -1 tells the fragments to start from today.
        long initDateMillis = intent.getLongExtra("EXTRA_REQ_INIT_DATE_MILLIS", -1);
        // The calendar passes no mode and opens the request for viewing.
        int mode = intent.getIntExtra("EXTRA_MODE", enumFragmentMode.Preview.getValue());
        // An absent extra means true. The value is used only by the Syntec branch.
        boolean isRequestByOwn = intent.getBooleanExtra("EXTRA_REQ_BY_OWN", true);

        // The fragment manager restores the fragments after recreation, so they are added only once.
        if (savedInstanceState == null) {
            // One transaction adds the form and its approvals together, so neither appears without
            // the other.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // If both build flags were true, the Ricoh branch would win because it is tested
            // first.
            if (BuildConfig.Ricoh) {
                transaction.add(R.id.contentContainer, RICOH_OverTimeDetailFragment.newInstance(reqId, initDateMillis, mode));
                // Only a saved request, with an id above 0, has approvals to list. A new request,
                // with id 0, gets the form alone.
                if (reqId > 0) {
                    transaction.add(R.id.contentConsideration, RICOH_ConsiderationListFragment.newInstance(enumApprovalType.OT, reqId, mode == enumFragmentMode.Approve.getValue()));
                }
            } else if (BuildConfig.Syntec) {
                // The Syntec form shows its own approval tasks. It offers delete only to the requester.
                int requestBy = isRequestByOwn ? PreferenceManager.getInstance().getUserId() : 0;
                // Example: when the requester opens the request, requestBy is the stored user id.
                // When it is opened with EXTRA_REQ_BY_OWN false, requestBy is 0.
                transaction.add(R.id.contentContainer, SYNTEC_OverTimeDetailFragment.newInstance(reqId, initDateMillis, mode, requestBy));
            } else {
                transaction.add(R.id.contentContainer, OverTimeDetailFragment.newInstance(reqId, initDateMillis, mode));
                // As in the Ricoh branch, approvals are added only for a saved request.
                if (reqId > 0) {
                    transaction.add(R.id.contentConsideration, ConsiderationFragment.newInstance(enumApprovalType.OT, reqId));
                }
            }
            transaction.commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.OT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back and closes the request.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
