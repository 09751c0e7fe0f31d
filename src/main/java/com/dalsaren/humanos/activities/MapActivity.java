/*
 * Shows a Google map with one marker per user at the latest position the server reports for today.
 * onCreate adds a SupportMapFragment and asks it for the map. onMapReady keeps the map in mMap and
 * only then starts the request, so showMarkers always has a map to draw on. The Retrofit callback
 * shows markers on success and an error dialog on a server error, an HTTP error or a network
 * failure. Once the screen is finishing, it shows nothing.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.MapReportDao;
import com.dalsaren.humanos.models.result.MapReportItemDao;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Today's map: one marker per user at the latest location the server has for today
 * (Main/GetLatestLocation).
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady. It is read only by showMarkers, which runs after it is set.
     */
    private GoogleMap mMap;

    public MapActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        SupportMapFragment mapFragment;

        // The fragment manager restores the map after recreation, so it is added only once.
        if (savedInstanceState == null) {
            mapFragment = new SupportMapFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, mapFragment).commit();
        } else {
            // After recreation, the restored fragment is looked up in the container it was first
            // added to.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        }
        mapFragment.getMapAsync(this);

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        loadLatestLocations();
    }

    private void loadLatestLocations() {
        // Today's date in the device's time zone, formatted with Constant.ISO8601Format, is the
        // day the server is asked about.
        String strDate = Utils.getDateString(Calendar.getInstance().getTime(), Constant.ISO8601Format);
        HttpManager.getInstance().getService().getLastLocationByDate(strDate).enqueue(new Callback<MapReportDao>() {
            @Override
            public void onResponse(Call<MapReportDao> call, Response<MapReportDao> response) {
                // The reply can arrive after the user has left the screen; then no dialog or
                // marker is shown.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    MapReportDao result = response.body();
                    // A successful reply with no body shows nothing at all.
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            showMarkers(result);
                        } else {
                            // The server answered but reported an error, so its own detail text
                            // becomes the dialog message.
                            Utils.showDialogError(getSupportFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // This is a non-2xx HTTP status, and its status message is shown.
                    Utils.showDialogError(getSupportFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<MapReportDao> call, Throwable t) {
                if (!isFinishing()) {
                    Utils.showDialogError(getSupportFragmentManager(), getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Users without a position are left off. The camera moves to the last marker placed.
     */
    private void showMarkers(MapReportDao result) {
        // With no data list there are no markers, and the camera stays where it is.
        if (result.getData() == null) {
            return;
        }
        LatLng lastPosition = null;
        for (MapReportItemDao item : result.getData()) {
            // Example: items A (13.7, 100.5), B with an empty latitude, and C (14.0, 100.6) give
            // markers for A and C. B is skipped, and lastPosition ends on C.
            if (Utils.isStringNullOrEmpty(item.getLatitude()) || Utils.isStringNullOrEmpty(item.getLongitude())) {
                continue;
            }
            lastPosition = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
            mMap.addMarker(new MarkerOptions().position(lastPosition).title(Utils.getBlankIfStringNullOrEmpty(item.getFName())));
        }
        if (lastPosition != null) {
            // Zooms to level 12 on the last valid position at once, without animation. If every
            // item lacked a position, the camera is not moved.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastPosition, 12));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow acts like Back, so this screen closes and returns to the one
        // beneath it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
