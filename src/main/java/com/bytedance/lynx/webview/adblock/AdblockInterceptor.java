/*
 * Holds up to five rule matchers and decides whether a request URL should be blocked. loadRules
 * builds the implicit, explicit and whitelist matchers from rule strings in settings, and also the
 * script matcher when its switch is on. parseRulesFiles replaces the file matcher from one rule
 * file and its MD5. shouldBlock classifies the request by its path suffix and then asks the
 * matchers in a fixed order, with the whitelist first. The fields are volatile, so a matcher
 * replaced by loadRules or parseRulesFiles on one thread is seen by shouldBlock on another.
 */
package com.bytedance.lynx.webview.adblock;

import android.net.Uri;

import com.bytedance.lynx.webview.internal.EventStatistics;
import com.bytedance.lynx.webview.internal.EventType;
import com.bytedance.lynx.webview.internal.SettingsProvider;
import com.bytedance.lynx.webview.util.Logger;

public class AdblockInterceptor {
    /**
     * A null matcher means its rules failed to parse or were never loaded, and shouldBlock skips
     * it.
     */
    volatile TTAdblockEngineFactory.RuleMatcher fileRules;
    volatile TTAdblockEngineFactory.RuleMatcher jsRules;
    volatile TTAdblockEngineFactory.RuleMatcher implicitRules;
    volatile TTAdblockEngineFactory.RuleMatcher explicitRules;
    volatile TTAdblockEngineFactory.RuleMatcher whitelistRules;

    /**
     * Holder idiom: the single instance is built, and its rules loaded, on the first getInstance
     * call, and class initialization runs that only once.
     */
    private static class InterceptorHolder {
        private static final AdblockInterceptor instance = new AdblockInterceptor();
    }

    public static AdblockInterceptor getInstance() {
        return InterceptorHolder.instance;
    }

    /**
     * Each createEngine call returns null when parsing fails, which leaves that category inactive.
     * jsRules is reassigned only when the switch is on. With the switch off, jsParsed reports a
     * matcher left from an earlier call, or false on the first load.
     */
    public void loadRules() {
        this.implicitRules = TTAdblockEngineFactory.getInstance().createEngine(SettingsProvider.getInstance().getString("scc_block_rules_implicit"));
        this.explicitRules = TTAdblockEngineFactory.getInstance().createEngine(SettingsProvider.getInstance().getString("scc_block_rules_explicit"));
        this.whitelistRules = TTAdblockEngineFactory.getInstance().createEngine(SettingsProvider.getInstance().getString("scc_whitelist_rules"));
        boolean jsEnabled = SettingsProvider.getInstance().getBoolean("sdk_enable_scc_adblock_js");
        if (jsEnabled) {
            this.jsRules = TTAdblockEngineFactory.getInstance().createEngine(SettingsProvider.getInstance().getString("scc_adblock_js_2"));
            // The script parse result is recorded only when the switch is on.
            EventStatistics.recordEvent(EventType.ADBLOCK_PARSE_RULES_FROM_SETTING, this.jsRules != null);
        }
        boolean jsParsed = this.jsRules != null;
        EventStatistics.recordValue("scc_adblock_js_switch", jsEnabled);
        EventStatistics.recordValue("scc_parse_setting_rules", jsParsed);
    }

    /**
     * Private and reached only through the holder, so the rules are first loaded during the
     * holder's class initialization.
     */
    private AdblockInterceptor() {
        Logger.d("TTAdblockInterceptor");
        loadRules();
    }

