package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.BuildConfig;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.fragments.ConsiderationFragment;
import com.dalsaren.humanos.fragments.LeaveApproveFragment;
import com.dalsaren.humanos.fragments.LeaveApproveRicohFragment;
import com.dalsaren.humanos.fragments.RICOH_ConsiderationListFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestLeaveRejectModel;

public class LeaveApproveActivity extends AppCompatActivity {
    public LeaveApproveActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_consideration);

        Intent intent = getIntent();
        long leaveId = intent.getLongExtra("EXTRA_LEAVE_ID", 0);
        // Present only when the approver handles a request to cancel an approved leave.
        RequestLeaveRejectModel reqLeaveReject = intent.getParcelableExtra("EXTRA_REJECT_LEAVE");

        // The fragment manager restores the fragments after recreation, so they are added only once.
        if (savedInstanceState == null) {
            Fragment fragment;
            Fragment considerationFragment;
            if (BuildConfig.Ricoh) {
                fragment = LeaveApproveRicohFragment.newInstance(leaveId);
                considerationFragment = RICOH_ConsiderationListFragment.newInstance(enumApprovalType.Leave, leaveId, true);
            } else {
                if (reqLeaveReject != null) {
                    fragment = LeaveApproveFragment.newInstance(leaveId, reqLeaveReject);
                } else {
                    fragment = LeaveApproveFragment.newInstance(leaveId);
                }
                considerationFragment = ConsiderationFragment.newInstance(enumApprovalType.Leave, leaveId);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, fragment)
                    .add(R.id.contentConsideration, considerationFragment)
                    .commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.leave));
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
