package cn.xngapp.lib.collect;

/**
 * Values every collected event carries.
 */
public class CollectGlobals {
    /** "true" or "false", from the remote config; empty until it has loaded. */
    public static String isNewUser = "";
}
