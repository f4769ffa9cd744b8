/*
 * Models withdrawal home data as a NetResultBase subclass: a DataBean holds wallet balances,
 * counters for correct answers, ad videos, level and logins, and a list of PacketWithBean items.
 * AccountWalletBean and PacketWithBean are also reused by WithDrawGoldBean and WithDrawRedBean.
 * Every accessor reads or writes one field directly with no validation, so an unset reference is
 * null and an unset number is 0 or false.
 */
package cn.garbevel.dkkapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

public class WithDrawHomeBean extends NetResultBase {

    private DataBean data;
    /**
     * Declared without private, so other classes in this package can read and write msg directly,
     * bypassing the accessors.
     */
    String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Nothing here fills account_wallet or packet_withdraw_items, so readers should guard both
     * getters against null.
     */
    public static class DataBean {

        private AccountWalletBean account_wallet;
        /**
         * have_correct_num and need_correct_num are stored independently; nothing here compares
         * them or keeps one below the other.
         */
        private int have_correct_num;
        private int need_correct_num;
        /**
         * ad_video_num and next_level_advideo_num are plain counters; no code here derives either
         * from the other or from level.
         */
        private int ad_video_num;
        private int level;
        private int next_level_advideo_num;
        /**
         * Kept exactly as set, so the order and any duplicates are those of whatever supplied the
         * list.
         */
        private List<PacketWithBean> packet_withdraw_items;
        private int login_times;
        private int answer_withdraw_num;//答题提现次数
        private int answer_num_4_next_withdraw;//下次提现需要答题数量
        /**
         * Stays false unless set and is independent of the two answer counters above.
         */
        private boolean answer_withdraw_lottery;

        public AccountWalletBean getAccount_wallet() {
            return account_wallet;
        }

        public int getHave_correct_num() {
            return have_correct_num;
        }

        public int getNeed_correct_num() {
            return need_correct_num;
        }

        public int getAd_video_num() {
            return ad_video_num;
        }

        public int getLevel() {
            return level;
        }

        public int getNext_level_advideo_num() {
            return next_level_advideo_num;
        }

        /**
         * Returns the stored reference, so adding to or removing from it changes this bean's
         * contents.
         */
        public List<PacketWithBean> getPacket_withdraw_items() {
            return packet_withdraw_items;
        }

        public int getAnswer_withdraw_num() {
            return answer_withdraw_num;
        }

        public int getLogin_times() {
            return login_times;
        }

        public int getAnswer_num_4_next_withdraw() {
            return answer_num_4_next_withdraw;
        }

        public boolean isAnswer_withdraw_lottery() {
            return answer_withdraw_lottery;
        }

        public void setAnswer_withdraw_num(int answer_withdraw_num) {
            this.answer_withdraw_num = answer_withdraw_num;
        }
        public void setLogin_times(int login_times) {
            this.login_times = login_times;
        }
        public void setAnswer_num_4_next_withdraw(int answer_num_4_next_withdraw) {
            this.answer_num_4_next_withdraw = answer_num_4_next_withdraw;
        }

        public void setAnswer_withdraw_lottery(boolean answer_withdraw_lottery) {
            this.answer_withdraw_lottery = answer_withdraw_lottery;
        }

        public void setAccount_wallet(AccountWalletBean account_wallet) {
            this.account_wallet = account_wallet;
        }

        public void setHave_correct_num(int have_correct_num) {
            this.have_correct_num = have_correct_num;
        }

        public void setNeed_correct_num(int need_correct_num) {
            this.need_correct_num = need_correct_num;
        }

        public void setAd_video_num(int ad_video_num) {
            this.ad_video_num = ad_video_num;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNext_level_advideo_num(int next_level_advideo_num) {
            this.next_level_advideo_num = next_level_advideo_num;
        }

        /**
         * Stores the caller's list reference itself; later changes to that list are seen through
         * getPacket_withdraw_items.
         */
        public void setPacket_withdraw_items(List<PacketWithBean> packet_withdraw_items) {
            this.packet_withdraw_items = packet_withdraw_items;
        }


    }

