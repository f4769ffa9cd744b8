/* Stand-in for the content SDK's page-state enum (closed SDK). */
package com.bytedance.sdk.dp;

public enum DPPageState {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
