/*
 * Maps a push message whose only field is extra, which holds two int ids.
 */
package com.calvelio.caishui.bean;

/**
 * Push message body; ExtraBean is also parsed on its own.
 */
public class PushBean {

    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public static class ExtraBean {

        /**
         * Both ids are ints, so a field that is never set reads as 0, and a missing id cannot be
         * told apart from an id of 0.
         */
        private int companyPid;
        private int approvalFormPid;

        public int getCompanyPid() {
            return companyPid;
        }

        public void setCompanyPid(int companyPid) {
            this.companyPid = companyPid;
        }

        public int getApprovalFormPid() {
            return approvalFormPid;
        }

        public void setApprovalFormPid(int approvalFormPid) {
            this.approvalFormPid = approvalFormPid;
        }
    }
}
