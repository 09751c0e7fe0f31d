// Stand-in for play-services-maps' OnMapReadyCallback (the map needs the Play services app): told when the map object is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
