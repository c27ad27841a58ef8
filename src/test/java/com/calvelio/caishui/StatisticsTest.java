/*
 * Checks the statistics tab and ProjectSumActivity against a fixed set of approved and pending
 * forms built by figures(), using the ApprovalsTest helpers as, submit and the user constants.
 * Counts, amounts and project totals are read back as comma-joined cell texts from the three
 * RecyclerViews, and bar sizes from the rows' layout params. figures() switches the default locale
 * to Germany, and the @After hook puts back the locale captured when the class loaded, so later
 * tests run under the original one.
 */
package com.calvelio.caishui;

import static com.calvelio.caishui.ApprovalsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calvelio.caishui.activity.MainActivity;
import com.calvelio.caishui.activity.ProjectSumActivity;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserAuditModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

public class StatisticsTest extends AppTestBase {

    /** Approves forms as the logged-in user through the app's audit model. */
    static void adopt(int... pids) {
        // Each approval waits for its own success before the next starts, so forms are approved in
        // the given order; a failure never sets done, so the wait for "approved" cannot pass.
        for (int pid : pids) {
            JSONObject o = new JSONObject();
            o.put("approvalFormPid", pid);
            o.put("approvalSignature", "https://img.example/sign.png");
            boolean[] done = {false};
            new UserAuditModel().auditAdopt(o, new IDataRequestListener() {
                public void loadSuccess(Object x) {
                    done[0] = true;
                }

                public void loadFailure(Object x) {
                }

                public void loginOut() {
                }
            });
            waitUntil("approved", () -> done[0]);
        }
    }

