/*
 * Hosts OnlineJobFragment for one job, under a toolbar titled with the job section's name. It
 * hands the fragment the task, the job and the start date read from the starting intent.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.OnlineJobFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.TaskModel;

public class OnlineJobActivity extends AppCompatActivity {
    /**
     * Runs when the instance is built, before onCreate.
     */
    public OnlineJobActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // A job not created from an assigned task comes without TASK_MODEL.
        TaskModel task = intent.getParcelableExtra("TASK_MODEL");
        // getParcelableExtra returns null for an absent extra, so the fragment can receive a null
        // task, a null job or both.
        JobModel job = intent.getParcelableExtra("JOB_MODEL");
        // -1 tells the fragment to use today.
        long initDateMillis = intent.getLongExtra("EXTRA_REQ_INIT_DATE_MILLIS", -1);

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            // Added only on first creation. After recreation, the restored fragment keeps the
            // arguments it was first given.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, OnlineJobFragment.newInstance(task, job, initDateMillis)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is set after setSupportActionBar, on the action bar that call creates.
        getSupportActionBar().setTitle(getString(R.string.section_job));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back, returning to the screen that started this one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
