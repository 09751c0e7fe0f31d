/*
 * Hosts ChooseServiceTypeFragment in the shared toolbar layout and passes its pick back to the
 * caller. The current type arrives under SERVICE_TYPE and goes to the fragment. When the fragment
 * reports a tap through FragmentListener, the type goes back under the same key with RESULT_OK and
 * the screen closes. Back and Up leave without a result.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.ChooseServiceTypeFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.MasServiceTypes;

public class ChooseServiceTypeActivity extends AppCompatActivity implements ChooseServiceTypeFragment.FragmentListener {
    public ChooseServiceTypeActivity() {
        super();
        // Called for every new instance, ahead of onCreate.
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // Null when the caller sends no current type; it is handed to the fragment as it is.
        MasServiceTypes serviceType = intent.getParcelableExtra("SERVICE_TYPE");

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ChooseServiceTypeFragment.newInstance(serviceType)).commit();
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
     * The chosen type goes back to the service form (request 23).
     */
    @Override
    public void onServiceTypesItemClicked(MasServiceTypes requestServiceTypeItem) {
        Intent data = new Intent();
        // Uses the key of the incoming extra, so the caller reads the result the way it sends the
        // current value.
        data.putExtra("SERVICE_TYPE", requestServiceTypeItem);
        // setResult must come before finish, or the caller gets RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up works as Back, so the caller resumes with no result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
