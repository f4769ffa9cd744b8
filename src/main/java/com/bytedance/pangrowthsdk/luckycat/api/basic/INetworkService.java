/*
 * Declares an empty package-private interface, visible only within this package.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

interface INetworkService {
}
