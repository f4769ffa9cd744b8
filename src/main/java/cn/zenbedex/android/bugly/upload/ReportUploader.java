/*
 * Posts one crash report as a form with the configured app id and key, a type ("java" for text
 * records, "native" for Base64 dumps) and the report body, then reads the JSON reply. Any failure,
 * from connecting to parsing, yields false rather than an exception.
 */
package cn.zenbedex.android.bugly.upload;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;

import cn.zenbedex.android.bugly.config.ReportConfig;

/**
 * Posts a report to the crash server; true when the server took it.
 */
public class ReportUploader {

    public static boolean upload(String url, String report) {
        return post(url, "java", report);
    }

    public static boolean uploadDump(String url, String report) {
        return post(url, "native", report);
    }

    private static boolean post(String url, String type, String report) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String form = "app_id=" + URLEncoder.encode(ReportConfig.getAppId(), "UTF-8")
                    + "&app_key=" + URLEncoder.encode(ReportConfig.getAppKey(), "UTF-8")
                    + "&type=" + type + "&report=" + URLEncoder.encode(report, "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // The server answers {"ret":1,...} when it took the report and ret 0 when it refused it.
            boolean ok = false;
            // Any status other than 200 counts as a refusal, and the body is not read.
            if (connection.getResponseCode() == 200) {
                try (Scanner reply = new Scanner(connection.getInputStream(), "UTF-8")) {
                    // The \A delimiter reads the whole reply as one token. An empty body throws
                    // NoSuchElementException, and a missing ret reads as 0; both give false.
                    ok = new JSONObject(reply.useDelimiter("\\A").next()).optInt("ret") == 1;
                }
            }
            connection.disconnect();
            return ok;
        } catch (Exception e) {
            return false;
        }
    }
}
