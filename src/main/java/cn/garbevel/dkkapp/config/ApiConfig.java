/*
 * Interface constants that alias the ServerUrls.ApiEndpoints paths under the names the request
 * code uses, so a path is defined in one place and every task that names it follows. The names
 * here and the endpoint names often differ, so look up the ApiEndpoints field on the right before
 * assuming which server path a task hits.
 */
package cn.garbevel.dkkapp.config;

import cn.garbevel.dkkapp.url.ServerUrls;

/**
 * The request tasks' names for the server paths that {@link ServerUrls.ApiEndpoints} holds.
 */
public class ApiConfig {
    /**
     * Interface fields are implicitly public static final. Each one takes the ApiEndpoints value
     * that exists when Urls is first loaded, so a later run-time change to an ApiEndpoints field
     * is not seen here.
     */
    public interface Urls {
        String ANSWER = ServerUrls.ApiEndpoints.answerRight;
        String AUDIT_STATUS = ServerUrls.ApiEndpoints.storeReviewUrl;
        String CHANNEL_AB = ServerUrls.ApiEndpoints.sysAllConfig;
        String DAILY_TASK = ServerUrls.ApiEndpoints.dailyTaskList;
        String DOUBLE_REWARD = ServerUrls.ApiEndpoints.doubleTaskUrl;
        String ECPM_REPORT = ServerUrls.ApiEndpoints.ecpmRecordUrl;
        String FINISH_TASK = ServerUrls.ApiEndpoints.dailyTaskFinish;
        String GOLD_RED = ServerUrls.ApiEndpoints.treasure;
        String GOLD_RED_INFO = ServerUrls.ApiEndpoints.treasureInfo;
        String GOLD_WITHDRAW_INFO = ServerUrls.ApiEndpoints.withdrawIngotInfo;
        String HOME_BASE = ServerUrls.ApiEndpoints.taskHome;
        String LOTTERY_BY_TASK = ServerUrls.ApiEndpoints.dailyLotteryInfo;
        String LOTTERY_DRAW = ServerUrls.ApiEndpoints.dailyLottery;
        String LOTTERY_GOLD = ServerUrls.ApiEndpoints.answerLotteryIngot;
        String LOTTERY_INFO = ServerUrls.ApiEndpoints.answerLotteryInfo;
        String LOTTERY_RED = ServerUrls.ApiEndpoints.answerLotteryPacket;
        String LOTTERY_RESULT = ServerUrls.ApiEndpoints.answerLottery;
        String MAKE_MONEY = ServerUrls.ApiEndpoints.makeWithdraw;
        String NEW_REWARD_ID = ServerUrls.ApiEndpoints.gromoreChangeUrl;
        String TASK_LIST = ServerUrls.ApiEndpoints.withdrawTaskList;
        String USER_DATA = ServerUrls.ApiEndpoints.userMid;
        String USER_WITHDRAW_REWARDS = ServerUrls.ApiEndpoints.withdrawDetail;
        String WITHDRAW_GOLD_RESULT = ServerUrls.ApiEndpoints.withdrawIngot;
        String WITHDRAW_HOME = ServerUrls.ApiEndpoints.withdrawHome;
        String WITHDRAW_RESULT = ServerUrls.ApiEndpoints.withdraw;
        String WITHDRAW_REWARDS = ServerUrls.ApiEndpoints.withdrawBarrage;
        String RECOMMEND_ALBUMS = ServerUrls.ApiEndpoints.fireAlbums;
    }
}
