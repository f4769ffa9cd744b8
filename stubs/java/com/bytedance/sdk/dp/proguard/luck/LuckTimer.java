/* Stand-in for the content SDK's luck timer: it keeps which pages are visible (closed SDK). */
package com.bytedance.sdk.dp.proguard.luck;

import java.util.HashMap;
import java.util.Map;

public class LuckTimer {
    private static final LuckTimer INSTANCE = new LuckTimer();
    public final Map<Integer, Boolean> visible = new HashMap<>();

    public static LuckTimer getInstance() {
        return INSTANCE;
    }

    public void setPageVisible(int key, boolean isVisible) { visible.put(key, isVisible); }
}
