/*
 * Stand-in for the live plugin (com.bytedance.android.openliveplugin.LivePluginHelper, closed SDK), which can't be
 * had here: once started it serves a room service whose follow list holds no rooms (a refresh reports it empty),
 * whose preview cover is a plain view, and whose room entry goes to the log.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.base.api.IBaseHorizontalLiveListView;
import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;
import com.bytedance.android.live.base.api.ILiveOuterPreviewCoverView;
import com.bytedance.android.live.base.api.IOuterLiveRoomService;
import com.bytedance.android.live.base.api.IOuterLiveService;

public class LivePluginHelper {
    private static final String TAG = "LivePlugin";
    private static volatile RoomService roomService;

    public static IOuterLiveRoomService getLiveRoomService() {
        return roomService;
    }

    public static void initLive(Application app, String appId, ILiveHostContextParam.Builder hostContext, ILiveInitCallback callback) {
        roomService = new RoomService();
        callback.onLiveInitFinish();
    }

    private static class RoomService implements IOuterLiveRoomService, IOuterLiveService {
        @Override
        public IBaseHorizontalLiveListView makeFollowListView(Context context, Bundle args, Object listener) {
            return new FollowList(context);
        }

        @Override
        public void enterRoomWithDraw() {
            Log.i(TAG, "enter room");
        }

        @Override
        public ILiveOuterPreviewCoverView makePreviewCoverView(Context context, Bundle args) {
            return new Cover(context);
        }
    }

    private static class FollowList extends FrameLayout implements IBaseHorizontalLiveListView {
        private ResultListener emptyListener;

        FollowList(Context context) {
            super(context);
        }

        @Override
        public View self() {
            return this;
        }

        @Override
        public void refresh() {
            if (emptyListener != null) {
                emptyListener.onResult(true);
            }
        }

        @Override
        public void setErrorListener(ResultListener listener) {
        }

        @Override
        public void setEmptyListener(ResultListener listener) {
            emptyListener = listener;
        }
    }

    private static class Cover extends FrameLayout implements ILiveOuterPreviewCoverView {
        Cover(Context context) {
            super(context);
            setVisibility(GONE);
        }

        @Override
        public void setOnDislikeCallback(Runnable callback) {
            setOnLongClickListener(v -> {
                callback.run();
                return true;
            });
        }

        @Override
        public void stream(String streamData) {
            setTag(streamData);
        }

        @Override
        public void onShow() {
            setVisibility(VISIBLE);
        }

        @Override
        public void release() {
            setVisibility(GONE);
            setTag(null);
        }
    }
}
