// Stand-in of the app's API server: approval forms (submit, resubmit, the three lists, the pending
// count, detail) and the audit decisions. Form status: 1 审批中, 2 已打回, 3 待打款, 4 已拒绝, 5 已打款
// (nothing sets 5). A form walks its approver chain (a snapshot of the project's chain for its type
// taken at submit); after the last approval it becomes 3.
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

class FormApi {

    static void register(ApiServer s) {
        for (int t = 1; t <= 5; t++) {
            final int type = t;
            s.route("/form/add/" + t, c -> submit(c, type, null));
            s.route("/form/update/" + t, c -> submit(c, type, form(c, c.i("pid"))));
        }
        s.route("/form/wait/list", c -> list(c, (f, u) -> isApprover(c.st, f, u)));
        s.route("/form/my/processing/list", c -> {
            List<Integer> wanted = c.ints("auditRecordStatusList");
            return list(c, (f, u) -> {
                Store.Record last = lastDecision(f, u);
                return last != null && (wanted == null || wanted.contains(Integer.valueOf(last.status)));
            });
        });
        s.route("/form/my/initiate/list", c -> {
            List<Integer> wanted = c.ints("approvalStatusList");
            return list(c, (f, u) -> f.initiator == u.pid && (wanted == null || wanted.contains(Integer.valueOf(f.status))));
        });
        s.route("/form/wait/count", c -> {
            int n = 0, company = c.company();
            for (Store.Form f : c.st.forms.values()) if (f.company == company && isApprover(c.st, f, c.user)) n++;
            return String.valueOf(n);
        });
        s.route("/form/detail", c -> detail(c, form(c, c.i("pid"))));
        s.route("/form/audit/adopt", c -> decide(c, "5"));
        s.route("/form/audit/refuse", c -> decide(c, "4"));
        s.route("/form/audit/repulse", c -> decide(c, "3"));
    }

    static Store.Form form(ApiServer.Call c, int pid) {
        Store.Form f = c.st.forms.get(pid);
        if (f == null || c.st.employeeOf(c.user, f.company) == null) throw new ApiServer.Refuse("审批单不存在");
        return f;
    }

    /** The session user is the current approver of a form under approval. */
    static boolean isApprover(Store st, Store.Form f, Store.User u) {
        return "1".equals(f.status) && st.isUser(st.employee(f.chain.get(f.step)), u);
    }

    /** The user's latest decision (5 通过, 3 打回, 4 拒绝) on the form, or null. */
    static Store.Record lastDecision(Store.Form f, Store.User u) {
        Store.Record last = null;
        for (Store.Record r : f.records) if (r.phone.equals(u.phone) && "345".contains(r.status)) last = r;
        return last;
    }

    static void record(Store st, Store.Form f, String name, String phone, String status, String statusName, String reason) {
        Store.Record r = new Store.Record();
        r.pid = st.nextId("record");
        r.name = name;
        r.phone = phone;
        r.status = status;
        r.statusName = statusName;
        r.date = Store.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        r.reason = reason;
        f.records.add(r);
    }