    /**
     * Captured when the class is initialised, before any test's figures() sets Locale.GERMANY, so
     * restoreLocale returns to the locale the JVM started with.
     */
    static final Locale START = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(START);
    }

    /**
     * Forms 1 费用 1000.50, 3 资金 2000 and 5 结算 3000 pass both approvers; 2 费用 800 and 4 借款 300 stay
     * under approval. Then 张伟's statistics tab, on a device whose numbers take a decimal comma.
     */
    static MainActivity figures() {
        // Set before any form is submitted, so every step from submission to display runs under a
        // decimal-comma locale; the later assertions still expect dot-separated amounts such as
        // 6000.50.
        Locale.setDefault(Locale.GERMANY);
        as(WANG);
        submit(1, 0, "1000.50", "采购水泥");
        submit(1, 0, "800", "采购砂石");
        submit(2, 0, "2000", "购买钢材");
        submit(3, 0, "300", "差旅借款");
        submit(5, 0, "3000", "分包结算");
        as(ZHANG);
        // Form ids follow submission order, so 1, 3 and 5 are the first type-1 form, the type-2
        // form and the type-5 form; forms 2 and 4 are never adopted. Each id is adopted under
        // ZHANG and then under LI, because a form needs both approvers.
        adopt(1, 3, 5);
        as(LI);
        adopt(1, 3, 5);
        MainActivity main = as(ZHANG);
        click(main, R.id.lin_sum);
        // The three lists are filled by separate replies, so the wait needs every adapter to hold
        // five rows before any column is read.
        waitUntil("statistics", () -> count(main, R.id.rv_fragment_sum_number) == 5
                && count(main, R.id.rv_fragment_sum_money) == 5 && count(main, R.id.rv_allpro) == 5);
        return main;
    }

    static int count(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // A list whose adapter is not yet set counts as empty, which lets waitUntil poll before
        // the first reply arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String cell(Activity a, int list, int pos, int id) {
        return rowText((RecyclerView) a.findViewById(list), pos, id);
    }

    static String column(Activity a, int list, int id) {
        StringBuilder s = new StringBuilder();
        // Joins cells with a comma between them and none after the last; a two-row list with cells
        // a and b yields "a,b".
        for (int i = 0; i < count(a, list); i++) s.append(cell(a, list, i, id)).append(i + 1 < count(a, list) ? "," : "");
        return s.toString();
    }

    static int barHeight(Activity a, int list, int pos) {
        // Uses the height in the bar's layout params, so the check works without a measure or
        // layout pass.
        return row((RecyclerView) a.findViewById(list), pos).findViewById(R.id.img_rv_zzt_number).getLayoutParams().height;
    }

    @Test
    public void statisticsTabCountsAmountsProjectsRefreshAndCompany() {
        MainActivity main = figures();
        assertEquals("费用支出单,资金审批单,借款申请单,领款申请单,结算申请单", column(main, R.id.rv_fragment_sum_number, R.id.txt_rv_zzt_name));
        // Counts include pending forms: type 1 has forms 1 and 2, giving 2; types 2, 3 and 5 have
        // one each; type 4 has none yet.
        assertEquals("2,1,1,0,1", column(main, R.id.rv_fragment_sum_number, R.id.txt_show_number));
        int top = barHeight(main, R.id.rv_fragment_sum_number, 0);
        // Bars scale with the count: the first row's 2 is the tallest, the second row's 1 gets
        // half of it in integer division, and the zero count of row 3 gets no height.
        assertTrue(top > 0 && barHeight(main, R.id.rv_fragment_sum_number, 1) == top / 2);
        assertEquals(0, barHeight(main, R.id.rv_fragment_sum_number, 3));
        // Amounts take only approved forms and show whole numbers: type 1 has 1000.50 approved and
        // 800 pending, giving 1000; the type-3 300 is pending, giving 0.
        assertEquals("1000,2000,0,0,3000", column(main, R.id.rv_fragment_sum_money, R.id.txt_show_number));
        // 3000 is one and a half times 2000, so the type-5 bar equals the type-2 bar times 3/2 in
        // integer arithmetic.
        assertEquals(barHeight(main, R.id.rv_fragment_sum_money, 4), barHeight(main, R.id.rv_fragment_sum_money, 1) * 3 / 2);
        assertEquals("滨江花园一期,滨江花园二期,城南学校改造,高新区厂房,人民医院门诊楼", column(main, R.id.rv_allpro, R.id.all_pro_name));
        // All approved money lands on the first project: 1000.50 + 2000 + 3000 = 6000.50, printed
        // with a dot and two decimals despite the German locale.
        assertEquals("6000.50,0.00,0.00,0.00,0.00", column(main, R.id.rv_allpro, R.id.all_pro_money));

        // A new pending type-4 form should appear in the counts only after the refresh below
        // reloads them, turning the fourth count from 0 to 1.
        submit(4, 0, "400", "领取备用金");
        SmartRefreshLayout sr = main.findViewById(R.id.fragment_sum_sr);
        sr.autoRefresh();
        // Waits for both the refresh to end and the new counts, so a stale list seen after the
        // spinner stops does not pass.
        waitUntil("refreshed", () -> !sr.isRefreshing() && column(main, R.id.rv_fragment_sum_number, R.id.txt_show_number).equals("2,1,1,1,1"));

        click(main, R.id.txt_fragment_sum_choose_zz);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.wheelview);
        // A drag from y 500 up to y 300 moves the wheel's selection off the current company onto
        // another one before OK is pressed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 50, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 50, 300, 0));
        dialog.findViewById(R.id.txt_wheelview_ok).performClick();
        // The other company has three projects and no forms, so every count and amount falls to
        // zero.
        waitUntil("other company", () -> count(main, R.id.rv_allpro) == 3
                && column(main, R.id.rv_fragment_sum_number, R.id.txt_show_number).equals("0,0,0,0,0")
                && column(main, R.id.rv_fragment_sum_money, R.id.txt_show_number).equals("0,0,0,0,0"));
        assertEquals("蓝海装饰设计有限公司", text(main, R.id.txt_fragment_sum_choose_zz));
        assertEquals("星河酒店精装修,云端写字楼软装,海景别墅样板间", column(main, R.id.rv_allpro, R.id.all_pro_name));
    }

    static int rows(Activity a) {
        return count(a, R.id.rv_project_sum);
    }

    @Test
    public void projectSumByProjectAllProjectsAndDates() {
        MainActivity main = figures();
        drain();
        tap(main.findViewById(R.id.rv_allpro), 0, R.id.rel_item_sum_pro);
        ProjectSumActivity one = follow(main, ProjectSumActivity.class);
        waitUntil("one project", () -> rows(one) == 1);
        assertEquals("当前选中的项目为：滨江花园一期", text(one, R.id.txt_tiaojian));
        // The columns do not follow the tab's type order: the first holds the 2000 type-2 form and
        // the second the 1000.50 type-1 form, with the type-5 3000 last.
        String[] money = {"¥2000.00", "¥1000.50", "¥0.00", "¥0.00", "¥3000.00"}, share = {"33%", "16%", "0%", "0%", "50%"};
        int[] moneyIds = {R.id.txt_project_sum_money_1, R.id.txt_project_sum_money_2, R.id.txt_project_sum_money_3, R.id.txt_project_sum_money_4, R.id.txt_project_sum_money_5};
        int[] bars = {R.id.txt_project_sum_show_1, R.id.txt_project_sum_show_2, R.id.txt_project_sum_show_3, R.id.txt_project_sum_show_4, R.id.txt_project_sum_show_5};
        for (int i = 0; i < 5; i++) {
            assertEquals(money[i], cell(one, R.id.rv_project_sum, 0, moneyIds[i]));
            assertEquals(share[i], cell(one, R.id.rv_project_sum, 0, bars[i]));
        }
        View row = row(one.findViewById(R.id.rv_project_sum), 0);
        // Bar widths follow the shares, so the 50% bar is wider than the 33% one.
        assertTrue(row.findViewById(bars[4]).getLayoutParams().width > row.findViewById(bars[0]).getLayoutParams().width);

        // dates: a range ending yesterday has nothing, one ending today has the forms
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        click(one, R.id.txt_project_sum_sea);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_rv_sea_time).performClick();
        pickDate(one, yesterday);
        dialog.findViewById(R.id.txt_rv_sea_endtime).performClick();
        pickDate(one, yesterday);
        dialog.findViewById(R.id.txt_ok).performClick();
        // With start and end both yesterday, no form falls in range; the project's row stays but
        // its last column drops to ¥0.00.
        waitUntil("before today", () -> rows(one) == 1 && cell(one, R.id.rv_project_sum, 0, moneyIds[4]).equals("¥0.00"));
        click(one, R.id.txt_project_sum_sea);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_rv_sea_endtime).performClick();
        // Only the end date moves to today; the start date from the previous search is left as it
        // was, so the range runs from yesterday to today and takes in today's forms.
        pickDate(one, Calendar.getInstance());
        dialog.findViewById(R.id.txt_ok).performClick();
        waitUntil("up to today", () -> rows(one) == 1 && cell(one, R.id.rv_project_sum, 0, moneyIds[4]).equals("¥3000.00"));

        // another project through the filter, once its choices are back
        settle();
        click(one, R.id.txt_project_sum_sea);
        dialog = ShadowDialog.getLatestDialog();
        // Row 1 of the filter's project list is the second project, which has no approved forms,
        // so its last column reads ¥0.00.
        tap(dialog.findViewById(R.id.rv_project_sum_sea), 1, R.id.txt_rv_sea_item);
        dialog.findViewById(R.id.txt_ok).performClick();
        waitUntil("other project", () -> rows(one) == 1 && cell(one, R.id.rv_project_sum, 0, R.id.txt_pro_name).equals("滨江花园二期"));
        assertEquals("¥0.00", cell(one, R.id.rv_project_sum, 0, moneyIds[4]));

        drain();
        click(main, R.id.txt_fragment_sum_pro_more);
        ProjectSumActivity all = follow(main, ProjectSumActivity.class);
        // Without a chosen project, the screen lists every project a page at a time: ten on the
        // first page; load-more brings the remaining two and marks no more data.
        waitUntil("first page", () -> rows(all) == 10);
        SmartRefreshLayout sr = all.findViewById(R.id.sr_message_pro);
        sr.autoLoadMore();
        waitUntil("all projects", () -> rows(all) == 12 && sr.isNoMoreData());
        assertEquals("物流园仓库", cell(all, R.id.rv_project_sum, 11, R.id.txt_pro_name));

        // a filter empties the rows at once, so a scroll before its answer finds no stale row
        RecyclerView rv = all.findViewById(R.id.rv_project_sum);
        // A fixed 1080 by 600 measure and layout gives the list real child views, so the scroll
        // below has rows to move and bind.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        settle();
        click(all, R.id.txt_project_sum_sea);
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.rv_project_sum_sea), 1, R.id.txt_rv_sea_item);
        dialog.findViewById(R.id.txt_ok).performClick();
        rv.scrollBy(0, 500);
        waitUntil("filtered", () -> rows(all) == 1);
    }
}
