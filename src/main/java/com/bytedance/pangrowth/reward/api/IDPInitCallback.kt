/*
 * Callback reporting whether SDK initialization succeeded, with an optional message.
 */
package com.bytedance.pangrowth.reward.api

/********************************
 * Description sdk初始化回调
 ********************************/
interface IDPInitCallback {
    fun onInitComplete(isSuccess: Boolean, message: String?)
}