    /**
     * /form/add/N (f == null) and /form/update/N (f = the repulsed form, only by its initiator): stores
     * every posted key (paperMaterials as JSON-array text) and restarts the chain from the project's
     * current settings.
     */
    static Object submit(ApiServer.Call c, int type, Store.Form f) {
        if (f != null) {
            if (f.initiator != c.user.pid) throw new ApiServer.Refuse("只有发起人可以修改审批单");
            if (!"2".equals(f.status)) throw new ApiServer.Refuse("只有已打回的审批单可以修改");
            if (f.type != type) throw new ApiServer.Refuse("审批单类型不符");
        }
        if (c.i("refProjectPid") == 0) throw new ApiServer.Refuse("请选择项目");
        Store.Project p = c.st.userProject(c.user, c.i("refProjectPid"));
        String amount = c.s(type == 5 ? "settlementAmount" : "amountMoney");
        if (amount.isEmpty()) throw new ApiServer.Refuse(type == 5 ? "结算金额不能为空" : "金额不能为空");
        if (!amount.matches("-?\\d+(\\.\\d+)?")) throw new ApiServer.Refuse("金额格式错误");
        List<Integer> chain = new ArrayList<>();
        for (Store.ChainEntry e : c.st.chain(p.pid, type)) chain.add(c.st.personnel(e.personnel).employee);
        if (chain.isEmpty()) throw new ApiServer.Refuse("该项目未设置审批流程");

        JSONObject fields = new JSONObject(c.req);
        fields.remove("pid");
        Object photos = fields.get("paperMaterials");
        if (photos != null && !(photos instanceof String)) fields.put("paperMaterials", JSON.toJSONString(photos));

        long now = System.currentTimeMillis();
        boolean isNew = f == null;
        if (isNew) {
            f = new Store.Form();
            f.pid = c.st.nextId("form");
            f.type = type;
            f.initiator = c.user.pid;
            f.createTime = now;
            String prefix = Store.CODE_PREFIX[type] + Store.time(now, "yyyyMMdd");
            int seq = 1;
            for (Store.Form x : c.st.forms.values()) if (x.code.startsWith(prefix)) seq++;
            f.code = prefix + String.format("%03d", seq);
            c.st.forms.put(f.pid, f);
        }
        f.company = p.company;
        f.project = p.pid;
        f.fields = fields;
        f.chain = chain;
        f.step = 0;
        f.status = "1";
        f.submitTime = now;
        record(c.st, f, c.user.realName, c.user.phone, "1", isNew ? "发起申请" : "重新提交", "");
        return new ApiServer.Reply("提交成功", null);
    }

