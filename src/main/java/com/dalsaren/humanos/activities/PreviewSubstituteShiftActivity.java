/*
 * Opens one substitute-shift request, EXTRA_OBJ_ID, in one of two fragments chosen by
 * EXTRA_IS_APPROVED: the approve form or the requester's preview. The chosen fragment goes into
 * the single content container on first creation only. The toolbar gets an up arrow, which acts as
 * back, and no title is set here.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.fragments.PreviewSubstituteShiftFragment;
import com.dalsaren.humanos.fragments.SubstituteShiftApproveFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class PreviewSubstituteShiftActivity extends AppCompatActivity {
    public PreviewSubstituteShiftActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // A missing id defaults to 0 and is passed on unchanged to whichever fragment is chosen.
        long reqSubShiftId = intent.getLongExtra("EXTRA_OBJ_ID", 0);
        // The approver (or the requested substitute) gets the approve form; the requester gets
        // the preview with its edit and delete menu.
        boolean isApproved = intent.getBooleanExtra("EXTRA_IS_APPROVED", false);
        Fragment fragment;
        if (isApproved) {
            // The approve form is given enumApprovalType.NA together with the request id.
            fragment = SubstituteShiftApproveFragment.newInstance(enumApprovalType.NA, reqSubShiftId);
        } else {
            fragment = PreviewSubstituteShiftFragment.newInstance(reqSubShiftId);
        }

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, fragment).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    /**
     * Unlike the sibling screens, this method sets no title, so the action bar keeps its default
     * one.
     */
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
