/*
 * Stand-in for the security collector SDK under its shrunk name (com.didichuxing.security.safecollector.eightyfivebsmqv):
 * the app-unique id, a random id made on first use and kept in the SharedPreferences file "safecollector".
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class eightyfivebsmqv {
    public static synchronized String eightyfiveammfd(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("safecollector", Context.MODE_PRIVATE);
        String id = prefs.getString("app_uni_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_uni_id", id).apply();
        }
        return id;
    }
}
