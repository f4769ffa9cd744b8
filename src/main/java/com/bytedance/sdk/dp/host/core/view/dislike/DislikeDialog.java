/*
 * Plain Dialog subclass whose only constructor ties it to an activity and a theme resource.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the SDK's small dialogs, shown over an activity in the given theme.
 */
public class DislikeDialog extends Dialog {
    public DislikeDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }
}
