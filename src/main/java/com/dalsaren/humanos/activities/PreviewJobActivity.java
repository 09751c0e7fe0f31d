/*
 * Shows one task, passed as a Parcelable under "TASK", in a single fragment below a toolbar titled
 * with the job section string. onCreate reads the task and picks the fragment class by the
 * BuildConfig.Syntec flag. It adds that fragment on first creation only and then sets up the
 * toolbar, whose up arrow acts as back.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.BuildConfig;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.PreviewJobFragment;
import com.dalsaren.humanos.fragments.SYNTEC_PreviewJobFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.TaskModel;

public class PreviewJobActivity extends AppCompatActivity {
    public PreviewJobActivity() {
        super();
        // Runs in the constructor, so it happens before the framework calls onCreate or inflates
        // any layout.
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // A missing extra gives null, which is passed straight to the fragment factory.
        TaskModel task = intent.getParcelableExtra("TASK");
        Fragment fragment;
        // Build-time flag: a build with BuildConfig.Syntec set shows SYNTEC_PreviewJobFragment,
        // every other build the common PreviewJobFragment.
        if (BuildConfig.Syntec) {
            fragment = SYNTEC_PreviewJobFragment.newInstance(task);
        } else {
            fragment = PreviewJobFragment.newInstance(task);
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
        // getSupportActionBar returns the toolbar installed on the line above, so it is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.section_job));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the system back button and closes this
            // screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
