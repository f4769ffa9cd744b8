/*
 * Static helpers for content SDK startup. They pick the plugin package and the manifest meta-data
 * key by whether RecyclerView comes from androidx, build a report name from the running mode, and
 * read the site id from a JSON asset. They also check that every resource in a raw keep-list XML
 * resolves in the host app, and register a plugin listener with the ad manager to start a fetch.
 * DPSdkInstance writes the shared start time and reads the site id when it builds its config
 * bundle.
 */
package com.bytedance.sdk.dp.impl;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.pangle.Zeus;
import com.bytedance.sdk.dp.ad.AdManagerAdpater;
import com.bytedance.sdk.dp.ad.AdSdkAdapter;
import com.bytedance.sdk.dp.ad.IPluginListener;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class DPSdkInitHelper {

    public static final String DPSDK_PLUGIN_SUPPORT = "com.byted.dpsdksp";
    public static final String DPSDK_PLUGIN_ANDROIDX = "com.byted.dpsdkx";
    public static final String ZEUS_META_SP = "ZEUS_PLUGIN_DPSDKSP";
    public static final String ZEUS_META_ANDROIDX = "ZEUS_PLUGIN_DPSDKX";
    private static final String TAG = "DPSdkPluginHelper";


    /**
     * Set by DPSdkInstance.initDp to SystemClock.elapsedRealtime() when an init attempt gets past
     * its early returns.
     */
    public static long sStartInitTime;
    /**
     * Written by initId from init.site_id in the asset config; left unchanged when the asset can't
     * be opened.
     */
    public static String sInitSiteId;
    public static String sPackageName;

    /**
     * Chooses the androidx or support plugin package id, so the fetched plugin matches the app's
     * library flavour.
     */
    public static String getPackageName() {
        if (isAndroidX()) {
            return DPSDK_PLUGIN_ANDROIDX;
        }
        return DPSDK_PLUGIN_SUPPORT;
    }

    /**
     * Meta-data key paired with getPackageName(); buildConfigBundle reads the SDK version JSON
     * from it.
     */
    public static String getMetaDataName() {
        if (isAndroidX()) {
            return ZEUS_META_ANDROIDX;
        }
        return ZEUS_META_SP;
    }

    /**
     * Gives the plugin package when running as a plugin, otherwise "aar", plus "_live" when a live
     * config is set. For example, an androidx plugin run with live config gives
     * com.byted.dpsdkx_live. A null runningPlugin counts as not plugin.
     */
    public static String getReportName() {
        String name;
        if (Boolean.TRUE.equals(DPSdkInstance.runningPlugin)) {
            name = getPackageName();
        } else {
            name = "aar";
        }
        return DPSdkInstance.getInstance().hasLiveConfig() ? name + "_live" : name;
    }

    /**
     * 当前应用是否是androidx环境
     * @return  是 否
     */
    public static boolean isAndroidX() {
        // True only when the RecyclerView class in use lives in a package whose name contains
        // "androidx".
        return RecyclerView.class.getName().contains("androidx");
    }

    public static boolean isRunningPlugin() {
        // Boolean.TRUE.equals treats the undecided null state as false instead of failing on
        // unboxing.
        return Boolean.TRUE.equals(DPSdkInstance.runningPlugin);
    }

    /**
     * Sizes the buffer from available() and fills it with one read. Returns null for a null stream
     * or on any error, and closes the stream only in the error case, so the caller closes it
     * otherwise.
     */
    private static byte[] read(InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            int size = is.available();
            byte[] buf = new byte[size];
            is.read(buf);
            return buf;
        } catch (Throwable e) {
            IOUtil.closeIOQuietly(is);
        }
        return null;
    }


    /**
     * Opens the named asset, parses it as JSON and stores init.site_id into sInitSiteId. An
     * IOException is only printed, keeping the earlier id, and the stream is closed whenever it
     * was opened.
     */
    public static void initId(Context context, String configName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(configName);
            byte[] buf = read(is);
            JSONObject json = JSON.build(new String(buf));
            if (json != null) {
                sInitSiteId = JSON.getString(JSON.getJsonObject(json, "init"), "site_id");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                IOUtil.closeIOQuietly(is);
            }
        }
    }

    /**
     * Reads the raw keep-list XML; its root resources element carries a tools:keep attribute
     * listing comma-separated entries. Each entry is looked up as a resource in the host
     * application. Returns false at the first entry that resolves to id 0 or on any parse or
     * lookup exception, else true.
     */
    public static boolean checkResourceKeeping(Context context) {
        LG.d("DPSdkInstance", "start checking resources ");
        boolean checkResult = true;

        XmlPullParser xrp = null;
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(R.raw.zeus_keep_res_dpsdk);
            xrp = Xml.newPullParser();
            xrp.setInput(is, null);
            xrp.nextTag();
            xrp.require(XmlPullParser.START_TAG, null, "resources");

            String namespaceTool = xrp.getNamespace("tools");
            String keepWhiteList = xrp.getAttributeValue(namespaceTool, "keep");
            String[] allRes = keepWhiteList.split(",");
            for (String res : allRes) {
                res = res.replace("@", "").trim();
                // For example, "@drawable/icon" becomes "drawable/icon", giving resource[0] =
                // "drawable" (type) and resource[1] = "icon" (name).
                String[] resource = res.split("/");
                // The lookup uses Zeus's application resources and package name, not the context
                // argument.
                int resId = Zeus.getAppApplication().getResources().getIdentifier(resource[1], resource[0], Zeus.getAppApplication().getPackageName());
                if (resId == 0) {
                    LG.e("DPSdkInstance", resource[0] + " " + resource[1] + " not found ! Please check your resource keep whiteList");
                    checkResult = false;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkResult = false;
        } finally {
            IOUtil.closeIOQuietly(is);
        }
        LG.d("DPSdkInstance", "resources checking done, result = " + checkResult);
        return checkResult;
    }

    /**
     * 拉去插件
     */
    public static void fetchPlugin() {
        LG.d("DPSdkInstance", "Plugin mode has been opened, start fetching plugin");
        // The listener only supplies the config bundle and package name so the ad manager fetches
        // the plugin; its load callbacks are ignored. Nothing happens when there is no ad manager.
        AdManagerAdpater adManager = AdSdkAdapter.getAdManager();
        if (adManager != null) {
            adManager.register(new IPluginListener() {
                @Override
                public Bundle config() {
                    return DPSdkInstance.buildConfigBundle();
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
