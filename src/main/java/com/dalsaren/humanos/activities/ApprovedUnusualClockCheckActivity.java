package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.BuildConfig;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.ApprovedUnusualClockCheckFragment;
import com.dalsaren.humanos.fragments.ApprovedUnusualClockCheckRicohFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class ApprovedUnusualClockCheckActivity extends AppCompatActivity {
    public ApprovedUnusualClockCheckActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // Every caller passes the request id as text.
        Integer reqAttendId = Integer.valueOf(intent.getStringExtra("EXTRA_OBJ_ID"));
        boolean isApproved = intent.getBooleanExtra("EXTRA_IS_APPROVED", false);
        Fragment fragment;
        if (BuildConfig.Ricoh) {
            fragment = ApprovedUnusualClockCheckRicohFragment.newInstance(reqAttendId, isApproved);
        } else {
            fragment = ApprovedUnusualClockCheckFragment.newInstance(reqAttendId, isApproved);
        }

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, fragment).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.section_attendance));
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
