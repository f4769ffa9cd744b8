/* Stand-in for the reward SDK's security reporter (closed SDK; its server can't be had): reports are kept by scene. */
package com.bytedance.pangrowth.ttnet;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class SecManager {
    public static String appId;
    public static final List<String> scenes = new ArrayList<>();

    public static void init(Application application, String id) { appId = id; }
    public static void report(String config, String response, String scene) { scenes.add(scene); }
}
