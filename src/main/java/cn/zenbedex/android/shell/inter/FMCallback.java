/*
 * Declares the one-method callback through which a caller is handed a single string result.
 */
package cn.zenbedex.android.shell.inter;

/**
 * Receives the device fingerprint ("black box") once the SDK has made one.
 */
public interface FMCallback {
    void onEvent(String blackBox);
}
