// Stand-in for play-services-location's FusedLocationProviderClient (the fused provider needs the Play services app): the last fix of Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The newest last known fix of the GPS and network providers, or null when neither has one. As from the Play
     * services process, the answer comes later on the main thread: a map that the caller asks for in the same turn
     * is handed over first.
     */
    public Task<Location> getLastLocation() {
        final TaskCompletionSource<Location> answer = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location newest = null;
                // Only these two providers' cached fixes are looked at, and the newest wins even
                // when it is less accurate, whereas the real client returns the fused provider's
                // own last location.
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (!locationManager.getAllProviders().contains(provider)) {
                        continue;
                    }
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                        newest = location;
                    }
                }
                answer.setResult(newest);
            }
        });
        return answer.getTask();
    }
}
