/*
 * Models an approval detail response: code and info around a DataBean carrying the form's amounts,
 * bank fields, project and employee references, labour extras, photos and a list of approval
 * records. All four classes implement Serializable, so a whole instance, lists included, can be
 * written by Java serialization as long as the lists are of a serializable class such as
 * ArrayList. Getters return fields as set, with no empty-string or empty-list fallback, so absent
 * values come back null, or 0 for createDate.
 */
package com.calvelio.caishui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批详情
 */
public class SpDetailBean implements Serializable {

    /**
     * Top-level status code and message; both stay null when the response lacks them.
     */
    private String code;
    private DataBean data;
    private String info;

    /**
     * Output is nested: data is concatenated through DataBean.toString, which prints recordVOList
     * through each RecordVOListBean.toString. This gives e.g. SpDetailBean{code='1',
     * data=DataBean{amountMoney='…', … recordVOList=[RecordVOListBean{…}]}, info='…'}. A null data
     * prints as data=null.
     */
    @Override
    public String toString() {
        return "SpDetailBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", info='" + info + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Every field is a String except createDate and the two lists, so amounts such as amountMoney
     * and the labour figures must be parsed before any arithmetic. Type and status each come as a
     * value paired with a name field, for example approvalStatus with approvalStatusName; both are
     * stored as received and never checked against each other.
     */
    public static class DataBean implements Serializable {

        private String amountMoney;
        private String approvalFormType;
        private String approvalFormTypeName;
        private String approvalSignature;
        private String approvalStatus;
        private String approvalStatusName;
        private String auditFlag;
        private String bankAccount;
        private String code;

        private String collectionCompany;
        /**
         * A primitive long, so a missing value reads as 0 rather than null, and callers cannot
         * tell an absent value from zero.
         */
        private long createDate;
        private String depositBank;
        private String detailedDescription;
        private String nickname;
        private String paperMaterials;
        private String pid;
        private String purpose;
        private String refCompanyEmployeePid;
        private String refProjectName;
        private String refProjectPid;
        //劳务补充信息
        private String balanceAmount;//支付意向
        private String deductionAmount;//拟扣款
        private String loanAmount;//拟借款
        private String settlementAmount;//可结算
        private String workingHours;//工时
        /**
         * Set and read only through setPhotoBeans and getPhotoBeans, and left out of toString.
         */
        private List<PhotoBean> photoBeans;//相关图片

        /**
         * Prints every field except photoBeans. role and recordVOList are used here although they
         * are declared further down, which Java allows for fields. Null strings print inside the
         * quotes, e.g. role='null', and a null recordVOList prints as recordVOList=null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "amountMoney='" + amountMoney + '\'' +
                    ", approvalFormType='" + approvalFormType + '\'' +
                    ", approvalFormTypeName='" + approvalFormTypeName + '\'' +
                    ", approvalSignature='" + approvalSignature + '\'' +
                    ", approvalStatus='" + approvalStatus + '\'' +
                    ", approvalStatusName='" + approvalStatusName + '\'' +
                    ", auditFlag='" + auditFlag + '\'' +
                    ", bankAccount='" + bankAccount + '\'' +
                    ", code='" + code + '\'' +
                    ", collectionCompany='" + collectionCompany + '\'' +
                    ", createDate=" + createDate +
                    ", depositBank='" + depositBank + '\'' +
                    ", detailedDescription='" + detailedDescription + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", paperMaterials=" + paperMaterials +
                    ", pid='" + pid + '\'' +
                    ", purpose='" + purpose + '\'' +
                    ", refCompanyEmployeePid='" + refCompanyEmployeePid + '\'' +
                    ", refProjectName='" + refProjectName + '\'' +
                    ", refProjectPid='" + refProjectPid + '\'' +
                    ", role='" + role + '\'' +
                    ", balanceAmount='" + balanceAmount + '\'' +
                    ", deductionAmount='" + deductionAmount + '\'' +
                    ", loanAmount='" + loanAmount + '\'' +
                    ", settlementAmount='" + settlementAmount + '\'' +
                    ", workingHours='" + workingHours + '\'' +
                    ", recordVOList=" + recordVOList +
                    '}';
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show up in this bean; the
         * result is null when no photos were set.
         */
        public List<PhotoBean> getPhotoBeans() {
            return photoBeans;
        }

        public void setPhotoBeans(List<PhotoBean> photoBeans) {
            this.photoBeans = photoBeans;
        }

        /**
         * Declared after several methods, which has no effect on the class; it has plain accessors
         * and appears in toString.
         */
        private String role;

        /**
         * Approval records for this form, one RecordVOListBean per entry; the list is null when
         * absent, so check it before iterating.
         */
        private List<RecordVOListBean> recordVOList;

        public String getAmountMoney() {
            return amountMoney;
        }

        public void setAmountMoney(String amountMoney) {
            this.amountMoney = amountMoney;
        }

        public String getApprovalFormType() {
            return approvalFormType;
        }

        public void setApprovalFormType(String approvalFormType) {
            this.approvalFormType = approvalFormType;
        }

        public String getApprovalFormTypeName() {
            return approvalFormTypeName;
        }

        public void setApprovalFormTypeName(String approvalFormTypeName) {
            this.approvalFormTypeName = approvalFormTypeName;
        }

        public String getApprovalSignature() {
            return approvalSignature;
        }

        public void setApprovalSignature(String approvalSignature) {
            this.approvalSignature = approvalSignature;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getApprovalStatusName() {
            return approvalStatusName;
        }

        public void setApprovalStatusName(String approvalStatusName) {
            this.approvalStatusName = approvalStatusName;
        }

        public String getAuditFlag() {
            return auditFlag;
        }

        public void setAuditFlag(String auditFlag) {
            this.auditFlag = auditFlag;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCollectionCompany() {
            return collectionCompany;
        }

        public void setCollectionCompany(String collectionCompany) {
            this.collectionCompany = collectionCompany;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public void setDepositBank(String depositBank) {
            this.depositBank = depositBank;
        }

        public String getDetailedDescription() {
            return detailedDescription;
        }

        public void setDetailedDescription(String detailedDescription) {
            this.detailedDescription = detailedDescription;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPaperMaterials() {
            return paperMaterials;
        }

        public void setPaperMaterials(String paperMaterials) {
            this.paperMaterials = paperMaterials;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getRefCompanyEmployeePid() {
            return refCompanyEmployeePid;
        }

        public void setRefCompanyEmployeePid(String refCompanyEmployeePid) {
            this.refCompanyEmployeePid = refCompanyEmployeePid;
        }

        public String getRefProjectName() {
            return refProjectName;
        }

        public void setRefProjectName(String refProjectName) {
            this.refProjectName = refProjectName;
        }

        public String getRefProjectPid() {
            return refProjectPid;
        }

        public void setRefProjectPid(String refProjectPid) {
            this.refProjectPid = refProjectPid;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(String balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public String getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getSettlementAmount() {
            return settlementAmount;
        }

        public void setSettlementAmount(String settlementAmount) {
            this.settlementAmount = settlementAmount;
        }

        public String getWorkingHours() {
            return workingHours;
        }

        public void setWorkingHours(String workingHours) {
            this.workingHours = workingHours;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits through the result change
         * this bean's records.
         */
        public List<RecordVOListBean> getRecordVOList() {
            return recordVOList;
        }

        public void setRecordVOList(List<RecordVOListBean> recordVOList) {
            this.recordVOList = recordVOList;
        }


        /**
         * Photo entry holding two strings, data and type, stored exactly as received. It
         * implements Serializable so that a non-empty photoBeans does not stop serialization of
         * the enclosing DataBean.
         */
        public static class PhotoBean implements Serializable {
            private String data;
            private String type;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One approval record. Its approvalDate is a String, unlike the long createDate in
         * DataBean, so the two dates need different handling when shown or compared.
         */
        public static class RecordVOListBean implements Serializable {
            private String approvalDate;
            private String approvalStatus;
            private String approvalStatusName;
            private String approvalUserName;
            private String pid;
            private String reason;

            /**
             * Produces e.g. RecordVOListBean{approvalDate='…', approvalStatus='…',
             * approvalStatusName='…', approvalUserName='…', pid='…', reason='…'}, which is the
             * text that appears inside recordVOList=[…] in DataBean.toString. Absent fields show
             * as 'null'.
             */
            @Override
            public String toString() {
                return "RecordVOListBean{" +
                        "approvalDate='" + approvalDate + '\'' +
                        ", approvalStatus='" + approvalStatus + '\'' +
                        ", approvalStatusName='" + approvalStatusName + '\'' +
                        ", approvalUserName='" + approvalUserName + '\'' +
                        ", pid='" + pid + '\'' +
                        ", reason='" + reason + '\'' +
                        '}';
            }

            public String getApprovalDate() {
                return approvalDate;
            }

            public void setApprovalDate(String approvalDate) {
                this.approvalDate = approvalDate;
            }

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }

            public String getApprovalStatusName() {
                return approvalStatusName;
            }

            public void setApprovalStatusName(String approvalStatusName) {
                this.approvalStatusName = approvalStatusName;
            }

            public String getApprovalUserName() {
                return approvalUserName;
            }

            public void setApprovalUserName(String approvalUserName) {
                this.approvalUserName = approvalUserName;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
