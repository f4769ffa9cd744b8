/*
 * Singleton of flags and references that the red-package layer reads after init. It holds the host
 * Application, whether the layer starts the content SDK itself, whether that start succeeded, and
 * the empower flag set by RewardManager. Setters only store values and nothing checks their order,
 * so getters return null or false until the matching setter has run.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.app.Application;
import android.content.Context;

/**
 * What the red-package layer knows of the host: its application, the user and the init flags.
 */
public class PangrowthInitState {
    private static final PangrowthInitState INSTANCE = new PangrowthInitState();
    /**
     * Static and boxed, unlike the instance's userId, so it can be null when no user is set and is
     * reached without getInstance.
     */
    private static Long currentUserId;

    private Application application;
    private boolean pangrowthInnerInitDP;
    private boolean innerDpInitSuccess;
    private boolean initEmpower;
    private long userId;

    public static PangrowthInitState getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        // The application passed to setApplication, returned as a plain Context, or null before
        // that call.
        return INSTANCE.application;
    }

    public static void setCurrentUserId(Long id) {
        currentUserId = id;
    }

    public static Long getCurrentUserId() {
        return currentUserId;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setPangrowthInnerInitDP(boolean innerInit) {
        pangrowthInnerInitDP = innerInit;
    }

    public boolean isInnerDpInitSuccess() {
        return innerDpInitSuccess;
    }

    public void setInnerDpInitSuccess(boolean success) {
        innerDpInitSuccess = success;
    }

    public boolean isInitEmpower() {
        return initEmpower;
    }

    public void setInitEmpower(boolean initEmpower) {
        this.initEmpower = initEmpower;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
