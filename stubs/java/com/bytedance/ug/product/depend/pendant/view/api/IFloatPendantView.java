/* Stand-in for the pendant SDK's floating view (closed SDK); a View implements it. */
package com.bytedance.ug.product.depend.pendant.view.api;

import android.animation.Animator;

public interface IFloatPendantView {
    void setFloatListener(FloatViewClickListener listener);
    void setWindowFocusChangedListener(IFloatViewWindowFocusListener listener);
    void playOpenAnimation(String text, float progress, Animator.AnimatorListener listener);
    void playOpenAnimation(String text, Animator.AnimatorListener listener);
    void playLoadingTreasureBoxAnimation(Animator.AnimatorListener listener);
    void hideLoadingTreasureBoxAnimation();
    void playOpenTreasureBoxAnimation(String text, Animator.AnimatorListener listener);
    void setProgress(float progress);
    void setAdProgress(float progress);
    void showCompleteView();
    void showAdOpenAnimation();
    void showTips(String text, long delayMillis);
    void showAdTips(String text, long delayMillis);
    void showTreasureTips(String text, boolean isReward);
    void hideTips();
    void hideTreasureTips();
    void showBottomText(String text);
    void setAdBottomText(String text);
    void hideBottomText();
    void showNotActivatedView();
    void showRepeatPlayTips();
    String getPage();
    boolean isPlayingOpenEggAnimation();
    boolean isPlayingOpenAnimation();
}