    /** The three form lists: the selected company's forms passing `which` and the common filters, newest first. */
    static Object list(ApiServer.Call c, BiPredicate<Store.Form, Store.User> which) {
        List<Integer> types = c.ints("approvalFormTypeList"), projects = c.ints("projectPidList");
        long from = date(c.s("startDate"), Long.MIN_VALUE), to = date(c.s("endDate"), Long.MAX_VALUE);
        String keyword = c.s("keyword");
        int company = c.company();
        List<Store.Form> all = new ArrayList<>();
        for (Store.Form f : c.st.forms.values()) {
            if (f.company != company || !which.test(f, c.user)) continue;
            if (types != null && !types.contains(f.type) || projects != null && !projects.contains(f.project)) continue;
            if (f.submitTime < from || f.submitTime > to) continue;
            if (!keyword.isEmpty() && !Store.contains(f.code, keyword) && !Store.contains(c.st.project(f.project).name, keyword)
                    && !Store.contains(c.st.user(f.initiator).realName, keyword) && !Store.contains(f.fields.getString("purpose"), keyword)
                    && !Store.contains(f.fields.getString("detailedDescription"), keyword)) continue;
            all.add(f);
        }
        all.sort((a, b) -> a.submitTime != b.submitTime ? Long.compare(b.submitTime, a.submitTime) : b.pid - a.pid);
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Form f : Store.page(all, c.i("pageNum", 1), c.i("pageSize", 10))) {
            JSONObject o = new JSONObject();
            o.put("pid", String.valueOf(f.pid));
            o.put("employeeName", c.st.user(f.initiator).realName);
            o.put("approvalFormTypeName", Store.TYPE_NAMES[f.type]);
            o.put("projectName", c.st.project(f.project).name);
            o.put("approvalDate", Store.time(f.submitTime, "yyyy-MM-dd HH:mm"));
            o.put("approvalStatusName", Store.STATUS_NAMES[Integer.parseInt(f.status)]);
            o.put("approvalStatus", f.status);
            rows.add(o);
        }
        return Store.pageReply(all, rows);
    }

    /** "Y-M-D HH:mm:ss" (not zero padded) or "Y-M-D" to epoch ms; empty = no bound. */
    static long date(String text, long none) {
        if (text.isEmpty()) return none;
        for (String pattern : new String[]{"y-M-d H:m:s", "y-M-d"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        throw new ApiServer.Refuse("日期格式错误");
    }

    /** SpDetailBean data; see api.md "Reply requirements for /form/detail". */
    static Object detail(ApiServer.Call c, Store.Form f) {
        JSONObject d = new JSONObject();
        for (String key : f.fields.keySet()) {
            Object v = f.fields.get(key);
            d.put(key, v == null ? "" : String.valueOf(v));
        }
        Store.User initiator = c.st.user(f.initiator);
        Store.Employee employee = c.st.employeeOf(initiator, f.company);
        d.put("pid", String.valueOf(f.pid));
        d.put("code", f.code);
        d.put("approvalFormType", String.valueOf(f.type));
        d.put("approvalFormTypeName", Store.TYPE_NAMES[f.type]);
        d.put("nickname", initiator.realName);
        d.put("refCompanyEmployeePid", employee == null ? "" : String.valueOf(employee.pid));
        d.put("refProjectPid", String.valueOf(f.project));
        d.put("refProjectName", c.st.project(f.project).name);
        d.put("createDate", f.createTime);
        d.put("approvalStatus", f.status);
        d.put("approvalStatusName", Store.STATUS_NAMES[Integer.parseInt(f.status)]);
        d.put("auditFlag", isApprover(c.st, f, c.user) ? "1" : "0");
        if (!d.containsKey("paperMaterials") || d.getString("paperMaterials").isEmpty()) d.put("paperMaterials", "[]");
        String bank = d.containsKey("depositBank") ? d.getString("depositBank") : "";
        if (!bank.contains(" ")) d.put("depositBank", bank + " ");
        if (f.type == 5) {
            d.put("balanceAmount", Store.num(d.get("settlementAmount")).subtract(Store.num(d.get("loanAmount")))
                    .subtract(Store.num(d.get("deductionAmount"))).toPlainString());
        }
        List<JSONObject> records = new ArrayList<>();
        for (Store.Record r : f.records) records.add(recordRow(String.valueOf(r.pid), r.name, r.status, r.statusName, r.date, r.reason));
        if ("1".equals(f.status)) {
            Store.Employee next = c.st.employee(f.chain.get(f.step));
            records.add(recordRow("0", next == null ? "" : next.realname, "2", "待审批", "", ""));
        }
        d.put("recordVOList", records);
        return d;
    }

    static JSONObject recordRow(String pid, String name, String status, String statusName, String date, String reason) {
        JSONObject o = new JSONObject();
        o.put("pid", pid);
        o.put("approvalUserName", name);
        o.put("approvalStatus", status);
        o.put("approvalStatusName", statusName);
        o.put("approvalDate", date);
        o.put("reason", reason);
        return o;
    }

    /** adopt (5 通过 -> next approver, after the last 3 待打款), refuse (4 拒绝 -> 4), repulse (3 打回 -> 2, back to the initiator). */
    static Object decide(ApiServer.Call c, String decision) {
        Store.Form f = form(c, c.i("approvalFormPid"));
        if (!"1".equals(f.status)) throw new ApiServer.Refuse("该审批单不在审批中");
        if (!isApprover(c.st, f, c.user)) throw new ApiServer.Refuse("您不是该审批单的当前审批人");
        Store.Employee me = c.st.employee(f.chain.get(f.step));
        String reason = c.s("reason");
        if ("5".equals(decision)) {
            if (c.s("approvalSignature").isEmpty()) throw new ApiServer.Refuse("请签名");
            record(c.st, f, me.realname, me.phone, "5", "通过", "");
            f.records.get(f.records.size() - 1).signature = c.s("approvalSignature");
            f.step++;
            if (f.step >= f.chain.size()) {
                f.step = f.chain.size() - 1;
                f.status = "3";
            }
            return new ApiServer.Reply("审批通过", null);
        }
        if (reason.isEmpty()) throw new ApiServer.Refuse("4".equals(decision) ? "请输入拒绝理由" : "请输入打回理由");
        record(c.st, f, me.realname, me.phone, decision, "4".equals(decision) ? "拒绝" : "打回", reason);
        f.status = "4".equals(decision) ? "4" : "2";
        return new ApiServer.Reply("4".equals(decision) ? "已拒绝" : "已打回", null);
    }
}
