/*
 * Argument checks that log at error level and then throw IllegalArgumentException; assertParams
 * fails only on null, and the boolean overload throws only when its flag is true.
 */
package com.bytedance.pangrowthsdk.base;

import android.util.Log;

public class AssertUtils {

    public static void assertParams(Object obj, String errorMsg){
        if (obj == null)  {
           assertHelper(errorMsg);
        }
    }

    public static void assertHelper(boolean enforceMainLooper, String errorMsg){
        if(enforceMainLooper){
           assertHelper(errorMsg);
        }
    }

    public static void assertHelper(String errorMsg){
        Log.e("pangrowth-luckycat",errorMsg);
        throw new IllegalArgumentException(errorMsg);
    }

}
