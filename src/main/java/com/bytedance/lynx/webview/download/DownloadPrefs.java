/*
 * Stores the state of one named download in a private SharedPreferences file of the same name.
 * This covers a pending download's URL, MD5, path, decompress path, version, ABI, size and segment
 * keys, plus a parallel "use_" set for the package in use. The getters return "" for missing
 * strings and -1 for missing numbers. Writes go through apply, which updates memory at once and
 * writes to disk asynchronously.
 */
package com.bytedance.lynx.webview.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.lynx.webview.internal.TTWebContext;

public class DownloadPrefs {
    private final SharedPreferences prefs;

    public DownloadPrefs(String name) {
        this.prefs = TTWebContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A segNum of -1 (absent) or 0 removes no segment keys, while segNum 3 removes "segNum_0" to
     * "segNum_2". The "use_" keys are left in place.
     */
    public void clear() {
        SharedPreferences.Editor edit = this.prefs.edit();
        int segNum = getSegNum();
        if (segNum > 0) {
            for (int i = 0; i < segNum; i++) {
                edit.remove(segKey(i));
            }
        }
        edit.remove("url");
        edit.remove("md5");
        edit.remove("path");
        edit.remove("decompress_path");
        edit.remove("version");
        edit.remove("abi");
        edit.remove("segNum");
        edit.remove("size");
        edit.remove("finish");
        edit.remove("decompress_fail_count");
        edit.remove("download_handler_type");
        edit.apply();
    }

    public String getAbi() {
        return this.prefs.getString("abi", "");
    }

    public String getDecompressPath() {
        return this.prefs.getString("decompress_path", "");
    }

    public String getMd5() {
        return this.prefs.getString("md5", "");
    }

    public String getPath() {
        return this.prefs.getString("path", "");
    }

    public int getSegNum() {
        return this.prefs.getInt("segNum", -1);
    }

    public long getSize() {
        return this.prefs.getLong("size", -1L);
    }

    public String getUrl() {
        return this.prefs.getString("url", "");
    }

    public String getVersion() {
        return this.prefs.getString("version", "");
    }

    public String getUseAbi() {
        return this.prefs.getString("use_abi", "");
    }

    public String getUseDecompressPath() {
        return this.prefs.getString("use_decompress_path", "");
    }

    public String getUseMd5() {
        return this.prefs.getString("use_md5", "");
    }

    public String getUseVersion() {
        return this.prefs.getString("use_version", "");
    }

    /**
     * Overwrites every "use_" key in one batch, so readers never see a mix of old and new in-use
     * values.
     */
    public void saveUse(String url, String md5, String path, String decompressPath, String version, String abi, long size) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("use_url", url);
        edit.putString("use_md5", md5);
        edit.putString("use_path", path);
        edit.putString("use_decompress_path", decompressPath);
        edit.putString("use_version", version);
        edit.putString("use_abi", abi);
        edit.putLong("use_size", size);
        edit.apply();
    }

    private String segKey(int i) {
        return "segNum_" + i;
    }
}
