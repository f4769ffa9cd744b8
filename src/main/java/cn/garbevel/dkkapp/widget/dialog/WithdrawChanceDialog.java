/*
 * Shows the withdraw-chance dialog for one task. Tapping confirm logs a click, shows a progress
 * toast and asks the presenter to draw. The callback set here hides the progress, closes the
 * dialog and reports through the listener. It reports 0 with amount and time_out on success, or -1
 * with zeros on error.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.LotteryBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.utils.EventTracker;
import cn.xngapp.widget.dialog.BaseDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;

/**
 * Draws the withdraw chance of a finished daily task. The result is the won amount (1/10000 yuan)
 * with the seconds left to withdraw it, or -1 when no chance was won.
 */
public class WithdrawChanceDialog extends BaseDialog {
    private final DiscoverPresenter presenter = new DiscoverPresenter();
    private OnResultListener resultListener;

    public WithdrawChanceDialog(Activity activity, String taskId, String source) {
        super(activity, R.layout.dialog_withdraw_chance);
        setFullWidth(true);
        // Outside taps do not close the dialog, so only the close icon or a draw result dismisses
        // it.
        setCanceledOnTouchOutside(false);
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        presenter.setLotteryCallback(new DiscoverPresenter.ResultCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean bean) {
                ToastProgressDialog.dismiss();
                dismiss();
                // The reply's amount and time_out are passed on unchanged as count and time.
                report(0, bean.getData().getAmount(), bean.getData().getTime_out());
            }

            @Override
            public void onError(String msg) {
                ToastProgressDialog.dismiss();
                dismiss();
                report(-1, 0, 0);
            }
        });
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            EventTracker.trackClick("button", "get_withdraw_chance", source);
            ToastProgressDialog.show(activity);
            presenter.drawLottery(taskId);
        });
    }

    private void report(int resultCode, int count, long time) {
        // The listener is optional, so a result that arrives before setOnResultListener is called
        // is dropped.
        if (resultListener != null) {
            resultListener.onResult(resultCode, count, time);
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        this.resultListener = listener;
    }

    public interface OnResultListener {
        void onResult(int resultCode, int count, long time);
    }
}
