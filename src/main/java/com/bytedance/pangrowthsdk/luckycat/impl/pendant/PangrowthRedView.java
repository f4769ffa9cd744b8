/*
 * Wraps a pendant view from PendantViewSDK in a FrameLayout so callers can use it through
 * IRedPackagePendantView. load creates the inner view for a scene and installs a click listener.
 * That listener routes clicks to the caller's listener when one is set, and otherwise to a default
 * click handler. The forwarding methods do nothing, or return null or false, until load has run.
 * The default handler comes from setPangrowthPendantDefaultClick or, failing that, from the
 * package functions held by RedPackageManager.
 */
package com.bytedance.pangrowthsdk.luckycat.impl.pendant;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantWindowFocusListener;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.pangrowthsdk.luckycat.repackage.SDKLogUtils;
import com.bytedance.ug.product.depend.pendant.view.api.FloatViewClickListener;
import com.bytedance.ug.product.depend.pendant.view.api.IFloatPendantView;
import com.bytedance.ug.product.depend.pendant.view.api.IFloatViewWindowFocusListener;
import com.bytedance.ug.sdk.pandant.view.PendantViewSDK;

public class PangrowthRedView extends FrameLayout implements IRedPackagePendantView {

    private final String TAG = "pendantRedView";

    /**
     * Set by every constructor and later used by load to create the inner view.
     */
    private Context mContext;
    /**
     * Set only by setFloatListener. The listener installed by load reads it on each click, so
     * setting it later takes effect without reloading.
     */
    private IRedPackagePendantClickListener mRedListener;
    /**
     * Null until load; every forwarding method checks it before use.
     */
    private IFloatPendantView mView;
    /**
     * The scene given to load, passed as the key to the default click handler.
     */
    private String mScene;
    /**
     * Checked first by startDefaultClick, ahead of the provider in the package functions.
     */
    private IPangrowthDefaultPendantClickListener defaultPendantClickListener;


