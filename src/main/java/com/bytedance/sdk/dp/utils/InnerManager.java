/*
 * Forwards to HostContext, so it returns null until HostContext.setContext has run.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

/**
 * The context the SDK's pages and receivers start from: the host's, as init kept it.
 */
public class InnerManager {
    public static Context getContext() {
        return HostContext.getContext();
    }
}
