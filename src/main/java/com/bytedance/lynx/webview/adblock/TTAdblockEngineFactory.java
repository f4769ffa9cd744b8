/*
 * Builds rule matchers backed by the native engine wrapper, either from a rule string or from a
 * rule file with its MD5, and defines the request categories used in matching. Each call makes a
 * new matcher tied to the app context. A parse failure returns null rather than a matcher that
 * matches nothing.
 */
package com.bytedance.lynx.webview.adblock;

import com.bytedance.lynx.webview.internal.TTWebContext;

public class TTAdblockEngineFactory {

    private static class FactoryHolder {
        private static TTAdblockEngineFactory instance = new TTAdblockEngineFactory();
    }

    /**
     * getValue supplies the integer code that WrapperRuleMatcher passes to native matching. The
     * codes run from 0 to 18 in declaration order.
     */
    public enum ResourceType {
        kMainFrame(0),
        kSubFrame(1),
        kStylesheet(2),
        kScript(3),
        kImage(4),
        kFontResource(5),
        kSubResource(6),
        kObject(7),
        kMedia(8),
        kWorker(9),
        kSharedWorker(10),
        kPrefetch(11),
        kFavicon(12),
        kXhr(13),
        kPing(14),
        kServiceWorker(15),
        kCspReport(16),
        kPluginResource(17),
        kNavigationPreload(18);
        
        private final int type;

        private ResourceType(int type) {
            this.type = type;
        }

        public int getValue() {
            return this.type;
        }
    }

    public static TTAdblockEngineFactory getInstance() {
        return FactoryHolder.instance;
    }

    public RuleMatcher createEngineWithFiles(String path, String md5) {
        WrapperRuleMatcher wrapperRuleMatcher = new WrapperRuleMatcher(TTWebContext.getInstance().getContext());
        if (!wrapperRuleMatcher.loadRulesFiles(path, md5)) {
            return null;
        }
        return wrapperRuleMatcher;
    }

    public RuleMatcher createEngine(String rules) {
        WrapperRuleMatcher wrapperRuleMatcher = new WrapperRuleMatcher(TTWebContext.getInstance().getContext());
        if (!wrapperRuleMatcher.loadRules(rules)) {
            return null;
        }
        return wrapperRuleMatcher;
    }

    /**
     * A true result from matches means the request should be blocked.
     */
    interface RuleMatcher {
        boolean matches(String url, String pageUrl, ResourceType resourceType);
    }
}
