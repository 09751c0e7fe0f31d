package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.LeaveDetailFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class LeaveDetailActivity extends AppCompatActivity {
    public LeaveDetailActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // 0 (or no extra) opens a new leave request. A start date that is not a long (LeaveListFragment
        // puts a Date) falls back to today.
        long leaveID = intent.getLongExtra("LEAVE_ID", 0);
        long leaveInitDateMillis = intent.getLongExtra("LEAVE_INIT_DATE_MILLIS", Utils.getToday().getTimeInMillis());

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, LeaveDetailFragment.newInstance(leaveID, leaveInitDateMillis)).commit();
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
