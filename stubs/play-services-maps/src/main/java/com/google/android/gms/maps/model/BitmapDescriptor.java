// Stand-in for play-services-maps' BitmapDescriptor (the map needs the Play services app): a marker image, here only its hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
