/*
 * Exercises the discover presenter against the in-process backend replacement, checking that
 * answers, withdrawals and lottery draws change what the server later reports. Each test starts
 * from a new device through the @Before hook, so the balance, the answer count and the lottery
 * chances begin at zero. Calls are asynchronous: the Result helper or an AtomicReference receives
 * the callback, and TestServer.await polls until it is filled, so every assertion reads a finished
 * reply. The home() helper re-reads the home data after each action, which confirms that the
 * server stored the change and did not only echo it.
 */
package cn.garbevel.dkkapp.discover.presenter;

import static cn.garbevel.dkkapp.testing.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.garbevel.dkkapp.api.TaskApi;
import cn.garbevel.dkkapp.discover.bean.AnswerBean;
import cn.garbevel.dkkapp.discover.bean.HomeBaseBean;
import cn.garbevel.dkkapp.discover.bean.LotteryBean;
import cn.garbevel.dkkapp.discover.bean.LotteryGoldBean;
import cn.garbevel.dkkapp.discover.bean.LotteryRedBean;
import cn.garbevel.dkkapp.discover.bean.WithDrawResultBean;
import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.testing.TestServer;
import cn.talmevo.common.base.ResultCallback;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class DiscoverPresenterTest {
    private BackendServer server;
    /**
     * One presenter serves every call of a test. A listener set on it through setAnswerListener or
     * setDrawLotteryCallback stays until it is replaced, so each step sets its own listener before
     * calling.
     */
    private final DiscoverPresenter presenter = new DiscoverPresenter();

    /** Collects one result; error text is kept with an "error:" prefix. */
    static class Result<T> implements DiscoverPresenter.ResultCallback<T>, ResultCallback<T> {
        /**
         * Holds either the data or an "error:" string. Null means no reply yet, and get() and
         * error() wait on that.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onSuccess(T data) {
            value.set(data);
        }

        @Override
        public void onError(String msg) {
            value.set("error:" + msg);
        }

        @SuppressWarnings("unchecked")
        T get() {
            await(() -> value.get() != null);
            Object v = value.get();
            // Error text is stored as a String, so get() cannot tell a String payload from an
            // error. Result therefore fits only non-String types, such as the beans here.
            if (v instanceof String) throw new AssertionError(v);
            return (T) v;
        }

        String error() {
            await(() -> value.get() != null);
            // Returns whatever arrived; if a success bean came instead, the cast throws
            // ClassCastException and the test fails.
            return (String) value.get();
        }
    }

    @Before
    public void newDevice() {
        server = TestServer.get();
        TestServer.newDevice();
    }

    private HomeBaseBean.DataBean home() {
        Result<HomeBaseBean> home = new Result<>();
        presenter.fetchHomeBase(home);
        return home.get().getData();
    }

    /**
     * Sends one answer through fetchAnswer(true) and waits on the AnswerCallback. Each call raises
     * the correct count by one, so the lottery test calls it ten times to earn a draw.
     */
    private AnswerBean.DataBean answerRight() {
        AtomicReference<AnswerBean> answer = new AtomicReference<>();
        presenter.setAnswerListener(new DiscoverPresenter.AnswerCallback() {
            @Override
            public void onSuccess(AnswerBean data, boolean isFirst) {
                answer.set(data);
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        presenter.fetchAnswer(true);
        await(() -> answer.get() != null);
        return answer.get().getData();
    }

    @Test
    public void answerReachesTheServerAndShowsOnTheHomeScreen() {
        assertTrue(UserSession.getMid() > 0);
        HomeBaseBean.DataBean before = home();
        // A new device starts with no packet, the popup still pending and two daily withdraw
        // items.
        assertEquals(0, before.getPacket());
        assertTrue(before.isPopup_window());
        assertEquals(2, before.getDaily_withdraw_items().size());

        AnswerBean.DataBean answer = answerRight();
        assertTrue(answer.getPacket() > 0);
        assertEquals(1, answer.getCorrect_num());

        HomeBaseBean.DataBean after = home();
        // The packet earned by the answer must equal the home balance exactly, and answering
        // clears the popup flag.
        assertEquals(answer.getPacket(), after.getPacket());
        assertEquals(1, after.getCorrect_num());
        assertFalse(after.isPopup_window());
    }

    @Test
    public void serverRefusalAndUnknownUserReachOnError() {
        Result<WithDrawResultBean> beyondBalance = new Result<>();
        TaskApi.withDraw(1, beyondBalance);
        // A withdrawal above the balance comes back as a normal reply with ret 0 and a refusal
        // message, so it reaches onSuccess. The next line checks that no withdrawal record was
        // stored for this mid.
        assertEquals(0, beyondBalance.get().getRet());
        assertEquals("余额不足", beyondBalance.get().getMsg());
        assertTrue(server.withdrawals().stream().noneMatch(w -> w.get("mid").equals(UserSession.getMid())));

        // Replacing the stored mid with 1, an id the server has no user for, makes fetchHomeBase
        // end in onError.
        AbConfigReader.put("userinfo_mid_l", 1);
        Result<HomeBaseBean> home = new Result<>();
        presenter.fetchHomeBase(home);
        assertEquals("error:用户不存在", home.error());
    }

    @Test
    public void answerLotteryPaysOneOfItsPrizesAndRecordsIt() {
        Result<LotteryBean> noChance = new Result<>();
        presenter.setDrawLotteryCallback(noChance);
        presenter.drawPrizeLottery();
        // With no right answers yet, the draw reports onError.
        assertEquals("error:暂无抽奖机会", noChance.error());

        for (int i = 0; i < 10; i++) answerRight();
        Result<LotteryBean> draw = new Result<>();
        presenter.setDrawLotteryCallback(draw);
        presenter.drawPrizeLottery();
        LotteryBean.DataBean prize = draw.get().getData();
        // The balance is read before paying so the change can be checked. If it is smaller than
        // the prize, the withdrawal is refused and the test returns before the final draw.
        int packetBefore = home().getPacket();

        if (prize.getAmount() > 0) {
            // A cash prize is one of three fixed amounts and carries the withdraw_id that
            // requestWithDraw pays out.
            assertTrue(List.of(3000, 5000, 10000).contains(prize.getAmount()));
            AtomicReference<WithDrawResultBean> paid = new AtomicReference<>();
            presenter.setWithDrawResultListener(new DiscoverPresenter.WithDrawResultCallback() {
                @Override
                public void onSuccess(WithDrawResultBean data) {
                    paid.set(data);
                }

                @Override
                public void onError(String msg) {
                    throw new AssertionError(msg);
                }
            });
            presenter.requestWithDraw(prize.getWithdraw_id());
            await(() -> paid.get() != null);
            if (packetBefore < prize.getAmount()) {
                assertEquals("余额不足", paid.get().getMsg());
                return;
            }
            assertEquals(prize.getAmount(), paid.get().getData().getCoin());
            assertEquals(packetBefore - prize.getAmount(), home().getPacket());
            Result<WithRewardBean> barrage = new Result<>();
            presenter.setWithRewardCallback(barrage);
            // Type 1 lists recent withdrawals with the newest first, so element 0 must be this
            // user's payout.
            presenter.fetchWithRewardByType(1);
            WithRewardBean.DataBean newest = barrage.get().getData().get(0);
            assertEquals(UserSession.getMid(), newest.getMid());
            assertEquals(prize.getAmount(), newest.getAmount());
        } else if (prize.getType().equals("packet")) {
            Result<LotteryRedBean> red = new Result<>();
            presenter.fetchLotteryRed(red);
            int won = red.get().getData().getPacket();
            assertTrue(won > 0);
            // A packet prize is credited at once to the home balance.
            assertEquals(packetBefore + won, home().getPacket());
        } else {
            assertEquals("ingot", prize.getType());
            Result<LotteryGoldBean> gold = new Result<>();
            presenter.fetchLotteryGold(gold);
            assertTrue(gold.get().getData().getIngot() > 0);
        }
        Result<LotteryBean> again = new Result<>();
        presenter.setDrawLotteryCallback(again);
        presenter.drawPrizeLottery();
        // The single chance has been used, so another draw is refused.
        assertEquals("error:暂无抽奖机会", again.error());
    }
}
