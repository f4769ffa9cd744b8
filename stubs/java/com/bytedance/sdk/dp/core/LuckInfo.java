/* Stand-in for the content SDK's luck (reward timer) hooks; there is no luck view without a luck callback (closed SDK). */
package com.bytedance.sdk.dp.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class LuckInfo {
    public static NewsListener sNewsListener;
    public static Object sCallback;

    public static View createLuckView(Activity activity, String scene) {
        if (sCallback == null) {
            return null;
        }
        FrameLayout luck = new FrameLayout(activity);
        luck.addView(new View(activity));
        return luck;
    }

    public interface NewsListener {
        void onDPNewsDetailExit();
    }
}
