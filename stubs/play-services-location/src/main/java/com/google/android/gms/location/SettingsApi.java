// Stand-in for play-services-location's SettingsApi (the fused provider needs the Play services app): checks Android's own location providers.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {

    SettingsApi() {
    }

    /**
     * High accuracy needs the GPS provider on, anything else the network provider. When it is
     * off, the resolution opens the system's location settings; when the device lacks it, the
     * settings cannot be changed. The result reaches its callback on the main thread.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        Context context = client.getContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsPresent = locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsUsable = gpsPresent && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkUsable = networkPresent && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        boolean needGps = false;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            if (locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                needGps = true;
            }
        }
        boolean present = needGps ? gpsPresent : networkPresent;
        boolean usable = needGps ? gpsUsable : networkUsable;

        Status status;
        if (usable) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else if (!present) {
            status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
        } else {
            // This resolution only opens the system location settings screen, where the real one
            // shows an in-app dialog that turns location on.
            PendingIntent resolution = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, resolution);
        }
        return new PendingResult<>(new LocationSettingsResult(status,
                new LocationSettingsStates(gpsUsable, networkUsable, gpsPresent, networkPresent)));
    }
}
