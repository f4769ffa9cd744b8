/*
 * Stand-in for the app's backend server (the /dss/... paths of cn.garbevel.dkkapp.url.ServerUrls and the
 * recommend-album path), which can't be had here. A small working replacement on the JDK's HTTP server,
 * loopback only, on a port chosen when it starts. Every reply is worked out from the request and the state
 * kept here: users with mid and token, balances, answers, daily tasks, treasure-box claims, lottery draws,
 * withdrawals. Replies use the app's envelope {"ret":1,"msg":..,"data":..}; a refused request has ret 0.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class BackendServer {
    /** Withdraw tiers of the withdraw page: id, amount (1/10000 yuan), videos needed. */
    static final long[][] WITHDRAW_ITEMS = {{1, 3000, 0}, {2, 5000, 3}, {3, 10000, 10}, {4, 300000, 30}};
    /** Answer-lottery prizes, as the lottery wheel knows them: cash amounts, then packet and ingot. */
    static final Object[] LOTTERY_PRIZES = {3000, 5000, 10000, "packet", "ingot"};
    /** The ingot rate table of the ingot withdraw: from so many videos watched, so many ingots make one yuan. */
    static final int[][] INGOT_RATES = {{1, 10000}, {1000, 9000}, {3000, 8000}, {5000, 7000}};
    static final int TREASURE_PER_DAY = 10;
    static final int ANSWERS_PER_LOTTERY = 10;
    static final java.util.Set<String> USER_PATHS = java.util.Set.of(
            "/dss/task/home",
            "/dss/user/mid",
            "/dss/task/answer/right",
            "/dss/task/double",
            "/dss/task/record/ecpm",
            "/dss/task/treasure/info",
            "/dss/task/treasure",
            "/dss/task/make/withdraw",
            "/dss/task/change/gromore",
            "/dss/task/daily/list",
            "/dss/task/daily/finish",
            "/dss/task/daily/lottery/info",
            "/dss/task/daily/lottery",
            "/dss/task/withdraw/list",
            "/dss/task/answer/lottery/info",
            "/dss/task/answer/lottery",
            "/dss/task/answer/lottery/ingot",
            "/dss/task/answer/lottery/packet",
            "/dss/withdraw/home",
            "/dss/withdraw",
            "/dss/withdraw/ingot/info",
            "/dss/withdraw/ingot",
            "/dss/withdraw/detail");
    static final String[] REWARD_UNITS = {"reward_unit_a", "reward_unit_b", "reward_unit_c"};

    static final class Refused extends Exception {
        Refused(String msg) {
            super(msg);
        }
    }

    static final class User {
        long mid;
        String token = "";
        String nick;
        int level = 1;
        boolean firstInstall = true;
        int packet;
        int ingot;
        int answerNum;
        int correctNum;
        int lastAnswerPacket;
        int lotteryChances;
        int adVideoNum;
        int treasureDone;
        LocalDate day = LocalDate.now();
        double ecpm;
        final Map<String, DailyTask> daily = new LinkedHashMap<>();
        final Map<Long, Map<String, Object>> prizes = new HashMap<>(); // withdraw id -> lottery prize
        Map<String, Object> pendingPrize;
        final List<Long> withdrawnItems = new ArrayList<>();
    }

    /** A daily video task: watch need videos, then draw its withdraw chance (lottery status 2 once won). */
    static final class DailyTask {
        final int need;
        final int amount;
        int done;
        int lotteryStatus;
        long prizeId;
        long wonAt;
        boolean withdrawn;

        DailyTask(int need, int amount) {
            this.need = need;
            this.amount = amount;
        }
    }

    static final long WITHDRAW_WINDOW_MS = 24 * 3600 * 1000L;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    /**
     * Users, balances, withdrawals and crash reports are held only in this object's maps and
     * lists, so a new start() begins with no users, and mids start from 100001 again.
     */
    private final Map<Long, User> users = new HashMap<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private long nextMid = 100001;
    private long nextId = 90001;

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    public static BackendServer start() throws IOException {
        // The server binds only to the loopback address, and port 0 lets the system pick a free
        // port on each start, so url() has to be read after start(), and nothing off this machine
        // can reach it.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer server = new BackendServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The withdrawals recorded so far, newest first. */
    public synchronized List<Map<String, Object>> withdrawals() {
        return new ArrayList<>(withdrawals);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/download/")) {
            // The download body is one line of text beginning with "PK", not a real APK archive,
            // so an installer that opens the file fails to parse it, even though the content type
            // says package archive.
            byte[] apk = ("PK package of " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        try {
            // Parameters are read only from a form-encoded body; a query string in the request URI
            // is never looked at, so a request that sends mid there gets the "用户不存在" refusal.
            Map<String, String> params = form(exchange.getRequestBody());
            Object data;
            synchronized (this) {
                data = answer(exchange.getRequestURI().getPath(), params);
            }
            reply.put("ret", 1);
            reply.put("msg", "ok");
            reply.put("data", data);
        } catch (Refused refused) {
            reply.put("ret", 0);
            reply.put("msg", refused.getMessage());
        } catch (UnknownPath e) {
            status = 404;
            reply.put("ret", 0);
            reply.put("msg", "no such path: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply.put("ret", 0);
            reply.put("msg", "bad request: " + e);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static final class UnknownPath extends RuntimeException {
        UnknownPath(String path) {
            super(path);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> params = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private Object answer(String path, Map<String, String> p) throws Refused {
        switch (path) {
            case "/dss/sys/all/config":
                return channelConfig(newUser());
            case "/xng/v1/config/all":
                // a request that names no user comes from a new install
                User known = p.containsKey("mid") ? users.get(Long.parseLong(p.get("mid"))) : null;
                return map("is_new_user", known == null || known.firstInstall, "show_recommend_info", true,
                        "sign_hosts", new ArrayList<String>(), "jian_enabled", false, "live_enabled", false);
            case "/dss/sys/store/review":
                return map("review", storeReview);
            case "/v1/fireAlbum/pageFireAlbums":
                return recommend(p);
            case "/dss/withdraw/barrage":
                return page(withdrawals, p);
            case "/dss/user/login":
                return login(p);
            case "/bugly/errorupload/v1":
                if (p.get("report") == null || p.get("report").isEmpty()) throw new Refused("empty report");
                crashReports.add(0, new HashMap<>(p));
                return null;
            case "/dss/sys/upgrade":
                int installed = Integer.parseInt(p.getOrDefault("version_code", "0"));
                // The upgrade link points at this server's /download/ path, which serves the text
                // body from handle(), not an installable package.
                return map("upgrade", installed < latestVersion, "forceUpgrade", installed < minimumVersion,
                        "url", url() + "/download/app-" + latestVersion + ".apk", "title", "发现新版本",
                        "detail", "版本" + latestVersion + "：修复问题，提升体验");
            default:
                return userPath(path, p);
        }
    }

    private Object userPath(String path, Map<String, String> p) throws Refused {
        if (!USER_PATHS.contains(path)) throw new UnknownPath(path);
        User u = user(p);
        switch (path) {
            case "/dss/task/home":
                return home(u);
            case "/dss/user/mid":
                return map("mid", u.mid, "level", u.level, "avatar_url", "", "nick", u.nick);
            case "/dss/task/answer/right":
                return answerRight(u);
            case "/dss/task/double":
                return doubleReward(u, p);
            case "/dss/task/record/ecpm":
                u.ecpm = Double.parseDouble(p.get("ecpm"));
                return null;
            case "/dss/task/treasure/info":
                return treasureReward(u);
            case "/dss/task/treasure":
                return openTreasure(u, p);
            case "/dss/task/make/withdraw":
                return makeMoney(u);
            case "/dss/task/change/gromore":
                return nextRewardUnit(p);
            case "/dss/task/daily/list":
                return dailyList(u);
            case "/dss/task/daily/finish":
                return finishDaily(u, p);
            case "/dss/task/daily/lottery/info":
                return dailyLottery(u, p.get("task_id"));
            case "/dss/task/daily/lottery":
                return prize(u, Long.parseLong(p.get("withdraw_id")));
            case "/dss/task/withdraw/list":
                return withdrawTasks(u);
            case "/dss/task/answer/lottery/info":
                return drawAnswerLottery(u);
            case "/dss/task/answer/lottery":
                return map("rate", ((Number) prize(u, Long.parseLong(p.get("withdraw_id"))).get("amount")).intValue() / 10000.0);
            case "/dss/task/answer/lottery/ingot":
                return map("ingot", payPending(u, "ingot"));
            case "/dss/task/answer/lottery/packet":
                return map("packet", payPending(u, "packet"));
            case "/dss/withdraw/home":
                return withdrawHome(u);
            case "/dss/withdraw":
                return withdraw(u, Long.parseLong(p.get("withdraw_item_id")));
            case "/dss/withdraw/ingot/info":
                Map<String, Object> rates = new LinkedHashMap<>();
                for (int[] rate : INGOT_RATES) rates.put(String.valueOf(rate[0]), String.valueOf(rate[1]));
                return map("cash", (double) u.ingot / ingotRate(u), "exchange_rate", ingotRate(u), "ingot", u.ingot,
                        "exchange_rate_config", rates);
            case "/dss/withdraw/ingot":
                return withdrawIngots(u);
            case "/dss/withdraw/detail":
                List<Map<String, Object>> own = new ArrayList<>();
                for (Map<String, Object> w : withdrawals) if (w.get("mid").equals(u.mid)) own.add(w);
                return page(own, p);
            default:
                throw new UnknownPath(path);
        }
    }

    private User newUser() {
        User u = new User();
        u.mid = nextMid++;
        u.nick = "用户" + u.mid;
        u.daily.put("daily_1", new DailyTask(3, 3000));
        u.daily.put("daily_2", new DailyTask(6, 5000));
        users.put(u.mid, u);
        return u;
    }

    private final Map<String, Long> wechatAccounts = new HashMap<>();
    private final List<Map<String, String>> crashReports = new ArrayList<>();

    /** The crash reports received, newest first. */
    public synchronized List<Map<String, String>> crashReports() {
        return new ArrayList<>(crashReports);
    }
    private int latestVersion = 1;
    private int minimumVersion = 1;

    private boolean storeReview;
    private int auditFrom = Integer.MAX_VALUE;

    /** The store-review switch: while on, the channel config tells the app to run with ads off. */
    public synchronized void storeReview(boolean review) {
        storeReview = review;
    }

    /** Withdrawals of at least this amount (1/10000 yuan) go to review; such records stay in review. */
    public synchronized void auditFrom(int amount) {
        auditFrom = amount;
    }

    /** Publishes a version: installs below latest are told to update, below minimum they must. */
    public synchronized void publishVersion(int latest, int minimum) {
        latestVersion = latest;
        minimumVersion = minimum;
    }

    /** WeChat login: the code names the WeChat account; its first login takes over the device's user. */
    private Object login(Map<String, String> p) throws Refused {
        String code = p.get("code");
        if (code == null || code.isEmpty()) throw new Refused("授权码为空");
        Long mid = wechatAccounts.get(code);
        User u = mid != null ? users.get(mid) : p.get("mid") == null ? null : users.get(Long.parseLong(p.get("mid")));
        if (u == null) u = newUser();
        wechatAccounts.put(code, u.mid);
        u.token = java.util.UUID.randomUUID().toString();
        u.nick = "微信用户" + u.mid;
        return map("mid", u.mid, "token", u.token, "nick", u.nick, "avatar_url", "");
    }

    private User user(Map<String, String> p) throws Refused {
        String mid = p.get("mid");
        User u = mid == null ? null : users.get(Long.parseLong(mid));
        if (u == null) throw new Refused("用户不存在");
        if (p.containsKey("token") && !p.get("token").equals(u.token)) throw new Refused("登录已失效，请重新登录");
        if (!u.day.equals(LocalDate.now())) {
            u.day = LocalDate.now();
            u.treasureDone = 0;
            for (String id : new ArrayList<>(u.daily.keySet())) {
                DailyTask t = u.daily.get(id);
                u.daily.put(id, new DailyTask(t.need, t.amount));
            }
        }
        return u;
    }

    private Object channelConfig(User u) {
        return map("ad_config", map("chuan_shan_jia", map("banner_id", "banner_unit", "advideo_id", REWARD_UNITS[0],
                        "feed_ad_id", "feed_unit", "insert_screen_id", "insert_unit", "open_ad_id", "open_unit")),
                "sys_config", map("ads", map("pop_window_half", true, "pop_window_feed_ad", true, "force_show_ad_video", true, "ad_interval", 30),
                        "give_up_reward", map("delay_close", 3, "force_ad_video_interval", 3),
                        "risk", map("force_quit", false), "show_make_money", true,
                        "store_review_status", map("channel", "official", "review", storeReview, "version", "1.0")),
                "user_info", map("channel", "official", "is_first_install", u.firstInstall, "mid", u.mid));
    }

    private int nextWithdrawAmount(User u) {
        for (long[] item : WITHDRAW_ITEMS) {
            if (!u.withdrawnItems.contains(item[0]) && item[1] > u.packet) return (int) item[1];
        }
        return (int) WITHDRAW_ITEMS[WITHDRAW_ITEMS.length - 1][1];
    }

    private Object makeMoney(User u) {
        int target = nextWithdrawAmount(u);
        return map("make_money", Math.max(0, target - u.packet), "withdraw_amount", target);
    }

    private Object home(User u) {
        // the answers that open the next draw: reached while a chance is left
        int answerTarget = u.correctNum + (u.lotteryChances > 0 ? 0 : answersToNextLottery(u));
        DailyTask box = boxTask(u);
        Map<String, Object> m = map("packet", u.packet, "ingot", u.ingot, "cash", (double) u.ingot / ingotRate(u),
                "answer_num", u.answerNum, "correct_num", u.correctNum, "answer_withdraw_num", answerTarget,
                "daily_correct_num", box.done, "daily_withdraw_num", box.need,
                "can_treasure_finish_times", TREASURE_PER_DAY, "treasure_finish_times", u.treasureDone,
                "popup_window", u.firstInstall, "daily_withdraw_items", dailyList(u));
        m.putAll(map(makeMoney(u)));
        u.firstInstall = false;
        return m;
    }

    private Object answerRight(User u) {
        u.answerNum++;
        u.correctNum++;
        u.lastAnswerPacket = 100 + random.nextInt(201);
        u.packet += u.lastAnswerPacket;
        if (u.correctNum % ANSWERS_PER_LOTTERY == 0) u.lotteryChances++;
        for (DailyTask t : u.daily.values()) if (t.done < t.need) t.done++; // an answered video counts toward the daily tasks
        return map("award_rate", 2.0, "correct_num", u.correctNum, "max_double_packet", u.lastAnswerPacket * 2,
                "packet", u.lastAnswerPacket, "force_ad_video", u.correctNum % 5 == 0);
    }

    private Object doubleReward(User u, Map<String, String> p) throws Refused {
        if (u.lastAnswerPacket == 0) throw new Refused("没有可翻倍的奖励");
        int packet = u.lastAnswerPacket;
        u.lastAnswerPacket = 0;
        u.packet += packet;
        u.adVideoNum++;
        u.ecpm = Double.parseDouble(p.get("ecpm"));
        return map("ingot", 0, "packet", packet);
    }

    private Map<String, Object> treasureReward(User u) {
        return map("ingot", 300 + 50 * u.treasureDone, "packet", 500 + 100 * u.treasureDone);
    }

    private Object openTreasure(User u, Map<String, String> p) throws Refused {
        if (u.treasureDone >= TREASURE_PER_DAY) throw new Refused("今日宝箱已领完");
        Map<String, Object> reward = treasureReward(u);
        u.ingot += (Integer) reward.get("ingot");
        u.packet += (Integer) reward.get("packet");
        u.treasureDone++;
        u.adVideoNum++;
        u.ecpm = Double.parseDouble(p.get("ecpm"));
        return reward;
    }

    private Object nextRewardUnit(Map<String, String> p) {
        for (int i = 0; i < REWARD_UNITS.length; i++) {
            if (REWARD_UNITS[i].equals(p.get("gromore_ad_id"))) return map("gromore_ad_id", REWARD_UNITS[(i + 1) % REWARD_UNITS.length]);
        }
        return map("gromore_ad_id", REWARD_UNITS[0]);
    }

    /** The daily task the home box is on: the first neither withdrawn nor past its drawn chance, else the last. */
    private DailyTask boxTask(User u) {
        DailyTask task = null;
        for (DailyTask t : u.daily.values()) {
            task = t;
            if (!t.withdrawn && (t.lotteryStatus != 2 || secondsToWithdraw(t) > 1)) break;
        }
        return task;
    }

    private long secondsToWithdraw(DailyTask t) {
        return t.lotteryStatus == 2 ? Math.max(0, (t.wonAt + WITHDRAW_WINDOW_MS - System.currentTimeMillis()) / 1000) : 0;
    }

    private List<Object> dailyList(User u) {
        long secondsLeft = ZonedDateTime.now().until(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()), java.time.temporal.ChronoUnit.SECONDS);
        List<Object> list = new ArrayList<>();
        int index = 0;
        for (Map.Entry<String, DailyTask> e : u.daily.entrySet()) {
            DailyTask t = e.getValue();
            long left = secondsToWithdraw(t);
            list.add(map("task_id", e.getKey(), "task_name", "观看" + t.need + "个视频", "task_type", "video", "index", index++,
                    "have_finish_times", t.done, "need_times", t.need, "status", t.withdrawn ? 2 : t.done >= t.need ? 1 : 0,
                    "lottery_status", t.lotteryStatus, "last_time", t.lotteryStatus == 2 ? left : secondsLeft,
                    "withdraw_item", map("amount", t.amount, "id", t.prizeId, "status", t.withdrawn ? 2 : 0, "time_out", left)));
        }
        return list;
    }

    private DailyTask dailyTask(User u, String taskId) throws Refused {
        DailyTask t = u.daily.get(taskId);
        if (t == null) throw new Refused("任务不存在");
        return t;
    }

    private Object finishDaily(User u, Map<String, String> p) throws Refused {
        DailyTask t = dailyTask(u, p.get("task_id"));
        if (t.done >= t.need) throw new Refused("任务已完成");
        t.done++;
        u.adVideoNum++;
        int ingot = 50 + random.nextInt(51);
        u.ingot += ingot;
        return map("ingot", ingot, "packet", 0);
    }

    private Map<String, Object> newPrize(User u, int amount, String type) {
        long id = nextId++;
        Map<String, Object> prize = map("withdraw_id", id, "amount", amount, "type", type);
        u.prizes.put(id, prize);
        return prize;
    }

    private Map<String, Object> prize(User u, long withdrawId) throws Refused {
        Map<String, Object> prize = u.prizes.get(withdrawId);
        if (prize == null) throw new Refused("奖励不存在");
        return prize;
    }

    private Object dailyLottery(User u, String taskId) throws Refused {
        DailyTask t = dailyTask(u, taskId);
        if (t.done < t.need) throw new Refused("任务未完成");
        if (t.lotteryStatus != 0) throw new Refused("已抽过奖");
        t.lotteryStatus = 2;
        t.wonAt = System.currentTimeMillis();
        Map<String, Object> prize = newPrize(u, t.amount, "cash");
        t.prizeId = (Long) prize.get("withdraw_id");
        prize.put("time_out", WITHDRAW_WINDOW_MS / 1000);
        return prize;
    }

    private Object drawAnswerLottery(User u) throws Refused {
        if (u.lotteryChances <= 0) throw new Refused("暂无抽奖机会");
        u.lotteryChances--;
        Object drawn = LOTTERY_PRIZES[random.nextInt(LOTTERY_PRIZES.length)];
        if (drawn instanceof Integer) return newPrize(u, (Integer) drawn, "cash");
        u.pendingPrize = newPrize(u, 0, (String) drawn);
        return u.pendingPrize;
    }

    private int payPending(User u, String type) throws Refused {
        if (u.pendingPrize == null || !type.equals(u.pendingPrize.get("type"))) throw new Refused("暂无可领取的奖励");
        u.prizes.remove(u.pendingPrize.get("withdraw_id"));
        u.pendingPrize = null;
        if (type.equals("ingot")) {
            int ingot = 500 + random.nextInt(1501);
            u.ingot += ingot;
            return ingot;
        }
        int packet = 100 + random.nextInt(901);
        u.packet += packet;
        return packet;
    }

    private Object withdrawTasks(User u) {
        List<Object> list = new ArrayList<>();
        for (long[] item : WITHDRAW_ITEMS) {
            list.add(map("amount", item[1], "need_times", item[2], "have_finish_times", Math.min(u.adVideoNum, item[2]),
                    "status", u.withdrawnItems.contains(item[0]) ? 2 : u.adVideoNum >= item[2] ? 1 : 0));
        }
        return list;
    }

    private int answersToNextLottery(User u) {
        return ANSWERS_PER_LOTTERY - u.correctNum % ANSWERS_PER_LOTTERY;
    }

    private Object withdrawHome(User u) {
        List<Object> items = new ArrayList<>();
        for (long[] item : WITHDRAW_ITEMS) {
            items.add(map("id", item[0], "amount", item[1], "need_advideo", item[2], "status", u.withdrawnItems.contains(item[0]) ? 2 : 0,
                    "currency_type", "packet", "level", 1, "left_withdraw_times", u.withdrawnItems.contains(item[0]) ? 0 : 1,
                    "withdraw_times", u.withdrawnItems.contains(item[0]) ? 1 : 0, "time_out", 0));
        }
        return map("account_wallet", map("packet_coin", u.packet, "ingot_coin", u.ingot),
                "have_correct_num", u.correctNum, "need_correct_num", u.correctNum + answersToNextLottery(u),
                "ad_video_num", u.adVideoNum, "level", u.level, "next_level_advideo_num", u.level * 10,
                "packet_withdraw_items", items, "login_times", 1, "answer_withdraw_num", ANSWERS_PER_LOTTERY,
                "answer_num_4_next_withdraw", answersToNextLottery(u), "answer_withdraw_lottery", u.lotteryChances > 0);
    }

    /** Records a withdrawal; true when it goes to review. */
    private boolean record(User u, int amount, String remark) {
        long now = System.currentTimeMillis();
        boolean audit = amount >= auditFrom;
        withdrawals.add(0, map("uid", String.valueOf(u.mid), "mid", u.mid, "amount", amount, "date", (int) (now / 1000),
                "order_id", "W" + (nextId++), "create_time", now, "status", audit ? 1 : 2, "nick", u.nick, "remark", remark));
        return audit;
    }

    private int ingotRate(User u) {
        int rate = INGOT_RATES[0][1];
        for (int[] tier : INGOT_RATES) if (u.answerNum >= tier[0]) rate = tier[1];
        return rate;
    }

    private Object withdraw(User u, long itemId) throws Refused {
        Map<String, Object> prize = u.prizes.get(itemId);
        int amount;
        boolean review;
        if (prize != null && "cash".equals(prize.get("type"))) {
            amount = (Integer) prize.get("amount");
            if (u.packet < amount) throw new Refused("余额不足");
            u.packet -= amount;
            u.prizes.remove(itemId);
            for (DailyTask t : u.daily.values()) if (t.prizeId == itemId) t.withdrawn = true;
            review = record(u, amount, "抽奖提现");
        } else {
            long[] item = null;
            for (long[] it : WITHDRAW_ITEMS) if (it[0] == itemId) item = it;
            if (item == null) throw new Refused("提现档位不存在");
            if (u.withdrawnItems.contains(itemId)) throw new Refused("该档位已提现");
            if (u.adVideoNum < item[2]) throw new Refused("还需观看" + (item[2] - u.adVideoNum) + "个视频");
            if (u.packet < item[1]) throw new Refused("余额不足");
            amount = (int) item[1];
            u.packet -= amount;
            u.withdrawnItems.add(itemId);
            review = record(u, amount, "红包提现");
        }
        return map("review", review, "coin", amount, "answer_withdraw_num", ANSWERS_PER_LOTTERY,
                "answer_num_4_next_withdraw", answersToNextLottery(u), "answer_withdraw_lottery", u.lotteryChances > 0);
    }

    private Object withdrawIngots(User u) throws Refused {
        int cashIngot = u.ingot - u.ingot % 100;
        if (cashIngot == 0) throw new Refused("元宝不足");
        int rate = ingotRate(u);
        u.ingot -= cashIngot;
        boolean audit = record(u, cashIngot * 10000 / rate, "元宝提现");
        return map("cash", (double) cashIngot / rate, "cash_ingot", cashIngot, "is_audit", audit);
    }

    private Object page(List<Map<String, Object>> all, Map<String, String> p) {
        int size = Integer.parseInt(p.get("page_size"));
        int from = Math.max(0, (Integer.parseInt(p.get("page_num")) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private Object recommend(Map<String, String> p) {
        String topic = p.get("topic_name");
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // The video and cover links point at /media/ paths, which handle() does not serve:
            // they are not under /download/, match no case in answer(), and are not in USER_PATHS,
            // so fetching one gets a 404 JSON reply.
            String base = url() + "/media/" + p.get("topic_id") + "_" + i;
            list.add(map("v_url", base + ".mp4", "title", topic + " " + i, "url", base + ".jpg"));
        }
        return map("list", list);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object... kv) {
        if (kv.length == 1) return new LinkedHashMap<>((Map<String, Object>) kv[0]);
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
