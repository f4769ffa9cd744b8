/*
 * Holds the update check's parsed reply. The outer object adds a data field to NetResultBase's
 * common fields. Its DataBean's getters give the package URL, the upgrade and force-upgrade flags,
 * and the title and notes.
 */
package cn.garbevel.dkkapp.me.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * Reply of the update check: whether a newer version is out, whether it must be installed, where
 * its package is, and its title and notes.
 */
public class AppUpdateBean extends NetResultBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only getters are declared, so these values come solely from the parsed reply.
     */
    public static class DataBean {
        private String url;
        private boolean upgrade;
        private boolean forceUpgrade;
        private String title;
        private String detail;

        public String getUrl() {
            return url;
        }

        public boolean isUpgrade() {
            return upgrade;
        }

        public boolean isForceUpgrade() {
            return forceUpgrade;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }
}
