/*
 * Hosts the news detail screen for one article or video, handed over through the static
 * pendingFeed slot that start() fills. onCreate reads and clears that slot and checks the feed. It
 * then either builds the content page at once or, for a feed from a push, first loads the detail
 * through NewsDetailPresenter and builds the page in onDetailLoaded. setupNewsPage picks a text or
 * video widget, places its fragment, and stacks optional luck and host views on the overlay.
 * Lifecycle steps are forwarded as DPPageState values, luck-timer visibility follows resume and
 * pause, and luck tasks from the EventBus run unless the page is paused or luck is skipped.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPSecondaryPageType;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.LuckycatContext;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;
import com.bytedance.sdk.dp.host.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailFeed;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsTextDetailWidget;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsVideoDetailWidget;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.internal.api.LinkApi;
import com.bytedance.sdk.dp.internal.event.Event;
import com.bytedance.sdk.dp.internal.event.EventBus;
import com.bytedance.sdk.dp.internal.event.EventListener;
import com.bytedance.sdk.dp.internal.log.LogEvent;
import com.bytedance.sdk.dp.internal.model.AuthorInfo;
import com.bytedance.sdk.dp.internal.net.ResponseCallback;
import com.bytedance.sdk.dp.internal.news.NewsDetailPresenter;
import com.bytedance.sdk.dp.internal.report.ReportParams;
import com.bytedance.sdk.dp.internal.response.LinkResponse;
import com.bytedance.sdk.dp.internal.settings.SdkSettings;
import com.bytedance.sdk.dp.internal.task.ActivityTask;
import com.bytedance.sdk.dp.internal.util.ToastUtils;
import com.bytedance.sdk.dp.proguard.dialog.MoreDialog;
import com.bytedance.sdk.dp.proguard.dialog.MoreDialogFactory;
import com.bytedance.sdk.dp.proguard.events.DetailExitEvent;
import com.bytedance.sdk.dp.proguard.events.LuckTaskEvent;
import com.bytedance.sdk.dp.proguard.luck.LuckTimer;
import com.bytedance.sdk.dp.utils.ClipboardUtils;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.WindowHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPNewsDetailActivity extends BaseActivity implements NewsDetailPresenter.Callback {
    /**
     * Static hand-off from start() to onCreate that holds one feed at a time, so a second start()
     * before the first onCreate runs replaces the first feed.
     */
    private static NewsDetailFeed pendingFeed;
    /**
     * Taken from pendingFeed in onCreate; it stays null if nothing was pending, which makes
     * isFeedValid fail and the activity finish.
     */
    private NewsDetailFeed feed;
    /**
     * The text or video widget built by setupNewsPage; it stays null until then, and onDestroy
     * uses that to tell that no content was ever shown.
     */
    private IDPWidget contentWidget;
    /**
     * Starts as the feed's detail and is replaced by the loaded data in onDetailLoaded;
     * shouldSkipLuck, reportClick and attachOtherView check it for null before use.
     */
    @Nullable
    private AuthorInfo detailData;
    private ImageView closeView;
    private ImageView moreView;
    private DPSwipeBackLayout swipeBackLayout;
    private DPNewsStatusView statusView;
    private NewsDetailPresenter presenter;
    private MoreDialog moreDialog;
    /**
     * True for a feed from a push: the close button shows and onCreate loads the detail through
     * the presenter instead of building the page directly.
     */
    private boolean showClose = false;
    /**
     * Set in onPause and cleared in onResume; luck tasks that arrive while it is true are
     * cancelled instead of run.
     */
    private boolean paused = false;
    /**
     * Passed to the content widget, set in setupNewsPage and never cleared.
     */
    private boolean luckEnabled = false;
    /**
     * Registered in onCreate and unregistered in both finish and onDestroy; it handles only a
     * LuckTaskEvent carrying an ActivityTask and leaves every other event untouched.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof LuckTaskEvent) {
                LuckTaskEvent pageEvent = (LuckTaskEvent) event;
                if ((pageEvent.getTask() instanceof ActivityTask)) {
                    // A task is cancelled rather than run while the page is paused or when
                    // shouldSkipLuck rules luck out for this detail, and in both branches the task
                    // is then cleared from the event.
                    if (DPNewsDetailActivity.this.paused || DPNewsDetailActivity.this.shouldSkipLuck()) {
                        pageEvent.cancel();
                    } else {
                        ((ActivityTask) pageEvent.getTask()).execute(DPNewsDetailActivity.this);
                    }
                    pageEvent.setTask(null);
                }
            }
        }
    };
    private static final String TAG = "DPNewsDetailActivity";

    /**
     * Implemented in setupNewsPage for the content widget, so the widget can toggle swipe-back and
     * open the more menu on this activity.
     */
    public interface DetailCallback {
        void onSwipeEnabledChange(boolean enabled);

        void onMoreClick();
    }

    /**
     * Posts the exit event and drops the luck listener before finishing, then plays the slide-out
     * animation. The news listener's exit hook is skipped only when the feed's params disable the
     * luck view; with no feed or no params it still fires.
     */
    @Override
    public void finish() {
        EventBus.getInstance().post(DetailExitEvent.obtain());
        EventBus.getInstance().unregister(this.eventListener);
        super.finish();
        overridePendingTransition(R.anim.ttdp_anim_no_anim, R.anim.ttdp_anim_right_out);
        if (LuckInfo.sNewsListener != null) {
            DPWidgetNewsParams newsParams = null;
            if (this.feed != null) {
                newsParams = this.feed.newsParams;
                if (newsParams != null && newsParams.mDisableLuckView) {
                    return;
                }
            }
            LuckInfo.sNewsListener.onDPNewsDetailExit();
        }
    }

    /**
     * Either content widget can veto the back press through canBackPress; if that check throws,
     * the error is ignored and the back press goes ahead. After that the exit event is posted and
     * the same exit-hook rule as finish applies.
     */
    @Override
    public void onBackPressed() {
        try {
            if (this.contentWidget instanceof NewsVideoDetailWidget) {
                if (!((NewsVideoDetailWidget) this.contentWidget).canBackPress()) {
                    return;
                }
            } else if ((this.contentWidget instanceof NewsTextDetailWidget) && !((NewsTextDetailWidget) this.contentWidget).canBackPress()) {
                return;
            }
        } catch (Throwable ignored) {
        }
        EventBus.getInstance().post(DetailExitEvent.obtain());
        super.onBackPressed();
        if (LuckInfo.sNewsListener != null) {
            DPWidgetNewsParams newsParams = null;
            if (this.feed != null) {
                newsParams = this.feed.newsParams;
                if (newsParams != null && newsParams.mDisableLuckView) {
                    return;
                }
            }
            LuckInfo.sNewsListener.onDPNewsDetailExit();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate, which may already finish the activity;
        // the isFinishing check below stops setup in that case.
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        // If pendingFeed is null, feed is assigned null and the next dereference throws and is
        // swallowed, so isFeedValid then fails and the activity finishes.
        try {
            this.feed = pendingFeed;
            this.detailData = pendingFeed.detail;
            this.showClose = pendingFeed.isFromPush();
        } catch (Throwable e) {
        }
        // Cleared right away so a later launch cannot pick up this feed again.
        pendingFeed = null;
        if (isFeedValid()) {
            // Without newsParams the screen is kept on, and showing over the lock screen stays
            // off.
            boolean allowDetailScreenOn = true;
            boolean allowDetailShowLock = false;
            if (this.feed.newsParams != null) {
                allowDetailScreenOn = this.feed.newsParams.mAllowDetailScreenOn;
                allowDetailShowLock = this.feed.newsParams.mAllowDetailShowLock;
            }
            if (allowDetailScreenOn) {
                try {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } catch (Throwable ignored) {
                }
            }
            if (allowDetailShowLock) {
                try {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
                } catch (Throwable ignored) {
                }
            }
            initViews();
            // A push feed has its detail loaded first, and its page is built in onDetailLoaded;
            // any other feed already carries its detail and builds the page now.
            if (this.showClose) {
                startPresenter();
            } else {
                setupNewsPage();
            }
            // Registered only on the valid path; the invalid path finishes without registering.
            EventBus.getInstance().register(this.eventListener);
            dispatchPageState(DPPageState.ON_CREATE);
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // When no content widget was ever built, such as for a push whose detail failed to load,
        // the listener still gets one onDPNewsDetailExitOnce with an empty map. ON_DESTROY goes to
        // feed.getListener(), while the other states go through dispatchPageState to
        // newsParams.mListener.
        super.onDestroy();
        EventBus.getInstance().unregister(this.eventListener);
        if (this.presenter != null) {
            this.presenter.destroy();
        }
        if (!(this.feed == null || this.feed.getListener() == null)) {
            if (this.contentWidget == null) {
                this.feed.getListener().onDPNewsDetailExitOnce(new HashMap<>());
            }
            this.feed.getListener().onDPPageStateChanged(DPPageState.ON_DESTROY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
        dispatchPageState(DPPageState.ON_PAUSE);
        // Luck-timer visibility is keyed by the hash code of newsParams and is changed only when
        // luck is not skipped for this detail.
        if (!shouldSkipLuck() && this.feed.newsParams != null) {
            LuckTimer.getInstance().setPageVisible(this.feed.newsParams.hashCode(), false);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Built after onCreate has set the content; until then setSwipeEnabled finds no layout and
        // does nothing.
        this.swipeBackLayout = new DPSwipeBackLayout(this);
        this.swipeBackLayout.attachToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        dispatchPageState(DPPageState.ON_RESUME);
        if (!shouldSkipLuck() && this.feed.newsParams != null) {
            LuckTimer.getInstance().setPageVisible(this.feed.newsParams.hashCode(), true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatchPageState(DPPageState.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dispatchPageState(DPPageState.ON_STOP);
    }

    /**
     * Parks the feed in the static slot that onCreate reads, then launches from the application
     * context.
     */
    public static void start(@NonNull NewsDetailFeed feed) {
        pendingFeed = feed;
        Intent intent = new Intent(InnerManager.getContext(), DPNewsDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application context
        // rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InnerManager.getContext().startActivity(intent);
    }

    /**
     * The presenter reports back through onDetailLoaded, and onDestroy destroys it.
     */
    private void startPresenter() {
        this.presenter = new NewsDetailPresenter(this.feed, this);
        this.presenter.start();
    }

    @Override
    public void onDetailLoaded(AuthorInfo data) {
        if (data == null) {
            this.statusView.getErrorView().setTip(getString(R.string.ttdp_str_error_tip1));
            this.statusView.showError();
            return;
        }
        this.detailData = data;
        this.feed.setDetail(data);
        if (data.isVideo()) {
            this.feed.setFrom("push_vid");
        } else {
            this.feed.setFrom("push_news");
        }
        setupNewsPage();
        this.statusView.hide();
    }

    public void showMoreMenu() {
        // The dialog is created once and reused, but its item listener is set again on every call.
        if (this.moreDialog == null) {
            this.moreDialog = MoreDialogFactory.create(this);
        }
        this.moreDialog.setOnItemClickListener(new MoreDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String tagName) {
                // The hash switch narrows the tag and equals confirms it: copy_link gives 0,
                // report 1 and privacy_setting 2. Any other tag, including one that only shares a
                // hash, stays -1 and does nothing.
                int n = -1;
                switch (tagName.hashCode()) {
                    case -934521548:
                        if (tagName.equals("report")) {
                            n = 1;
                            break;
                        } else {
                            n = -1;
                            break;
                        }
                    case 1052233881:
                        if (tagName.equals("privacy_setting")) {
                            n = 2;
                            break;
                        } else {
                            n = -1;
                            break;
                        }
                    case 1505434244:
                        if (tagName.equals("copy_link")) {
                            n = 0;
                            break;
                        } else {
                            n = -1;
                            break;
                        }
                }
                switch (n) {
                    case 0:
                        try {
                            // Copy link resolves the source URL through LinkApi and copies the
                            // first URL returned. With no detail or an empty source URL nothing
                            // happens, and a failed lookup or an empty result shows no toast.
                            if (DPNewsDetailActivity.this.feed.detail == null) {
                                break;
                            } else {
                                String source_url = DPNewsDetailActivity.this.feed.detail.getSourceUrl();
                                if (TextUtils.isEmpty(source_url)) {
                                    return;
                                }
                                LinkApi.resolve(source_url, new ResponseCallback<LinkResponse>() {
                                    @Override
                                    public void onSuccess(LinkResponse t) {
                                        List<LinkResponse.Item> data;
                                        LinkResponse.Item result;
                                        String realUrl = null;
                                        if (!(t == null || (data = t.getData()) == null || data.isEmpty() || (result = data.get(0)) == null)) {
                                            realUrl = result.getUrl();
                                        }
                                        if (!TextUtils.isEmpty(realUrl)) {
                                            ClipboardUtils.copy(InnerManager.getContext(), realUrl);
                                            Context context = InnerManager.getContext();
                                            ToastUtils.showToast(InnerManager.getContext(), context.getResources().getString(R.string.ttdp_str_copy_success));
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg, @Nullable LinkResponse t) {
                                    }
                                });
                                break;
                            }
                        } catch (Throwable ignored) {
                            break;
                        }
                    case 1:
                        // Report opens DPReportActivity for this detail with type 2; its callback
                        // drives the result toast and both onDPReportResult overloads on the feed
                        // listener, and the click is logged right after launch.
                        ReportParams paramsNew = ReportParams.obtain();
                        paramsNew.setType(2);
                        paramsNew.setCategory(DPNewsDetailActivity.this.feed.category);
                        paramsNew.setDetail(DPNewsDetailActivity.this.detailData);
                        paramsNew.setListener(new ReportParams.Listener() {
                            @Override
                            public void onReportResult(boolean isSuccess, Map<String, Object> extra) {
                                if (isSuccess) {
                                    ToastUtils.showToast(InnerManager.getContext(), DPNewsDetailActivity.this.getResources().getString(R.string.ttdp_report_success_tip));
                                } else {
                                    ToastUtils.showToast(InnerManager.getContext(), DPNewsDetailActivity.this.getResources().getString(R.string.ttdp_report_fail_tip));
                                }
                                if (DPNewsDetailActivity.this.feed != null && DPNewsDetailActivity.this.feed.getListener() != null) {
                                    DPNewsDetailActivity.this.feed.getListener().onDPReportResult(isSuccess);
                                    DPNewsDetailActivity.this.feed.getListener().onDPReportResult(isSuccess, extra);
                                }
                            }

                            @Override
                            public void onWidgetAttached(BaseWidget page) {
                            }

                            @Override
                            public void onWidgetDetached(BaseWidget page) {
                            }
                        });
                        DPReportActivity.start(paramsNew);
                        DPNewsDetailActivity.this.reportClick();
                        break;
                    case 2:
                        DPPrivacySettingActivity.start(DPNewsDetailActivity.this.feed.category, DPNewsDetailActivity.this.feed.getScene());
                        break;
                }
            }
        });
        this.moreDialog.show();
    }

    /**
     * Logs click_report only when a detail is present; from_gid is added only when it is nonzero,
     * so a zero fromGroupId leaves the key out.
     */
    private void reportClick() {
        if (this.detailData != null) {
            LogEvent adBase = LogEvent.create(this.feed.category, "click_report", this.feed.getScene(), this.feed.getCommonParams());
            adBase.put("category_name", this.feed.category);
            adBase.put("group_source", this.detailData.getGroupSource());
            adBase.put("position", "detail");
            adBase.put("group_id", this.detailData.getGroupId());
            long from_gid = this.feed.fromGroupId;
            if (from_gid != 0) {
                adBase.put("from_gid", from_gid);
            }
            adBase.send();
        }
    }

    private void initViews() {
        this.closeView = findViewById(R.id.ttdp_news_detail_close);
        // The close button shows only for push feeds, and setupNewsPage hides it again once
        // content is in place.
        this.closeView.setVisibility(this.showClose ? View.VISIBLE : View.GONE);
        DisplayUtils.expandTouchArea(this.closeView, DisplayUtils.dp2px(15.0f));
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DPNewsDetailActivity.this.finish();
            }
        });
        this.moreView = findViewById(R.id.ttdp_news_detail_more);
        DisplayUtils.expandTouchArea(this.moreView, DisplayUtils.dp2px(15.0f));
        this.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DPNewsDetailActivity.this.showMoreMenu();
            }
        });
        this.statusView = (DPNewsStatusView) findViewById(R.id.ttdp_news_detail_status_view);
        this.statusView.hide();
        // The XL article font style uses the larger status text size, and every other style uses
        // the normal one.
        float textSize = DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL ?
                statusView.getContext().getResources().getDimension(R.dimen.ttdp_status_text_view_size_xl) :
                statusView.getContext().getResources().getDimension(R.dimen.ttdp_status_text_view_size);
        this.statusView.setTextSize(textSize);
    }

    /**
     * Needs detailData set, since it reads isVideo first. Video pages hide the more button and use
     * dark window mode, and text pages use light mode.
     */
    private void setupNewsPage() {
        IDPWidget contentFragment;
        this.closeView.setVisibility(View.GONE);
        if (this.detailData.isVideo()) {
            this.moreView.setVisibility(View.GONE);
            WindowHelper.setDarkMode(this);
        } else {
            WindowHelper.setLightMode(this);
        }
        // Black for video and white for text, matching the dark and light status bar icons set
        // above.
        WindowHelper.setStatusBarColor(this, this.detailData.isVideo() ? Color.BLACK : Color.WHITE);
        // Luck is on for the widget only when a luck callback is registered and the params do not
        // disable the luck view.
        if ((this.feed == null || this.feed.newsParams == null || !this.feed.newsParams.mDisableLuckView) && LuckInfo.sCallback != null) {
            this.luckEnabled = true;
        }
        if (this.detailData == null || !this.detailData.isVideo()) {
            contentFragment = new NewsTextDetailWidget(this.feed, this.luckEnabled, new DetailCallback() {
                @Override
                public void onSwipeEnabledChange(boolean isEnabled) {
                    DPNewsDetailActivity.this.setSwipeEnabled(isEnabled);
                }

                @Override
                public void onMoreClick() {
                    DPNewsDetailActivity.this.showMoreMenu();
                }
            });
        } else {
            contentFragment = new NewsVideoDetailWidget(this.feed, this.luckEnabled, new DetailCallback() {
                @Override
                public void onSwipeEnabledChange(boolean isEnabled) {
                    DPNewsDetailActivity.this.setSwipeEnabled(isEnabled);
                }

                @Override
                public void onMoreClick() {
                    DPNewsDetailActivity.this.showMoreMenu();
                }
            });
        }
        this.contentWidget = contentFragment;
        // commitAllowingStateLoss lets this run from onDetailLoaded even after the activity state
        // has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.ttdp_news_detail_frame, contentFragment.getFragment()).commitAllowingStateLoss();
        // The luck view is added before the host view, so the host view is drawn above it in the
        // overlay.
        if (this.feed == null || this.feed.newsParams == null || !this.feed.newsParams.mDisableLuckView) {
            addOtherView(LuckInfo.createLuckView(this, this.detailData.isVideo() ? DPLuck.SCENE_NEWS_DETAIL_VIDEO : DPLuck.SCENE_NEWS_DETAIL_TEXT));
        }
        attachOtherView();
    }

    /**
     * True when the detail is marked kill-cycle and settings do not allow kill-cycle, or when it
     * is marked no-control. For example isKillCycle true with isKillCycleAllowed false gives true,
     * and with no detail the result is false.
     */
    private boolean shouldSkipLuck() {
        boolean noControl = false;
        boolean killCycle = this.detailData != null && this.detailData.isKillCycle() && !SdkSettings.getInstance().isKillCycleAllowed();
        if (this.detailData != null && this.detailData.isNoControl()) {
            noControl = true;
        }
        return killCycle || noControl;
    }

    /**
     * A null view is ignored, and so is any view when the inherited overlay layout is absent. With
     * Luckycat enabled, the first child of a ViewGroup is tagged with a map marking it as from
     * Luckycat, with the current task key.
     */
    protected void addOtherView(View otherView) {
        if (otherView != null && this.overlayLayout != null) {
            if (LuckycatContext.getInstance().isEnabled() && (otherView instanceof ViewGroup)) {
                View child = ((ViewGroup) otherView).getChildAt(0);
                if (child != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("is_from_luckycat", "1");
                    params.put("task_key", LuckycatContext.getInstance().getTaskKey());
                    child.setTag(params);
                }
            }
            this.overlayLayout.addView(otherView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Asks the host listener for an extra view, passing the group id, category and text or video
     * page type. It needs a detail, a listener and the other-view setting on, and a null answer
     * adds nothing.
     */
    private void attachOtherView() {
        if (this.detailData != null && this.feed.getListener() != null && SdkSettings.getInstance().isOtherViewEnabled()) {
            Map<String, Object> viewParam = new HashMap<>();
            viewParam.put("group_id", this.detailData.getGroupId());
            viewParam.put("category_name", this.feed.category);
            DPSecondaryPageType pageType = DPSecondaryPageType.NEWS_TEXT_DETAIL_PAGE;
            if (this.detailData.isVideo()) {
                pageType = DPSecondaryPageType.NEWS_VIDEO_DETAIL_PAGE;
            }
            View otherView = this.feed.getListener().onDPOtherView(pageType, viewParam);
            if (otherView != null) {
                addOtherView(otherView);
            }
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_act_news_detail;
    }

    @Override
    protected void setupWindow(@Nullable Window window) {
        // Color 0 is fully transparent, and the decor view's own background is removed as well.
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setBackgroundDrawable(null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Called by the content widgets through DetailCallback.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        if (this.swipeBackLayout != null) {
            this.swipeBackLayout.setSwipeEnabled(swipeEnabled);
        }
    }

    /**
     * Page states go to the news params listener; when there is none, the state is dropped with a
     * debug log.
     */
    private void dispatchPageState(DPPageState state) {
        if (this.feed == null || this.feed.newsParams == null || this.feed.newsParams.mListener == null) {
            LG.d(TAG, "mDetailParams is null.");
        } else {
            this.feed.newsParams.mListener.onDPPageStateChanged(state);
        }
    }

    /**
     * A feed that is present but not valid is logged as a missing detail.
     */
    private boolean isFeedValid() {
        if (this.feed == null) {
            LG.d(TAG, "check error: feed=null");
            return false;
        } else if (this.feed.isValid()) {
            return true;
        } else {
            LG.d(TAG, "check error: detail=null");
            return false;
        }
    }

}
