/*
 * A shared, empty config object exposed as one static instance.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * The reward SDK's ad config; the host sets nothing here.
 */
public class AdConfigImpl {
    public static final AdConfigImpl INSTANCE = new AdConfigImpl();
}
