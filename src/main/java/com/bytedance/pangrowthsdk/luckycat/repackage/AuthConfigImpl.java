package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * The reward SDK's auth config; the host sets nothing here.
 */
public class AuthConfigImpl {
}
