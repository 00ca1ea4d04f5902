/*
 * Builds the app's Retrofit clients lazily and caches each in a static field, so callers share one
 * instance per client. All three share AppController's OkHttpClient and a Gson converter, and they
 * deliver callbacks on the main thread.
 */
package com.brareto.akarcom.Network;

import android.os.Handler;
import android.os.Looper;

import com.brareto.akarcom.App.AppController;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit instances, each built once. The system property "akarcom.backend", when set,
 * replaces both the backend and the geocoding base URL.
 */
public class RetroWeb {

    private static final String BASE_URL = "https://app-backend.example/aqarcom/api/";
    private static final String LOCATION_URL = "https://maps.googleapis.com/maps/api/";

    private static Retrofit retrofit;
    private static ServiceApi serviceApi;
    private static Retrofit locationRetrofit;

    /**
     * Synchronized so two threads asking at once still build only one client; the first call fixes
     * it for the life of the process.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null)
            retrofit = builder(BASE_URL).build();
        return retrofit;
    }

    /**
     * Unlike getClient, this adds the RxJava2 call adapter and caches the ServiceApi proxy itself
     * rather than the Retrofit instance.
     */
    public static synchronized ServiceApi getClient2() {
        if (serviceApi == null)
            serviceApi = builder(BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ServiceApi.class);
        return serviceApi;
    }

    public static synchronized Retrofit getLocationClint() {
        if (locationRetrofit == null)
            locationRetrofit = builder(LOCATION_URL).build();
        return locationRetrofit;
    }

    /**
     * Posting callbacks through a main-looper Handler lets Callback methods update views directly,
     * as the activities do in onResponse.
     */
    private static Retrofit.Builder builder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("akarcom.backend", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .client(AppController.getInstance().getOkHttpClient())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
    }
}
