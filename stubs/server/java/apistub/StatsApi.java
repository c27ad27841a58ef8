// Stand-in of the app's API server: statistics of the session user's selected company.
//
// Which forms count (decided from how the screens label them):
//  - Counts (/statistics/approval/num, "审批单数量" per type) count every submitted form of the type,
//    whatever its status.
//  - Amounts (per-type amounts, a project's expenditureAmount "支出", and the per-project breakdown)
//    count only forms that passed approval: status 3 待打款 or 5 已打款. Under approval, repulsed or
//    refused forms are not money spent.
//  - A form's amount: types 1 费用, 2 资金, 3 借款, 4 领款 = amountMoney; type 5 结算 = settlementAmount.
//  - The per-project breakdown's startTime/endTime are the picked days' midnights (0 = unset); a form
//    counts when its submit date lies within them, the end day included.
//  - /statistics/approval/amount gives whole yuan (rounded down) because SumMoneyAdapter reads the
//    value with Integer.valueOf; the other amounts have 2 decimals.
package apistub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class StatsApi {

    static void register(ApiServer s) {
        s.route("/statistics/approval/num", StatsApi::numbers);
        s.route("/statistics/approval/amount", StatsApi::amounts);
        s.route("/statistics/project/amount", StatsApi::projects);
        s.route("/statistics/project/amount/detail", StatsApi::projectDetail);
    }

    static boolean passed(Store.Form f) {
        return "3".equals(f.status) || "5".equals(f.status);
    }

    static BigDecimal amount(Store.Form f) {
        return Store.num(f.fields.get(f.type == 5 ? "settlementAmount" : "amountMoney"));
    }

    /** Approved amounts per type (index 1..5, [0] = total) of a company's forms, optionally one project and a submit-time range. */
    static BigDecimal[] sums(Store st, int company, int project, long from, long to) {
        BigDecimal[] sums = new BigDecimal[6];
        Arrays.fill(sums, BigDecimal.ZERO);
        for (Store.Form f : st.forms.values()) {
            if (f.company != company || project != 0 && f.project != project || !passed(f)) continue;
            if (f.submitTime < from || f.submitTime > to) continue;
            sums[f.type] = sums[f.type].add(amount(f));
            sums[0] = sums[0].add(amount(f));
        }
        return sums;
    }

    static Object numbers(ApiServer.Call c) {
        int[] counts = new int[6];
        for (Store.Form f : c.st.forms.values()) if (f.company == c.company()) counts[f.type]++;
        List<JSONObject> rows = new ArrayList<>();
        for (int t = 1; t <= 5; t++) {
            JSONObject o = new JSONObject();
            o.put("num", String.valueOf(counts[t]));
            o.put("approvalName", Store.TYPE_NAMES[t]);
            o.put("approvalFormType", String.valueOf(t));
            rows.add(o);
        }
        return rows;
    }

    static Object amounts(ApiServer.Call c) {
        BigDecimal[] sums = sums(c.st, c.company(), 0, Long.MIN_VALUE, Long.MAX_VALUE);
        List<JSONObject> rows = new ArrayList<>();
        for (int t = 1; t <= 5; t++) {
            JSONObject o = new JSONObject();
            o.put("approvalName", Store.TYPE_NAMES[t]);
            o.put("amount", sums[t].setScale(0, RoundingMode.DOWN).toPlainString());
            o.put("approvalFormType", String.valueOf(t));
            rows.add(o);
        }
        return rows;
    }

    /** {total:"n", list:[{pid:int, projectName, expenditureAmount}]} over the company's projects. */
    static Object projects(ApiServer.Call c) {
        List<Store.Project> all = c.st.projectsOf(c.company());
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Project p : Store.page(all, c.i("pageNum", 1), c.i("pageSize", 10))) {
            JSONObject o = OrgApi.projectRow(p);
            o.put("expenditureAmount", Store.money(sums(c.st, p.company, p.pid, Long.MIN_VALUE, Long.MAX_VALUE)[0]));
            rows.add(o);
        }
        return Store.pageReply(all, rows);
    }

    /** Per project (projectPid 0 = all of the company): the five amounts and their shares of the project's total. */
    static Object projectDetail(ApiServer.Call c) {
        long from = c.l("startTime", 0), to = c.l("endTime", 0);
        List<Store.Project> all = new ArrayList<>();
        if (c.i("projectPid") == 0) all = c.st.projectsOf(c.company());
        else all.add(c.st.userProject(c.user, c.i("projectPid")));
        String[] names = {"", "expenses", "fund", "loan", "receive", "settlement"};
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Project p : Store.page(all, c.i("pageNum", 1), c.i("pageSize", 10))) {
            BigDecimal[] sums = sums(c.st, p.company, p.pid, from > 0 ? from : Long.MIN_VALUE, to > 0 ? to + 86399999L : Long.MAX_VALUE);
            JSONObject o = new JSONObject();
            o.put("pid", p.pid);
            o.put("projectName", p.name);
            for (int t = 1; t <= 5; t++) {
                o.put(names[t] + "Amount", Store.money(sums[t]));
                o.put(names[t] + "Proportion", sums[0].signum() == 0 ? "0.00"
                        : Store.money(sums[t].multiply(BigDecimal.valueOf(100)).divide(sums[0], 2, RoundingMode.HALF_UP)));
            }
            rows.add(o);
        }
        return Store.pageReply(all, rows);
    }
}
