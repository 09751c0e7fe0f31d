/*
 * Holds the API and website base addresses for three alternative deployment sites, assigned once
 * in a static initializer when the class loads. The getters in Constant choose among them by the
 * site saved in preferences.
 */
package com.dalsaren.humanos.constants;

public class AppProjectSiteConstant {
    public static String VHR_BaseApiUrl;
    public static String VHR_BaseWebsiteUrl;
    public static String KCAR_BaseApiUrl;
    public static String KCAR_BaseWebsiteUrl;
    public static String Mahidol_BaseApiUrl;
    public static String Mahidol_BaseWebsiteUrl;

    static {
        // API bases end with a slash so relative endpoint paths can be appended directly. Website
        // bases have none, because Constant's URL helpers insert "/" themselves.
        VHR_BaseApiUrl = "https://sitetwo-api.hrapp.example/api/v32.0/";
        VHR_BaseWebsiteUrl = "https://sitetwo.hrapp.example";

        KCAR_BaseApiUrl = "https://siteone-api.hrapp.example/api/v32.0/";
        KCAR_BaseWebsiteUrl = "https://siteone.hrapp.example";

        Mahidol_BaseApiUrl = "https://attendance.university.example/api/api/v32.0/";
        Mahidol_BaseWebsiteUrl = "https://attendance.university.example/web";
    }
}
