package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * The reward SDK's network config; the host sets nothing here.
 */
public class NetworkConfigImpl {
}
