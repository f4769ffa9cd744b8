/*
 * Starts the mediation SDK with a fixed app id through one shared instance. init must run before
 * any ad is loaded.
 */
package lib.ad.core.api;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Starts the ad mediation SDK, which the content SDK and the rewarded videos need first.
 */
public class AdSdkHelper {
    public static final AdSdkHelper helper = new AdSdkHelper();
    private static final String AD_APP_ID = "5204405";

    public void init(Context context) {
        // Passes the application context of whatever context is given.
        GMMediationAdSdk.initialize(context.getApplicationContext(), AD_APP_ID);
    }
}
