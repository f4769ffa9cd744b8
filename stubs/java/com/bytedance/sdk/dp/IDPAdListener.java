/* Stand-in for the content SDK's ad listener (closed SDK): the host overrides what it needs. */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdShow(Map<String, Object> map) {
    }
}
