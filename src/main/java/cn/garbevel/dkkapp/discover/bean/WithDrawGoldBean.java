/*
 * Pairs a wallet snapshot with a list of withdrawal items, reusing WithDrawHomeBean's nested
 * types; it does not extend NetResultBase, so it carries no msg.
 */
package cn.garbevel.dkkapp.discover.bean;

import java.util.List;

public class WithDrawGoldBean {

    private WithDrawHomeBean.AccountWalletBean account_wallet;
    private List<WithDrawHomeBean.PacketWithBean> ingot_withdraw_items;

    public WithDrawHomeBean.AccountWalletBean getAccount_wallet() {
        return account_wallet;
    }

    public List<WithDrawHomeBean.PacketWithBean> getIngot_withdraw_items() {
        // Returns the stored list itself, not a copy; null until set.
        return ingot_withdraw_items;
    }

    public void setAccount_wallet(WithDrawHomeBean.AccountWalletBean account_wallet) {
        this.account_wallet = account_wallet;
    }

    public void setIngot_withdraw_items(List<WithDrawHomeBean.PacketWithBean> ingot_withdraw_items) {
        this.ingot_withdraw_items = ingot_withdraw_items;
    }

}
