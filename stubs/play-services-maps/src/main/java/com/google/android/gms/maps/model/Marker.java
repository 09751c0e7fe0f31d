// Stand-in for play-services-maps' Marker (the map needs the Play services app): a marker on the map, taken from its options when added.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final boolean visible;

    /**
     * No remove() or setters, unlike the real Marker: once added it stays.
     */
    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
        visible = options.visible;
    }
}
