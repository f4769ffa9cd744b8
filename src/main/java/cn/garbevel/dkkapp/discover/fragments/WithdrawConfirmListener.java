/*
 * When the number dialog reports a result, opens a withdraw dialog on the fragment's activity with
 * two handlers. Closing it posts SHOW_GOLD_DIALOG if the stored account_gold_num is zero or less.
 * Confirming logs a click, shows a progress toast and asks the fragment's presenter to fetch the
 * withdrawal.
 */
package cn.garbevel.dkkapp.discover.fragments;

import cn.garbevel.dkkapp.utils.EventTracker;
import cn.garbevel.dkkapp.widget.dialog.NumberDialog;
import cn.garbevel.dkkapp.widget.dialog.WithdrawDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import lib.base.data.config.AbConfigReader;

class WithdrawConfirmListener implements NumberDialog.Listener {
    /**
     * requireActivity and requireContext throw if this fragment is not attached when the dialog
     * opens or confirms.
     */
    final WithDrawFragment fragment;

    WithdrawConfirmListener(WithDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        WithdrawDialog dialog = new WithdrawDialog(fragment.requireActivity());
        dialog.setCloseListener(new WithdrawDialog.Listener() {
            @Override
            public void onResult(Object o) {
                // For example, a stored count of 0 shows the gold dialog, while 5 does nothing.
                if (AbConfigReader.getInt("account_gold_num") <= 0) {
                    LiveEventBus.get("SHOW_GOLD_DIALOG").post(true);
                }
            }
        });
        dialog.setConfirmListener(new WithdrawDialog.Listener() {
            @Override
            public void onResult(Object o) {
                EventTracker.trackClick("button", "withdrawAll", "withdrawPage");
                ToastProgressDialog.show(fragment.requireContext());
                fragment.presenter.fetchWithDrawGold();
            }
        });
        dialog.show();
    }
}
