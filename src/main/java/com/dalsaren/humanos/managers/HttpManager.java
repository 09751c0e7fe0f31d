/*
 * Builds and holds one Retrofit ApiService for the app, backed by an OkHttp client whose
 * interceptor stamps headers onto every request. getInstance creates the instance lazily, the
 * constructor takes the context from Contextor and calls createService, and callers then use
 * getService. createService picks one of two clients depending on whether PreferenceManager holds
 * a token. Without one, requests carry app, platform, time zone and language headers. With one,
 * they also carry user ID, token and the latest time-attendance ID. Both clients share one Gson
 * set to the API date format.
 */
package com.dalsaren.humanos.managers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.databases.TimeAttendance;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private ApiService service;
    private Context mContext;
    /**
     * Static, so the date-formatted Gson is built once and reused if createService runs again.
     */
    private static Gson gson;
    private static HttpManager instance;
    private static int ServiceCalling;

    /**
     * Lazy singleton; the first call runs the constructor, which already builds the service.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    private HttpManager() {
        mContext = Contextor.getInstance().getContext();
        createService();
    }

    public Gson getGson() {
        if (gson == null)
            gson = new GsonBuilder().setDateFormat(Constant.JsonDateTimeFormat).create();// we use datetime format for
        // API
        return gson;
    }

    /**
     * The token is checked only here, so the chosen header set stays fixed until createService is
     * called again; a new call replaces service with a freshly built client.
     */
    public void createService() {
        gson = getGson();
        if (PreferenceManager.getInstance().getToken() == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            // Without a token, reads and writes get 90 seconds; the token branch below uses 60.
            httpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);
            httpClientBuilder.readTimeout(90, TimeUnit.SECONDS);
            httpClientBuilder.writeTimeout(90, TimeUnit.SECONDS);

            // Add some data to header of request
            httpClientBuilder.addInterceptor(new okhttp3.Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {

                    // Runs for every request, so time zone and language are read at call time
                    // rather than when the client is built.
                    okhttp3.Request originalRequest = chain.request();

                    float version = Float.parseFloat("1.05");

                    okhttp3.Request request = originalRequest
                            .newBuilder()
                            .header("AppVersion", String.valueOf(version))
                            .header("DeviceOSType", "1")
                            .header("PlatformType", "2")
                            .header("TimeZone", Double.toString(Utils.getTimeZoneOffsetInMinute()))
                            .header("LanguageID",Integer.toString(LocaleUtils.getAppLocalID()))
                            .method(originalRequest.method(), originalRequest.body())
                            .build();
                    return chain.proceed(request);
                }
            });

            OkHttpClient httpClient = httpClientBuilder.build();

            // The Gson converter applies the shared date format, and the RxJava adapter lets
            // ApiService methods return RxJava types.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.getBaseApiUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            service = retrofit.create(ApiService.class);
        } else {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);
            httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
            httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);


            // Add some data to header of request
            httpClientBuilder.addInterceptor(new okhttp3.Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    okhttp3.Request originalRequest = chain.request();

                    float version = Float.parseFloat("1.05");
                    String maxTimeAttendanceId = "";

                    // The database is queried on each request, so MaxTA reflects the highest
                    // stored attendance at that moment; it stays an empty string when no record
                    // exists.
                    TimeAttendance timeAttendance = DBUtils.getTimeMaxAttendance();
                    if (timeAttendance != null) {
                        maxTimeAttendanceId = String.valueOf(timeAttendance.getTimeAttendanceId());
                    }

                    // User ID and token are read from preferences per request, so later changes
                    // are sent without rebuilding the client.
                    okhttp3.Request request = originalRequest
                            .newBuilder()
                            .header("AppVersion", String.valueOf(version))
                            .header("DeviceOSType", "1")
                            .header("UserID", Integer.toString(PreferenceManager.getInstance().getUserId()))
                            .header("Token", PreferenceManager.getInstance().getToken())
                            .header("PlatformType", "2")
                            .header("TimeZone", String.valueOf(Utils.getTimeZoneOffsetInMinute()))
                            .header("LanguageID", Integer.toString(LocaleUtils.getAppLocalID()))
                            .header("MaxTA", maxTimeAttendanceId)
                            .method(originalRequest.method(), originalRequest.body())
                            .build();
                    return chain.proceed(request);
                }
            });

            OkHttpClient httpClient = httpClientBuilder.build();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.getBaseApiUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            service = retrofit.create(ApiService.class);
        }
    }

    /**
     * Returns the service built by the latest createService call.
     */
    public ApiService getService() {
        return service;
    }

}
