/*
 * Reply of the multipart upload request, filled by fastjson in UserAddSpModel.uploadSign. code
 * decides which branch runs there, and info is shown as a toast on failure.
 */
package com.calvelio.caishui.mvp.model;

import java.util.List;

/**
 * 上传结果 (/sys/upload); data holds the stored files' relative paths.
 */
public class UploadBean {

    /**
     * Compared with "10000" for success and with "20002" or "20003" to trigger a logout. Any other
     * value shows info as a toast.
     */
    private String code;
    private String info;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
