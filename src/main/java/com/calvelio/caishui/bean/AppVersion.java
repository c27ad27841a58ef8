/*
 * Holds the version-check reply: code and info, plus one DataBean with the version details.
 */
package com.calvelio.caishui.bean;

import java.io.Serializable;

/**
 * 版本信息 (/sys/version/info); travels as the "appVersion" extra, so it is Serializable.
 */
public class AppVersion implements Serializable {

    /**
     * Kept as text, so any check of the reply code is a string comparison.
     */
    private String code;
    private String info;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must also be Serializable: serializing AppVersion writes its data field, and a
     * non-serializable DataBean would make that throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Numeric, unlike version, so it can be compared with < or > against an int build number;
         * version is plain text.
         */
        private int versionCode;
        private String version;
        /**
         * A String, so any test of the update type compares text. It is null when never set.
         */
        private String updateType;
        private String updateContent;
        private String updateUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdateType() {
            return updateType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }
    }
}
