package com.bytedance.pangrowthsdk.luckycat.api.basic;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;

/**
 * Exactly one of the two methods reports each login attempt.
 */
public interface IPangrowthLoginCallback {

    /**
     * 登陆成功
     *
     * @param account 登陆账户信息
     */
    void onSuccess(PangrowthAccount account);

    /**
     * 登陆失败
     *
     * @param errorCode 错误码
     * @param desc      错误信息
     */
    void onFail(int errorCode, String desc);
}
