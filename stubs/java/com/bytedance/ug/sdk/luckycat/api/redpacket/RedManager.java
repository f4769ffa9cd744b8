/* Stand-in for the reward SDK's new-user red packet (closed SDK; its server can't be had): it keeps the
 * last request, so a test can play the SDK's part. */
package com.bytedance.ug.sdk.luckycat.api.redpacket;

import android.content.Context;

public class RedManager {
    public static Context lastContext;
    public static IRedDialogCallback lastCallback;

    public static void tryShowRedPacket(Context context, IRedDialogCallback callback) {
        lastContext = context;
        lastCallback = callback;
    }
}
