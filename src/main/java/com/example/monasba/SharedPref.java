/*
 * A process-wide singleton over one private preferences file that holds the user's id, name,
 * email, phone and token as strings. Login state is simply whether an id is stored, and logout
 * wipes every key.
 */
package com.example.monasba;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user and token in the "larntech" preferences file.
 */
public class SharedPref {
    private static final String SHARED_PREF_NAME = "larntech";
    private static SharedPref mInstance;
    public static Context mCtx;

    public static synchronized SharedPref getInstance(Context context) {
        // Follows the context last given; screens read the preferences through mCtx.
        mCtx = context;
        if (mInstance == null) {
            mInstance = new SharedPref();
        }
        return mInstance;
    }

    private SharedPreferences prefs() {
        // Looks the file up on every call through the latest context. Because the file name is
        // fixed, reads and writes reach the same file whichever context is current.
        return mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public void storeUserID(String id, String name, String email, String phone, String token) {
        prefs().edit()
                .putString("id", id)
                .putString("name", name)
                .putString("email", email)
                .putString("phone", phone)
                .putString("token", token)
                .apply();
    }

    public void storeToken(String token) {
        // Replaces only the token and leaves the other keys as they are.
        prefs().edit().putString("token", token).apply();
    }

    public boolean isLoggedIn() {
        // Only an absent id means logged out, so an empty-string id still counts as logged in.
        return prefs().getString("id", null) != null;
    }

    public void logout() {
        // apply writes to disk in the background, but the in-memory values are cleared at once, so
        // isLoggedIn returns false straight after.
        prefs().edit().clear().apply();
    }
}
