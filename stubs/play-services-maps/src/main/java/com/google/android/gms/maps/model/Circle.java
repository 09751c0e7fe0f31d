// Stand-in for play-services-maps' Circle (the map needs the Play services app): a circle on the map until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final float strokeWidth;
    private final int fillColor;
    private final List<Circle> onMap;

    public Circle(CircleOptions options, List<Circle> onMap) {
        center = options.center;
        radius = options.radius;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
        fillColor = options.fillColor;
        this.onMap = onMap;
    }

    /**
     * Values are fixed, unlike the real circle's setters such as setRadius.
     */
    public void remove() {
        onMap.remove(this);
    }
}
