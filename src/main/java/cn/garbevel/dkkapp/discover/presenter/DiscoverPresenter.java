/*
 * Forwards the results of task, lottery, withdrawal, reward and recommendation requests made
 * through TaskApi and RecommendApi to callbacks supplied by the caller. Each public request method
 * hands its API call an anonymous NetCallback whose onSuccess and onError pass the payload or
 * message onward. Some methods deliver to a listener stored in a field by a matching setter, so
 * that setter must run before any results can be seen. Others take the callback as an argument and
 * use it for that one request only. Each relay checks for null first, so a missing listener drops
 * the result without an error.
 */
package cn.garbevel.dkkapp.discover.presenter;

import cn.garbevel.dkkapp.api.RecommendApi;
import cn.garbevel.dkkapp.api.TaskApi;
import cn.garbevel.dkkapp.discover.bean.AnswerBean;
import cn.garbevel.dkkapp.discover.bean.DailyTaskBean;
import cn.garbevel.dkkapp.discover.bean.DoubleBean;
import cn.garbevel.dkkapp.discover.bean.FinishTaskBean;
import cn.garbevel.dkkapp.discover.bean.GoldRedBean;
import cn.garbevel.dkkapp.discover.bean.GoldWithInfoBean;
import cn.garbevel.dkkapp.discover.bean.HomeBaseBean;
import cn.garbevel.dkkapp.discover.bean.LotteryBean;
import cn.garbevel.dkkapp.discover.bean.LotteryGoldBean;
import cn.garbevel.dkkapp.discover.bean.LotteryRedBean;
import cn.garbevel.dkkapp.discover.bean.LotteryResultBean;
import cn.garbevel.dkkapp.discover.bean.MakeMoneyBean;
import cn.garbevel.dkkapp.discover.bean.NewRewardIdBean;
import cn.garbevel.dkkapp.discover.bean.RecommendBean;
import cn.garbevel.dkkapp.discover.bean.TaskListBean;
import cn.garbevel.dkkapp.discover.bean.UserDataBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawGoldResultBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawResultBean;
import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.talmevo.common.base.NetCallback;
import cn.talmevo.common.base.NetResultBase;

/**
 * The presenter keeps no request state beyond its listener fields and does not track calls in
 * flight, so issuing the same request twice produces two independent deliveries.
 */
public class DiscoverPresenter {

    /**
     * Receives results of drawLottery only. drawPrizeLottery uses drawLotteryCallback and
     * drawLotteryWithCallback uses its argument, although all three deliver a LotteryBean.
     */
    private ResultCallback<LotteryBean> lotteryCallback;

    /**
     * Receives results of drawPrizeLottery. It has the same type as lotteryCallback, so passing a
     * listener to the wrong setter compiles but routes results from the other draw path.
     */
    private ResultCallback<LotteryBean> drawLotteryCallback;

    /**
     * Listener for fetchDailyTask.
     */
    private ResultCallback<DailyTaskBean> dailyTaskCallback;

    /**
     * Listener for fetchTaskList.
     */
    private ResultCallback<TaskListBean> taskListCallback;

    /**
     * Listener for fetchWithDrawHome.
     */
    private ResultCallback<WithDrawHomeBean> withDrawHomeCallback;

    /**
     * Shared by fetchWithReward and fetchWithRewardByType. When both are in flight, the listener
     * cannot tell which request a WithRewardBean came from.
     */
    private ResultCallback<WithRewardBean> withRewardCallback;

    /**
     * Listener for requestWithDraw. It is typed with its own interface rather than ResultCallback.
     */
    private WithDrawResultCallback withDrawResultListener;

    /**
     * Listener for fetchWithDrawGold.
     */
    private WithDrawGoldCallback withDrawGoldListener;

    /**
     * Listener for finishTask.
     */
    private FinishTaskCallback finishTaskListener;

    /**
     * Listener for fetchLotteryResult.
     */
    private LotteryResultCallback lotteryResultListener;

    /**
     * Listener for fetchUserData.
     */
    private UserDataCallback userDataListener;

    /**
     * Listener for fetchAnswer. Its onSuccess also receives the isFirst flag of the request.
     */
    private AnswerCallback answerListener;

