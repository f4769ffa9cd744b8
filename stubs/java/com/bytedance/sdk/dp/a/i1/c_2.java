/*
 * Stand-in for the settings SDK's store (closed SDK, obfuscated names as the code calls them): the fetched
 * settings in field b, and the listeners that a(listener) registers; a(boolean) turns its debug mode.
 */
package com.bytedance.sdk.dp.a.i1;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private static c_2 instance;
    public JSONObject b;
    boolean debug;
    final List<b_2> listeners = new ArrayList<>();

    public static synchronized c_2 a(Context context) throws JSONException {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void a(boolean debug) {
        this.debug = debug;
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    void update(JSONObject settings) {
        b = settings;
        for (b_2 listener : new ArrayList<>(listeners)) listener.oNotify(0);
    }
}
