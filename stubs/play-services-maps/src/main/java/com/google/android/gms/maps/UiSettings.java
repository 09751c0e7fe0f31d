// Stand-in for play-services-maps' UiSettings (the map needs the Play services app): the map's controls, of which nothing is drawn.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    /**
     * The real class has many more controls; this flag is stored and never read.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
