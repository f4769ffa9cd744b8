/*
 * Gates the adblock engine behind settings switches, a native library loaded from a downloaded
 * package, and an enable flag, and filters WebView resource responses through it. The first
 * setEnabled call runs initEngine once. If the switch is on and this is the main process,
 * initEngine loads the library found through the "AdblockEngine" download, binds the interceptor
 * singleton and replays any queued rule-file request. Until interceptor is set, parseRulesAsync
 * queues its request and setEnabled queues its callback. The callback fires on the library load
 * result or after a 300-second delay, whichever comes first. isReady needs enabled, switchOn and a
 * bound interceptor, and shouldBlock returns false without all three.
 */
package com.bytedance.lynx.webview.adblock;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.RequiresApi;

import com.bytedance.lynx.webview.download.DownloadManager;
import com.bytedance.lynx.webview.internal.EventStatistics;
import com.bytedance.lynx.webview.internal.EventType;
import com.bytedance.lynx.webview.internal.SettingsProvider;
import com.bytedance.lynx.webview.internal.TTWebContext;
import com.bytedance.lynx.webview.util.Logger;
import com.bytedance.lynx.webview.util.ProcessUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class TTAdblockClient {
    /**
     * Set only by createEngine and null until the library has loaded. Callers test it to decide
     * whether to act at once or defer.
     */
    private volatile AdblockInterceptor interceptor;
    private final AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Read once in the constructor, so later changes to the settings are not seen by isReady or
     * parseRulesAsync.
     */
    private final AtomicBoolean switchOn = new AtomicBoolean(false);
    /**
     * Makes the library load and engine creation in initEngine run under one lock.
     */
    private final Object lock = new Object();
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Holds at most one queued rule-file request. A newer request replaces the older one, and the
     * older callback never fires.
     */
    private final AtomicReference<PendingRules> pendingRules;
    /**
     * Holds at most one enable callback. getAndSet(null) in runSetAdblockEnableCallback makes it
     * fire at most once, from either the load result or the delayed task.
     */
    private final AtomicReference<ValueCallback<Boolean>> enableCallback;
    private volatile LoadLibraryStatus loadStatus;

    private enum DownloadLibraryStatus {
        NOT_DOWNLOAD,
        DOWNLOAD_START,
        DOWNLOAD_SUCCESS,
        DOWNLOAD_FAIL
    }

    private enum LoadLibraryStatus {
        NOT_LOAD,
        HAVE_TRY_LOAD,
        LOAD_SUCCESS,
        LOAD_FAIL
    }

    private enum ParseRulesStatus {
        NOT_PARSE,
        PARSE_SUCCESS,
        PARSE_FAIL
    }

    /**
     * Arguments of a parseRulesAsync call made before the engine existed, kept for replay.
     */
    private class PendingRules {
        ValueCallback<Boolean> callback;
        private String[] ruleFiles;
        private String[] ruleMd5s;

        public PendingRules(String[] ruleFiles, String[] ruleMd5s, ValueCallback<Boolean> callback) {
            this.ruleFiles = ruleFiles;
            this.ruleMd5s = ruleMd5s;
            this.callback = callback;
        }
    }

    private static class ClientHolder {
        private static final TTAdblockClient instance = new TTAdblockClient();
    }

    /**
     * One zero-byte text/plain response shared by every blocked request, built on first use.
     */
    private static class EmptyResponseHolder {
        private static WebResourceResponse response = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
    }

    protected TTAdblockClient() {
        this.pendingRules = new AtomicReference<>(null);
        this.enableCallback = new AtomicReference<>(null);
        DownloadLibraryStatus downloadStatus = DownloadLibraryStatus.NOT_DOWNLOAD;
        this.loadStatus = LoadLibraryStatus.NOT_LOAD;
        ParseRulesStatus parseStatus = ParseRulesStatus.NOT_PARSE;
        // With default true, a missing remote setting counts as on.
        boolean isSwitchOn = isSwitchOn(true);
        this.switchOn.set(isSwitchOn);
        EventStatistics.recordValue("scc_adblock_switch", isSwitchOn);
    }

    /**
     * Fires and clears the queued enable callback, and does nothing when none is queued.
     */
    private void runSetAdblockEnableCallback(boolean ready) {
        Logger.d("runSetAdblockEnableCallBack call");
        ValueCallback<Boolean> valueCallback = this.enableCallback.getAndSet(null);
        if (valueCallback != null) {
            valueCallback.onReceiveValue(ready);
        }
    }

    private static WebResourceResponse getEmptyResponse() {
        return EmptyResponseHolder.response;
    }

    public static TTAdblockClient getInstance() {
        return ClientHolder.instance;
    }

    /**
     * Takes and clears the queued request, so it is parsed at most once, then passes the parse
     * result to its callback.
     */
    private void runPendingRules() {
        PendingRules pending = this.pendingRules.getAndSet(null);
        if (pending != null && pending.ruleFiles != null && pending.ruleMd5s != null && this.interceptor != null) {
            boolean parsed = parseRules(pending.ruleFiles, pending.ruleMd5s);
            ValueCallback<Boolean> valueCallback = pending.callback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(parsed);
            }
        }
    }

    /**
     * The flag is stored before init so isReady sees it. The first call, even with enable false,
     * triggers initEngine. If the interceptor is already bound, the callback gets isReady() at
     * once.
     */
    public void setEnabled(boolean enable, ValueCallback<Boolean> valueCallback) {
        this.enabled.set(enable);
        initWhenFirstEnable();
        EventStatistics.recordValue("scc_adblock_enable", enable);
        if (valueCallback != null) {
            if (this.interceptor != null) {
                valueCallback.onReceiveValue(isReady());
                return;
            }
            this.enableCallback.set(valueCallback);
            // 300000 ms is five minutes. If the load result has already consumed the callback,
            // this task finds nothing and does nothing.
            TTWebContext.postDelayedTask(new Runnable() {
                @Override
                public void run() {
                    TTAdblockClient client = TTAdblockClient.this;
                    client.runSetAdblockEnableCallback(client.isReady());
                }
            }, 300000L);
        }
    }

    private void initWhenFirstEnable() {
        // compareAndSet lets only the first caller across all threads run initEngine. Later calls
        // never retry, even after a failed load.
        if (this.initialized.compareAndSet(false, true)) {
            Logger.d("initWhenFirstEnable");
            initEngine();
        }
    }

    private void initEngine() {
        synchronized (this.lock) {
            if (!isSwitchOn(true)) {
                Logger.d("adblock engine switch is false. Not init");
                EventStatistics.recordValue("scc_load_sys_adblock_engine_result", "disable");
            } else if (!ProcessUtils.isMainProcess(TTWebContext.getInstance().getContext())) {
                Logger.d("adblock engine only init in main process.");
                EventStatistics.recordValue("scc_load_sys_adblock_engine_result", "notMainProcess");
            } else if (tryLoadAdblockLibrary()) {
                createEngine();
                runPendingRules();
            }
        }
    }

    private boolean tryLoadAdblockLibrary() {
        Logger.d("tryLoadAdblockLibrary");
        // If the library is already loaded, this returns false, so initEngine does not create the
        // engine again.
        if (this.loadStatus == LoadLibraryStatus.LOAD_SUCCESS) {
            return false;
        }
        EventStatistics.recordValue("scc_load_sys_adblock_engine_result", "notLoad");
        // The attempt is marked before the path lookup, so a missing package leaves the status at
        // HAVE_TRY_LOAD with "notLoad" recorded.
        this.loadStatus = LoadLibraryStatus.HAVE_TRY_LOAD;
        DownloadManager.InUseInfo inUse = DownloadManager.getInstance("AdblockEngine").getInUse();
        String decompressPath = inUse.getDecompressPath();
        String version = inUse.getVersion();
        // getInUse returns an empty path when no usable package for the current ABI exists. On
        // this path the enable callback is not fired.
        if (decompressPath.isEmpty()) {
            Logger.d("adblock engine library library not exist.");
            return false;
        }
        // Example: the decompress path "/data/x/engine" gives
        // "/data/x/engine/libadblock_component.so".
        String libraryPath = decompressPath + File.separator + "libadblock_component.so";
        boolean loadLibrary = loadLibrary(libraryPath);
        if (loadLibrary) {
            this.loadStatus = LoadLibraryStatus.LOAD_SUCCESS;
            EventStatistics.recordValue("scc_load_sys_adblock_engine_result", "loadSuccess");
            Logger.d("adblock engine library load success.");
        } else {
            this.loadStatus = LoadLibraryStatus.LOAD_FAIL;
            EventStatistics.recordValue("scc_load_sys_adblock_engine_result", "loadFail");
            Logger.d("adblock engine library load fail.");
        }
        EventStatistics.recordEvent(EventType.ADBLOCK_ENGINE_LOAD_RESULT, loadLibrary);
        // The callback receives the raw load result, not isReady(), because interceptor is set
        // only afterwards by createEngine.
        runSetAdblockEnableCallback(loadLibrary);
        EventStatistics.recordValue("scc_load_sys_adblock_engine_version", version);
        return loadLibrary;
    }

    private void createEngine() {
        Logger.d("ensureCreateLoadEngine create adblock engine");
        this.interceptor = AdblockInterceptor.getInstance();
    }

    public boolean isSwitchOn(boolean defaultValue) {
        // Both the remote setting (defaulting to defaultValue) and the SDK settings must allow adblock.
        return SettingsProvider.getInstance().getBoolean("sdk_enable_scc_system_adblock", defaultValue) && TTWebContext.getInstance().getSdkSettings().isAdblockEnabled();
    }

    public boolean isReady() {
        return this.enabled.get() && this.switchOn.get() && this.interceptor != null;
    }

    /**
     * Returns a parse result only when the engine already exists. Otherwise it returns false,
     * either because the switch is off (the callback also gets false) or because the request was
     * queued.
     */
    public boolean parseRulesAsync(String[] ruleFiles, String[] ruleMd5s, ValueCallback<Boolean> valueCallback) {
        if (!this.switchOn.get()) {
            if (valueCallback != null) {
                valueCallback.onReceiveValue(false);
            }
            return false;
        } else if (this.interceptor != null) {
            boolean parsed = parseRules(ruleFiles, ruleMd5s);
            if (valueCallback != null) {
                valueCallback.onReceiveValue(parsed);
            }
            return parsed;
        } else {
            // Only the most recent queued request survives. Its callback fires only if initEngine
            // creates the engine; one created meanwhile runs it here.
            this.pendingRules.set(new PendingRules(ruleFiles, ruleMd5s, valueCallback));
            // Checks again after queueing to cover an engine bound between the first check and the
            // set. getAndSet in runPendingRules makes only one thread parse the request.
            if (this.interceptor != null) {
                runPendingRules();
            }
            return false;
        }
    }

    /**
     * Returns false when there is no interceptor. Otherwise the result comes directly from
     * AdblockInterceptor.parseRulesFiles.
     */
    private boolean parseRules(String[] ruleFiles, String[] ruleMd5s) {
        boolean parsed = false;
        if (this.interceptor != null) {
            parsed = this.interceptor.parseRulesFiles(ruleFiles, ruleMd5s);
            if (parsed) {
                ParseRulesStatus status = ParseRulesStatus.PARSE_SUCCESS;
            } else {
                ParseRulesStatus status = ParseRulesStatus.PARSE_FAIL;
            }
        }
        return parsed;
    }

    /**
     * System.load needs an absolute path. Any Throwable, such as UnsatisfiedLinkError for a
     * missing file or one built for another ABI, is logged and gives false.
     */
    public boolean loadLibrary(String path) {
        try {
            System.load(path);
            return true;
        } catch (Throwable e) {
            Logger.e("Load system adblock engine error: " + e);
            return false;
        }
    }

    /**
     * Times only the interceptor check, in milliseconds. When not ready, it returns false and
     * records nothing.
     */
    private boolean shouldBlock(Uri uri, String url) {
        if (isReady()) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean block = this.interceptor.shouldBlock(uri, url);
            EventStatistics.recordEvent(EventType.ADBLOCK_BLOCK_DURATION, System.currentTimeMillis() - currentTimeMillis);
            return block;
        }
        return false;
    }

    @RequiresApi(api = 21)
    public WebResourceResponse filterResponse(String pageUrl, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (webResourceResponse == null) {
            return webResourceResponse;
        }
        Map<String, String> responseHeaders = webResourceResponse.getResponseHeaders();
        if (responseHeaders != null && responseHeaders.containsKey("ttweb_adblock")) {
            Uri url = webResourceRequest.getUrl();
            if (pageUrl == null) {
                pageUrl = url.toString();
            }
            // Main-frame requests are never blocked. For other requests, a null pageUrl falls back to
            // the request URL.
            boolean blocked = !webResourceRequest.isForMainFrame() && shouldBlock(url, pageUrl);
            if (blocked) {
                TTWebContext.getInstance().getAdblockListener().onAdblockEvent("intercept");
                // The payload joins "*", the request URL and the page URL with ":::", giving the
                // form "*:::<request>:::<page>".
                EventStatistics.recordEvent(EventType.ADBLOCK_BLOCK_URL, "*:::" + url.toString() + ":::" + pageUrl);
            }
            if (!blocked) {
                String adblockHeader = responseHeaders.get("ttweb_adblock");
                if (!(adblockHeader != null ? adblockHeader.equals("hasData") : false)) {
                    webResourceResponse = null;
                }
            } else {
                webResourceResponse = getEmptyResponse();
            }
        }
        return webResourceResponse;
    }
}
