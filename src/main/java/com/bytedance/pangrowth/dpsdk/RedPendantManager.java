/*
 * Builds the gold red-packet pendant view for a scene and reacts to its window focus changes
 * through the injected PendantController. When the window gains focus, the current pendant is
 * hidden. For scenes 1011 and 1002, a timed notify pendant is then shown if the SDK reports a
 * positive duration. When focus is lost, those two scenes remove the pendant, and scene 1021 is
 * unpaused only if it is also the controller's current scene.
 */
package com.bytedance.pangrowth.dpsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantWindowFocusListener;
import com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK;

public class RedPendantManager  {
    /**
     * Set once in the constructor and used by every focus callback.
     */
    private PendantController pendantController;
    public RedPendantManager(PendantController mController){
        pendantController = mController;
    }
    
    public View createPendantView(Context context, int scene) {
        // Returns null when the gold pendant is off, so callers must handle a missing view.
        if (!LuckyCatToBSDK.getIsGoldPendant()) {
            return null;
        } else {
            final IRedPackagePendantView pendantView = RedPackageSDK.createPendantView(context, String.valueOf(scene));
            // The listener captures scene and context, so each view keeps reporting the scene it
            // was created for.
            pendantView.setWindowFocusChangedListener(new IRedPackagePendantWindowFocusListener() {
                
                @Override
                public void onWindowFocusChanged(boolean hasWindowFocus) {
                    Log.d("PendantRedView", "onWindowFocusChanged:" + scene);
                    handleWindowFocus(hasWindowFocus, scene, pendantView, context);
                }
            });
            // The cast throws ClassCastException if the SDK object is not a View.
            return (View)pendantView;
        }
    }
    
    private void handleWindowFocus(boolean hasWindowFocus, int scene, IRedPackagePendantView pendantView, Context context) {
        if (hasWindowFocus) {
            // The pendant is hidden before any duration check, so a zero duration leaves it
            // hidden.
            pendantController.hidePendant(scene);
            if (scene == 1011) {
                int articleNotifyDuration = RedPackageSDK.getArticleNotifyDuration();
                // A zero or negative duration means nothing is shown; for example, 0 returns here
                // right after the hide.
                if (articleNotifyDuration <= 0) {
                    return;
                }

                // The notify start is recorded before showPendant, tagged with the window-focus
                // source.
                PendantUtils.markNotifyStart("windowFocus");
                pendantController.showPendant(articleNotifyDuration, scene);
            } else if (scene == 1002) {
                int videoNotifyDuration = RedPackageSDK.getVideoNotifyDuration();
                if (videoNotifyDuration <= 0) {
                    return;
                }
                PendantUtils.markNotifyStart("windowFocus");
                pendantController.showPendant(videoNotifyDuration, scene);
            }
        } else if (scene == 1011) {
            pendantController.removePendant();
        } else if (scene == 1002) {
            pendantController.removePendant();
        } else if (pendantController.getCurrentScene() == 1021 && scene == 1021) {
            pendantController.setPaused(false);
        }

    }
}
