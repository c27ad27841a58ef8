// Stand-in of the app's API server: the in-memory state, its lookups and the seed loader.
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    static final String[] TYPE_NAMES = {"", "费用支出单", "资金审批单", "借款申请单", "领款申请单", "结算申请单"};
    static final String[] CODE_PREFIX = {"", "FY", "ZJ", "JK", "LK", "JS"};
    static final String[] STATUS_NAMES = {"", "审批中", "已打回", "待打款", "已拒绝", "已打款"};

    public static class User {
        public int pid, selectCompany;
        public String phone, password, realName, faceimg = "", deviceToken;
        public boolean deleted;
    }

    public static class Company {
        public int pid;
        public String name;
    }

    /** A company's staff member. A user belongs to every company that has an employee with the user's phone. */
    public static class Employee {
        public int pid, company;
        public String realname, phone;
    }

    public static class Project {
        public int pid, company;
        public String name;
    }

    public static class Title {
        public int pid;
        public String name;
    }

    /** An employee working on a project; title 0 = no title. */
    public static class Personnel {
        public int pid, project, employee, title, type = 1;
    }

    /** One step of a project's approval chain for a form type; the list order is the chain order. */
    public static class ChainEntry {
        public int pid, project, formType, personnel;
    }

    public static class Payee {
        public int pid, company;
        public String collectionCompany, bankAccount, depositBank, zhiHang, accountAlias;
    }

    /** A line of a form's approval history; status as PeddingDetailAdapter shows it (1 发起, 2 待审批, 3 打回, 4 拒绝, 5 通过, 6 已打款). */
    static class Record {
        int pid;
        String name, phone, status, statusName, date, reason = "", signature = "";
    }

    static class Form {
        int pid, type, company, project, initiator, step;
        String code, status;
        long createTime, submitTime;
        JSONObject fields;
        List<Integer> chain = new ArrayList<>(); // employee pids, snapshot taken at submit
        List<Record> records = new ArrayList<>();
    }

    static class SmsCode {
        String code;
        long expires;
    }

    List<User> users;
    List<Company> companies;
    List<Employee> employees;
    List<Project> projects;
    List<Title> titles;
    List<Personnel> personnel;
    List<ChainEntry> chains = new ArrayList<>();
    List<Payee> payees;
    List<String> banks = new ArrayList<>();
    JSONObject version;
    final Map<Integer, Form> forms = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, SmsCode> codes = new HashMap<>();
    final List<JSONObject> errorLogs = new ArrayList<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    static Store load(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            JSONObject seed = JSON.parseObject(new String(ApiServer.readAll(in), StandardCharsets.UTF_8));
            Store st = new Store();
            st.users = seed.getJSONArray("users").toJavaList(User.class);
            st.companies = seed.getJSONArray("companies").toJavaList(Company.class);
            st.employees = seed.getJSONArray("employees").toJavaList(Employee.class);
            st.projects = seed.getJSONArray("projects").toJavaList(Project.class);
            st.titles = seed.getJSONArray("titles").toJavaList(Title.class);
            st.personnel = seed.getJSONArray("personnel").toJavaList(Personnel.class);
            st.payees = seed.getJSONArray("payees").toJavaList(Payee.class);
            st.banks = seed.getJSONArray("banks").toJavaList(String.class);
            st.version = seed.getJSONObject("version");
            st.lastIds.put("employee", maxPid(st.employees));
            st.lastIds.put("personnel", maxPid(st.personnel));
            st.lastIds.put("payee", maxPid(st.payees));
            // "chains": [{project, types:[..], personnel:[..]}] expands to one entry per type and person
            for (Object o : seed.getJSONArray("chains")) {
                JSONObject ch = (JSONObject) o;
                for (Object t : ch.getJSONArray("types")) {
                    for (Object p : ch.getJSONArray("personnel")) {
                        ChainEntry e = new ChainEntry();
                        e.pid = st.nextId("chain");
                        e.project = ch.getIntValue("project");
                        e.formType = ((Number) t).intValue();
                        e.personnel = ((Number) p).intValue();
                        st.chains.add(e);
                    }
                }
            }
            return st;
        } catch (IOException e) {
            throw new IllegalStateException("无法读取种子数据 " + file.getAbsolutePath(), e);
        }
    }

    private static int maxPid(List<?> list) throws IOException {
        int max = 0;
        try {
            for (Object o : list) max = Math.max(max, o.getClass().getField("pid").getInt(o));
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
        return max;
    }

    int nextId(String kind) {
        Integer last = lastIds.get(kind);
        int id = (last == null ? 0 : last) + 1;
        lastIds.put(kind, id);
        return id;
    }

    // ---- lookups ----

    User user(int pid) {
        for (User u : users) if (u.pid == pid) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) if (!u.deleted && u.phone.equals(phone)) return u;
        return null;
    }

    Company company(int pid) {
        for (Company c : companies) if (c.pid == pid) return c;
        return null;
    }

    List<Company> companiesOf(User u) {
        List<Company> list = new ArrayList<>();
        for (Company c : companies) if (employeeOf(u, c.pid) != null) list.add(c);
        return list;
    }

    /** The user's selected company, falling back to the first one (0 when the user has none). */
    int selectedCompany(User u) {
        List<Company> list = companiesOf(u);
        for (Company c : list) if (c.pid == u.selectCompany) return c.pid;
        return list.isEmpty() ? 0 : list.get(0).pid;
    }

    Employee employee(int pid) {
        for (Employee e : employees) if (e.pid == pid) return e;
        return null;
    }

    Employee employeeOf(User u, int company) {
        for (Employee e : employees) if (e.company == company && e.phone.equals(u.phone)) return e;
        return null;
    }

    boolean isUser(Employee e, User u) {
        return e != null && u != null && e.phone.equals(u.phone);
    }

    Project project(int pid) {
        for (Project p : projects) if (p.pid == pid) return p;
        return null;
    }

    List<Project> projectsOf(int company) {
        List<Project> list = new ArrayList<>();
        for (Project p : projects) if (p.company == company) list.add(p);
        return list;
    }

    /** A project the user may work with (one of the user's companies), or a refusal. */
    Project userProject(User u, int pid) {
        Project p = project(pid);
        if (p == null || employeeOf(u, p.company) == null) throw new ApiServer.Refuse("项目不存在");
        return p;
    }

    Title title(int pid) {
        for (Title t : titles) if (t.pid == pid) return t;
        return null;
    }

    String titleName(int pid) {
        Title t = title(pid);
        return t == null ? "" : t.name;
    }

    Personnel personnel(int pid) {
        for (Personnel p : personnel) if (p.pid == pid) return p;
        return null;
    }

    List<Personnel> staff(int project) {
        List<Personnel> list = new ArrayList<>();
        for (Personnel p : personnel) if (p.project == project) list.add(p);
        return list;
    }

    ChainEntry chainEntry(int pid) {
        for (ChainEntry e : chains) if (e.pid == pid) return e;
        return null;
    }

    List<ChainEntry> chain(int project, int type) {
        List<ChainEntry> list = new ArrayList<>();
        for (ChainEntry e : chains) if (e.project == project && e.formType == type) list.add(e);
        return list;
    }

    /** realname, phone and title name of a staff member (title name "" when none is set). */
    JSONObject person(Personnel p) {
        Employee e = employee(p.employee);
        JSONObject o = new JSONObject();
        o.put("realname", e.realname);
        o.put("phone", e.phone);
        o.put("professionalTitleName", titleName(p.title));
        return o;
    }

    // ---- shared helpers ----

    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 10;
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A page reply with its total as a numeric string. */
    static JSONObject pageReply(List<?> all, List<?> rows) {
        JSONObject d = new JSONObject();
        d.put("total", String.valueOf(all.size()));
        d.put("list", rows);
        return d;
    }

    static BigDecimal num(Object v) {
        try {
            return v == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }
}
