/* Stand-in for the content SDK's developer settings holder (com.bytedance.sdk.dp.core.DevInfo, closed SDK). */
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;

public class DevInfo {
    public static volatile DPSdkConfig.LiveConfig sLiveConfig;
    public static volatile DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle = DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;
}
