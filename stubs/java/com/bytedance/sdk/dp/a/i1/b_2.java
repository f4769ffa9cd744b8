/* Stand-in for the settings SDK's update listener (closed SDK, obfuscated names as the code calls them): oNotify(0) means new settings. */
package com.bytedance.sdk.dp.a.i1;

public interface b_2 {
    void oNotify(int code);
}
