/*
 * Collects the server addresses and API paths the app's HTTP layer uses, plus a few static fields
 * that carry the user's current selections between screens. The two base hosts are chosen once,
 * when the class is initialized, from the caishui.server system property, so setting that property
 * later has no effect. Endpoint paths are bare strings that start with a slash and carry no host.
 */
package com.calvelio.caishui.http;

public final class Constants {


    public static final String PRIVATE_URL = "https://yinsi.service.example/yongHuYinSi.html";

    /**
     * The file name here is already percent-encoded, so the string should be used as is rather
     * than encoded again.
     */
    public static final String USER_URL = "https://yinsi.service.example/app%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html";
    /**
     * One setting points BASE_URL and PHOTO_URL at another host, e.g.
     * -Dcaishui.server=http://127.0.0.1:8080 for the stand-in server; unset, the given URLs stay.
     */
    private static final String SERVER = System.getProperty("caishui.server");
    /**
     * With the property unset the default host is used, and either way the result has no trailing
     * slash, while PHOTO_URL below always ends with one.
     */
    public static final String BASE_URL = SERVER != null ? SERVER + "/api" : "https://app.service.example/api";
    /**
     * These selection fields are mutable process-wide state, not constants; the ints start at 0
     * (selectApprovalFormType at 1) until assigned, and all of them reset if the process is
     * recreated.
     */
    public static int selectProjectId;
    /**
     * Static and non-final, so any screen that writes it changes the value every other reader sees
     * for the rest of the process.
     */
    public static int selectPid;

    public static int selectAllPid;
    //审批类型 1费用申请 2转账申请  3借款申请 4还款申请 5结算申请
    public static int selectApprovalFormType = 1;
    /**
     * Starts as a loading message and keeps it until some code assigns a real name.
     */
    public static String selectName = "数据加载中..";
    //所属分公司人员id
    public static int selectPeopleId;
    //图片前缀
    public static final String PHOTO_URL = SERVER != null ? SERVER + "/" : "https://file.service.example/";
    /**
     * Every path from here on begins with a slash, so joined to BASE_URL, which ends without one,
     * it yields a single separator, e.g. BASE_URL + GET_SP_DETAIL gives .../api/form/detail.
     */
    public static final String GET_CODE ="/sys/sms/code";
    public static final String PROJECT_ALL ="/project/user/list/all";
    public static final String PROJECT_LIST ="/project/user/list";
    public static final String SUB_SP_NUMBER ="/statistics/approval/num";
    public static final String SUB_SP_MONEY ="/statistics/approval/amount";
    public static final String PRO_PEOPLE_ALL ="/project/personnel/list/all";
    public static final String PRO_PEOPLE_LIST ="/project/personnel/list";
    public static final String GET_ME_FQ_LIST ="/form/my/initiate/list";
    public static final String GET_ME_CL_LIST ="/form/my/processing/list";
    public static final String GET_ME_DCL_LIST ="/form/wait/list";
    public static final String GET_SP_DETAIL ="/form/detail";
    public static final String GET_BANK_CARD_LIST ="/sys/common/bank/card/info/list";
    public static final String GET_CHECK_SETT_TYPE ="/form/approval/type/list";
    public static final String GET_CHECK_SETT_LIST ="/form/approval/process/by/type";
    public static final String GET_BANK_LIST ="/sys/bank/list";
    /**
     * The trailing number of each add path follows the 1 to 5 approval type codes listed above
     * selectApprovalFormType, 1 for a fee request through 5 for a settlement request.
     */
    public static final String ADD_FY ="/form/add/1";
    public static final String ADD_ZJ ="/form/add/2";
    public static final String ADD_JK ="/form/add/3";
    public static final String ADD_SK ="/form/add/4";
    public static final String ADD_JS ="/form/add/5";
    /**
     * Update paths reuse that numbering, so the add and change paths for one form type differ only
     * in add versus update.
     */
    public static final String CHANGE_FY ="/form/update/1";
    public static final String CHANGE_ZJ ="/form/update/2";
    public static final String CHANGE_JK ="/form/update/3";
    public static final String CHANGE_SK ="/form/update/4";
    public static final String CHANGE_JS ="/form/update/5";
    public static final String USER_CENTER ="/user/info/bytoken";
    public static final String ERR_LOG ="/sys/upload/error/log";
    /**
     * The phone-code and password logins sit side by side and share the /user/login/by prefix.
     */
    public static final String LOGIN_PHONE ="/user/login/by/phoneCode";
    public static final String LOGIN_USERNAME ="/user/login/by/pwd";
    public static final String APP_UPDATE ="/sys/version/info";
    public static final String GET_WAIT_NUMBER ="/form/wait/count";
    /**
     * The three audit actions share the /form/audit prefix and differ only in the last segment.
     */
    public static final String AUDIT_ADOPT ="/form/audit/adopt";
    public static final String AUDIT_REFUSE ="/form/audit/refuse";
    public static final String AUDIT_REPULSE ="/form/audit/repulse";
    public static final String CHANGE_PASS ="/user/update/pwd";
    public static final String COMPANY_LIST ="/company/user/list";
    public static final String UPLOAD_FILE ="/sys/upload";
    public static final String SET_DEFAULT_COMPANY ="/company/select";
    public static final String ADD_PEOPLE_PHONE ="/project/personnel/add/by/phone";
    public static final String ADD_PEOPLE_COMPANY ="/project/personnel/add";
    public static final String GET_PEOPLE_COMPANY ="/project/personnel/notJoined/list";
    public static final String CHANGE_PEOPLE ="/project/personnel/update";
    public static final String GET_CHECK_SETT_PEOPLE ="/project/personnel/canjoin/process/list";
    public static final String DELETE_CHECK_SETT_PEOPLE ="/form/approval/process/delete";
    public static final String PEOPLE_DELETE ="/project/personnel/delete";
    public static final String ADD_CHECK_SETT_PEOPLE ="/form/approval/process/add";
    public static final String LOGOUT="/user/login/out";//退出登录
    public static final String DEVICE_TOKEN="/user/update/deviceToken";
    public static final String ACCOUNT_DELETE="/user/cancellation";
    public static final String UPDATE_CHECK_SETT_PEOPLE ="/form/approval/process/replace";
    //获取人员职称列表
    public static final String GET_PROFESSIONAL_TITLE ="/professionalTitle/list";
  //项目下面的详细统计分项列表接口
    public static final String GET_PRO_SUM_DETAIL ="/statistics/project/amount/detail";
  //项目统计列表接口
    public static final String GET_PRO_SUM_LIST ="/statistics/project/amount";
}