    /**
     * Listener for fetchRecommend. Its onError carries no message.
     */
    private RecommendCallback recommendListener;

    /**
     * Every listener field starts as null, so field-based requests made before their setter runs
     * reach no one.
     */
    public DiscoverPresenter() {
    }

    /**
     * 设置提现结果回调
     *
     * @param withDrawResultListener withDrawResultListener
     */
    public void setWithDrawResultListener(WithDrawResultCallback withDrawResultListener) {
        // This replaces any previous listener. The field is read inside the anonymous callback
        // rather than captured at request time, so a withdrawal still pending reports to whatever
        // listener is set when its reply is handled.
        this.withDrawResultListener = withDrawResultListener;
    }

    /**
     * 获取每日任务
     */
    public void fetchDailyTask() {
        // The dailyTaskCallback field is read when the reply is handled, not when the request is
        // made, so the listener in place at that moment is the one that receives it.
        TaskApi.dailyTask(new NetCallback<DailyTaskBean>() {
            @Override
            public void onSuccess(DailyTaskBean data) {
                // The null check prevents a NullPointerException when no listener is set; in that
                // case the data is simply discarded.
                if (dailyTaskCallback != null) {
                    dailyTaskCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (dailyTaskCallback != null) {
                    dailyTaskCallback.onError(msg);
                }
            }
        });
    }

    /**
     * 获取用户数据
     */
    public void fetchUserData() {
        // This follows the same relay pattern as fetchDailyTask, with userDataListener read when
        // the reply is handled.
        TaskApi.userData(new NetCallback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                if (userDataListener != null) {
                    userDataListener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (userDataListener != null) {
                    userDataListener.onError(msg);
                }
            }
        });
    }

