/*
 * Hosts ChooseServiceSubTypeFragment under a toolbar and relays its pick back to the caller. The
 * id of the parent type and the current sub type arrive as extras and go to the fragment's
 * factory. The fragment reports a tap through FragmentListener, and this screen turns it into a
 * RESULT_OK result and closes. Back and Up close the screen with no result.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.ChooseServiceSubTypeFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.MasServiceSubTypes;

public class ChooseServiceSubTypeActivity extends AppCompatActivity implements ChooseServiceSubTypeFragment.FragmentListener {
    public ChooseServiceSubTypeActivity() {
        super();
        // Runs on each new instance, before onCreate.
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // The key says sub type, but it holds the id of the parent service type.
        long serviceTypeId = intent.getLongExtra("SERVICE_SUB_TYPE_ID", 0);
        // Null when the caller passes no current sub type; the id above falls back to 0 when its
        // extra is missing.
        MasServiceSubTypes serviceSubType = intent.getParcelableExtra("EXTRA_OBJ_SERVICE_SUB_TYPE");

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ChooseServiceSubTypeFragment.newInstance(serviceTypeId, serviceSubType)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The chosen sub type goes back to the service form (request 24).
     */
    @Override
    public void onServiceSubTypesItemClicked(MasServiceSubTypes requestServiceSubtypesItem) {
        Intent data = new Intent();
        // Uses the key of the incoming extra, so the caller reads the pick where it sent the
        // current one.
        data.putExtra("EXTRA_OBJ_SERVICE_SUB_TYPE", requestServiceSubtypesItem);
        // Set before finish so the caller sees RESULT_OK together with the data.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as Back and returns to the caller with the default cancelled result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
