// Stand-in of the app's API server: company, project, staff, approval-chain settings, banks and
// payee cards. Everything works in the session user's selected company or a project of theirs.
package apistub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class OrgApi {

    static void register(ApiServer s) {
        s.route("/company/user/list", OrgApi::companies);
        s.route("/company/select", OrgApi::selectCompany);
        s.route("/project/user/list", OrgApi::projectPage);
        s.route("/project/user/list/all", OrgApi::projectAll);
        s.route("/professionalTitle/list", OrgApi::titles);
        s.route("/project/personnel/list", c -> staffPage(c, false));
        s.route("/project/personnel/list/all", c -> staffPage(c, true));
        s.route("/project/personnel/notJoined/list", OrgApi::notJoined);
        s.route("/project/personnel/add", OrgApi::addStaff);
        s.route("/project/personnel/add/by/phone", OrgApi::addStaffByPhone);
        s.route("/project/personnel/update", OrgApi::updateStaff);
        s.route("/project/personnel/delete", OrgApi::deleteStaff);
        s.route("/form/approval/type/list", OrgApi::formTypes);
        s.route("/form/approval/process/by/type", OrgApi::chain);
        s.route("/project/personnel/canjoin/process/list", OrgApi::canJoin);
        s.route("/form/approval/process/add", OrgApi::chainAdd);
        s.route("/form/approval/process/delete", OrgApi::chainDelete);
        s.route("/form/approval/process/replace", OrgApi::chainReplace);
        s.route("/sys/bank/list", OrgApi::banks);
        s.route("/sys/common/bank/card/info/list", OrgApi::payees);
    }

    // ---- companies and projects ----

    static Object companies(ApiServer.Call c) {
        int selected = c.company();
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Company co : c.st.companiesOf(c.user)) {
            JSONObject o = new JSONObject();
            o.put("pid", String.valueOf(co.pid));
            o.put("companyName", co.name);
            o.put("select", co.pid == selected ? "true" : "false");
            rows.add(o);
        }
        return rows;
    }

    static Object selectCompany(ApiServer.Call c) {
        int pid = c.i("companyPid");
        if (c.st.company(pid) == null || c.st.employeeOf(c.user, pid) == null) throw new ApiServer.Refuse("您不是该公司的成员");
        c.user.selectCompany = pid;
        return new ApiServer.Reply("切换成功", null);
    }

    static JSONObject projectRow(Store.Project p) {
        JSONObject o = new JSONObject();
        o.put("pid", p.pid);
        o.put("projectName", p.name);
        return o;
    }

    /** {total:int, list:[{pid:int, projectName}]} of the selected company. */
    static Object projectPage(ApiServer.Call c) {
        List<Store.Project> all = c.st.projectsOf(c.company());
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Project p : Store.page(all, c.i("pageNum", 1), c.i("pageSize", 10))) rows.add(projectRow(p));
        JSONObject d = new JSONObject();
        d.put("total", all.size());
        d.put("list", rows);
        return d;
    }

    static Object projectAll(ApiServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Project p : c.st.projectsOf(c.company())) {
            JSONObject o = projectRow(p);
            o.put("selected", "0");
            rows.add(o);
        }
        return rows;
    }

    // ---- staff and titles ----

    static Object titles(ApiServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Title t : c.st.titles) {
            JSONObject o = new JSONObject();
            o.put("pid", t.pid);
            o.put("professionalTitleName", t.name);
            rows.add(o);
        }
        return rows;
    }

    /** Project staff, paged and filtered by keyword (realname or phone), or all of them. */
    static Object staffPage(ApiServer.Call c, boolean all) {
        Store.Project p = c.st.userProject(c.user, c.i("projectPid"));
        String keyword = all ? "" : c.s("keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Personnel pe : c.st.staff(p.pid)) {
            JSONObject o = c.st.person(pe);
            if (!Store.contains(o.getString("realname"), keyword) && !Store.contains(o.getString("phone"), keyword)) continue;
            o.put("pid", String.valueOf(pe.pid));
            rows.add(o);
        }
        return Store.pageReply(rows, all ? rows : Store.page(rows, c.i("pageNum", 1), c.i("pageSize", 10)));
    }

    /** The company's employees not yet in the project. */
    static Object notJoined(ApiServer.Call c) {
        Store.Project p = c.st.userProject(c.user, c.i("projectPid"));
        String keyword = c.s("keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Employee e : c.st.employees) {
            if (e.company != p.company || staffOf(c.st, p.pid, e.pid) != null) continue;
            if (!Store.contains(e.realname, keyword) && !Store.contains(e.phone, keyword)) continue;
            JSONObject o = new JSONObject();
            o.put("employeePid", e.pid);
            o.put("realname", e.realname);
            o.put("phone", e.phone);
            rows.add(o);
        }
        return Store.pageReply(rows, Store.page(rows, c.i("pageNum", 1), c.i("pageSize", 10)));
    }

    static Store.Personnel staffOf(Store st, int project, int employee) {
        for (Store.Personnel pe : st.staff(project)) if (pe.employee == employee) return pe;
        return null;
    }

    /**
     * professionalTitleId -1 (or 0) = none. CompanyListActivity lets a row be added before a title is
     * picked (the name lookup then yields -1), so such a person is stored without a title.
     */
    static int titleId(ApiServer.Call c) {
        int id = c.i("professionalTitleId", -1);
        if (id <= 0) return 0;
        if (c.st.title(id) == null) throw new ApiServer.Refuse("职称不存在");
        return id;
    }

    static Object join(ApiServer.Call c, Store.Project p, Store.Employee e) {
        if (staffOf(c.st, p.pid, e.pid) != null) throw new ApiServer.Refuse("该人员已在项目中");
        Store.Personnel pe = new Store.Personnel();
        pe.title = titleId(c);
        pe.pid = c.st.nextId("personnel");
        pe.project = p.pid;
        pe.employee = e.pid;
        pe.type = c.i("type", 1);
        c.st.personnel.add(pe);
        return new ApiServer.Reply("添加成功", null);
    }

    static Object addStaff(ApiServer.Call c) {
        Store.Project p = c.st.userProject(c.user, c.i("projectPid"));
        Store.Employee e = c.st.employee(c.i("employeePid"));
        if (e == null || e.company != p.company) throw new ApiServer.Refuse("该人员不是本公司员工");
        return join(c, p, e);
    }

    /** Adds by phone: the company's employee with that phone, or a new employee record (realname, phone). */
    static Object addStaffByPhone(ApiServer.Call c) {
        Store.Project p = c.st.userProject(c.user, c.i("projectPid"));
        String phone = c.s("phone"), name = c.s("realname");
        if (!phone.matches("1\\d{10}")) throw new ApiServer.Refuse("请输入正确的手机号");
        Store.Employee e = null;
        for (Store.Employee x : c.st.employees) if (x.company == p.company && x.phone.equals(phone)) e = x;
        if (e == null) {
            if (name.isEmpty()) throw new ApiServer.Refuse("请输入姓名");
            titleId(c);
            e = new Store.Employee();
            e.pid = c.st.nextId("employee");
            e.company = p.company;
            e.realname = name;
            e.phone = phone;
            c.st.employees.add(e);
        }
        return join(c, p, e);
    }

    static Store.Personnel staffMember(ApiServer.Call c, int pid) {
        Store.Personnel pe = c.st.personnel(pid);
        if (pe == null) throw new ApiServer.Refuse("人员不存在");
        c.st.userProject(c.user, pe.project);
        return pe;
    }

    static Object updateStaff(ApiServer.Call c) {
        Store.Personnel pe = staffMember(c, c.i("pid"));
        pe.title = titleId(c);
        pe.type = c.i("type", pe.type);
        return new ApiServer.Reply("修改成功", null);
    }

    /** Removes the person from the project and from its approval chains. */
    static Object deleteStaff(ApiServer.Call c) {
        Store.Personnel pe = staffMember(c, c.i("pid"));
        c.st.personnel.remove(pe);
        c.st.chains.removeIf(e -> e.personnel == pe.pid);
        return new ApiServer.Reply("删除成功", null);
    }

    // ---- approval chains ----

    static Object formTypes(ApiServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (int t = 1; t <= 5; t++) {
            JSONObject o = new JSONObject();
            o.put("approvalFormType", String.valueOf(t));
            o.put("approvalFormTypeName", Store.TYPE_NAMES[t]);
            rows.add(o);
        }
        return rows;
    }

    /** The ordered chain: [{pid (chain entry), realname, phone, professionalTitleName}]. */
    static Object chain(ApiServer.Call c) {
        Store.Project p = c.st.userProject(c.user, c.i("projectPid"));
        List<JSONObject> rows = new ArrayList<>();
        for (Store.ChainEntry e : c.st.chain(p.pid, c.i("approvalFormType"))) {
            JSONObject o = c.st.person(c.st.personnel(e.personnel));
            o.put("pid", e.pid);
            rows.add(o);
        }
        return rows;
    }

    static boolean inChain(Store st, int project, int type, int personnel) {
        for (Store.ChainEntry e : st.chain(project, type)) if (e.personnel == personnel) return true;
        return false;
    }

    /** Project staff not yet in the chain: [{pid (project personnel), realname, professionalTitleName, phone}]. */
    static Object canJoin(ApiServer.Call c) {
        Store.Project p = c.st.userProject(c.user, c.i("projectPid"));
        int type = c.i("approvalFormType");
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Personnel pe : c.st.staff(p.pid)) {
            if (inChain(c.st, p.pid, type, pe.pid)) continue;
            JSONObject o = c.st.person(pe);
            o.put("pid", pe.pid);
            rows.add(o);
        }
        return rows;
    }

    static Object chainAdd(ApiServer.Call c) {
        Store.Project p = c.st.userProject(c.user, c.i("projectPid"));
        int type = c.i("approvalFormType");
        if (type < 1 || type > 5) throw new ApiServer.Refuse("请选择审批单类型");
        Store.Personnel pe = c.st.personnel(c.i("projectPersonnelPid"));
        if (pe == null || pe.project != p.pid) throw new ApiServer.Refuse("该人员不在项目中");
        if (inChain(c.st, p.pid, type, pe.pid)) throw new ApiServer.Refuse("该人员已在审批流程中");
        Store.ChainEntry e = new Store.ChainEntry();
        e.pid = c.st.nextId("chain");
        e.project = p.pid;
        e.formType = type;
        e.personnel = pe.pid;
        c.st.chains.add(e);
        return new ApiServer.Reply("添加成功", null);
    }

    static Store.ChainEntry chainEntry(ApiServer.Call c) {
        Store.ChainEntry e = c.st.chainEntry(c.i("pid"));
        if (e == null) throw new ApiServer.Refuse("审批人不存在");
        c.st.userProject(c.user, e.project);
        return e;
    }

    static Object chainDelete(ApiServer.Call c) {
        c.st.chains.remove(chainEntry(c));
        return new ApiServer.Reply("删除成功", null);
    }

    static Object chainReplace(ApiServer.Call c) {
        Store.ChainEntry e = chainEntry(c);
        Store.Personnel pe = c.st.personnel(c.i("newProjectPersonnelPid"));
        if (pe == null || pe.project != e.project) throw new ApiServer.Refuse("该人员不在项目中");
        if (inChain(c.st, e.project, e.formType, pe.pid)) throw new ApiServer.Refuse("该人员已在审批流程中");
        e.personnel = pe.pid;
        return new ApiServer.Reply("替换成功", null);
    }

    // ---- banks and payees ----

    static Object banks(ApiServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (String b : c.st.banks) {
            JSONObject o = new JSONObject();
            o.put("bankName", b);
            rows.add(o);
        }
        return rows;
    }

    /** The selected company's payee cards, matched on collectionCompany or accountAlias. */
    static Object payees(ApiServer.Call c) {
        int company = c.company(), pageNum = Math.max(1, c.i("pageNum", 1)), pageSize = c.i("pageSize", 10);
        if (pageSize < 1) pageSize = 10;
        String keyword = c.s("accountAlias");
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Payee p : c.st.payees) {
            if (p.company != company || !Store.contains(p.collectionCompany, keyword) && !Store.contains(p.accountAlias, keyword)) continue;
            JSONObject o = new JSONObject();
            o.put("pid", String.valueOf(p.pid));
            o.put("collectionCompany", p.collectionCompany);
            o.put("bankAccount", p.bankAccount);
            o.put("depositBank", p.depositBank);
            o.put("zhiHang", p.zhiHang);
            o.put("accountAlias", p.accountAlias);
            rows.add(o);
        }
        JSONObject d = Store.pageReply(rows, Store.page(rows, pageNum, pageSize));
        d.put("pageNum", String.valueOf(pageNum));
        d.put("pageSize", String.valueOf(pageSize));
        d.put("pages", String.valueOf((rows.size() + pageSize - 1) / pageSize));
        return d;
    }
}
