/*
 * Lazily creates one settings manager, builds fetch parameters (app ID, name, device ID, region
 * and the versions of optional modules), starts a forced fetch, and passes each successful result
 * to registered listeners. initSettings waits three seconds on the main looper, and
 * _tryInitSettings then waits for a device ID when an app log client exists. _initSettingsInternal
 * creates the instance before configuring and fetching, because those steps do nothing without it.
 * The latest JSON and the listener list are static and guarded by the class lock.
 */
package com.prirovio.common.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.dp.a.i1.a_2;
import com.bytedance.sdk.dp.a.i1.b_2;
import com.bytedance.sdk.dp.a.i1.c_2;
import com.prirovio.common.applog.IApplogObserver;
import com.prirovio.common.env.Env;
import com.prirovio.common.utils.TTVideoLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTVideoSettingManager implements b_2 {
    private static String TAG = "TTVideoSettingManager";
    private Context mContext;
    private a_2 fetchSettingManager;
    private c_2 settingsManager;

    private static TTVideoSettingManager instance;
    private static ArrayList<ISettingsListener> mListenerList = new ArrayList<ISettingsListener>();
    private static volatile JSONObject mSettingsJson = null;

    /**
     * Runs once, under getInstance's lock. A JSONException from the c_2 calls is only printed, so
     * construction still completes.
     */
    private TTVideoSettingManager(Context ctx) {
        mContext = ctx;
        fetchSettingManager = a_2.a(mContext);
        a_2.a("settings-host.example");

        try {
            settingsManager = c_2.a(mContext);
            settingsManager.a(false);
            settingsManager.a(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context is passed.
     */
    public synchronized static TTVideoSettingManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new TTVideoSettingManager(ctx);
        }

        return instance;
    }

    public static synchronized boolean isInitialized() {
        return (instance != null);
    }

    private void loadFetchConfig(Map<String, Object> params) {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put(a_2.f, params);
        fetchSettingManager.a(extraParams);
    }

    /**
     * Returns silently when no instance exists, so it must run after getInstance.
     */
    private static void setSettingConfig() {
        if (instance == null) {
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        // Long.parseLong throws NumberFormatException for a non-numeric app ID, and nothing here
        // catches it.
        parameters.put("aid",Long.parseLong(Env.getAppID()));
        parameters.put("app_name", Env.getAppName());

        if (Env.getAppLogClient() != null) {
            String did = Env.getAppLogClient().getDeviceID();
            // device_id is omitted rather than sent empty.
            if (!TextUtils.isEmpty(did))
                parameters.put("device_id", did);
        }

        if (Env.getAppRegion() != null) {
            if (Env.getAppRegion().equals("china")) {
                parameters.put("region", "cn-north-1");
            } else if (Env.getAppRegion().equals("amercia")) {
                parameters.put("region", "us-east-1");
            }
        }

        for(ModuleInfo.Info info : ModuleInfo.mModuleInfos) {
            try {
                // For example, VERSION_NAME "2.10.5" is sent as 21005 under the entry's query key.
                Class<?> Classes = Class.forName(info.iPackageInfo + "." + info.iVersionFile);
                Field ttmversion = Classes.getField("VERSION_NAME");
                ttmversion.setAccessible(true);
                String ttmVersionStr = (String)ttmversion.get(null);

                if (!TextUtils.isEmpty(ttmVersionStr)) {
                    parameters.put(info.iSettingQuery, versionStringToInt(ttmVersionStr));
                }
            } catch (Exception e) {
                // 没有该模块依赖，跳过该字段的配置
            }
        }

        instance.loadFetchConfig(parameters);
    }

    /**
     * Packs dot-separated parts into base-100 digits: "1.2.3" gives 1, then 102, then 10203. A
     * part of 100 or more overlaps the next one, and a non-numeric part throws
     * NumberFormatException.
     */
    private static int versionStringToInt(String ver) {
        if (ver == null || ver.isEmpty())
            return 0;

        int result = 0;
        String[] array = ver.split("\\.");

        // Reached for input such as ".", whose split yields no elements.
        if (array.length <= 0) {
            return 0;
        }

        for (int i = 0; i < array.length; i++) {
            if (i == 0) {
                result = Integer.parseInt(array[i]);
            } else {
                result = result*100 + Integer.parseInt(array[i]);
            }
        }

        return result;
    }

    /**
     * With no log client it initializes at once. With a client but no device ID yet,
     * initialization waits for the client's data callback. Otherwise it runs immediately.
     */
    private static void _tryInitSettings(final Context ctx) {
        if (Env.getAppLogClient() == null) {
            _initSettingsInternal(ctx);
        } else if (TextUtils.isEmpty(Env.getAppLogClient().getDeviceID())) {
            Env.getAppLogClient().addDataObserver(new IApplogObserver() {
                @Override
                public void onDataLoaded(Map data) {
                    // The ID is only logged; setSettingConfig reads the device ID again from the
                    // client.
                    Object did = data != null ? data.get("did") : "";
                    TTVideoLog.d(TAG, "did callback:" + did);

                    _initSettingsInternal(ctx);
                }
            });
        } else {
            _initSettingsInternal(ctx);
        }
    }

    private static void _initSettingsInternal(Context ctx) {
        TTVideoSettingManager.getInstance(ctx);

        TTVideoSettingManager.setSettingConfig();
        TTVideoSettingManager.startFetchSettingisForce(true);
    }

    // 延迟 3s 初始化
    public static void initSettings() {
        // The application context is read when the task runs, not when it is posted.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _tryInitSettings(Env.getApplicationContext());
            }
        }, 3000L);
    }

    public static void startFetchSettingisForce(boolean isForce) {
        // This is a no-op until an instance exists.
        if (instance != null) {
            instance.fetchSettingManager.b(false);
            instance.fetchSettingManager.a(isForce);
        }
    }

    /**
     * Not synchronized (the field is volatile), and null until the first notify with code 0.
     */
    public static JSONObject getSettingsJson() {
        return mSettingsJson;
    }

    public static void addListener(ISettingsListener listener) {
        // A new listener is called at once with the current JSON, if any, while the class lock is
        // held. A listener that is already in the list is not added again.
        synchronized (TTVideoSettingManager.class) {
            //设置立即生效
            if (mSettingsJson != null) {
                listener.onUpdated(mSettingsJson);
            }
            if (mListenerList != null && !mListenerList.contains(listener)) {
                mListenerList.add(listener);
            }
        }
    }

    @Override
    public void oNotify(int code) {
        // Any code other than 0 is ignored.
        if (code == 0) {
            synchronized (TTVideoSettingManager.class) {
                mSettingsJson = settingsManager.b;
                // A null result still overwrites the stored JSON, so getSettingsJson then returns
                // null and no listener is called.
                if (mSettingsJson == null) {
                    return;
                }
                TTVideoLog.d(TAG, "settings update json:"+mSettingsJson.toString());
                if (mListenerList == null) {
                    return;
                }
                for (ISettingsListener listener : mListenerList) {
                    listener.onUpdated(mSettingsJson);
                }
            }
        }
    }
}
