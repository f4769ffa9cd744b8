/*
 * Lists the optional modules whose versions are reported as settings query fields. Each entry
 * pairs a class, built as package plus version-file name (for example
 * "com.ss.ttm.player.TTVersion"), with the query key that its VERSION_NAME value is sent under.
 */
package com.prirovio.common.settings;

public class ModuleInfo {
    public static class Info {
        // 包名信息
        public String iPackageInfo;
        // 版本信息文件名
        public String iVersionFile;
        // settings 查询字段
        public String iSettingQuery;

        public Info(String packageInfo, String versionFile, String query) {
            this.iPackageInfo = packageInfo;
            this.iVersionFile = versionFile;
            this.iSettingQuery = query;
        }
    }

    public static Info[] mModuleInfos = {
            new Info("com.ss.ttm", "player.TTVersion", "player_v"),
            new Info("com.ss.ttvideoengine", "BuildConfig", "vod_v"),
            new Info("com.ss.videoarch.liveplayer", "BuildConfig", "live_v"),
            new Info("com.ss.ttvesdk", "BuildConfig", "ve_v"),
            new Info("com.ss.ttuploader", "BuildConfig", "uploader_v")
    };
}
