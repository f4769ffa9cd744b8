/*
 * Singleton entry point that decides whether the content SDK runs from bundled code or from a Zeus
 * plugin, then loads DPSdkImpl reflectively from the matching class loader and delegates init to
 * it. initDp checks the ad SDK and the resource keep list, then either inits bundled code at once
 * or registers with the ad manager and a network callback. Plugin callbacks in onPluginListener
 * then choose plugin or bundled code on the main thread. The static runningPlugin picks the class
 * loader, sdkImpl holds the loaded implementation, and notifyInitResult records the result and
 * forwards it once.
 */
package com.bytedance.sdk.dp.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPSdk;
import com.bytedance.sdk.dp.internal.plugin.PluginAdGate;
import com.bytedance.sdk.dp.ad.AdManagerAdpater;
import com.bytedance.sdk.dp.ad.AdSdkAdapter;
import com.bytedance.sdk.dp.ad.IPluginListener;
import com.bytedance.sdk.dp.impl.plugin.DPSdkPluginReporter;
import com.bytedance.sdk.dp.utils.AdSdkUtils;
import com.bytedance.sdk.dp.utils.AssertHelper;
import com.bytedance.sdk.dp.utils.HostContext;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DPSdkInstance extends ConnectivityManager.NetworkCallback implements IDPSdk, IPluginListener {

    /**
     * Implementation returned by loadSdkImpl. While it is null, plugin callbacks still load one;
     * once set, they leave it alone.
     */
    public static @Nullable
    IDPSdk sdkImpl;
    /**
     * Cached on the first successful readMetaData lookup and reused afterwards, whatever context
     * is passed.
     */
    private static ApplicationInfo appInfo;
    private Context context;
    private String configName;
    private DPSdkConfig.InitListener initListener;
    private DPSdkConfig config;
    /**
     * Static process-wide result; once true, initDp reports success straight away and returns.
     */
    private static AtomicBoolean initSuccess = new AtomicBoolean(false);

    /**
     * Plugin callback work is posted here so it runs on the main thread.
     */
    private final Handler mainHandler;

    @Override
    public Bundle config() {
        return buildConfigBundle();
    }

    @Override
    public String packageName() {
        return DPSdkInitHelper.getPackageName();
    }

    /**
     * Null until initDp or a plugin callback decides. When true, getRunningClassLoader returns the
     * plugin's class loader.
     */
    public volatile static Boolean runningPlugin = null;
    /**
     * Honoured only when debug logging is on. initDp then skips the plugin-mode and version checks
     * and waits for the plugin.
     */
    @Keep
    public static boolean forceLoadPlugin = false;

    private boolean pluginInstalled;
    /**
     * Elapsed-realtime mark taken in initDp; plugin load reports send the time since it.
     */
    private long registerStartTime = -1;
    /**
     * Set when the network was inactive at registration; onAvailable then triggers one extra fetch
     * and clears it.
     */
    private boolean needPluginFetch = false;
    // The network callback stays registered for the process; a retried init does not register it again.
    private boolean networkCallbackRegistered = false;

    /**
     * Drops repeated success callbacks; a failure callback resets it.
     */
    private boolean pluginLoaded = false;

    /**
     * The handler is bound to the main looper whichever thread first calls getInstance.
     */
    private DPSdkInstance() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Holder idiom: class initialization creates the instance lazily and once, on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final DPSdkInstance instance = new DPSdkInstance();
    }

    public static DPSdkInstance getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * The ad SDK must already be initialized, and a call after success only reports success. Next
     * the resource keep-list check must pass. Then one of three paths runs: forced plugin (debug
     * only); bundled code when plugin mode or the ad version check fails; or the plugin if
     * installed, else bundled code now plus a background plugin fetch.
     */
    @Override
    public void initDp(@NonNull Context context, @NonNull String configName, @NonNull DPSdkConfig config) {
        AssertHelper.throwNull(context, "context can not be null");
        AssertHelper.throwNull(configName, "configName can not be null");
        AssertHelper.throwNull(config, "DPSdkConfig can not be null");

        if (!AdSdkUtils.isInitSuccess()) {
            if (config.getInitListener() != null) {
                config.getInitListener().onInitComplete(false, "广告sdk未初始化成功，请在广告sdk初始化成功后再初始化内容sdk");
            }
            LG.e("DPSdkInstance", "广告sdk未初始化成功，请在广告sdk初始化成功后再初始化内容sdk");
            return;
        }

        if (isInitSuccess()) {
            if (config.getInitListener() != null) {
                config.getInitListener().onInitComplete(true, "sdk初始化成功");
            }
            LG.d("DPSdkInstance", "DPSdk has been inited, no need to init");
            return;
        }

        DPSdkInitHelper.sStartInitTime = SystemClock.elapsedRealtime();

        this.context = context;
        this.configName = configName;
        this.config = config;
        this.initListener = config.getInitListener();
        // DPSdkImpl receives this wrapper, so its result sets initSuccess and reaches the caller's
        // own listener through notifyInitResult.
        this.config.setInitListener(new DPSdkConfig.InitListener() {
            @Override
            public void onInitComplete(boolean success, String msg) {
                notifyInitResult(success, msg);
            }
        });
        LG.DEBUG = config.isDebug();

        LG.d("DPSdkInstance", "init: start");

        //context
        HostContext.setContext(context);
        // Start mark for the registration report. HostContext, set just above, is what
        // buildConfigBundle later reads meta-data from.
        registerStartTime = SystemClock.elapsedRealtime();

        boolean pluginModel = PluginAdGate.getInstance().isPluginMode();
        pluginInstalled = Zeus.isPluginInstalled(packageName());
        boolean isAdVersionOk = PluginAdGate.getInstance().isAdVersionOk();
        boolean resourceKeepResult = DPSdkInitHelper.checkResourceKeeping(context);
        if (!resourceKeepResult) {
            notifyInitResult(false, "资源校验失败，请先将keep_res.txt中的资源全部加入白名单中");
            return;
        }
        LG.d("DPSdkInstance", "plugin mode:" + pluginModel + ", "
                + packageName() + " plugin isInstalled:" + pluginInstalled + ", isAdVersionOk: " + isAdVersionOk +
                ", resource check result = " + resourceKeepResult);

        // Forced path loads nothing now; the plugin success callback sets sdkImpl later.
        if (forceLoadPlugin && LG.DEBUG) {
            Toast.makeText(this.context, "强制运行插件逻辑", Toast.LENGTH_LONG)
                    .show();
            LG.d("DPSdkInstance", "force start loading plugin");
            runningPlugin = true;
            registerNetworkListener();
            return;
        }

        // If either check fails, bundled code is loaded and nothing registers for the plugin.
        if (!pluginModel || !isAdVersionOk) {
            LG.d("DPSdkInstance", "start running aar");
            runningPlugin = false;
            initSdkImpl();
            return;
        }

        // With the plugin installed, init waits for the load callback. Otherwise bundled code
        // starts at once and registration still runs so the plugin gets fetched; a later success
        // callback then leaves sdkImpl as it is.
        if (pluginInstalled) {
            LG.d("DPSdkInstance", "start loading plugin");
            registerNetworkListener();
        } else {
            runningPlugin = false;
            LG.d("DPSdkInstance", "start running aar, meanwhile loading plugin");
            initSdkImpl();
            registerPluginListener();
        }
    }

    /**
     * Loads DPSdkImpl from the loader chosen by runningPlugin. A null result fails init; an
     * implementation not yet initialized gets the wrapped config; an already initialized one
     * reports success directly.
     */
    private void initSdkImpl() {
        sdkImpl = loadSdkImpl();
        if (sdkImpl == null) {//类加载失败
            LG.d("DPSdkInstance", "DPSdk impl is null ");
            notifyInitResult(false, "类加载失败");
        } else if (!sdkImpl.isInitSuccess()) {
            sdkImpl.initDp(context, configName, config);
        } else {
            notifyInitResult(true, null);
        }
    }

    @Override
    public boolean isInitSuccess() {
        return initSuccess.get();
    }

    /**
     * Returns the app's manifest meta-data entry as a string, or null when context is null or the
     * application info lookup failed.
     */
    public static String readMetaData(Context context, String name) {
        if (context == null) {
            return null;
        }
        if (appInfo == null) {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            try {
                appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (appInfo != null) {
            return appInfo.metaData.get(name).toString();
        } else {
            return null;
        }
    }

    /**
     * Registers this object for any network (a default NetworkRequest) at most once per instance,
     * then always registers with the ad manager.
     */
    private void registerNetworkListener() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && !networkCallbackRegistered) {
            NetworkRequest request = new NetworkRequest.Builder().build();
            cm.registerNetworkCallback(request, this);
            networkCallbackRegistered = true;
        }

        registerPluginListener();
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        LG.d("DPSdkInstance", "network available");
        // Only a registration made while offline sets needPluginFetch. The flag is cleared before
        // re-registering so later network changes don't fetch again; if the plugin-mode or version
        // check fails at this point, the flag stays set.
        if (needPluginFetch) {
            if (!(PluginAdGate.getInstance().isPluginMode() && PluginAdGate.getInstance().isAdVersionOk())) {
                LG.d("DPSdkInstance", "plugin mode or ad sdk version does not fulfill requirements");
                return;
            }
            LG.d("DPSdkInstance", "need trigger plugin fetching");
            needPluginFetch = false;
            AdManagerAdpater adManager = AdSdkAdapter.getAdManager();
            if (adManager != null) {
                // registering only triggers the fetch; load results are not handled here
                adManager.register(new IPluginListener() {
                    @Override
                    public Bundle config() {
                        return buildConfigBundle();
                    }

                    @Override
                    public String packageName() {
                        return DPSdkInitHelper.getPackageName();
                    }

                    @Override
                    public void onPluginListener(int state, ClassLoader pluginClassLoader, Resources pluginResource, Bundle args) {

                    }
                });
            }
        }
    }

    /**
     * Loads the site id first because the config bundle sent to the ad manager includes it as
     * app_id. Throws when no ad manager exists.
     */
    private void registerPluginListener() {
        DPSdkInitHelper.initId(context, configName);
        if (!NetworkUtils.isActive(context)) {
            needPluginFetch = true;
        }

        AdManagerAdpater adapter = AdSdkAdapter.getAdManager();
        if (adapter == null) {
            throw new RuntimeException("TTAdSdk has not been initialized, please initialize DPSdk after that");
        }
        DPSdkPluginReporter.getInstance().logEventRegisterStart(pluginInstalled, "3.8.0.4");
        adapter.register(getInstance());

    }

    @Override
    public void onPluginListener(int state, ClassLoader pluginClassLoader, Resources pluginResource, Bundle args) {
        // As the logs and reports show, state 1000 with a class loader is handled as a load
        // success and posted to the main thread. Repeat successes are dropped through
        // pluginLoaded, and an implementation already loaded is kept.
        if (state == 1000 && pluginClassLoader != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (pluginLoaded) {
                        return;// 已加载过，直接过滤
                    }
                    // If Zeus returns no plugin for the package, the callback ends without setting
                    // pluginLoaded.
                    Plugin plugin = Zeus.getPlugin(packageName());
                    if (plugin == null) {
                        return;
                    }
                    int versionCode = plugin.getVersion();
                    DPSdkPluginReporter.getInstance().logEventRegisterFinish(pluginInstalled, "3.8.0.4", 1, 0, String.valueOf(versionCode),
                            SystemClock.elapsedRealtime() - registerStartTime);
                    pluginLoaded = true;
                    LG.d("DPSdkInstance", "DPSdk plugin load success, plugin version = " + versionCode);
                    if (sdkImpl == null) {
                        runningPlugin = true;
                        initSdkImpl();
                    }
                }
            });
        } else if (state == 1001) {
            // The failure report carries the bundle's "code" value, or -1, plus the elapsed time;
            // if nothing is loaded yet, bundled code is started instead.
            LG.e("DPSdkInstance", "plugin fetch and load failed");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pluginLoaded = false;
                    int code = args != null ? args.getInt("code", -1) : -1;
                    DPSdkPluginReporter.getInstance().logEventRegisterFinish(pluginInstalled, "3.8.0.4", 0, code, "",
                            SystemClock.elapsedRealtime() - registerStartTime);
                    if (sdkImpl == null) {
                        LG.d("DPSdkInstance", "turn into loading aar");
                        runningPlugin = false;
                        initSdkImpl();
                    }
                }
            });
        } else if (state == 1) {
            LG.d("DPSdkInstance", "plugin is loading...");
        }
    }

    /**
     * Calls DPSdkImpl's static getInstance through reflection from the chosen class loader. Any
     * failure, such as a missing class or method or a failed cast, yields null.
     */
    private IDPSdk loadSdkImpl() {
        IDPSdk impl = null;
        ClassLoader classLoader = getRunningClassLoader();
        try {
            Class<?> clz = classLoader.loadClass("com.bytedance.sdk.dp.sdk_init.DPSdkImpl");
            Method m = clz.getDeclaredMethod("getInstance");
            impl = (IDPSdk) m.invoke(null);
        } catch (Exception e) {
            LG.d("DPSdkInstance", "DPSdkImpl class load failed");
            e.printStackTrace();
        }
        return impl;
    }

    /**
     * Returns the plugin's loader when runningPlugin is true, else this class's own loader, which
     * holds the bundled code.
     */
    public static ClassLoader getRunningClassLoader() {
        ClassLoader classLoader;
        if (runningPlugin) {
            Plugin plugin = Zeus.getPlugin(DPSdkInitHelper.getPackageName());
            classLoader = plugin.mClassLoader;
            LG.d("DPSdkInstance", "Current Running Code: PLUGIN");
        } else {
            classLoader = getInstance().getClass().getClassLoader();
            LG.d("DPSdkInstance", "Current Running Code: AAR");
        }
        return classLoader;
    }

    public static Bundle buildConfigBundle() {
        Bundle bundle = new Bundle();
        String sdkVersion = DPSdkInstance.readMetaData(HostContext.getContext(), DPSdkInitHelper.getMetaDataName());
        if (sdkVersion != null) {
            try {
                JSONObject jsonObject = new JSONObject(sdkVersion);
                String apiVersionCode = jsonObject.optString("apiVersionCode");
                List<String> parts = Arrays.asList(apiVersionCode.split("(?!^)")); // ["2","0","1"]
                String realSdkVersion = TextUtils.join(".", parts);
                bundle.putString("sdk_version", realSdkVersion);
                //在拉取时机之前，我们取0代表未拉取过插件
                bundle.putString("plugin_version", "0.0.0.0");
                if (TextUtils.isEmpty(DPSdkInitHelper.sInitSiteId)) {
                    // Uses the context and config name stored by initDp; before initDp these are
                    // null.
                    DPSdkInitHelper.initId(getInstance().context, getInstance().configName);
                }
                bundle.putString("app_id", DPSdkInitHelper.sInitSiteId);
                LG.d("DPSdkInstance", "bundle = " + bundle);
            } catch (JSONException e) {
                // ignore it
            }
        }
        return bundle;
    }

    /**
     * Sets the static flag, then calls the caller's listener once and drops it, so a later result
     * only updates the flag.
     */
    public void notifyInitResult(boolean success, String msg) {
        initSuccess.set(success);
        LG.i("DPSdkInstance", "init result = " + success + ", msg = " + msg);
        if (initListener != null) {
            initListener.onInitComplete(success, msg);
        }
        initListener = null;
    }

    /**
     * Checked by getReportName to add the "_live" suffix.
     */
    public boolean hasLiveConfig() {
        return config != null && config.getLiveConfig() != null;
    }


}
