/*
 * Bundles the host's custom functions and privacy config into one object with public final fields;
 * both are fixed at construction and are stored even when null.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPrivacyConfig;

/**
 * The reward SDK's app config: the host's custom functions and privacy settings.
 */
public class AppConfigImpl {
    public final AbsRedPackageCustomFunc func;
    public final IPrivacyConfig privacyConfig;

    public AppConfigImpl(AbsRedPackageCustomFunc func, IPrivacyConfig privacyConfig) {
        this.func = func;
        this.privacyConfig = privacyConfig;
    }
}
