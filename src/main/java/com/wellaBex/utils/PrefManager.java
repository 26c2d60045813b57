/*
 * Reads the app type from the app's private shared preferences and falls back to the signed-in
 * session's value in AppController.
 */
package com.wellaBex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellaBex.controller.AppController;

public class PrefManager {
    private static final String PREF_NAME = "com.wellaBex";
    private static final String KEY_APP_TYPE = "AppType";

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The app type kept in the preferences, else the signed-in session's. */
    public String getAppType() {
        // The session value is used only when the key was never stored, and it is null if no
        // session set it.
        return pref.getString(KEY_APP_TYPE, AppController.appType);
    }
}
