/*
 * Declares three account hooks: a micro-game login activity result, a callback-based login with
 * string parameters, and a typed login that returns a boolean.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic.login;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

public interface IAccountService {

    boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data);

    /**
     * The outcome arrives through IRedLoginCallback, not a return value.
     */
    void login(Context context, Map<String, String> params, IRedLoginCallback mLoginCallback);

    boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> extras);
}