    /**
     * 获取任务列表数据
     */
    public void fetchTaskList() {
        // Relays to taskListCallback, which is read when the reply is handled.
        TaskApi.taskList(new NetCallback<TaskListBean>() {
            @Override
            public void onSuccess(TaskListBean data) {
                if (taskListCallback != null) {
                    taskListCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (taskListCallback != null) {
                    taskListCallback.onError(msg);
                }
            }
        });
    }

    /**
     * 获取提现金币数据
     */
    public void fetchWithDrawGold() {
        // Calls TaskApi.withDrawGoldResult and relays to withDrawGoldListener. Unlike
        // requestWithDraw, it sends no amount.
        TaskApi.withDrawGoldResult(new NetCallback<WithDrawGoldResultBean>() {
            @Override
            public void onSuccess(WithDrawGoldResultBean data) {
                if (withDrawGoldListener != null) {
                    withDrawGoldListener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (withDrawGoldListener != null) {
                    withDrawGoldListener.onError(msg);
                }
            }
        });
    }

    /**
     * 获取提现首页
     */
    public void fetchWithDrawHome() {
        // Relays to withDrawHomeCallback, which is read when the reply is handled.
        TaskApi.withDrawHome(new NetCallback<WithDrawHomeBean>() {
            @Override
            public void onSuccess(WithDrawHomeBean data) {
                if (withDrawHomeCallback != null) {
                    withDrawHomeCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (withDrawHomeCallback != null) {
                    withDrawHomeCallback.onError(msg);
                }
            }
        });
    }


    /**
     * This setter is for the drawLottery path only; drawPrizeLottery reports to the listener set
     * by setDrawLotteryCallback.
     */
    public void setLotteryCallback(ResultCallback<LotteryBean> lotteryCallback) {
        this.lotteryCallback = lotteryCallback;
    }

    public void setDailyTaskCallback(ResultCallback<DailyTaskBean> dailyTaskCallback) {
        this.dailyTaskCallback = dailyTaskCallback;
    }

    public void setTaskListCallback(ResultCallback<TaskListBean> taskListCallback) {
        this.taskListCallback = taskListCallback;
    }

    public void setWithDrawHomeCallback(ResultCallback<WithDrawHomeBean> withDrawHomeCallback) {
        this.withDrawHomeCallback = withDrawHomeCallback;
    }

    /**
     * This setter is for drawPrizeLottery results, not drawLottery.
     */
    public void setDrawLotteryCallback(ResultCallback<LotteryBean> drawLotteryCallback) {
        this.drawLotteryCallback = drawLotteryCallback;
    }

    /**
     * A single listener serves both fetchWithReward and fetchWithRewardByType.
     */
    public void setWithRewardCallback(ResultCallback<WithRewardBean> callback) {
        this.withRewardCallback = callback;
    }

    /**
     * 设置提取金币结果
     */
    public void setWithDrawGoldListener(WithDrawGoldCallback withDrawGoldListener) {
        // Replacing the listener also redirects any fetchWithDrawGold reply that is still pending.
        this.withDrawGoldListener = withDrawGoldListener;
    }

    /**
     * 请求提现数据
     *
     * @param data 提现现金额度
     */
    public void requestWithDraw(long data) {
        // The long amount goes to TaskApi.withDraw unchanged. Inside the anonymous callback the
        // name data refers to the WithDrawResultBean parameter, which shadows the amount, so the
        // amount cannot be reached there by that name.
        TaskApi.withDraw(data, new NetCallback<WithDrawResultBean>() {
            @Override
            public void onSuccess(WithDrawResultBean data) {
                if (withDrawResultListener != null) {
                    withDrawResultListener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (withDrawResultListener != null) {
                    withDrawResultListener.onError(msg);
                }
            }
        });
    }


    /**
     * Listener shape for requestWithDraw, installed through setWithDrawResultListener.
     */
    public interface WithDrawResultCallback {
        void onSuccess(WithDrawResultBean data);

        void onError(String msg);
    }

    public interface WithDrawGoldCallback {
        void onSuccess(WithDrawGoldResultBean data);

        void onError(String msg);
    }

    /**
     * 获取抽奖金币数据
     */
    public void fetchLotteryGold(final ResultCallback<LotteryGoldBean> callback) {
        // The final callback argument is captured for this request only, so concurrent calls each
        // reach their own callback. A null callback silently drops the result.
        TaskApi.lotteryGold(new NetCallback<LotteryGoldBean>() {
            @Override
            public void onSuccess(LotteryGoldBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 获取抽奖红包数据
     */
    public void fetchLotteryRed(final ResultCallback<LotteryRedBean> callback) {
        // This uses the same captured-callback pattern as fetchLotteryGold, calling
        // TaskApi.lotteryRed with no request data.
        TaskApi.lotteryRed(new NetCallback<LotteryRedBean>() {
            @Override
            public void onSuccess(LotteryRedBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 获取赚钱数据
     */
    public void fetchMakeMoney(final ResultCallback<MakeMoneyBean> callback) {
        // This uses the same captured-callback pattern, calling TaskApi.makeMoney with no request
        // data.
        TaskApi.makeMoney(new NetCallback<MakeMoneyBean>() {
            @Override
            public void onSuccess(MakeMoneyBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 获取金币红包数据
     */
    public void fetchGoldRedPacket(final ResultCallback<GoldRedBean> callback) {
        // Calls TaskApi.goldRed with no request data. If the captured callback is null, the reply
        // is discarded.
        TaskApi.goldRed(new NetCallback<GoldRedBean>() {
            @Override
            public void onSuccess(GoldRedBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 完成任务监听
     */
    public void setFinishTaskListener(FinishTaskCallback listener) {
        // The stored listener receives every later finishTask reply, including replies to requests
        // sent before it was set.
        finishTaskListener = listener;
    }

    /**
     * 获取首页基本信息
     */
    public void fetchHomeBase(final ResultCallback<HomeBaseBean> callback) {
        // The captured callback is null-checked before each relay, as in fetchLotteryGold.
        TaskApi.homeBase(new NetCallback<HomeBaseBean>() {
            @Override
            public void onSuccess(HomeBaseBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }


    /**
     * 完成任务
     */
    public void finishTask(String taskId, double ecpm, String adId, String transId) {
        // The four arguments go to TaskApi.finishTask unchanged. The outcome goes to
        // finishTaskListener rather than to an argument, so callers must call
        // setFinishTaskListener first to see it.
        TaskApi.finishTask(taskId, ecpm, adId, transId, new NetCallback<FinishTaskBean>() {
            @Override
            public void onSuccess(FinishTaskBean data) {
                if (finishTaskListener != null) {
                    finishTaskListener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (finishTaskListener != null) {
                    finishTaskListener.onError(msg);
                }
            }
        });
    }

    /**
     * 抽奖
     */
    public void drawLottery(String params) {
        // Sends params through TaskApi.lottery and reports to lotteryCallback.
        TaskApi.lottery(params, new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean data) {
                if (lotteryCallback != null) {
                    lotteryCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (lotteryCallback != null) {
                    lotteryCallback.onError(msg);
                }
            }
        });
    }

    /**
     * 抽奖，结果交给传入的回调
     */
    public void drawLotteryWithCallback(String params, long click_time, final ResultCallback<LotteryBean> callback) {
        // click_time is forwarded unchanged alongside params to TaskApi.lotteryWithId. The result
        // bypasses both stored lottery listeners and reaches only the callback argument.
        TaskApi.lotteryWithId(params, click_time, new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 抽奖
     */
    public void drawPrizeLottery() {
        // Sends no request data and reports to drawLotteryCallback, not lotteryCallback.
        TaskApi.lotteryDefault(new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean data) {
                if (drawLotteryCallback != null) {
                    drawLotteryCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (drawLotteryCallback != null) {
                    drawLotteryCallback.onError(msg);
                }
            }
        });
    }

    /**
     * Listener shape for finishTask, installed through setFinishTaskListener.
     */
    public interface FinishTaskCallback {
        void onSuccess(FinishTaskBean data);

        void onError(String msg);
    }

    public void setLotteryResultListener(LotteryResultCallback callback) {
        lotteryResultListener = callback;
    }

    /**
     * pool is passed to TaskApi.lotteryResult unchanged. The result goes to lotteryResultListener,
     * which setLotteryResultListener must have set.
     */
    public void fetchLotteryResult(long pool) {
        TaskApi.lotteryResult(pool, new NetCallback<LotteryResultBean>() {
            @Override
            public void onSuccess(LotteryResultBean data) {
                if (lotteryResultListener != null) {
                    lotteryResultListener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (lotteryResultListener != null) {
                    lotteryResultListener.onError(msg);
                }
            }
        });
    }

    /**
     * 设置用户数据回调
     */
    public void setUserDataListener(UserDataCallback callback) {
        userDataListener = callback;
    }

    /**
     * 设置答题回调
     */
    public void setAnswerListener(AnswerCallback callback) {
        answerListener = callback;
    }

    /**
     * 获取答题数据
     *
     * @param isFirst 原样传给答题回调
     */
    public void fetchAnswer(final boolean isFirst) {
        // isFirst is captured as a final local, so each reply carries the flag of its own request.
        // For example, fetchAnswer(true) followed by fetchAnswer(false) yields onSuccess(data,
        // true) and onSuccess(data, false), in whatever order the replies are handled. The flag is
        // not passed on errors.
        TaskApi.answer(new NetCallback<AnswerBean>() {
            @Override
            public void onSuccess(AnswerBean data) {
                if (answerListener != null) {
                    answerListener.onSuccess(data, isFirst);
                }
            }

            @Override
            public void onError(String msg) {
                if (answerListener != null) {
                    answerListener.onError(msg);
                }
            }
        });
    }

    /**
     * 二倍奖励
     *
     * @param callback ResultCallback
     */
    public void fetchDoubleReward(double ecpm, String adId, String transId, final ResultCallback<DoubleBean> callback) {
        // ecpm, adId and transId are passed to TaskApi unchanged. Only the callback argument hears
        // the result.
        TaskApi.doubleBean(ecpm, adId, transId, new NetCallback<DoubleBean>() {
            @Override
            public void onSuccess(DoubleBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * This has the same shape as ResultCallback but is a separate type. Only requestNewRewardId
     * uses it, so a ResultCallback instance cannot be passed there.
     */
    public interface NewRewardCallback<T> {
        void onSuccess(T data);

        void onError(String msg);
    }

    /**
     * 提交二倍上报，结果忽略
     */
    public void submitDoubleReport(double user) {
        // user is forwarded unchanged to TaskApi.netResult. Both handlers are empty, so the caller
        // learns nothing about success or failure.
        TaskApi.netResult(user, new NetCallback<NetResultBase>() {
            @Override
            public void onSuccess(NetResultBase data) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void fetchWithReward(int type, long amount) {
        // type and amount are forwarded unchanged, and the result goes to the shared
        // withRewardCallback. For example, fetchWithReward(1, 100) and fetchWithRewardByType(2)
        // both land in that one listener.
        TaskApi.withReward(type, amount, new NetCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean data) {
                if (withRewardCallback != null) {
                    withRewardCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (withRewardCallback != null) {
                    withRewardCallback.onError(msg);
                }
            }
        });
    }

    public void fetchWithRewardByType(int type) {
        // Sends only type, through TaskApi.withRewardById, and reports to the same
        // withRewardCallback that fetchWithReward uses.
        TaskApi.withRewardById(type, new NetCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean data) {
                if (withRewardCallback != null) {
                    withRewardCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (withRewardCallback != null) {
                    withRewardCallback.onError(msg);
                }
            }
        });
    }

    /**
     * 设置推荐信息回调
     */
    public void setRecommendListener(RecommendCallback callback) {
        recommendListener = callback;
    }

    /**
     * 获取推荐信息
     */
    public void fetchRecommend(int sub_category, String last_reids, long max) {
        // sub_category, last_reids and max pass unchanged to RecommendApi.loadRecommend, and the
        // result goes to recommendListener.
        RecommendApi.loadRecommend(sub_category, last_reids, max, new NetCallback<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean data) {
                if (recommendListener != null) {
                    recommendListener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (recommendListener != null) {
                    // RecommendCallback.onError takes no argument, so msg is dropped here and the
                    // listener learns only that the load failed.
                    recommendListener.onError();
                }
            }
        });
    }

    /**
     * 请求新奖励id
     */
    public void requestNewRewardId(String gromoreAdId, String adId, double ecpm, final NewRewardCallback<NewRewardIdBean> callback) {
        // gromoreAdId, adId and ecpm pass unchanged to TaskApi.newRewardId. The captured callback
        // serves this request only.
        TaskApi.newRewardId(gromoreAdId, adId, ecpm, new NetCallback<NewRewardIdBean>() {
            @Override
            public void onSuccess(NewRewardIdBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 获取金币信息
     */
    public void fetchGoldWithInfo(final ResultCallback<GoldWithInfoBean> callback) {
        // Calls TaskApi.goldWithInfo with no request data. The captured callback is null-checked
        // before each relay.
        TaskApi.goldWithInfo(new NetCallback<GoldWithInfoBean>() {
            @Override
            public void onSuccess(GoldWithInfoBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 按参数获取金币红包数据
     *
     * @param callback ResultCallback
     */
    public void fetchGoldRed(String adId, String transId, double ecpm, final ResultCallback<GoldRedBean> callback) {
        // adId, transId and ecpm are passed unchanged. This differs from fetchGoldRedPacket, which
        // takes no parameters, although both deliver a GoldRedBean.
        TaskApi.goldRedWithParams(adId, transId, ecpm, new NetCallback<GoldRedBean>() {
            @Override
            public void onSuccess(GoldRedBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * This generic listener is used both by the stored fields and by per-request arguments.
     * onError receives the message string from NetCallback.onError unchanged.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);

        void onError(String msg);
    }

    /**
     * Listener shape for fetchUserData, installed through setUserDataListener.
     */
    public interface UserDataCallback {
        void onSuccess(UserDataBean data);

        void onError(String msg);
    }

    /**
     * Listener shape for fetchLotteryResult, installed through setLotteryResultListener.
     */
    public interface LotteryResultCallback {
        void onSuccess(LotteryResultBean data);

        void onError(String msg);
    }

    /**
     * The isFirst parameter echoes the flag given to fetchAnswer for the same request.
     */
    public interface AnswerCallback {
        void onSuccess(AnswerBean data, boolean isFirst);

        void onError(String msg);
    }

    /**
     * Unlike the other listeners, this one carries no message on failure.
     */
    public interface RecommendCallback {
        void onSuccess(RecommendBean data);

        void onError();
    }
}
