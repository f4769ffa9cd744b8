/*
 * Holds the webview hook and the precreate flag in public final fields, fixed at construction with
 * no defaults applied.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ug.sdk.luckycat.api.depend.ITTWebview;

/**
 * The reward SDK's webview config: the webview hook and whether to create the webview ahead.
 */
public class WebviewConfigImpl {
    public final ITTWebview webview;
    public final boolean needPrecreate;

    public WebviewConfigImpl(ITTWebview webview, boolean needPrecreate) {
        this.webview = webview;
        this.needPrecreate = needPrecreate;
    }
}
