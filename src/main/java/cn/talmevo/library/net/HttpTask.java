/*
 * Sends a form-encoded POST on a shared background pool and delivers the outcome on the main
 * thread. Subclasses supply onResponse and onError. Callers add every parameter and then call
 * runPost, which runs post on a worker and posts exactly one callback back. Parameters sit in a
 * sorted map, so the encoded form, and therefore the signature, is in key order; NetLibary decides
 * by host whether ts and sign are added before sending.
 */
package cn.talmevo.library.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.talmevo.library.net.bean.ErrorMessage;

/**
 * One form POST: the parameters are sent off the main thread and the reply body is handed to
 * {@link #onResponse} or {@link #onError} on the main thread. Requests to a sign host also carry
 * {@code ts} and {@code sign} (MD5 of the sorted parameters).
 */
public abstract class HttpTask {
    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    /**
     * Sorted by key; a repeated key keeps only its latest value.
     */
    private final Map<String, String> params = new TreeMap<>();

    protected HttpTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void addParams(String key, Object value) {
        // String.valueOf turns null into the text "null".
        params.put(key, String.valueOf(value));
    }

    public void runPost() {
        // post reads params on the worker thread, so every parameter should be added before this
        // call.
        EXECUTOR.execute(() -> {
            try {
                String body = post();
                MAIN.post(() -> onResponse(body));
            } catch (HttpError e) {
                MAIN.post(() -> onError(new ErrorMessage(e.code, e.getMessage())));
            } catch (IOException e) {
                // Code 0 marks a failure before any status arrived; a null exception message
                // becomes "null".
                MAIN.post(() -> onError(new ErrorMessage(0, String.valueOf(e.getMessage()))));
            }
        });
    }

    private String post() throws IOException {
        URL target = new URL(url);
        if (NetLibary.getInstance().isSignHost(target.getHost())) {
            // ts is in seconds since the epoch and is put before signing, so it is part of the
            // signed text.
            params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
            // form() has no sign entry at this point; for example, params a=1 and b=2 with ts=100
            // sign the text "a=1&b=2&ts=100".
            params.put("sign", md5(form()));
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 2xx passes: 204 / 100 is 2, while 304 / 100 is 3 and throws.
            if (code / 100 != 2) {
                throw new HttpError(code, "HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream; the buffer is never empty, so it never returns
                // 0 before then.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every throw, releasing the connection.
            connection.disconnect();
        }
    }

    private String form() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // sign is skipped in the loop and appended last, so it trails the form whatever its
            // key order.
            if (!"sign".equals(e.getKey())) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        if (params.containsKey("sign")) {
            // The hex digest needs no URL-encoding.
            form.append("&sign=").append(params.get("sign"));
        }
        return form.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x on a byte prints two hex digits, negative bytes included, giving 32
                // characters for the 16-byte digest.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Called on the main thread with the reply body. */
    protected abstract void onResponse(String body);

    /** Called on the main thread when no usable reply came. */
    protected abstract void onError(ErrorMessage errorMessage);

    /**
     * Carries the HTTP status of a non-2xx reply through post's IOException signature to runPost.
     */
    private static class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
