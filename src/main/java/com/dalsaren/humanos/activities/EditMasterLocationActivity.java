/*
 * Hosts EditMasterLocationFragment under the shared toolbar to edit an existing location or create
 * a new one. The LOCATION extra, or null, goes to the fragment together with enumLocationType.NA,
 * so no location type is fixed in advance. The screen itself keeps no state and maps Up to Back.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.fragments.EditMasterLocationFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class EditMasterLocationActivity extends AppCompatActivity {
    public EditMasterLocationActivity() {
        super();
        // Runs on each new instance, before onCreate.
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // No extra means a new location; its type is then chosen on the form.
        MasLocation location = intent.getParcelableExtra("LOCATION");

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            // NA is passed on every opening, for an existing location as well as a new one.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, EditMasterLocationFragment.newInstance(location, enumLocationType.NA)).commit();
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
            // Up behaves as Back, so leaving here follows the same path as the system Back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
