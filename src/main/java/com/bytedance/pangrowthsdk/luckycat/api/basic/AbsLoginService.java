/*
 * Gives the host a login base class to extend. Both methods do nothing and return false unless a
 * subclass overrides them.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;

public abstract class AbsLoginService {

    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> extras) {
        return false;
    }
}
