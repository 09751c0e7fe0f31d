package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.ChangeShiftDetailFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class ChangeShiftDetailActivity extends AppCompatActivity {
    public ChangeShiftDetailActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // An id of 0 (the add button passes no extra) opens a new request.
        long changeShiftID = intent.getLongExtra("EXTRA_CHANGE_SHIFT_ID", 0);
        int changeShiftType = intent.getIntExtra("EXTRA_CHANGE_SHIFT_TYPE", 0);
        boolean isApproveView = intent.getBooleanExtra("EXTRA_IS_APPROVE_VIEW", false);

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ChangeShiftDetailFragment.newInstance(changeShiftID, changeShiftType, isApproveView)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
