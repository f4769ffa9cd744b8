/* Stand-in for the content SDK's link to the reward SDK (closed SDK). */
package com.bytedance.sdk.dp.host;

public class LuckycatContext {
    private static final LuckycatContext INSTANCE = new LuckycatContext();
    public boolean enabled;
    public String taskKey;

    public static LuckycatContext getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() { return enabled; }
    public String getTaskKey() { return taskKey; }
}
