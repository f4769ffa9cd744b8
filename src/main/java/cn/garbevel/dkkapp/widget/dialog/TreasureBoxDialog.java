/*
 * Offers a treasure box that the user may open while remaining is above zero. On construction it
 * fetches the gold and red-packet amounts. When the answer arrives it fills the ingot and money
 * labels, or it toasts the error message. Tapping the box with chances left dismisses the dialog
 * and passes the view to openCallback. The dialog itself never lowers remaining.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.GoldRedBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.xngapp.widget.dialog.BaseDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;

public class TreasureBoxDialog extends BaseDialog {

    private ImageView closeIcon;
    private RelativeLayout boxLayout;
    private TextView remainingText;
    private TextView ingotText;
    private TextView rewardText;

    private ActionCallback openCallback;
    private ActionCallback closeCallback;
    private Activity activity;
    /**
     * Chances left, passed in once; read by the label and by the box click.
     */
    private int remaining = 0;
    private DiscoverPresenter rewardApi;

    public TreasureBoxDialog(Activity context, int remaining) {
        super(context, R.layout.dialog_treasure_box);
        setFullWidth(true);
        this.activity = context;
        this.remaining = remaining;

        rewardApi = new DiscoverPresenter();


        // initView runs before the fetch starts, so the label fields are already found when the
        // callback writes to them.
        initView();

        ToastProgressDialog.show(context);

        rewardApi.fetchGoldRedPacket(new DiscoverPresenter.ResultCallback<GoldRedBean>() {
            @Override
            public void onSuccess(GoldRedBean bean) {
                ToastProgressDialog.dismiss();
                if (ingotText != null) {
                    ingotText.setText("+" + bean.getData().getIngot());
                }
                if (rewardText != null) {
                    // The packet is divided by 10000 and kept to two decimals; for example, 12345
                    // shows "+1.23元".
                    rewardText.setText("+" + String.format("%.2f", (float) bean.getData().getPacket() / 10000) + "元");
                }
            }

            @Override
            public void onError(String msg) {
                ToastProgressDialog.dismiss();
                // The dialog stays open on failure, and the labels are left unchanged.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        boxLayout = rootView.findViewById(R.id.layout_box);
        closeIcon = rootView.findViewById(R.id.iv_close);
        TextView open_text_view =  rootView.findViewById(R.id.open_text_view);
        remainingText = rootView.findViewById(R.id.tv_remaining);
        rewardText = rootView.findViewById(R.id.tv_reward);
        ingotText = rootView.findViewById(R.id.tv_ingot);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder countTextStr = new SpannableStringBuilder("今日仅剩");
        countTextStr.append("" + remaining);
        countTextStr.append("次机会");
        ForegroundColorSpan numColor = new ForegroundColorSpan(hostContext.getResources().getColor(R.color.color_yellow_ffc057));
        // Index 4 ends the four-character prefix, and length - 3 drops the three-character suffix,
        // so only the number is coloured. Example: remaining 3 gives a length of 8 and a span of
        // 4..5.
        countTextStr.setSpan(numColor, 4, countTextStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainingText.setText(countTextStr);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeCallback != null) {
                    closeCallback.accept(v);
                }

            }
        });
        boxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no chances left the dialog stays open and only a toast appears.
                if (remaining <= 0) {
                    Toast.makeText(activity, "宝箱次数不足", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Closing happens before openCallback runs, and the callback receives the box
                // layout as its view.
                dismiss();
                if (openCallback != null) {
                    openCallback.accept(v);
                }

            }
        });
    }

    /**
     * Without a callback, a tap with chances left just closes the dialog.
     */
    public void setOpenCallback(ActionCallback openCallback) {
        this.openCallback = openCallback;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface ActionCallback<T> {
        void accept(T view);
    }
}
