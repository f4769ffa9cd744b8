/* Stand-in for the live plugin's room service type (com.bytedance.android.live.base.api.IOuterLiveRoomService, closed SDK). */
package com.bytedance.android.live.base.api;

import android.content.Context;
import android.os.Bundle;

public interface IOuterLiveRoomService {
    IBaseHorizontalLiveListView makeFollowListView(Context context, Bundle args, Object listener);

    void enterRoomWithDraw();
}
