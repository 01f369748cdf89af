/*
 * Application that keeps itself in a static field, so other code can reach the default
 * SharedPreferences and one shared Gson without a Context.
 */
package com.norvivel.tech.pathwayLite.appcontroller;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class AppController extends Application {

    private static AppController instance;
    private final Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until onCreate runs, and getInstance and getPreferences depend on
        // it.
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    public static String getPreferences(String key, String defaultValue) {
        return getInstance().getPreference().getString(key, defaultValue);
    }

    public SharedPreferences getPreference() {
        // These are the default preferences, a separate store from the MY_PREFS_NAME file read in
        // the login tests.
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public SharedPreferences.Editor getPreferenceEditor() {
        return getPreference().edit();
    }

    public Gson getGson() {
        return gson;
    }
}
