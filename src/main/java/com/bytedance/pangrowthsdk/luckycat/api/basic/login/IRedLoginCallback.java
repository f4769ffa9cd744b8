/*
 * Reports a login outcome: an account on success, or a failure with no details.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic.login;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;

public interface IRedLoginCallback {

    void onSuccess(PangrowthAccount account);

    void onFailed();
}
