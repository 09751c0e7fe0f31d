package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.SYNTEC_OverTimeDetailFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;

public class SYNTEC_OverTimeDetailActivity extends AppCompatActivity {
    public SYNTEC_OverTimeDetailActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        long reqID = intent.getLongExtra("EXTRA_REQ_ID", 0);
        int mode = intent.getIntExtra("EXTRA_MODE", 0);
        // The summaries screen opens other users' requests for approval.
        int requestBy = intent.getBooleanExtra("EXTRA_REQ_BY_OWN", false) ? PreferenceManager.getInstance().getUserId() : 0;

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, SYNTEC_OverTimeDetailFragment.newInstance(reqID, -1, mode, requestBy)).commit();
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
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
