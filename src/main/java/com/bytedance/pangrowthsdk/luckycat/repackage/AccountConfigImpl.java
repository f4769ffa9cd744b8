/*
 * Carries the host's login service in one public final field, fixed at construction.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;

/**
 * The reward SDK's account config: the login service it calls.
 */
public class AccountConfigImpl {
    public final IAccountService accountService;

    public AccountConfigImpl(IAccountService accountService) {
        this.accountService = accountService;
    }
}
