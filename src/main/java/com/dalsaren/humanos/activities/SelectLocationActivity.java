package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.fragments.SelectLocationFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class SelectLocationActivity extends AppCompatActivity implements SelectLocationFragment.FragmentListener {
    public SelectLocationActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        MasLocation lastLocation = intent.getParcelableExtra("LAST_LOCATION");
        Location currentLocation = intent.getParcelableExtra("CURRENT_LOCATION");
        // 1 clock check, 2 job location, 3 job clock in/out, 4 attendance request.
        int callerType = intent.getIntExtra("OBJ_CALLER_TYPE", 0);

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, SelectLocationFragment.newInstance(enumLocationType.NA, lastLocation, currentLocation, callerType)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.locations));
    }

    /**
     * The choice goes back under every key the callers read: the job's clock-in and clock-out
     * pickers share caller type 3, so both keys carry it.
     */
    @Override
    public void onLocationItemClicked(MasLocation clockCheckLocation, Location currentLocation) {
        Intent data = new Intent();
        data.putExtra("CHOSEN_LOCATION", clockCheckLocation);
        data.putExtra("OBJ_LOCATION_CLOCK_IN", clockCheckLocation);
        data.putExtra("OBJ_LOCATION_CLOCK_OUT", clockCheckLocation);
        data.putExtra("CURRENT_LOCATION", currentLocation);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBeaconItemClicked(MasLocation clockCheckLocation, Location currentLocation, MasBeacon beacon) {
        Intent data = new Intent();
        data.putExtra("CHOSEN_LOCATION", clockCheckLocation);
        data.putExtra("OBJ_LOCATION_CLOCK_IN", clockCheckLocation);
        data.putExtra("OBJ_LOCATION_CLOCK_OUT", clockCheckLocation);
        data.putExtra("OBJ_CLOCK_IN_BEACON", beacon);
        data.putExtra("OBJ_CLOCK_OUT_BEACON", beacon);
        data.putExtra("CURRENT_LOCATION", currentLocation);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The fragment finishes this screen itself after its warning; the clock screen then closes
     * too.
     */
    @Override
    public void onFakeLocationDetected() {
        Intent data = new Intent();
        data.putExtra("FAKE_LOCATION_DETECTED", true);
        setResult(RESULT_OK, data);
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
