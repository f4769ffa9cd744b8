package com.bytedance.lynx.webview.adblock;

import android.content.Context;

/**
 * Each instance owns at most one native wrapper. The lock serialises reloads against matching.
 */
class WrapperRuleMatcher implements TTAdblockEngineFactory.RuleMatcher {
    Context context;
    Object lock = new Object();
    TTWebViewAdblockWrapper wrapper;

    public WrapperRuleMatcher(Context context2) {
        setContext(context2);
    }

    public boolean setContext(Context context2) {
        this.context = context2;
        return true;
    }

    public boolean loadRules(String str) {
        synchronized (this.lock) {
            // The old wrapper is released before the new one is parsed. If the new parse fails,
            // wrapper stays null and matches returns false.
            if (this.wrapper != null) {
                this.wrapper.release();
                this.wrapper = null;
            }
            // The native side is initialised with the app's cache directory path.
            TTWebViewAdblockWrapper tTWebViewAdblockWrapper = new TTWebViewAdblockWrapper(this.context.getCacheDir().getAbsolutePath());
            if (!tTWebViewAdblockWrapper.parseRulesString(str)) {
                tTWebViewAdblockWrapper.release();
                return false;
            }
            this.wrapper = tTWebViewAdblockWrapper;
            return true;
        }
    }

    public boolean loadRulesFiles(String str, String str2) {
        synchronized (this.lock) {
            if (this.wrapper != null) {
                this.wrapper.release();
                this.wrapper = null;
            }
            TTWebViewAdblockWrapper tTWebViewAdblockWrapper = new TTWebViewAdblockWrapper(this.context.getCacheDir().getAbsolutePath());
            if (!tTWebViewAdblockWrapper.parseRulesFiles(str, str2)) {
                tTWebViewAdblockWrapper.release();
                return false;
            }
            this.wrapper = tTWebViewAdblockWrapper;
            return true;
        }
    }

    @Override
    public boolean matches(String str, String str2, TTAdblockEngineFactory.ResourceType resourceType) {
        synchronized (this.lock) {
            if (this.wrapper == null) {
                return false;
            }
            // The last flag is always passed as false here.
            boolean shouldBlockUrl = this.wrapper.shouldBlockUrl(str, str2, resourceType.getValue(), false);
            return shouldBlockUrl;
        }
    }
}
