/*
 * Hosts ChooseWorkReplaceFragment for choosing a replacement person and hands the choice back to
 * the leave form. No preselection is passed in. The fragment reports a tap through
 * FragmentListener, and this screen returns the choice with RESULT_OK and closes. Back and Up
 * close the screen without a result.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.ChooseWorkReplaceFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApproverModel;

public class ChooseWorkReplaceActivity extends AppCompatActivity implements ChooseWorkReplaceFragment.FragmentListener {
    public ChooseWorkReplaceActivity() {
        super();
        // Runs once per instance, before onCreate.
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        // The leave form sends the current replacement's user id under "PROJECT", but the fragment
        // expects a Parcelable there, so no preselection is passed on.
        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ChooseWorkReplaceFragment.newInstance(null)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow, which onOptionsItemSelected treats like Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The leave form reads the chosen person back as a Serializable under "PROJECT".
     */
    @Override
    public void onProjectItemClicked(ApproverModel approverModel) {
        Intent data = new Intent();
        data.putExtra("PROJECT", approverModel);
        // setResult precedes finish so the leave form receives RESULT_OK with the chosen person;
        // leaving by Back or Up gives RESULT_CANCELED instead.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up returns to the leave form like Back, without setting a result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
