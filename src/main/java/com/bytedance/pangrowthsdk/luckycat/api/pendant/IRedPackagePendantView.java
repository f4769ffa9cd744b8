/*
 * Declares what a pendant view exposes: text, ad and treasure tips, treasure-box loading and
 * opening animations, ad and general progress, and completion and not-activated states. Methods
 * that take an Animator.AnimatorListener let the caller react when those animations start and end.
 * The view also takes listeners for clicks, window focus and float events, and reports its page
 * through getPage.
 */
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

import android.animation.Animator;
import android.view.View;

public interface IRedPackagePendantView {

    void showTips(String tipText, long delayMillis);

    void hideTips();

    void showAdTips(String tipText, long delayMillis);

    void showTreasureTips(String tipText, boolean isReward);

    void hideTreasureTips();

    void playLoadingTreasureBoxAnimation(Animator.AnimatorListener animatorListener);

    void hideLoadingTreasureBoxAnimation();

    void playOpenTreasureBoxAnimation(String text, Animator.AnimatorListener animatorListener);

    void showNotActivatedView();

    void showBottomText(String text);

    void hideBottomText();

    void showAdOpenAnimation();

    void setAdProgress(float progress);

    boolean isPlayingOpenEggAnimation();

    void playOpenAnimation(String animationText, Animator.AnimatorListener animatorListener);

    /**
     * Overload that also passes a progress value along with the animation text.
     */
    void playOpenAnimation(String animationText, float animationProgress, Animator.AnimatorListener animatorListener);

    boolean isPlayingOpenAnimation();

    void showCompleteView();

    void setAdBottomText(String text);

    void setProgress(float progress);

    void showRepeatPlayTips();

    void setVisibility(int visibility);

    void setOnClickListener(View.OnClickListener listener);

    void setWindowFocusChangedListener(IRedPackagePendantWindowFocusListener listener);

    void setFloatListener(IRedPackagePendantClickListener listener);

    String getPage();
}
