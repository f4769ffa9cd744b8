/*
 * Callback that receives a single success flag when reward initialization finishes.
 */
package com.bytedance.pangrowth.reward.api

interface IRewardInitCallback {
    fun onInitResult(success: Boolean)
}
