/*
 * Stands in for a missing host account service by refusing every login: both login variants and
 * the activity-result hook report failure and start no UI.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IRedLoginCallback;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

/**
 * The account service when the host gives none: every login fails.
 */
public class DefaultAccountService implements IAccountService {
    @Override
    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
        // false tells the caller that the activity result was not handled here.
        return false;
    }

    @Override
    public void login(Context context, Map<String, String> params, IRedLoginCallback callback) {
        // A null callback is tolerated; otherwise onFailed fires at once, on the calling thread.
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> extras) {
        return false;
    }
}
