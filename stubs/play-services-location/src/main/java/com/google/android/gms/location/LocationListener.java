// Stand-in for play-services-location's LocationListener (the fused provider needs the Play services app): receives the fixes of Android's LocationManager.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
