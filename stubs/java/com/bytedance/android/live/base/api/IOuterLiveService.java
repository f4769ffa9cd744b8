/* Stand-in for the live plugin's service type (com.bytedance.android.live.base.api.IOuterLiveService, closed SDK). */
package com.bytedance.android.live.base.api;

import android.content.Context;
import android.os.Bundle;

public interface IOuterLiveService {
    ILiveOuterPreviewCoverView makePreviewCoverView(Context context, Bundle args);
}
