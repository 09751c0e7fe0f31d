/*
 * Hosts the unusual clock time screen. It reads a TimeAttendance record and a submit type from the
 * starting intent and hands both to UnusualClockTimeFragment. It then installs a toolbar whose up
 * arrow acts as back. The fragment later names the screen through setActionBarTitle, so
 * initToolbar must already have installed the action bar by then.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.fragments.UnusualClockTimeFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class UnusualClockTimeActivity extends AppCompatActivity {
    /**
     * Calls LocaleUtils.updateConfig while the activity is being constructed, ahead of onCreate
     * and every resource lookup.
     */
    public UnusualClockTimeActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        TimeAttendance timeAttendance = intent.getParcelableExtra("TIME_ATTENDANCE");
        // A missing SUBMIT_TYPE extra falls back to 0, and a missing TIME_ATTENDANCE extra gives
        // null; both go to the fragment unchanged.
        int submitType = intent.getIntExtra("SUBMIT_TYPE", 0);

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, UnusualClockTimeFragment.newInstance(timeAttendance, submitType)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The fragment names the screen after the clock time being requested (in or out).
     */
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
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
