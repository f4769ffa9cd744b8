/*
 * Drives the web engine's ad-block path as a host app would. A component download record is
 * written to SharedPreferences, the client is enabled and fed a rule file checked by MD5, and a
 * WebViewClientWrapper around the host's client is then asked to intercept sub-resource and
 * main-frame requests. Two smaller tests cover the provider proxy, which wraps clients and reports
 * pause and resume to a static listener, and the download manager, which adopts a finished
 * download only when its ABI matches.
 */
package com.bytedance.lynx.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bytedance.lynx.webview.adblock.TTAdblockClient;
import com.bytedance.lynx.webview.download.DownloadManager;
import com.bytedance.lynx.webview.internal.TTWebContext;
import com.bytedance.lynx.webview.internal.WebViewClientWrapper;
import com.bytedance.lynx.webview.proxy.WebViewProviderProxy;

/** A host app with a WebView: the engine's component arrives, ad-block is enabled and the page's requests filtered. */
@RunWith(RobolectricTestRunner.class)
public class AdblockTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Plays the engine's downloader: a finished download of a component into dir. */
    private void finishDownload(String name, File dir, String abi) {
        // Writes the record that the download manager reads under the given preferences name:
        // source URL and MD5, zip path, unpacked directory, version "2" and ABI. commit writes it
        // before the method returns.
        context.getSharedPreferences(name, 0).edit().putString("url", "http://localhost/" + name + ".zip")
                .putString("md5", "9e107d9d372bb6826bd81d3542a419d6").putString("path", dir + ".zip")
                .putString("decompress_path", dir.getPath()).putString("version", "2").putString("abi", abi).commit();
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // The headers map is a mutable HashMap shared by every call to getRequestHeaders, so a
        // header the wrapper adds is what the host's client reads back.
        Map<String, String> headers = new HashMap<>();
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    @Test
    public void enabledAdblockBlocksMatchingSubresourcesAndLetsTheRestThrough() throws Exception {
        File dir = new File(context.getFilesDir(), "adblock");
        dir.mkdirs();
        // The component's library; its matcher is the native stand-in (stubs/robolectric).
        Files.copy(Paths.get(System.getProperty("java.home"), "lib", "libsyslookup.so"),
                new File(dir, "libadblock_component.so").toPath(), StandardCopyOption.REPLACE_EXISTING);
        finishDownload("AdblockEngine", dir, TTWebContext.getCurrentAbi());
        // The whitelist rule exempts ok.ads.example from the blocking rules below.
        context.getSharedPreferences("TTWebViewSettings", 0).edit().putString("scc_whitelist_rules", "||ok.ads.example^").commit();
        List<Boolean> answers = new ArrayList<>();
        TTAdblockClient client = TTAdblockClient.getInstance();
        // Every answer goes to the same list, and the assertion right after the two
        // parseRulesAsync calls shows their answers have arrived by the time the calls return.
        client.setEnabled(true, answers::add);

        File rules = new File(context.getFilesDir(), "rules.txt");
        // Three lines: a "!" comment, a domain rule for ads.example and its subdomains, and a
        // pattern for banner images.
        byte[] text = "! ad servers\n||ads.example^\n/banner*.gif$image\n".getBytes(StandardCharsets.UTF_8);
        Files.write(rules.toPath(), text);
        // BigInteger with signum 1 reads the digest as unsigned, and %032x restores leading zeros,
        // so a digest starting with byte 0x0a gives "0a..." rather than "a...".
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text)));
        // This call's MD5 has its first digit replaced by '0'. It is wrong, and so refused, unless
        // the real MD5 already begins with '0', which is why the expected second answer is
        // md5.startsWith("0").
        client.parseRulesAsync(new String[] {rules.getPath()}, new String[] {"0" + md5.substring(1)}, answers::add);
        client.parseRulesAsync(new String[] {rules.getPath()}, new String[] {md5}, answers::add);
        assertEquals(List.of(true, md5.startsWith("0"), true), answers);

        // The host's client serves some requests itself and marks what it serves; the rest the engine loads.
        WebResourceResponse served = new WebResourceResponse("text/css", "UTF-8", 200, "OK", Map.of("ttweb_adblock", "hasData"),
                new ByteArrayInputStream(new byte[] {1}));
        // served carries the response header ttweb_adblock=hasData, marking a response the host
        // serves itself; unmarked has no headers.
        WebResourceResponse unmarked = new WebResourceResponse("text/css", "UTF-8", new ByteArrayInputStream(new byte[] {2}));
        List<String> markers = new ArrayList<>();
        WebViewClientWrapper wrapper = new WebViewClientWrapper(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                markers.add(request.getRequestHeaders().get("ttweb_adblock"));
                String url = request.getUrl().toString();
                // The host answers unmarked.js with the unmarked response, URLs containing "live"
                // with null, and everything else with served.
                return url.endsWith("unmarked.js") ? unmarked : url.contains("live") ? null : served;
            }
        });
        WebView view = new WebView(context);
        wrapper.onPageStarted(view, "https://news.example/today.html", null);
        for (String url : new String[] {"https://cdn.ads.example/x.js", "https://news.example/img/banner12.gif"}) {
            // The first URL matches the ads.example rule through its subdomain and the second
            // matches the banner pattern, so each gets an empty text/plain response instead of the
            // host's marked one.
            WebResourceResponse blocked = wrapper.shouldInterceptRequest(view, request(url, false));
            assertEquals(url, "text/plain", blocked.getMimeType());
            assertEquals(0, blocked.getData().available());
        }
        // site.css matches no rule, ok.ads.example is whitelisted, and a main-frame request is not
        // filtered, so the host's served response comes back unchanged.
        assertSame(served, wrapper.shouldInterceptRequest(view, request("https://news.example/site.css", false)));
        assertSame(served, wrapper.shouldInterceptRequest(view, request("https://ok.ads.example/a.js", false)));
        assertSame(served, wrapper.shouldInterceptRequest(view, request("https://ads.example/", true)));
        // unmarked.js is on ads.example, yet the host's unmarked response is returned as it is:
        // only responses marked hasData are filtered.
        assertSame(unmarked, wrapper.shouldInterceptRequest(view, request("https://ads.example/unmarked.js", false)));
        // The host declines live.js and no rule matches, so null lets the engine load it itself.
        assertNull(wrapper.shouldInterceptRequest(view, request("https://news.example/live.js", false)));
        assertTrue(markers.stream().allMatch("true"::equals)); // the host's client sees that ad-block is on
    }

    @Test
    public void theProviderProxyWrapsClientsAndReportsPauseAndResume() {
        List<String> calls = new ArrayList<>();
        // The engine proxy records each call as its method name plus, when there are arguments,
        // the first argument's class name, and returns null.
        WebViewProvider engine = (WebViewProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebViewProvider.class}, (p, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0].getClass().getSimpleName()));
                    return null;
                });
        WebView view = new WebView(context);
        // getWebViewProvider hands out a provider that forwards to the engine and also implements
        // RealGetter.
        WebViewProvider provider = new WebViewProviderProxy(view, engine).getWebViewProvider();
        TTWebSdk.setWebViewStateListener(new TTWebSdk.WebViewStateListener() {
            public void onWebViewPause(int hash) { calls.add("paused " + (hash == view.hashCode())); }
            public void onWebViewResume(int hash) { calls.add("resumed " + (hash == view.hashCode())); }
        });
        provider.onPause();
        provider.onResume();
        provider.setWebViewClient(new WebViewClient());
        provider.setWebViewClient(new WebViewClientWrapper(new WebViewClient()));
        // Pause and resume reach the engine before the listener, which gets the WebView's hash. A
        // plain client reaches the engine wrapped, and a client that is already a wrapper also
        // arrives as a WebViewClientWrapper.
        assertEquals(List.of("onPause", "paused true", "onResume", "resumed true",
                "setWebViewClient:WebViewClientWrapper", "setWebViewClient:WebViewClientWrapper"), calls);
        assertSame(engine, ((WebViewProviderProxy.RealGetter) provider).getRealWebViewProvider());
        // The listener is static, so it is cleared to keep later tests from reporting to this one.
        TTWebSdk.setWebViewStateListener(null);
    }

    @Test
    public void aFinishedDownloadForThisAbiComesIntoUse() {
        DownloadManager manager = DownloadManager.getInstance("Bookkeeping");
        // Before any record exists, the in-use info has an empty path.
        assertEquals("", manager.getInUse().getDecompressPath());
        File dir = new File(context.getFilesDir(), "bookkeeping");
        // A record for another ABI is not adopted.
        finishDownload("Bookkeeping", dir, "mips");
        assertEquals("", manager.getInUse().getDecompressPath());
        finishDownload("Bookkeeping", dir, TTWebContext.getCurrentAbi());
        DownloadManager.InUseInfo inUse = manager.getInUse();
        assertEquals(dir.getPath(), inUse.getDecompressPath());
        assertEquals("2", inUse.getVersion());
        // Adopting the record removes decompress_path from the preferences, so a finished download
        // is taken up once.
        assertNull(context.getSharedPreferences("Bookkeeping", 0).getString("decompress_path", null));
    }
}
