/*
 * When the balance dialog reports a result, marks an automatic jump as pending on the application,
 * asks the main screen to switch its bottom tab to index 0, and posts a user-money refresh.
 */
package cn.garbevel.dkkapp.discover.fragments;

import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.main.bean.AutoJump;
import cn.garbevel.dkkapp.widget.dialog.BalanceDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

class JumpToMainListener implements BalanceDialog.Listener {

    JumpToMainListener(WithDrawFragment fragment) {
    }

    @Override
    public void onResult(Object data) {
        XngApplication.autoJumpPending = true;
        AutoJump autoJump = new AutoJump();
        autoJump.setIndex(0);
        LiveEventBus.get("update_main_bottom_jump").post(autoJump);
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
    }
}
