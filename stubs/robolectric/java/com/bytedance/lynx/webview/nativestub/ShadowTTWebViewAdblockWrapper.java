/*
 * Stand-in for the ad-block rule matcher's native library (libadblock_component.so, closed SDK), which is not on
 * these machines: Robolectric, the Android host here, runs these in place of TTWebViewAdblockWrapper's native
 * methods. It keeps one rule list per engine and applies it to request URLs. A rule line is "||host^" (that host
 * and its subdomains) or a URL part where "*" stands for anything; "!" starts a comment and "$options" are ignored.
 */
package com.bytedance.lynx.webview.nativestub;

import android.net.Uri;

import com.bytedance.lynx.webview.adblock.TTWebViewAdblockWrapper;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TTWebViewAdblockWrapper.class)
public class ShadowTTWebViewAdblockWrapper {
    private static final Map<Long, List<Pattern>> ENGINES = new ConcurrentHashMap<>();
    private static final Map<Long, List<String>> HOSTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static long nativeInit(String cacheDir) {
        long ptr = NEXT.getAndIncrement();
        ENGINES.put(ptr, new ArrayList<>());
        HOSTS.put(ptr, new ArrayList<>());
        return ptr;
    }

    @Implementation
    protected static void nativeDestroy(long ptr) {
        ENGINES.remove(ptr);
        HOSTS.remove(ptr);
    }

    @Implementation
    protected static void nativeEnableLog(long ptr, boolean enable) {
    }

    @Implementation
    protected static boolean nativeParseRulesString(long ptr, String rules) {
        List<Pattern> patterns = ENGINES.get(ptr);
        List<String> hosts = HOSTS.get(ptr);
        if (rules == null || patterns == null) {
            return false;
        }
        for (String line : rules.split("\n")) {
            String rule = line.trim();
            int options = rule.indexOf('$');
            if (options >= 0) {
                rule = rule.substring(0, options);
            }
            if (rule.isEmpty() || rule.startsWith("!")) {
                continue;
            }
            // A host rule with anything after its '^', such as "||host^/ads", does not end in '^',
            // so it falls to the literal branch, where its leading "||" must appear as text in the
            // URL.
            if (rule.startsWith("||") && rule.endsWith("^")) {
                hosts.add(rule.substring(2, rule.length() - 1));
            } else {
                // Only '*' is a wildcard here. '^', a single '|' anchor and an "@@" prefix stay
                // literal text, whereas in Adblock Plus filter syntax they mark a separator, an
                // anchor and an allow rule.
                patterns.add(Pattern.compile(Pattern.quote(rule).replace("*", "\\E.*\\Q")));
            }
        }
        return !patterns.isEmpty() || !hosts.isEmpty();
    }

    @Implementation
    protected static boolean nativeParseRulesFiles(long ptr, String path, String md5) {
        try {
            byte[] data = Files.readAllBytes(Paths.get(path));
            String digest = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
            return digest.equalsIgnoreCase(md5) && nativeParseRulesString(ptr, new String(data, "UTF-8"));
        } catch (Exception e) {
            return false;
        }
    }

    @Implementation
    protected static boolean nativeShouldBlockUrlRequest(long ptr, String url, String pageUrl, int type, boolean flag) {
        List<Pattern> patterns = ENGINES.get(ptr);
        List<String> hosts = HOSTS.get(ptr);
        if (patterns == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        for (String blocked : hosts) {
            if (host != null && (host.equals(blocked) || host.endsWith("." + blocked))) {
                return true;
            }
        }
        for (Pattern pattern : patterns) {
            if (pattern.matcher(url).find()) {
                return true;
            }
        }
        return false;
    }
}
