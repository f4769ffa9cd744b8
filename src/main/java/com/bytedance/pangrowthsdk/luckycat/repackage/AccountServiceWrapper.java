/*
 * Implements IAccountService by passing every call, with its arguments and result unchanged, to
 * the service given at construction; it adds no behaviour of its own.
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
 * The host's account service as the red-package layer calls it.
 */
public class AccountServiceWrapper implements IAccountService {
    /**
     * Must be non-null, because every method calls it without a check.
     */
    private final IAccountService accountService;

    public AccountServiceWrapper(IAccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
        return accountService.handleMicroGameActivityLoginResult(requestCode, resultCode, data);
    }

    @Override
    public void login(Context context, Map<String, String> params, IRedLoginCallback callback) {
        accountService.login(context, params, callback);
    }

    @Override
    public boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> extras) {
        // The boolean answer comes straight from the wrapped service.
        return accountService.login(context, type, extras);
    }
}
