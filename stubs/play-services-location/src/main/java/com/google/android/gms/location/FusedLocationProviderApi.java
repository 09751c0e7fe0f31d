// Stand-in for play-services-location's FusedLocationProviderApi (the fused provider needs the Play services app): location updates from Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Iterator;
import java.util.List;

public final class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /**
     * Listens to LocationManager's GPS and network providers (network only below high accuracy),
     * at the request's interval, on the main thread. A listener asking again replaces its old
     * request; disconnecting the client ends the updates.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        // This stub has no connection check and returns nothing, whereas Play services throws
        // IllegalStateException for a client that is not connected yet and returns a
        // PendingResult.
        removeLocationUpdates(client, listener);
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : LocationServices.providersFor(locationManager, request)) {
            Forwarder forwarder = new Forwarder(listener);
            // Only the request's interval is used: a real LocationRequest's fastest interval and
            // smallest displacement play no part, and the minimum distance is always zero.
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, forwarder, Looper.getMainLooper());
            client.locationListeners().add(forwarder);
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        List<android.location.LocationListener> registered = client.locationListeners();
        for (Iterator<android.location.LocationListener> it = registered.iterator(); it.hasNext(); ) {
            android.location.LocationListener item = it.next();
            if (item instanceof Forwarder && ((Forwarder) item).target == listener) {
                locationManager.removeUpdates(item);
                it.remove();
            }
        }
    }

    private static final class Forwarder implements android.location.LocationListener {
        final LocationListener target;

        Forwarder(LocationListener target) {
            this.target = target;
        }

        @Override
        public void onLocationChanged(Location location) {
            target.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
