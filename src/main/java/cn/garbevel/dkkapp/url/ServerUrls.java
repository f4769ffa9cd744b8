/*
 * Collects server endpoint strings built from ServerConfig's hostUrl and apiBaseUrl. Fields of an
 * interface are implicitly public static final. They are computed once, when ApiEndpoints is first
 * initialized, so they keep whatever base values held at that moment. The nested Method class
 * computes four of the URLs through private static helpers, each returning one path under hostUrl.
 */
package cn.garbevel.dkkapp.url;

import cn.talmevo.common.a.ServerConfig;

/**
 * 接口地址管理类
 */
public class ServerUrls extends ServerConfig {

    /**
     * Returns hostUrl unchanged, so userLogin is built on the same base as the other "/dss"
     * endpoints.
     */
    static String getBaseUrl() {
        return hostUrl;
    }

    public interface ApiEndpoints {



        String userLogin = getBaseUrl() + "/dss/user/login";


        /**
         * The account and config endpoints sit under apiBaseUrl, a different base from the "/dss"
         * paths.
         */
        String accountLogin = apiBaseUrl + "/v1/account/login";

        String accountLogout = apiBaseUrl + "/v1/account/logout";

        String refreshToken = apiBaseUrl + "/v1/account/refresh_token";

        String allConfig = apiBaseUrl + "/v1/config/all";


        String sysUpgrade = hostUrl+"/dss/sys/upgrade";
        String sysAllConfig = hostUrl+"/dss/sys/all/config";
        String withdrawHome = hostUrl+"/dss/withdraw/home";
        String dailyTaskList = hostUrl+"/dss/task/daily/list";
        String dailyTaskFinish = hostUrl+"/dss/task/daily/finish";
        String withdrawTaskList = hostUrl+"/dss/task/withdraw/list";
        String dailyLotteryInfo = hostUrl+"/dss/task/daily/lottery/info";
        String answerLotteryInfo = hostUrl+"/dss/task/answer/lottery/info";
        String dailyLottery = hostUrl+"/dss/task/daily/lottery";
        String answerLottery = hostUrl + "/dss/task/answer/lottery";         //答题抽奖
        String withdraw = hostUrl + "/dss/withdraw";                        //提现
        String withdrawIngot = hostUrl + "/dss/withdraw/ingot";                        //提现
        String withdrawIngotInfo = hostUrl + "/dss/withdraw/ingot/info";      //ingot
        String userMid = hostUrl+"/dss/user/mid";

        String withdrawDetail = hostUrl+ "/dss/withdraw/detail"; //提现记录列表
        String withdrawBarrage = hostUrl+ "/dss/withdraw/barrage"; //弹幕
        String taskHome = hostUrl + "/dss/task/home";
        String answerRight = hostUrl + "/dss/task/answer/right";

        /**
         * Interface fields initialize in textual order. This one triggers loading of the nested
         * Method class, which is implicitly public and static.
         */
        String doubleTaskUrl = Method.buildDoubleTaskUrl();
        class Method {

            /**
             * Only the returned string matters to callers. It is hostUrl followed by
             * "/dss/task/double".
             */
            private static String buildDoubleTaskUrl() {
                String answerRight = hostUrl + "/dss/task/answer/error";
                return hostUrl + "/dss/task/double";
            }

            /**
             * Returns hostUrl followed by "/dss/task/record/ecpm". The strings built before the
             * return do not affect the result.
             */
            private static String buildEcpmRecordUrl() {
                String answerRight = hostUrl + "/dss/task/revival";
                String getPreviewUrl = hostUrl + "/dss/finish/preview";
                String getOpenAdUrl = hostUrl + "/dss/finish/open/ad";
                String getWatchAdUrl = hostUrl + "/dss/finish/watch/ad";
                return hostUrl + "/dss/task/record/ecpm";
            }



            private static String buildStoreReviewUrl() {
                String riskIsShowUrl = hostUrl + "/dss/risk/is/show";
                String riskReportResUrl = hostUrl + "/dss/risk/report/result";
                return hostUrl + "/dss/sys/store/review";
            }

            private static String buildGromoreChangeUrl() {
                String popup2StatisticsUrl = hostUrl + "/dss/task/popup/statistics";
                String insert2StatisticsUrl = hostUrl + "/dss/task/insert/statistics";
                String getpopup2AdUrl = hostUrl + "/dss/finish/popup/ad";
                String getinsertAdUrl = hostUrl + "/dss/finish/insert/ad";
                return hostUrl + "/dss/task/change/gromore";
            }
        }

        String ecpmRecordUrl = Method.buildEcpmRecordUrl();




        String storeReviewUrl = Method.buildStoreReviewUrl();

        String gromoreChangeUrl = Method.buildGromoreChangeUrl();


        /**
         * ServerConfig.hostUrl is the same inherited field used unqualified above, so these share
         * the base of the other "/dss" endpoints.
         */
        String makeWithdraw= ServerConfig.hostUrl+"/dss/task/make/withdraw";
        String  answerLotteryIngot= ServerConfig.hostUrl+"/dss/task/answer/lottery/ingot";
        String  answerLotteryPacket= ServerConfig.hostUrl+"/dss/task/answer/lottery/packet";


        String  treasureInfo= ServerConfig.hostUrl+"/dss/task/treasure/info";
        String  treasure= ServerConfig.hostUrl+"/dss/task/treasure";

        /**
         * Although its path begins with "/v1", this endpoint uses hostUrl, not the apiBaseUrl used
         * by the other "/v1" endpoints.
         */
        String fireAlbums = hostUrl + "/v1/fireAlbum/pageFireAlbums";
    }
}
