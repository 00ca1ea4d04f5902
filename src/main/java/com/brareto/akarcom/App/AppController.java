/*
 * Sets up process-wide singletons when the app process starts. onCreate stores this Application in
 * a static field and builds a shared GlobalPreferences, an OkHttp client with 30-second timeouts
 * and an on-disk response cache, and a Retrofit proxy of ServiceApi on that client. getInstance
 * and mPrefs stay null until the framework has run onCreate, so code that may run earlier must not
 * read them.
 */
package com.brareto.akarcom.App;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.Utils.GlobalPreferences;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppController extends Application {

    public static final String TAG =
            AppController.class.getSimpleName();

    private static AppController mInstance;
    private ServiceApi serviceApi ;
    private OkHttpClient okHttpClient;
    public static GlobalPreferences mPrefs ;


    public static synchronized AppController getInstance() {
        return mInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mPrefs = new GlobalPreferences(this);
        okhttp3.Cache cache;
        File httpCacheDirectory = new File(getCacheDir(), "okhttp_cache");
        // mkdir returns false when the directory already exists, which is the usual case after the
        // first launch; that result is not needed.
        httpCacheDirectory.mkdir();
        // The cap is 5 * 1000 * 1000 = 5,000,000 bytes, slightly less than 5 MiB (5,242,880);
        // OkHttp evicts least-recently-used entries beyond it.
        cache = new okhttp3.Cache(httpCacheDirectory, 5 * 1000 * 1000);
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(cache)

                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app-backend.example/aqarcom/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        // The proxy is created once here; each method call on it builds its request only when
        // invoked.
        serviceApi = retrofit.create(ServiceApi.class);

    }

    /** The one HTTP client (timeouts, cache) that RetroWeb's Retrofit instances share. */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }



}
