/*
 * Groups a wallet snapshot with two lists of WithDrawHomeBean.PacketWithBean, one for ingot and
 * one for packet withdrawal items; like WithDrawGoldBean it is not a NetResultBase subclass, and
 * it adds the packet list to the same fields.
 */
package cn.garbevel.dkkapp.discover.bean;

import java.util.List;

public class WithDrawRedBean {

    private WithDrawHomeBean.AccountWalletBean account_wallet;
    private List<WithDrawHomeBean.PacketWithBean> ingot_withdraw_items;
    /**
     * The two lists are independent fields; an item may appear in both, and nothing here keeps
     * them apart.
     */
    private List<WithDrawHomeBean.PacketWithBean> packet_withdraw_items;

    public WithDrawHomeBean.AccountWalletBean getAccount_wallet() {
        return account_wallet;
    }

    public List<WithDrawHomeBean.PacketWithBean> getIngot_withdraw_items() {
        return ingot_withdraw_items;
    }

    public List<WithDrawHomeBean.PacketWithBean> getPacket_withdraw_items() {
        return packet_withdraw_items;
    }

    public void setAccount_wallet(WithDrawHomeBean.AccountWalletBean account_wallet) {
        this.account_wallet = account_wallet;
    }

    public void setIngot_withdraw_items(List<WithDrawHomeBean.PacketWithBean> ingot_withdraw_items) {
        this.ingot_withdraw_items = ingot_withdraw_items;
    }

    public void setPacket_withdraw_items(List<WithDrawHomeBean.PacketWithBean> packet_withdraw_items) {
        this.packet_withdraw_items = packet_withdraw_items;
    }

}
