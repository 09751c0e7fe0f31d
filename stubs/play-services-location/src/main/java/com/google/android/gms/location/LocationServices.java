// Stand-in for play-services-location's LocationServices (the fused provider needs the Play services app): entry points onto Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;

import java.util.ArrayList;
import java.util.List;

public class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    /** GPS and network for high accuracy, network otherwise; only the providers the device has. */
    static List<String> providersFor(LocationManager locationManager, LocationRequest request) {
        List<String> providers = new ArrayList<>();
        // Any priority but high accuracy means the network provider alone, whereas the real fused
        // provider picks its sources itself.
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.retainAll(locationManager.getAllProviders());
        return providers;
    }
}
