/*
 * Posts true on REFRESH_USER_MONEY_KEY whenever the number dialog reports a result, so subscribers
 * to that key can refresh.
 */
package cn.garbevel.dkkapp.discover.fragments;

import cn.garbevel.dkkapp.widget.dialog.NumberDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

class RefreshMoneyListener implements NumberDialog.Listener {
    RefreshMoneyListener(WithDrawFragment fragment) {
    }

    @Override
    public void onResult(Object o) {
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
    }
}
