/*
 * Stand-in for the private library com.xw.privatelib: string settings kept in SharedPreferences.
 */
package com.xw.privatelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefrenceUtils {
    private final SharedPreferences preferences;

    public SharePrefrenceUtils(Context context) {
        preferences = context.getSharedPreferences("private_lib", Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is saved under the key.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
