package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * The reward SDK's permission config; the host sets nothing here.
 */
public class PermissionConfigImpl {
}
