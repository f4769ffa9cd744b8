/*
 * Adapts one native wrapper to RuleMatcher, and a lock keeps loading and matching from
 * overlapping. Each load first releases the previous wrapper. A failed reload therefore leaves no
 * wrapper, and matches then returns false for every request.
 */
package com.bytedance.lynx.webview.adblock;

import android.content.Context;

class WrapperRuleMatcher implements TTAdblockEngineFactory.RuleMatcher {
    Context context;
    Object lock = new Object();
    TTWebViewAdblockWrapper wrapper;

    public WrapperRuleMatcher(Context context) {
        setContext(context);
    }

    public boolean setContext(Context context) {
        this.context = context;
        return true;
    }

    public boolean loadRules(String rules) {
        synchronized (this.lock) {
            if (this.wrapper != null) {
                this.wrapper.release();
                this.wrapper = null;
            }
            // Each load creates a new native engine, given the absolute path of the app cache
            // directory.
            TTWebViewAdblockWrapper newWrapper = new TTWebViewAdblockWrapper(this.context.getCacheDir().getAbsolutePath());
            if (!newWrapper.parseRulesString(rules)) {
                newWrapper.release();
                return false;
            }
            this.wrapper = newWrapper;
            return true;
        }
    }

    public boolean loadRulesFiles(String path, String md5) {
        synchronized (this.lock) {
            if (this.wrapper != null) {
                this.wrapper.release();
                this.wrapper = null;
            }
            TTWebViewAdblockWrapper newWrapper = new TTWebViewAdblockWrapper(this.context.getCacheDir().getAbsolutePath());
            if (!newWrapper.parseRulesFiles(path, md5)) {
                newWrapper.release();
                return false;
            }
            this.wrapper = newWrapper;
            return true;
        }
    }

    @Override
    public boolean matches(String url, String pageUrl, TTAdblockEngineFactory.ResourceType resourceType) {
        synchronized (this.lock) {
            if (this.wrapper == null) {
                return false;
            }
            // The final native argument is always false from this matcher.
            return this.wrapper.shouldBlockUrl(url, pageUrl, resourceType.getValue(), false);
        }
    }
}
