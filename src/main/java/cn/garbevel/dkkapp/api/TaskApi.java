/*
 * Turns each server request into a one-shot call with a ResultCallback: every static method builds
 * a request task from its arguments and an anonymous NetCallback, then posts it with runPost. No
 * state is shared between calls, so the methods can be called in any order and any number of
 * times. Transport failures always reach onError with the ErrorMessage text. Most methods check
 * isSuccess on the reply and send rejections to onError with the bean's msg, an empty string, or
 * in channelAb the fixed text "-1"; withDraw, goldWithInfo and withDrawGoldResult skip that check
 * and pass every reply to onSuccess.
 */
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
 * A stateless holder of static request methods. Every method accepts a null callback and still
 * sends the request, dropping the outcome in that case.
 */
public class TaskApi {
    /**
     * Sends the task id, ecpm, ad id and trans id. A rejected reply forwards the server msg to onError.
     */
    public static void finishTask(String taskId,
                                  double ecpm,
                                  String adId,
                                  String transId,
                                  final ResultCallback<FinishTaskBean> callback) {
        // The task object is not kept anywhere: it is built and posted in one expression, so the
        // outcome can only be seen through the callback.
        new TaskCompleteTask(taskId, ecpm, adId, transId, new NetCallback<FinishTaskBean>() {
            @Override
            public void onSuccess(FinishTaskBean finishTaskBean) {
                // Only a reply whose isSuccess is true reaches onSuccess, so a caller never
                // receives a rejected FinishTaskBean there and need not re-check the flag.
                if (finishTaskBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(finishTaskBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(finishTaskBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                // A network-level failure carries no bean, so only the ErrorMessage text is passed
                // on. Callers get the same onError for rejected and failed requests and can tell
                // them apart only by the text. For example, a rejected reply with msg "x" and a
                // failure whose message is "x" look identical.
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void withDraw(long withdraw_id, final ResultCallback<WithDrawResultBean> callback) {
        // withdraw_id is the only request argument and is handed to WithDrawResultTask as given,
        // with no range check in this method.
        new WithDrawResultTask(withdraw_id, new NetCallback<WithDrawResultBean>() {
            @Override
            public void onSuccess(WithDrawResultBean withDrawResultBean) {
                // Unlike most methods here, there is no isSuccess check: every reply that arrives
                // goes to onSuccess. A caller must inspect the WithDrawResultBean itself to tell
                // accepted replies from rejected ones.
                if (callback != null) {
                    callback.onSuccess(withDrawResultBean);
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void channelAb(final ResultCallback<ChannelAbBean> callback) {
        // Takes no request arguments, so whatever the request sends is decided inside
        // ChannelAbTask.
        new ChannelAbTask(new NetCallback<ChannelAbBean>() {
            @Override
            public void onSuccess(ChannelAbBean channelAbBean) {
                if (channelAbBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(channelAbBean);
                    }
                } else if (callback != null) {
                    // A rejected reply is reported as the fixed text "-1" instead of the bean's
                    // msg. Every rejection therefore gives the same text, and the server's reason
                    // is not passed on.
                    callback.onError("-1");
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();

    }

    public static void dailyTask(final ResultCallback<DailyTaskBean> callback) {
        // Takes no request arguments. It follows the same accept-or-reject shape as finishTask:
        // onSuccess only when isSuccess is true, otherwise the bean's msg.
        new DailyTaskListTask(new NetCallback<DailyTaskBean>() {
            @Override
            public void onSuccess(DailyTaskBean dailyTaskBean) {
                if (dailyTaskBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(dailyTaskBean);
                    }
                } else {
                    if (callback != null) {
                        // The msg is forwarded exactly as the bean returns it, so whatever the
                        // server put there is what the caller shows or logs.
                        callback.onError(dailyTaskBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();

    }

    public static void goldRed(final ResultCallback<GoldRedBean> callback) {
        // Sends nothing extra through GoldRedAdTask. goldRedWithParams below returns the same
        // GoldRedBean type through GoldRedTask, with ad id, trans id and ecpm values.
        new GoldRedAdTask(new NetCallback<GoldRedBean>() {
            @Override
            public void onSuccess(GoldRedBean goldRedBean) {
                if (goldRedBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(goldRedBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejected reply reaches onError with an empty string. Any message in
                        // the bean is dropped, so callers cannot learn the reason from the text.
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void goldWithInfo(final ResultCallback<GoldWithInfoBean> callback) {
        // Takes no request arguments.
        new GoldWithInfoTask(new NetCallback<GoldWithInfoBean>() {
            @Override
            public void onSuccess(GoldWithInfoBean goldWithInfoBean) {
                // No isSuccess check, as in withDraw and withDrawGoldResult: any reply, rejected
                // or not, is delivered to onSuccess.
                if (callback != null) {
                    callback.onSuccess(goldWithInfoBean);
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void lotteryGold(final ResultCallback<LotteryGoldBean> callback) {
        // lotteryGold and lotteryRed below have the same shape and differ only in task and bean
        // type. Both send no arguments and report rejection with an empty string.
        new LotteryGoldTask(new NetCallback<LotteryGoldBean>() {
            @Override
            public void onSuccess(LotteryGoldBean lotteryGoldBean) {
                if (lotteryGoldBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryGoldBean);
                    }
                } else {
                    if (callback != null) {
                        // The bean's msg is not forwarded here, unlike finishTask or dailyTask.
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void lotteryRed(final ResultCallback<LotteryRedBean> callback) {
        // Same structure as lotteryGold, using LotteryRedTask and LotteryRedBean.
        new LotteryRedTask(new NetCallback<LotteryRedBean>() {
            @Override
            public void onSuccess(LotteryRedBean lotteryRedBean) {
                if (lotteryRedBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryRedBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejection gives an empty error string, so the caller cannot
                        // distinguish rejection reasons.
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void makeMoney(final ResultCallback<MakeMoneyBean> callback) {
        // A request with no arguments. Rejections are reported with an empty string, as in
        // goldRed.
        new MakeMoneyTask(new NetCallback<MakeMoneyBean>() {
            @Override
            public void onSuccess(MakeMoneyBean makeMoneyBean) {
                if (makeMoneyBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(makeMoneyBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void taskList(final ResultCallback<TaskListBean> callback) {
        // Mirrors dailyTask with TaskListTask and TaskListBean. Both take no arguments and forward
        // the bean's msg on rejection.
        new TaskListTask(new NetCallback<TaskListBean>() {
            @Override
            public void onSuccess(TaskListBean taskListBean) {
                if (taskListBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(taskListBean);
                    }
                } else {
                    if (callback != null) {
                        // A caller that shows this text directly will show the server's wording
                        // for the rejection.
                        callback.onError(taskListBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void withDrawHome(final ResultCallback<WithDrawHomeBean> callback) {
        // Takes no request arguments. A rejected reply forwards the bean's msg, unlike withDraw,
        // which passes every reply to onSuccess unchecked.
        new WithDrawHomeTask(new NetCallback<WithDrawHomeBean>() {
            @Override
            public void onSuccess(WithDrawHomeBean withDrawHomeBean) {
                if (withDrawHomeBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(withDrawHomeBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(withDrawHomeBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void answer(final ResultCallback<AnswerBean> callback) {
        // A request with no arguments through AnswerTask. A reply is accepted only when isSuccess
        // is true.
        new AnswerTask(new NetCallback<AnswerBean>() {
            @Override
            public void onSuccess(AnswerBean answerBean) {
                if (answerBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(answerBean);
                    }
                } else {
                    if (callback != null) {
                        // The rejection text is the bean's msg.
                        callback.onError(answerBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void homeBase(final ResultCallback<HomeBaseBean> callback) {
        // A request with no arguments through HomeBaseTask. Rejections forward the bean's msg, as
        // in answer and taskList.
        new HomeBaseTask(new NetCallback<HomeBaseBean>() {
            @Override
            public void onSuccess(HomeBaseBean homeBaseBean) {
                if (homeBaseBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(homeBaseBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(homeBaseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void userData(final ResultCallback<UserDataBean> callback) {
        // A request with no arguments through UserDataTask.
        new UserDataTask(new NetCallback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean userDataBean) {
                if (userDataBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(userDataBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejection reports an empty string, so the bean's own msg never reaches
                        // the caller.
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void withDrawGoldResult(final ResultCallback<WithDrawGoldResultBean> callback) {
        // Takes no request arguments.
        new WithDrawGoldResultTask(new NetCallback<WithDrawGoldResultBean>() {
            @Override
            public void onSuccess(WithDrawGoldResultBean withDrawGoldResultBean) {
                // No isSuccess check, as in withDraw: a rejected WithDrawGoldResultBean still
                // arrives through onSuccess and must be checked by the caller.
                if (callback != null) {
                    callback.onSuccess(withDrawGoldResultBean);
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void lottery(String task_id, final ResultCallback<LotteryBean> callback) {
        // lottery, lotteryWithId and lotteryDefault all deliver a LotteryBean through three
        // different tasks. This one sends only task_id, lotteryWithId adds a lottery_id, and
        // lotteryDefault sends nothing.
        new LotteryByTaskTask(task_id, new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean lotteryBean) {
                if (lotteryBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejected reply forwards the bean's msg, the same as the other two
                        // LotteryBean methods.
                        callback.onError(lotteryBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void auditStatus(final ResultCallback<AuditStatusBean> callback) {
        // A request with no arguments through AuditStatusTask.
        new AuditStatusTask(new NetCallback<AuditStatusBean>() {
            @Override
            public void onSuccess(AuditStatusBean auditStatusBean) {
                if (auditStatusBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(auditStatusBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejection gives an empty string, so the caller cannot read a reason
                        // from it.
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void lotteryWithId(String task_id, long lottery_id, final ResultCallback<LotteryBean> callback) {
        // Differs from lottery only by also sending lottery_id, in the order task_id then
        // lottery_id. The success and error paths are the same as in lottery.
        new LotteryDrawTask(task_id, lottery_id, new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean lotteryBean) {
                if (lotteryBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(lotteryBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends the GroMore ad id, the ad id and the ecpm. A rejected reply gives an empty error string.
     */
    public static void newRewardId(String gromoreAdId, String adId, double ecpm, final ResultCallback<NewRewardIdBean> callback) {
        // The ecpm value is passed as the given double, with no rounding or range check in this
        // method.
        new NewRewardIdTask(gromoreAdId, adId, ecpm, new NetCallback<NewRewardIdBean>() {
            @Override
            public void onSuccess(NewRewardIdBean newRewardIdBean) {
                if (newRewardIdBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(newRewardIdBean);
                    }
                } else {
                    if (callback != null) {
                        // The empty text here is the same text goldRed and lotteryGold use for
                        // rejection, so a shared error handler cannot tell which call failed from
                        // the text alone.
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void lotteryDefault(final ResultCallback<LotteryBean> callback) {
        // The counterpart of lottery with no arguments, through LotteryInfoTask. A rejection
        // forwards the bean's msg.
        new LotteryInfoTask(new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean lotteryBean) {
                if (lotteryBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(lotteryBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void lotteryResult(long lottery_id, final ResultCallback<LotteryResultBean> callback) {
        // lottery_id is the only argument and goes to LotteryResultTask unchanged.
        new LotteryResultTask(lottery_id, new NetCallback<LotteryResultBean>() {
            @Override
            public void onSuccess(LotteryResultBean lotteryResultBean) {
                if (lotteryResultBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryResultBean);
                    }
                } else {
                    if (callback != null) {
                        // The rejection text is the bean's msg, as with the other lottery methods.
                        callback.onError(lotteryResultBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * The argument order ecpm, adId, transId matches the DoubleRewardTask constructor. Keep both in
     * step when changing either one. A rejected reply forwards the bean's msg.
     */
    public static void doubleBean(double ecpm, String adId, String transId, final ResultCallback<DoubleBean> callback) {
        // No task id is sent here, unlike finishTask; only ecpm, adId and transId reach the task.
        new DoubleRewardTask(ecpm, adId, transId, new NetCallback<DoubleBean>() {
            @Override
            public void onSuccess(DoubleBean doubleBean) {

                if (doubleBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(doubleBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejected reply's msg reaches the caller's onError unchanged.
                        callback.onError(doubleBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void withReward(int type, long withdraw_id, final ResultCallback<WithRewardBean> callback) {
        // withReward and withRewardById produce the same WithRewardBean through different tasks.
        // This one sends a type plus a long withdraw_id, while withRewardById sends a single int
        // id.
        new WithRewardUserTask(type, withdraw_id, new NetCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean withRewardBean) {
                if (withRewardBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(withRewardBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejection forwards the bean's msg.
                        callback.onError(withRewardBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void withRewardById(int id, final ResultCallback<WithRewardBean> callback) {
        // The id parameter is an int here, while withReward takes a long withdraw_id. Values
        // outside the int range cannot be passed through this method.
        new WithRewardListTask(id, new NetCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean withRewardBean) {
                if (withRewardBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(withRewardBean);
                    }
                } else {
                    if (callback != null) {
                        // The error path is the same as in withReward: the bean's msg on
                        // rejection, the ErrorMessage text on failure.
                        callback.onError(withRewardBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    public static void netResult(double ecpm, final ResultCallback<NetResultBase> callback) {
        // The reply type is NetResultBase itself rather than a subclass, so the caller gets only
        // what the base type carries, chiefly the isSuccess flag.
        new EcpmReportTask(ecpm, new NetCallback<NetResultBase>() {
            @Override
            public void onSuccess(NetResultBase netResultBase) {
                if (netResultBase.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(netResultBase);
                    }
                } else {
                    if (callback != null) {
                        // A rejection gives an empty string, as in the other methods that only
                        // report an outcome.
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Returns the same GoldRedBean as goldRed, but sends the ad id, trans id and ecpm
     * through GoldRedTask. A rejected reply gives an empty error string.
     */
    public static void goldRedWithParams(String adId, String transId, double ecpm, final ResultCallback<GoldRedBean> callback) {
        // The argument order here is adId, transId, ecpm. doubleBean takes ecpm, adId, transId, so
        // check the order when copying calls between the two.
        new GoldRedTask(adId, transId, ecpm, new NetCallback<GoldRedBean>() {

            @Override
            public void onSuccess(GoldRedBean goldRedBean) {
                if (goldRedBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(goldRedBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejection gives an empty error string, the same as goldRed, so callers
                        // handle both methods' errors alike.
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }
        }).runPost();
    }
}
