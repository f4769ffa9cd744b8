package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * The reward SDK's share config; the host sets nothing here.
 */
public class ShareConfigImpl {
}
