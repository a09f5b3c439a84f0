/* Stand-in for the Getui push SDK's PushManager (not served): no push service; it hands out a client id made once per install from a random UUID and kept in SharedPreferences. */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFERENCES = "com.igexin.sdk.stand_in";
    private static final String KEY_CLIENT_ID = "client_id";

    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * The client id of this install: 32 lower-case hex digits, made on the first call and the
     * same on every later call until the app's data is cleared.
     */
    public synchronized String getClientid(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String clientId = preferences.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            // Unlike Getui, which can return null before registering, this always yields an id.
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_CLIENT_ID, clientId).commit();
        }
        return clientId;
    }
}
