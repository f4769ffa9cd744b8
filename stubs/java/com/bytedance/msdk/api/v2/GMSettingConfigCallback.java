/* Stand-in for the ad mediation SDK's config callback (closed SDK): told once the SDK's configuration has loaded. */
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
