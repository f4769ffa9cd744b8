package cn.garbevel.dkkapp.api;

import cn.garbevel.dkkapp.discover.bean.AnswerBean;
import cn.garbevel.dkkapp.discover.bean.AuditStatusBean;
import cn.garbevel.dkkapp.discover.bean.ChannelAbBean;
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
import cn.garbevel.dkkapp.discover.bean.TaskListBean;
import cn.garbevel.dkkapp.discover.bean.UserDataBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawGoldResultBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawResultBean;
import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.garbevel.dkkapp.network.request.AnswerTask;
import cn.garbevel.dkkapp.network.request.AuditStatusTask;
import cn.garbevel.dkkapp.network.request.ChannelAbTask;
import cn.garbevel.dkkapp.network.request.DailyTaskListTask;
import cn.garbevel.dkkapp.network.request.DoubleRewardTask;
import cn.garbevel.dkkapp.network.request.EcpmReportTask;
import cn.garbevel.dkkapp.network.request.GoldRedAdTask;
import cn.garbevel.dkkapp.network.request.GoldRedTask;
import cn.garbevel.dkkapp.network.request.GoldWithInfoTask;
import cn.garbevel.dkkapp.network.request.HomeBaseTask;
import cn.garbevel.dkkapp.network.request.LotteryByTaskTask;
import cn.garbevel.dkkapp.network.request.LotteryDrawTask;
import cn.garbevel.dkkapp.network.request.LotteryGoldTask;
import cn.garbevel.dkkapp.network.request.LotteryInfoTask;
import cn.garbevel.dkkapp.network.request.LotteryRedTask;
import cn.garbevel.dkkapp.network.request.LotteryResultTask;
import cn.garbevel.dkkapp.network.request.MakeMoneyTask;
import cn.garbevel.dkkapp.network.request.NewRewardIdTask;
import cn.garbevel.dkkapp.network.request.TaskCompleteTask;
import cn.garbevel.dkkapp.network.request.TaskListTask;
import cn.garbevel.dkkapp.network.request.UserDataTask;
import cn.garbevel.dkkapp.network.request.WithDrawGoldResultTask;
import cn.garbevel.dkkapp.network.request.WithDrawHomeTask;
import cn.garbevel.dkkapp.network.request.WithDrawResultTask;
import cn.garbevel.dkkapp.network.request.WithRewardListTask;
import cn.garbevel.dkkapp.network.request.WithRewardUserTask;
import cn.talmevo.common.base.NetResultBase;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

/**
 * Static wrappers that post one request each and map the reply onto a ResultCallback. A null
 * callback is ignored. A transport failure passes on the ErrorMessage text. Most methods turn a
 * reply whose isSuccess() is false into onError, with either the bean's msg or an empty string.
 * withDraw, goldWithInfo and withDrawGoldResult skip that check.
 */
