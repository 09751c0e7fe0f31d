// Stand-in for play-services-base's Api (the fused location provider needs the Play services app): names an API added to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    /**
     * This takes only a name, which nothing reads, whereas the library's Api is generic and built
     * from a client builder and a key.
     */
    public Api(String name) {
        this.name = name;
    }
}
