/* Stand-in for the pendant SDK (closed SDK; its renderer and server can't be had): a plain text view for
 * the pendant that shows its tips and bottom text and hands clicks to its listener; scenes started and
 * stopped are kept. */
package com.bytedance.ug.sdk.pandant.view;

import android.animation.Animator;
import android.content.Context;
import android.widget.TextView;

import com.bytedance.ug.product.depend.pendant.view.api.FloatViewClickListener;
import com.bytedance.ug.product.depend.pendant.view.api.IFloatPendantView;
import com.bytedance.ug.product.depend.pendant.view.api.IFloatViewWindowFocusListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class PendantViewSDK {
    public static final Set<String> started = new LinkedHashSet<>();
    public static int articleNotifyDuration = 5;
    public static int videoNotifyDuration = 5;
    public static boolean taskDone;

    public static IFloatPendantView createPendantView(Context context, String page) { return new Pendant(context, page); }
    public static int getArticleNotifyDuration() { return articleNotifyDuration; }
    public static int getVideoNotifyDuration() { return videoNotifyDuration; }
    public static boolean isTaskDone() { return taskDone; }
    public static void start(String scene) { started.add(scene); }
    public static void stop(String scene) { started.remove(scene); }

    public static class Pendant extends TextView implements IFloatPendantView {
        private final String page;
        public FloatViewClickListener clickListener;
        public IFloatViewWindowFocusListener focusListener;
        public float progress;

        Pendant(Context context, String page) {
            super(context);
            this.page = page;
            setOnClickListener(v -> clickListener.onClickOpen());
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            if (focusListener != null) {
                focusListener.onWindowFocusChanged(hasWindowFocus);
            }
        }

        public void setFloatListener(FloatViewClickListener listener) { clickListener = listener; }
        public void setWindowFocusChangedListener(IFloatViewWindowFocusListener listener) { focusListener = listener; }
        public void playOpenAnimation(String text, float progress, Animator.AnimatorListener listener) { setText(text); this.progress = progress; }
        public void playOpenAnimation(String text, Animator.AnimatorListener listener) { setText(text); }
        public void playLoadingTreasureBoxAnimation(Animator.AnimatorListener listener) { }
        public void hideLoadingTreasureBoxAnimation() { }
        public void playOpenTreasureBoxAnimation(String text, Animator.AnimatorListener listener) { setText(text); }
        public void setProgress(float progress) { this.progress = progress; }
        public void setAdProgress(float progress) { this.progress = progress; }
        public void showCompleteView() { }
        public void showAdOpenAnimation() { }
        public void showTips(String text, long delayMillis) { setText(text); }
        public void showAdTips(String text, long delayMillis) { setText(text); }
        public void showTreasureTips(String text, boolean isReward) { setText(text); }
        public void hideTips() { setText(""); }
        public void hideTreasureTips() { setText(""); }
        public void showBottomText(String text) { setText(text); }
        public void setAdBottomText(String text) { setText(text); }
        public void hideBottomText() { setText(""); }
        public void showNotActivatedView() { }
        public void showRepeatPlayTips() { }
        public String getPage() { return page; }
        public boolean isPlayingOpenEggAnimation() { return false; }
        public boolean isPlayingOpenAnimation() { return false; }
    }
}
