/* Stand-in for the content SDK's more-menu factory (closed SDK). */
package com.bytedance.sdk.dp.proguard.dialog;

import android.app.Activity;

public class MoreDialogFactory {
    public static MoreDialog create(Activity activity) {
        return new MoreDialog(activity);
    }
}
