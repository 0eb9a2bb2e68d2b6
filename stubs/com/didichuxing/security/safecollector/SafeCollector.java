/*
 * Stand-in for the security collector SDK (com.didichuxing.security.safecollector.SafeCollector): the app-unique id,
 * a random id made on first use and kept in the SharedPreferences file "safecollector".
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SafeCollector {
    public static synchronized String getAppUniqueId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("safecollector", Context.MODE_PRIVATE);
        String id = prefs.getString("app_uni_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_uni_id", id).apply();
        }
        return id;
    }
}