public class TaskApi {
    /**
     * Sends type, coins, batch and key. A rejected reply forwards the server msg to onError.
     */
    public static void finishTask(String type,
                                  double coins,
                                  String batch,
                                  String key,
                                  final ResultCallback<FinishTaskBean> g) {
        new TaskCompleteTask(type, coins, batch, key, new NetCallback<FinishTaskBean>() {
            @Override
            public void onSuccess(FinishTaskBean finishTaskBean) {
                if (finishTaskBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(finishTaskBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(finishTaskBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                // Transport-level failure: no bean was parsed, so only the ErrorMessage text is
                // available.
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * There is no isSuccess check here. Any parsed reply, including a rejected one, reaches
     * onSuccess, so the caller must inspect the bean itself.
     */
    public static void withDraw(long withdraw_id, final ResultCallback<WithDrawResultBean> g) {
        new WithDrawResultTask(withdraw_id, new NetCallback<WithDrawResultBean>() {
            @Override
            public void onSuccess(WithDrawResultBean withDrawResultBean) {
                if (g != null) {
                    g.onSuccess(withDrawResultBean);
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply is reported as the fixed text "-1", not as the server msg.
     */
    public static void channelAb(final ResultCallback<ChannelAbBean> g) {
        new ChannelAbTask(new NetCallback<ChannelAbBean>() {
            @Override
            public void onSuccess(ChannelAbBean channelAbBean) {
                if (channelAbBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(channelAbBean);
                    }
                } else if (g != null) {
                    g.onError("-1");
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();

    }

    /**
     * A rejected reply forwards the bean's msg.
     */
    public static void dailyTask(final ResultCallback<DailyTaskBean> g) {
        new DailyTaskListTask(new NetCallback<DailyTaskBean>() {
            @Override
            public void onSuccess(DailyTaskBean dailyTaskBean) {
                if (dailyTaskBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(dailyTaskBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(dailyTaskBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();

    }

    /**
     * A rejected reply gives an empty error string, so callers cannot tell rejection reasons
     * apart. Network failures still carry a message.
     */
    public static void goldRed(final ResultCallback<GoldRedBean> g) {
        new GoldRedAdTask(new NetCallback<GoldRedBean>() {
            @Override
            public void onSuccess(GoldRedBean goldRedBean) {
                if (goldRedBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(goldRedBean);
                    }
                } else {
                    if (g != null) {
                        g.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * As with withDraw, the reply reaches onSuccess without an isSuccess check.
     */
    public static void goldWithInfo(final ResultCallback<GoldWithInfoBean> g) {
        new GoldWithInfoTask(new NetCallback<GoldWithInfoBean>() {
            @Override
            public void onSuccess(GoldWithInfoBean goldWithInfoBean) {
                if (g != null) {
                    g.onSuccess(goldWithInfoBean);
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply gives an empty error string.
     */
    public static void lotteryGold(final ResultCallback<LotteryGoldBean> g) {
        new LotteryGoldTask(new NetCallback<LotteryGoldBean>() {
            @Override
            public void onSuccess(LotteryGoldBean lotteryGoldBean) {
                if (lotteryGoldBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(lotteryGoldBean);
                    }
                } else {
                    if (g != null) {
                        g.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply gives an empty error string.
     */
    public static void lotteryRed(final ResultCallback<LotteryRedBean> g) {
        new LotteryRedTask(new NetCallback<LotteryRedBean>() {
            @Override
            public void onSuccess(LotteryRedBean lotteryRedBean) {
                if (lotteryRedBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(lotteryRedBean);
                    }
                } else {
                    if (g != null) {
                        g.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply gives an empty error string.
     */
    public static void makeMoney(final ResultCallback<MakeMoneyBean> g) {
        new MakeMoneyTask(new NetCallback<MakeMoneyBean>() {
            @Override
            public void onSuccess(MakeMoneyBean makeMoneyBean) {
                if (makeMoneyBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(makeMoneyBean);
                    }
                } else {
                    if (g != null) {
                        g.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply forwards the bean's msg.
     */
    public static void taskList(final ResultCallback<TaskListBean> g) {
        new TaskListTask(new NetCallback<TaskListBean>() {
            @Override
            public void onSuccess(TaskListBean taskListBean) {
                if (taskListBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(taskListBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(taskListBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply forwards the bean's msg.
     */
    public static void withDrawHome(final ResultCallback<WithDrawHomeBean> g) {
        new WithDrawHomeTask(new NetCallback<WithDrawHomeBean>() {
            @Override
            public void onSuccess(WithDrawHomeBean withDrawHomeBean) {
                if (withDrawHomeBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(withDrawHomeBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(withDrawHomeBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply forwards the bean's msg.
     */
    public static void answer(final ResultCallback<AnswerBean> g) {
        new AnswerTask(new NetCallback<AnswerBean>() {
            @Override
            public void onSuccess(AnswerBean answerBean) {
                if (answerBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(answerBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(answerBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply forwards the bean's msg.
     */
    public static void homeBase(final ResultCallback<HomeBaseBean> g) {
        new HomeBaseTask(new NetCallback<HomeBaseBean>() {
            @Override
            public void onSuccess(HomeBaseBean homeBaseBean) {
                if (homeBaseBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(homeBaseBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(homeBaseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply gives an empty error string.
     */
    public static void userData(final ResultCallback<UserDataBean> g) {
        new UserDataTask(new NetCallback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean userDataBean) {
                if (userDataBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(userDataBean);
                    }
                } else {
                    if (g != null) {
                        g.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * The reply reaches onSuccess without an isSuccess check, so the caller must inspect it.
     */
    public static void withDrawGoldResult(final ResultCallback<WithDrawGoldResultBean> g) {
        new WithDrawGoldResultTask(new NetCallback<WithDrawGoldResultBean>() {
            @Override
            public void onSuccess(WithDrawGoldResultBean withDrawGoldResultBean) {
                if (g != null) {
                    g.onSuccess(withDrawGoldResultBean);
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends task_id through LotteryByTaskTask. lotteryWithId and lotteryDefault return the same
     * LotteryBean type and differ only in the request sent. A rejected reply forwards the bean's
     * msg.
     */
    public static void lottery(String task_id, final ResultCallback<LotteryBean> g) {
        new LotteryByTaskTask(task_id, new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean lotteryGoldGainBean) {
                if (lotteryGoldGainBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(lotteryGoldGainBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(lotteryGoldGainBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * A rejected reply gives an empty error string.
     */
    public static void auditStatus(final ResultCallback<AuditStatusBean> g) {
        new AuditStatusTask(new NetCallback<AuditStatusBean>() {
            @Override
            public void onSuccess(AuditStatusBean auditStatusBean) {
                if (auditStatusBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(auditStatusBean);
                    }
                } else {
                    if (g != null) {
                        g.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends task_id together with lottery_id through LotteryDrawTask. A rejected reply forwards
     * the bean's msg.
     */
    public static void lotteryWithId(String task_id, long lottery_id, final ResultCallback<LotteryBean> g) {
        new LotteryDrawTask(task_id, lottery_id, new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean lottery_idBean) {
                if (lottery_idBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(lottery_idBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(lottery_idBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends task_id, bandit_type and coins. A rejected reply gives an empty error string.
     */
    public static void newRewardId(String task_id, String bandit_type, double coins, final ResultCallback<NewRewardIdBean> g) {
        new NewRewardIdTask(task_id, bandit_type, coins, new NetCallback<NewRewardIdBean>() {
            @Override
            public void onSuccess(NewRewardIdBean newRewardIdBean) {
                if (newRewardIdBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(newRewardIdBean);
                    }
                } else {
                    if (g != null) {
                        g.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Takes no parameters and goes through LotteryInfoTask. A rejected reply forwards the bean's
     * msg.
     */
    public static void lotteryDefault(final ResultCallback<LotteryBean> g) {
        new LotteryInfoTask(new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean lotteryBean) {
                if (lotteryBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(lotteryBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(lotteryBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends lottery_id. A rejected reply forwards the bean's msg.
     */
    public static void lotteryResult(long lottery_id, final ResultCallback<LotteryResultBean> g) {
        new LotteryResultTask(lottery_id, new NetCallback<LotteryResultBean>() {
            @Override
            public void onSuccess(LotteryResultBean lotteryResultBean) {
                if (lotteryResultBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(lotteryResultBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(lotteryResultBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * The argument order coins, taskid, key matches the DoubleRewardTask constructor. Keep both in
     * step when changing either one. A rejected reply forwards the bean's msg.
     */
    public static void doubleBean(double coins, String taskid, String key, final ResultCallback<DoubleBean> g) {
        new DoubleRewardTask(coins, taskid, key, new NetCallback<DoubleBean>() {
            @Override
            public void onSuccess(DoubleBean doubleBean) {

                if (doubleBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(doubleBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(doubleBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends type and withdraw_id through WithRewardUserTask. A rejected reply forwards the bean's
     * msg.
     */
    public static void withReward(int type, long withdraw_id, final ResultCallback<WithRewardBean> g) {
        new WithRewardUserTask(type, withdraw_id, new NetCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean withRewardBean) {
                if (withRewardBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(withRewardBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(withRewardBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Returns the same WithRewardBean as withReward, but goes through WithRewardListTask with an
     * int id.
     */
    public static void withRewardById(int id, final ResultCallback<WithRewardBean> g) {
        new WithRewardListTask(id, new NetCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean withRewardBean) {
                if (withRewardBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(withRewardBean);
                    }
                } else {
                    if (g != null) {
                        g.onError(withRewardBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Reports the ecpm value. The callback gets only the base result type, and a rejected reply
     * gives an empty error string.
     */
    public static void netResult(double ecpm, final ResultCallback<NetResultBase> g) {
        new EcpmReportTask(ecpm, new NetCallback<NetResultBase>() {
            @Override
            public void onSuccess(NetResultBase netResultBase) {
                if (netResultBase.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(netResultBase);
                    }
                } else {
                    if (g != null) {
                        g.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Returns the same GoldRedBean as goldRed, but sends taskid, key and bandit through
     * GoldRedTask. A rejected reply gives an empty error string.
     */
    public static void goldRedWithParams(String taskid, String key, double bandit, final ResultCallback<GoldRedBean> g) {
        new GoldRedTask(taskid, key, bandit, new NetCallback<GoldRedBean>() {

            @Override
            public void onSuccess(GoldRedBean rewardIdBean) {
                if (rewardIdBean.isSuccess()) {
                    if (g != null) {
                        g.onSuccess(rewardIdBean);
                    }
                } else {
                    if (g != null) {
                        g.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (g != null) {
                    g.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }
}