    // Guesses the resource type from the file extension of the request path.
    private static TTAdblockEngineFactory.ResourceType getResourceType(Uri uri, String pageUrl) {
        boolean sameAsPage;
        TTAdblockEngineFactory.ResourceType resourceType = TTAdblockEngineFactory.ResourceType.kMainFrame;
        // When pageUrl is null or equals the request URL, the request counts as the main frame.
        // Otherwise it starts as kSubResource and the path suffix refines it.
        if (pageUrl != null && !pageUrl.equals(uri.toString())) {
            resourceType = TTAdblockEngineFactory.ResourceType.kSubResource;
            String path = uri.getPath();
            if (path != null) {
                String lowerCase = path.toLowerCase();
                // Example: with a different page URL, "/ad/x.PNG" lowercases to end in ".png" and
                // gives kImage, "/a/b.php" gives kScript, and a path with no listed suffix stays
                // kSubResource.
                if (lowerCase.endsWith(".gif")) {
                    resourceType = TTAdblockEngineFactory.ResourceType.kImage;
                } else if (lowerCase.endsWith(".js") || lowerCase.endsWith(".php") || lowerCase.endsWith(".jss")) {
                    resourceType = TTAdblockEngineFactory.ResourceType.kScript;
                } else if (lowerCase.endsWith(".css")) {
                    resourceType = TTAdblockEngineFactory.ResourceType.kStylesheet;
                } else if (lowerCase.endsWith(".html")) {
                    // The enclosing test already excludes a pageUrl equal to the request URL, so
                    // here the comparison is false and an .html path gives kSubFrame.
                    if (pageUrl.equals(uri.toString())) {
                        sameAsPage = true;
                    } else {
                        sameAsPage = false;
                    }
                    if (sameAsPage) {
                        resourceType = TTAdblockEngineFactory.ResourceType.kMainFrame;
                    } else {
                        resourceType = TTAdblockEngineFactory.ResourceType.kSubFrame;
                    }
                } else if (lowerCase.endsWith(".jpg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".bmp")) {
                    resourceType = TTAdblockEngineFactory.ResourceType.kImage;
                }
            }
        }
        return resourceType;
    }

    /**
     * Only the first element of each array is used. Null or empty arrays return false and leave
     * the current fileRules in place. A failed parse sets fileRules to null, which drops any
     * earlier file rules.
     */
    public boolean parseRulesFiles(String[] ruleFiles, String[] ruleMd5s) {
        if (ruleFiles == null || ruleMd5s == null || ruleFiles.length <= 0 || ruleMd5s.length <= 0) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        this.fileRules = TTAdblockEngineFactory.getInstance().createEngineWithFiles(ruleFiles[0], ruleMd5s[0]);
        // Records the parse time in milliseconds.
        EventStatistics.recordEvent(EventType.ADBLOCK_PARSE_RUST_RULES_FILES, System.currentTimeMillis() - currentTimeMillis);
        boolean parsed = this.fileRules != null;
        if (parsed) {
            EventStatistics.recordValue("scc_rust_rule_md5", ruleMd5s[0]);
        } else {
            // On failure the recorded MD5 is reset to an empty string.
            EventStatistics.recordValue("scc_rust_rule_md5", "");
        }
        EventStatistics.recordEvent(EventType.ADBLOCK_PARSE_RUST_RULES, parsed);
        return parsed;
    }

    /**
     * The first matching matcher decides, in this order: whitelist, file, script, implicit,
     * explicit. For example, a URL matched by both the whitelist and the file rules returns false.
     * synchronized makes concurrent block checks on the shared instance run one at a time.
     */
    public synchronized boolean shouldBlock(Uri uri, String pageUrl) {
        String url = uri.toString();
        TTAdblockEngineFactory.ResourceType type = getResourceType(uri, pageUrl);
        if (this.whitelistRules != null && this.whitelistRules.matches(url, pageUrl, type)) {
            return false;
        } else if (this.fileRules != null && this.fileRules.matches(url, pageUrl, type)) {
            return true;
        } else {
            if (this.jsRules != null && this.jsRules.matches(url, pageUrl, type)) {
                return true;
            }
            if (this.implicitRules != null && this.implicitRules.matches(url, pageUrl, type)) {
                return true;
            }
            if (this.explicitRules == null || !this.explicitRules.matches(url, pageUrl, type)) {
                return false;
            }
            return true;
        }
    }
}
