/*
 * Stand-in for the settings SDK's fetcher (closed SDK, obfuscated names as the code calls them). No settings
 * server exists here: a fetch completes on the main thread and hands the store settings built from the
 * request config that a(params) set under key f, with the host that a(host) named.
 */
package com.bytedance.sdk.dp.a.i1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public static final String f = "settings_request_params";
    private static a_2 instance;
    private static String host;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Map<String, Object> requestParams = new HashMap<>();
    private boolean polling;

    private a_2(Context context) {
        this.context = context;
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    public static void a(String settingsHost) {
        host = settingsHost;
    }

    @SuppressWarnings("unchecked")
    public void a(HashMap<String, Object> extraParams) {
        Object params = extraParams.get(f);
        requestParams = params instanceof Map ? new HashMap<>((Map<String, Object>) params) : new HashMap<>();
    }

    /** Whether to poll the server again later; there is nothing to poll here. */
    public void b(boolean poll) {
        polling = poll;
    }

    /** Fetches the settings (isForce: even if fetched lately). */
    public void a(boolean isForce) {
        main.post(() -> {
            try {
                JSONObject settings = new JSONObject();
                settings.put("host", host);
                settings.put("force", isForce);
                JSONObject query = new JSONObject();
                for (Map.Entry<String, Object> e : requestParams.entrySet()) query.put(e.getKey(), e.getValue());
                settings.put("query", query);
                settings.put("fetched_at", System.currentTimeMillis());
                c_2.a(context).update(settings);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
