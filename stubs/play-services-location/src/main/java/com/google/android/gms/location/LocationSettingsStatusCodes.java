// Stand-in for play-services-location's LocationSettingsStatusCodes (the fused provider needs the Play services app); SUCCESS and RESOLUTION_REQUIRED come from CommonStatusCodes.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public class LocationSettingsStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