    /**
     * Both balances are ints, so a fractional value cannot be held, unlike the double cash in
     * WithDrawGoldResultBean.DataBean.
     */
    public static class AccountWalletBean {

        private int packet_coin;
        private int ingot_coin;

        public int getPacket_coin() {
            return packet_coin;
        }

        public int getIngot_coin() {
            return ingot_coin;
        }

        public void setPacket_coin(int packet_coin) {
            this.packet_coin = packet_coin;
        }

        public void setIngot_coin(int ingot_coin) {
            this.ingot_coin = ingot_coin;
        }
    }

    /**
     * One withdrawal option; the same class describes both packet and ingot items in
     * WithDrawGoldBean and WithDrawRedBean, and currency_type is a string nothing here checks.
     */
    public static class PacketWithBean {

        /**
         * id is a long, whereas depend_withdraw_id and finish_withdraw_item_id are ints; copying
         * 3000000000 from id into either needs an explicit cast and yields -1294967296.
         */
        private long id;
        private int amount;
        private int depend_withdraw_id;
        /**
         * These explicit 0 initializers equal Java's default, so an unset item reads 0 here and in
         * total_correct_num, status and time_out.
         */
        private int need_advideo = 0;
        private int depend_withdraw_finish_times;
        private int total_correct_num = 0;
        /**
         * status is a bare int; no constants or checks here give meaning to its values.
         */
        private int status = 0;
        /**
         * Stays 0 until setTime_out is called and is never compared with a clock in this class.
         */
        private long time_out = 0;
        private int finish_withdraw_item_id;
        private int withdraw_times;
        private String currency_type;
        private int sign_times;
        /**
         * left_withdraw_times and withdraw_times are separate fields; neither is updated when the
         * other changes.
         */
        private int left_withdraw_times;
        /**
         * Shares its name with DataBean.level but is a separate field; nothing here relates the
         * two.
         */
        private int level;

        public int getAmount() {
            return amount;
        }

        public String getCurrency_type() {
            return currency_type;
        }

        public int getDepend_withdraw_finish_times() {
            return depend_withdraw_finish_times;
        }

        public int getDepend_withdraw_id() {
            return depend_withdraw_id;
        }

        public int getFinish_withdraw_item_id() {
            return finish_withdraw_item_id;
        }

        public long getId() {
            return id;
        }

        public int getLeft_withdraw_times() {
            return left_withdraw_times;
        }

        public int getLevel() {
            return level;
        }

        public int getNeed_advideo() {
            return need_advideo;
        }

        public int getSign_times() {
            return sign_times;
        }

        public int getStatus() {
            return status;
        }

        public long getTime_out() {
            return time_out;
        }

        public int getTotal_correct_num() {
            return total_correct_num;
        }

        public int getWithdraw_times() {
            return withdraw_times;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCurrency_type(String currency_type) {
            this.currency_type = currency_type;
        }

        public void setDepend_withdraw_finish_times(int depend_withdraw_finish_times) {
            this.depend_withdraw_finish_times = depend_withdraw_finish_times;
        }

        public void setDepend_withdraw_id(int depend_withdraw_id) {
            this.depend_withdraw_id = depend_withdraw_id;
        }

        public void setFinish_withdraw_item_id(int finish_withdraw_item_id) {
            this.finish_withdraw_item_id = finish_withdraw_item_id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLeft_withdraw_times(int left_withdraw_times) {
            this.left_withdraw_times = left_withdraw_times;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNeed_advideo(int need_advideo) {
            this.need_advideo = need_advideo;
        }

        public void setSign_times(int sign_times) {
            this.sign_times = sign_times;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime_out(long time_out) {
            this.time_out = time_out;
        }

        public void setTotal_correct_num(int total_correct_num) {
            this.total_correct_num = total_correct_num;
        }

        public void setWithdraw_times(int withdraw_times) {
            this.withdraw_times = withdraw_times;
        }
    }
}
