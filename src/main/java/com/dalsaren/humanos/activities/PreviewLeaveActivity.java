/*
 * Shows one leave request, identified by EXTRA_LEAVE_ID, with its approval trail underneath. The
 * leave preview fills contentContainer and a consideration fragment fills contentConsideration of
 * the two-pane layout. Both are added in one transaction on first creation only, and the
 * BuildConfig.Ricoh flag swaps in RICOH_ConsiderationListFragment. The toolbar is titled with the
 * leave string and its up arrow goes back.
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
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.fragments.ConsiderationFragment;
import com.dalsaren.humanos.fragments.PreviewLeaveFragment;
import com.dalsaren.humanos.fragments.RICOH_ConsiderationListFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class PreviewLeaveActivity extends AppCompatActivity {
    public PreviewLeaveActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_consideration);

        Intent intent = getIntent();
        // 0 is the default when the extra is missing; both fragments receive that value unchanged.
        long leaveId = intent.getLongExtra("EXTRA_LEAVE_ID", 0);

        // The fragment manager restores the fragments after recreation, so they are added only once.
        if (savedInstanceState == null) {
            Fragment considerationFragment;
            // The RICOH_ConsiderationListFragment factory takes a third argument, passed false
            // here; ConsiderationFragment takes only the type and the id.
            if (BuildConfig.Ricoh) {
                considerationFragment = RICOH_ConsiderationListFragment.newInstance(enumApprovalType.Leave, leaveId, false);
            } else {
                considerationFragment = ConsiderationFragment.newInstance(enumApprovalType.Leave, leaveId);
            }
            // One commit adds both panes together, so neither is shown without the other.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, PreviewLeaveFragment.newInstance(leaveId))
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