    public PangrowthRedView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PangrowthRedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PangrowthRedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PangrowthRedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        mContext = context;
    }

    /**
     * Clears the children first, so loading again replaces the previous pendant instead of adding
     * a second one. The SDK result is cast to View when added, so it must be a View. The click
     * listener checks mRedListener on each click, not once at load.
     */
    public void load(String activity){
        removeAllViews();
        mScene = activity;
        mView = PendantViewSDK.createPendantView(mContext, activity);

        mView.setFloatListener(new FloatViewClickListener() {
            @Override
            public void onClickOpen() {
                // With a caller listener set, the default click is skipped; otherwise the default
                // handler gets the loaded scene, this view, false and a null path.
                if (mRedListener != null) {
                    mRedListener.onClickOpen();
                }else{
                    //  设置默认点击行为
                    startDefaultClick(mScene, PangrowthRedView.this, false, null);
                }
            }

            @Override
            public void onClickTitle() {
                // Title clicks have no default; with no caller listener they are dropped.
                if (mRedListener != null) {
                    mRedListener.onClickTitle();
                }
            }

            @Override
            public boolean onClickRecommendTab() {
                // Returns false when no caller listener is set.
                if (mRedListener != null) {
                    return mRedListener.onClickRecommendTab();
                }
                return false;
            }


            public void onClickMoveTip() {
                // Same routing as onClickOpen: the caller's listener first, otherwise the same
                // default click.
                if (mRedListener != null) {
                    mRedListener.onClickMoveTip();
                }else{
                    //  设置默认点击行为
                    startDefaultClick(mScene, PangrowthRedView.this, false, null);
                }
            }
        });



        // Wrap content in both directions, so the frame sizes itself to the pendant.
        addView((View) mView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Priority order: the listener from setPangrowthPendantDefaultClick first, then the provider
     * from the package functions. If neither exists, it only logs. From load, it is called with
     * the loaded scene and this view.
     */
    private void startDefaultClick(String key,View anchorView,boolean isCouldBeCovered, String path){
        // Logged at error level on every call, with true when this view's own default listener is
        // set.
        SDKLogUtils.error(TAG, "startClick:" + (defaultPendantClickListener != null));
        if(defaultPendantClickListener != null){
            defaultPendantClickListener.clickPendantDefault(key,anchorView,isCouldBeCovered,path);
        }else if(RedPackageManager.getInstance().getPackageFunc() == null){
            SDKLogUtils.error(TAG, "packageFunc == null");
            return;
        }else{
            // The provider is asked on each click, so a change in what it returns is seen without
            // reloading the view.
            IPangrowthDefaultPendantClickListener defaultClickListener = RedPackageManager.getInstance().getPackageFunc().pendantDefaultClickListenerProvider();
            if(defaultClickListener != null){
                defaultClickListener.clickPendantDefault(key,anchorView,isCouldBeCovered,path);
            }else{
                SDKLogUtils.error(TAG, "defaultClickListener == null");
            }
        }
    }



    @Override
    public void playOpenAnimation(String packPath, float rate, Animator.AnimatorListener animatorListener) {
        // Before load this and the other forwarding methods below do nothing.
        if(mView != null){
            mView.playOpenAnimation(packPath,rate,animatorListener);
        }
    }

    @Override
    public void playOpenAnimation(String packPath, Animator.AnimatorListener animatorListener) {
        if(mView != null){
            mView.playOpenAnimation(packPath,animatorListener);
        }
    }

    @Override
    public void playLoadingTreasureBoxAnimation(Animator.AnimatorListener animatorListener) {
        if(mView != null){
            mView.playLoadingTreasureBoxAnimation(animatorListener);
        }
    }

    @Override
    public void hideLoadingTreasureBoxAnimation() {
        if(mView != null){
            mView.hideLoadingTreasureBoxAnimation();
        }
    }

    @Override
    public void playOpenTreasureBoxAnimation(String packPath, Animator.AnimatorListener animatorListener) {
        if(mView != null){
            mView.playOpenTreasureBoxAnimation(packPath,animatorListener);
        }
    }

    @Override
    public void setProgress(float percentage) {
        if(mView != null){
            mView.setProgress(percentage);
        }
    }

    @Override
    public void setAdProgress(float progress) {
        if(mView != null){
            mView.setAdProgress(progress);
        }
    }

    @Override
    public void showCompleteView() {
        if(mView != null){
            mView.showCompleteView();
        }
    }

    @Override
    public void showAdOpenAnimation() {
        if(mView != null){
            mView.showAdOpenAnimation();
        }
    }

    @Override
    public void showTips(String tips, long duration) {
        if(mView != null){
            mView.showTips(tips,duration);
        }
    }

    @Override
    public void showBottomText(String text) {
        if(mView != null){
            mView.showBottomText(text);
        }
    }

    @Override
    public void setAdBottomText(String text) {
        if(mView != null){
            mView.setAdBottomText(text);
        }
    }

    @Override
    public void showAdTips(String displayText, long duration) {
        if(mView != null){
            mView.showAdTips(displayText,duration);
        }
    }

    @Override
    public void showTreasureTips(String copyWriter,boolean tips) {
        if(mView != null){
            mView.showTreasureTips(copyWriter,tips);
        }
    }

    @Override
    public void hideTips() {
        if(mView != null){
            mView.hideTips();
        }
    }

    @Override
    public void hideTreasureTips() {
        if(mView != null){
            mView.hideTreasureTips();
        }
    }

    @Override
    public void hideBottomText() {
        if(mView != null){
            mView.hideBottomText();
        }
    }

    @Override
    public void showNotActivatedView() {
        if(mView != null){
            mView.showNotActivatedView();
        }
    }

    @Override
    public void showRepeatPlayTips() {
        if(mView != null){
            mView.showRepeatPlayTips();
        }
    }

    /**
     * Replaces the listener installed by load, so the default-click fallback no longer applies. It
     * is also kept, so a load after this hands clicks to it. The listener must be non-null because
     * every callback dereferences it.
     */
    @Override
    public void setFloatListener(IRedPackagePendantClickListener listener) {
        mRedListener = listener;
        if(mView != null){
            mView.setFloatListener(new FloatViewClickListener() {
                @Override
                public void onClickOpen() {
                    listener.onClickOpen();
                }

                @Override
                public void onClickTitle() {
                    listener.onClickTitle();
                }

                @Override
                public boolean onClickRecommendTab() {
                    return listener.onClickRecommendTab();
                }

                @Override
                public void onClickMoveTip() {
                    listener.onClickMoveTip();
                }
            });
        }
    }

    @Override
    public void setWindowFocusChangedListener(IRedPackagePendantWindowFocusListener listener) {
        if(mView != null){
            mView.setWindowFocusChangedListener(new IFloatViewWindowFocusListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    listener.onWindowFocusChanged(hasFocus);
                }
            });
        }
    }

    @Override
    public String getPage() {
        // Null before load; after it, whatever page the inner view reports.
        if(mView != null){
            return mView.getPage();
        }
        return null;
    }

    @Override
    public boolean isPlayingOpenEggAnimation() {
        if(mView != null){
            return mView.isPlayingOpenEggAnimation();
        }

        return false;
    }

    @Override
    public boolean isPlayingOpenAnimation() {
        if(mView != null){
            return mView.isPlayingOpenAnimation();
        }

        return false;
    }


    /**
     * Exposes the inner view directly, null before load; calls made on it skip the null checks in
     * this class.
     */
    public IFloatPendantView getPendantView(){
        return mView;
    }




    /**
     * Can be called before or after load, because startDefaultClick reads the field at click time;
     * passing null falls back to the provider.
     */
    public void setPangrowthPendantDefaultClick(IPangrowthDefaultPendantClickListener clickListener){
        SDKLogUtils.debug(TAG, "set default click success:" + (clickListener != null));
        this.defaultPendantClickListener = clickListener;
    }
}
