package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * The reward SDK's key config; the host sets nothing here.
 */
public class KeyConfigImpl {
}
