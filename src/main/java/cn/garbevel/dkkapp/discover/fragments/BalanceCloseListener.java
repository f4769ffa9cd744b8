/*
 * BalanceDialog listener for WithDrawFragment. Any result from the dialog, whatever its value,
 * reloads the withdraw page and posts true on REFRESH_USER_MONEY_KEY. It reads the fragment's
 * presenter field directly, which is why it shares the fragment's package.
 */
package cn.garbevel.dkkapp.discover.fragments;

import com.jeremyliao.liveeventbus.LiveEventBus;

import cn.garbevel.dkkapp.widget.dialog.BalanceDialog;

/**
 * Closing the balance dialog reloads the withdraw page and asks subscribers to refresh the money.
 */
class BalanceCloseListener implements BalanceDialog.Listener {
    private final WithDrawFragment fragment;

    BalanceCloseListener(WithDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        fragment.presenter.fetchWithDrawHome();
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
    }
}
