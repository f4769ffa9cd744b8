/*
 * Shows a red "error" label and implements IRedPackagePendantView with methods that do nothing.
 * Callers holding it get no animations, tips or click callbacks.
 */
package com.bytedance.pangrowthsdk.luckycat.impl.pendant;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantWindowFocusListener;

/**
 * There is only the one-argument constructor, so this view can be built in code but not inflated
 * from XML.
 */
public class RedViewImpl extends TextView implements IRedPackagePendantView {
    public RedViewImpl(Context context) {
        super(context);
        initErrorView();
    }

    private void initErrorView() {
        this.setText("error");
        this.setTextColor(Color.RED);
        // 50 is in scaled pixels, the unit the one-argument setTextSize uses.
        this.setTextSize(50);
    }


    @Override
    public void playOpenAnimation(String packPath, float rate, Animator.AnimatorListener animatorListener) {

    }

    /**
     * Visibility requests are ignored, so the label keeps the visibility it had when it was built.
     */
    @Override
    public void setVisibility(int visibility) {

    }

    /**
     * Click listeners are dropped, so tapping the label runs no caller code.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {

    }

    @Override
    public void playOpenAnimation(String packPath, Animator.AnimatorListener animatorListener) {

    }

    @Override
    public void playLoadingTreasureBoxAnimation(Animator.AnimatorListener animatorListener) {

    }

    @Override
    public void hideLoadingTreasureBoxAnimation() {

    }

    @Override
    public void playOpenTreasureBoxAnimation(String packPath, Animator.AnimatorListener animatorListener) {

    }

    @Override
    public void setProgress(float percentage) {

    }

    @Override
    public void setAdProgress(float progress) {

    }

    @Override
    public void showCompleteView() {

    }

    @Override
    public void showAdOpenAnimation() {

    }

    @Override
    public void showTips(String tips, long duration) {

    }

    @Override
    public void showBottomText(String text) {

    }

    @Override
    public void setAdBottomText(String text) {

    }

    @Override
    public void showAdTips(String displayText, long duration) {

    }

    @Override
    public void showTreasureTips(String copyWriter,boolean tips) {

    }

    @Override
    public void hideTips() {

    }

    @Override
    public void hideTreasureTips() {

    }

    @Override
    public void hideBottomText() {

    }

    @Override
    public void showNotActivatedView() {

    }

    @Override
    public void showRepeatPlayTips() {

    }

    /**
     * Listeners passed here are discarded, not stored.
     */
    @Override
    public void setFloatListener(IRedPackagePendantClickListener listener) {

    }

    @Override
    public void setWindowFocusChangedListener(IRedPackagePendantWindowFocusListener listener) {

    }

    @Override
    public String getPage() {
        // Reports no page, and the two animation queries below report false, so callers see an
        // idle pendant.
        return null;
    }

    @Override
    public boolean isPlayingOpenEggAnimation() {
        return false;
    }

    @Override
    public boolean isPlayingOpenAnimation() {
        return false;
    }
}
