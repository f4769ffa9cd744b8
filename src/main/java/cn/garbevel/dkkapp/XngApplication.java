/*
 * Application subclass that starts crash reporting, the ad SDK and the A/B and remote config when
 * the process is created. After that it serves as a static holder for the app context, the version
 * code, one shared video-cache proxy and the two device sessions. The sessions are stored in
 * AbConfigReader under zenbedex_session and shumeng_session, where the ad requests read them. The
 * public static flags are plain fields with no locking. Screens set and clear them to pass state
 * to each other; nothing in this class resets them.
 */
package cn.garbevel.dkkapp;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

import cn.garbevel.dkkapp.config.manager.ConfigManager;
import cn.garbevel.dkkapp.discover.bean.ChannelAbBean;
import cn.garbevel.dkkapp.signin.AbConfigManager;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.third.xlog.xLog;
import cn.zenbedex.android.bugly.Bugly;
import cn.zenbedex.android.shell.FMAgent;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import lib.ad.core.api.AdSdkHelper;
import lib.base.data.config.AbConfigReader;

/**
 * The app's Application: static access to it, the ad SDK's start, the device-fingerprint sessions,
 * and the flags that screens leave for each other.
 */
public class XngApplication extends BaseApplication {
    /**
     * The app id and key handed to Bugly.initWithNative in onCreate.
     */
    static final String BUGLY_APP_ID = "dkkapp";
    static final String BUGLY_APP_KEY = "dkkapp-key";
    /** A lottery dialog is on screen; another request to show one waits in answerDialogPending. */
    public static boolean isAnswerDialogShowing;
    public static boolean answerDialogPending;
    /** The forced red-packet dialog is on screen, or waits until the lottery dialog closes. */
    public static boolean forceDialogShowing;
    public static boolean forceDialogPending;
    public static boolean lotteryStateChanged;
    public static boolean countdownFinished;
    /** The home header is to be reloaded when the home screen is next shown. */
    public static boolean homeDataNeedsReload;
    /** Balances changed while a screen was away; the home feed refreshes the money on its return. */
    public static boolean needRefreshMoney;
    public static boolean needRefreshWithdraw;
    public static boolean answerSubmitted;
    public static boolean answerRewarded;
    public static boolean autoJumpPending;

    @Override
    public void onCreate() {
        // BaseApplication's own setup runs before anything here uses the context.
        super.onCreate();
        // Crash reports go to the app's server when the server.host setting names one.
        String host = System.getProperty("server.host");
        // An unset or empty property leaves Bugly's default host in place.
        if (host != null && !host.isEmpty()) {
            Bugly.setCustomHost(host);
        }
        // Started before the ad SDK and the config loads, so crashes during those are captured
        // too.
        Bugly.initWithNative(this, BUGLY_APP_ID, BUGLY_APP_KEY);
        initAdSdk();
        // The A/B and ad switches and the remote config; a screen started later reads them.
        AbConfigManager.getInstance().loadAbConfig(new AbConfigManager.AbConfigCallback() {
            @Override
            public void onSuccess(ChannelAbBean abBean) {
                xLog.d("XngApplication", "ab config loaded");
                // The posted true only signals that the config arrived; subscribers read the
                // switches themselves.
                LiveEventBus.get("AB_CONFIG_LOADED_KEY").post(true);
            }

            @Override
            public void onFail(String error) {
                // A failed load is only logged and no event is posted, so subscribers to
                // AB_CONFIG_LOADED_KEY never hear about it.
                xLog.e("XngApplication", "ab config failed: " + error);
            }
        });
        // Fetches the remote config with no callback; nothing here waits for the result.
        ConfigManager.getConfig(null);
    }

    public static XngApplication getInstance() {
        // The cast holds only while this class is the process's Application.
        return (XngApplication) BaseApplication.getInstance();
    }

    public static Context getContext() {
        return getInstance();
    }

    /** The installed version's code, 0 when the package cannot be read. */
    public static int getVersionCode() {
        try {
            // Flags 0 requests no extra package details; only versionCode is read.
            return getInstance().getPackageManager().getPackageInfo(getInstance().getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Created lazily by getProxy and then reused for the life of the process.
     */
    private HttpProxyCacheServer videoProxy;

    /** The proxy that hands the video pagers their play URLs, caching the videos. */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Any context works: it is reduced to the application, so every caller shares one proxy.
        XngApplication app = (XngApplication) context.getApplicationContext();
        if (app.videoProxy == null) {
            app.videoProxy = new HttpProxyCacheServer(app);
        }
        return app.videoProxy;
    }

    /** Starts the ad mediation SDK (again after a load reported it uninitialised). */
    public void initAdSdk() {
        AdSdkHelper.helper.init(this);
    }

    /** Runs the device-fingerprint SDK and keeps its session for the ad requests. Off the main thread. */
    public void initZenbedexSession() {
        try {
            // The callback delivers the session. A null or empty one leaves any session stored
            // earlier in place.
            FMAgent.init(this, FMAgent.ENV_PRODUCTION, session -> {
                if (session != null && !session.isEmpty()) {
                    AbConfigReader.put("zenbedex_session", session);
                }
            });
        } catch (Exception e) {
            xLog.e("XngApplication", "fingerprint init failed: " + e);
        }
    }

    /** The second fingerprint session: an id for this install on this device. Off the main thread. */
    public void initShumengSession() {
        // Settings.Secure.getString can return null; the concatenation below then uses the text
        // "null" in its place.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes makes a name-based (MD5) UUID, so the same package and ANDROID_ID
        // always give the same id. For example, package p and id a hash the text p:a.
        AbConfigReader.put("shumeng_session", UUID.nameUUIDFromBytes((getPackageName() + ":" + androidId).getBytes()).toString());
    }
}
