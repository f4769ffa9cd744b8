package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;

/**
 * The custom functions when the host gives none: the base defaults.
 */
public class DefaultRedPackageFunc extends AbsRedPackageCustomFunc {
}
