/*
 * Builds the Retrofit client for SOService against BASE_URL, reading JSON with Gson and delivering
 * callbacks on the main thread.
 */
package com.norvivel.tech.pathwayLite;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {

    /** The app's server: the stand-in in stubs/ on this machine. */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * A new client is built on every call, so a BASE_URL changed beforehand is used; Retrofit
     * rejects a base URL without a trailing slash.
     */
    public static SOService getSOService() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(SOService.class);
    }
}
