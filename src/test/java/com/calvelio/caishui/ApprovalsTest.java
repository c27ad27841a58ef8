/*
 * Tests the approval side: the three home lists, their paging and filters, the detail screen of
 * each form type, approve, refuse and return decisions, resubmission, and detail screens opened
 * from push clicks. Forms are created without the form screens. submit posts the JSON a form
 * screen would build through UserAddSpModel under the user who is logged in, and as() switches
 * users by logging in again. List, row and dialog helpers lay views out by hand so that rows exist
 * to tap, and most waits end on a row count or a toast.
 */
package com.calvelio.caishui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvelio.caishui.activity.LoginActivity;
import com.calvelio.caishui.activity.MainActivity;
import com.calvelio.caishui.activity.PeddingActivity;
import com.calvelio.caishui.activity.PeddingDetailActivity;
import com.calvelio.caishui.activity.UserSignActivity;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserAddSpModel;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class ApprovalsTest extends AppTestBase {
    /**
     * Login phones of the three seeded users. as() gives WANG the password "abc12345" and the
     * other two "123456".
     */
    static final String ZHANG = "13800000001", LI = "13800000002", WANG = "13800000003";

    /** Drops the screens started so far (update prompts, earlier taps) from the queue follow reads. */
    static void drain() {
        // Each call takes one intent off the application's started-activity queue. The empty loop
        // runs until the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // next
        }
    }

    /** Logs in as another user. */
    static MainActivity as(String phone) {
        // Clears the queue first, so the follow inside login reads the main screen this login
        // starts and not an earlier screen.
        drain();
        return login(phone, WANG.equals(phone) ? "abc12345" : "123456");
    }

    /** Sends a form of project 1 as the logged-in user, with the JSON its form screen builds ("update" when pid > 0). */
    static void submit(int type, int pid, String amount, String purpose, String... photos) {
        JSONObject o = new JSONObject();
        o.put("approvalSignature", Constants.PHOTO_URL + "upload/sign.png");
        o.put("bankAccount", "6222020200110001001");
        o.put("collectionCompany", "上海宏达建材有限公司");
        o.put("depositBank", "中国工商银行 浦东支行");
        o.put("detailedDescription", purpose + "明细");
        o.put("refProjectPid", 1);
        // Type 5 sends settlement fields in place of amount and purpose, and only types 3 and 4
        // add a role. With amount "3000", the settlement amount minus loan 500 minus deduction 100
        // gives the 2400 that the detail test expects.
        if (type == 5) {
            o.put("settlementAmount", amount);
            o.put("loanAmount", "500");
            o.put("deductionAmount", "100");
            o.put("workingHours", "20");
            o.put("position", "施工员");
        } else {
            o.put("amountMoney", amount);
            o.put("purpose", purpose);
            if (type == 3 || type == 4) o.put("role", "工程师");
        }
        // A positive pid switches the path to /form/update/<type> and sends pid as a string. A pid
        // of 0 creates a new form.
        if (pid > 0) o.put("pid", String.valueOf(pid));
        JSONArray list = new JSONArray();
        for (String p : photos) {
            JSONObject photo = new JSONObject();
            photo.put("type", "imgbox");
            photo.put("data", p);
            list.add(photo);
        }
        // paperMaterials is left out entirely when no photo is given, not sent as an empty array.
        if (photos.length > 0) o.put("paperMaterials", list.toArray());
        // A one-element array lets the anonymous listener set the flag. Only loadSuccess sets it,
        // so a failed or logged-out reply makes the wait below time out after ten seconds.
        boolean[] done = {false};
        new UserAddSpModel().addFysqd(o, (pid > 0 ? "/form/update/" : "/form/add/") + type, new IDataRequestListener() {
            public void loadSuccess(Object x) {
                done[0] = true;
            }

            public void loadFailure(Object x) {
            }

            public void loginOut() {
            }
        });
        waitUntil("form sent", () -> done[0]);
    }

    static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_pedding);
        // A missing adapter, or a list that is not VISIBLE, counts as 0 rows, so an empty list
        // that shows txt_empty compares the same as a list with no items.
        return rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE ? 0 : rv.getAdapter().getItemCount();
    }

    /** Opens one of the home tab's three lists and waits for its first page of n rows. */
    static PeddingActivity list(MainActivity main, int row, int n) {
        // Drains first so that follow reads the list screen this click starts.
        drain();
        click(main, row);
        PeddingActivity list = follow(main, PeddingActivity.class);
        // Both the count and the empty view must match. For n = 0 it needs 0 rows with txt_empty
        // VISIBLE. For n = 10 it needs 10 rows with txt_empty GONE.
        waitUntil(n + " rows", () -> rows(list) == n && list.findViewById(R.id.txt_empty).getVisibility() == (n == 0 ? View.VISIBLE : View.GONE));
        return list;
    }

    /** Row pos of a list, laid out tall enough to hold it. */
    static View row(RecyclerView rv, int pos) {
        // Off-screen rows have no view holder until the list is measured and laid out. A 1080-wide
        // list of up to 6000 px is tall enough for a page of rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps row pos of a list (on the view with the given id inside the row). */
    static void tap(RecyclerView rv, int pos, int id) {
        View item = row(rv, pos);
        (item.getId() == id ? item : item.findViewById(id)).performClick();
        // The condition is true at once, so this is a single looper idle that runs the tap's
        // posted work.
        waitUntil("tap", () -> true);
    }

    static String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    static String rowText(Activity list, int pos, int id) {
        return rowText((RecyclerView) list.findViewById(R.id.rv_pedding), pos, id);
    }

    static PeddingDetailActivity detail(PeddingActivity list, int pos) {
        drain();
        // The tap goes to rel_pedding_item inside the row, the view whose click opens the detail.
        tap(list.findViewById(R.id.rv_pedding), pos, R.id.rel_pedding_item);
        PeddingDetailActivity d = follow(list, PeddingDetailActivity.class);
        // txt_id only starts with "编号：" after the detail reply has been bound, so this waits for
        // the load and not just for the screen.
        waitUntil("detail", () -> text(d, R.id.txt_id).startsWith("编号："));
        return d;
    }

    /** Picks a date in the DatePickerDialog the screen just opened. */
    static void pickDate(AppCompatActivity a, Calendar day) {
        // The picker is a fragment tagged "Datepickerdialog". The test waits for it to be added,
        // selects the day and taps its OK button, then waits until the fragment is gone, which
        // shows the date was taken.
        waitUntil("date picker", () -> a.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        waitUntil("date set", () -> a.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") == null);
    }

    /** 同意: signs on UserSignActivity, whose result the detail screen sends as AUDIT_ADOPT. */
    static void approve(PeddingDetailActivity d) {
        drain();
        click(d, R.id.txt_peddingdetail_ty);
        // Signing is started for a result. The same intent is later handed to receiveResult, which
        // links the signature back to this request.
        ShadowActivity.IntentForResult started = shadowOf(d).getNextStartedActivityForResult();
        // The test expects the detail screen to use request code 666 when it starts signing.
        assertEquals(666, started.requestCode);
        UserSignActivity sign = open(UserSignActivity.class, started.intent);
        View pad = sign.findViewById(R.id.viewHandWriteView);
        long t = SystemClock.uptimeMillis();
        // A down, move and up sequence puts one stroke on the pad, so the OK button finds a
        // signature to save.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 30, 0));
        click(sign, R.id.txt_usersign_ok);
        // The sign screen finishes only after its upload succeeds, and the result read next is set
        // by then.
        waitUntil("signature uploaded", sign::isFinishing);
        // Robolectric does not return results by itself, so the sign screen's result code and
        // intent are passed to the detail screen by hand, and the detail screen then sends the
        // approval.
        shadowOf(d).receiveResult(started.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        waitForToast("审批通过");
    }

    /** 拒绝 (txt_peddingdetail_jj) or 打回 (txt_peddingdetail_dh) with a reason in the mode 6 dialog. */
    static void decide(PeddingDetailActivity d, int button, String reason) {
        click(d, button);
        // The button opens the reason dialog, which is taken as the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_content)).setText(reason);
        dialog.findViewById(R.id.txt_ok).performClick();
        // One idle that runs the OK click's work. Callers wait for the toast that follows.
        waitUntil("decision", () -> true);
    }

    /** Opens the list's search dialog, taps chips/rows (grid id, position pairs), then 确定. */
    static void filter(PeddingActivity list, int... taps) {
        settle(); // the choices are reloaded after every list reply
        click(list, R.id.txt_pedding_sea);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // taps holds pairs. For example, (rv_spd_list, 3, rv_pedding_sea, 1) taps position 3 of
        // the type grid, then position 1 of the project list, each on its txt_rv_sea_item.
        for (int i = 0; i < taps.length; i += 2) tap(dialog.findViewById(taps[i]), taps[i + 1], R.id.txt_rv_sea_item);
        dialog.findViewById(R.id.txt_ok).performClick();
    }

    @Test
    public void listsPageAndFilterByKeywordTypeProjectAndDates() {
        as(WANG);
        // Eleven cost forms and one loan form, twelve in all, so the first page holds 10 rows and
        // loading more adds the last 2.
        for (int i = 1; i <= 11; i++) submit(1, 0, "100", "采购水泥" + i);
        submit(3, 0, "800", "差旅借款");
        PeddingActivity list = list(as(ZHANG), R.id.rel_dcl, 10);
        assertEquals("待处理", text(list, R.id.txt_title));
        // Row 0 is the loan form, sent last, so the test expects the newest form first.
        assertEquals("王强的借款申请单", rowText(list, 0, R.id.txt_item_pedding_name));
        SmartRefreshLayout sr = list.findViewById(R.id.sr_pedding);
        sr.autoLoadMore();
        // The second page must bring the total to 12 and mark the list as having no more data.
        waitUntil("page 2", () -> rows(list) == 12 && sr.isNoMoreData());

        TextView search = list.findViewById(R.id.et_pedding_sea);
        search.setText("差旅");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("keyword", () -> rows(list) == 1);
        search.setText("");
        // Only the text is cleared, with no search action, and the test expects the full first
        // page of 10 back.
        waitUntil("keyword cleared", () -> rows(list) == 10);

        // 借款申请单 + 滨江花园二期, then 借款申请单 + 滨江花园一期
        filter(list, R.id.rv_spd_list, 3, R.id.rv_pedding_sea, 1);
        // With loan type and the second project there are no rows. Switching only the project
        // keeps the type chip, and the loan form matches.
        waitUntil("type and other project", () -> rows(list) == 0);
        assertEquals("借款申请单", text(list, R.id.txt_spd_name).trim());
        filter(list, R.id.rv_pedding_sea, 0);
        waitUntil("type and project", () -> rows(list) == 1);
        assertEquals("当前选中的项目为：滨江花园一期", text(list, R.id.txt_tiaojian));

        // a range ending yesterday leaves out today's forms, one ending today keeps them
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        click(list, R.id.txt_pedding_sea);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_rv_sea_time).performClick();
        pickDate(list, yesterday);
        dialog.findViewById(R.id.txt_rv_sea_endtime).performClick();
        pickDate(list, yesterday);
        dialog.findViewById(R.id.txt_ok).performClick();
        // Start and end are both yesterday, so forms sent today fall outside the range.
        waitUntil("before today", () -> rows(list) == 0);
        click(list, R.id.txt_pedding_sea);
        dialog = ShadowDialog.getLatestDialog();
        // Only the end date changes. The start stays yesterday and the type and project filter
        // still apply, so the one loan form comes back.
        dialog.findViewById(R.id.txt_rv_sea_endtime).performClick();
        pickDate(list, Calendar.getInstance());
        dialog.findViewById(R.id.txt_ok).performClick();
        waitUntil("up to today", () -> rows(list) == 1);

        // img_close drops every condition: the full first page returns and both condition bars
        // hide.
        click(list, R.id.img_close);
        waitUntil("reset", () -> rows(list) == 10);
        assertEquals(View.GONE, list.findViewById(R.id.lin_tiaojian).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.lin_spd_name).getVisibility());
    }

    @Test
    public void detailShowsEachTypeRecordsAndTheTappedPhoto() {
        as(WANG);
        // Only the cost form carries photos, two of them, for the preview check below.
        submit(1, 0, "1200.50", "采购水泥", "https://img.example/a.png", "https://img.example/b.png");
        for (int type = 2; type <= 5; type++) submit(type, 0, "3000", "类型" + type);
        // The list is newest first, so row i holds type 5 - i, and payee[i] is the label for that
        // row's type.
        PeddingActivity list = list(as(ZHANG), R.id.rel_dcl, 5);
        String[] payee = {"收款单位：", "领  款  人：", "借  款  人：", "收款单位：", "收款单位："};
        for (int i = 0; i < 5; i++) {
            PeddingDetailActivity d = detail(list, i);
            int type = 5 - i;
            assertEquals(payee[i], text(d, R.id.txt_get_money_name));
            assertEquals(type == 5 ? View.VISIBLE : View.GONE, d.findViewById(R.id.lin_jsd).getVisibility());
            assertEquals(type == 5 ? View.GONE : View.VISIBLE, d.findViewById(R.id.lin_money).getVisibility());
            assertEquals(type == 3 || type == 4 ? View.VISIBLE : View.GONE, d.findViewById(R.id.lin_zw).getVisibility());
            assertEquals(View.VISIBLE, d.findViewById(R.id.lin_spzg).getVisibility());
            if (type == 5) {
                // 3000 minus 500 minus 100, as submit sends for type 5, gives 2400. The working
                // hours "20" are shown as sent.
                assertEquals("2400", text(d, R.id.txt_jyje));
                assertEquals("20", text(d, R.id.txt_time));
            }
        }
        // Row 4 is type 1, the only form with the amount "1200.50" and photos.
        PeddingDetailActivity d = detail(list, 4);
        assertEquals("1200.50", text(d, R.id.txt_money));
        assertEquals("采购水泥", text(d, R.id.txt_yt));
        assertEquals("中国工商银行 浦东支行", text(d, R.id.txt_khh));
        RecyclerView records = d.findViewById(R.id.rv_peddingdetail_check);
        // Two records: the submission, and a pending entry for the first approver.
        assertEquals(2, records.getAdapter().getItemCount());
        assertEquals("发起申请", rowText(records, 0, R.id.img_rv_peddingdetail_org));
        assertEquals("张伟", rowText(records, 1, R.id.img_rv_peddingdetail_name));
        assertEquals("待审批", rowText(records, 1, R.id.img_rv_peddingdetail_org));

        // Tapping the second photo opens the preview at index 1, which shows "2/2".
        tap(d.findViewById(R.id.rv_show_photo), 1, R.id.img_photo_url);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.txt_image_preview_index)).getText().toString());
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp_image_preview)).getCurrentItem());
        preview.dismiss();

        SmartRefreshLayout sr = d.findViewById(R.id.sr_pedd_detail);
        sr.autoRefresh();
        // A pull refresh on the detail must finish and clear the refreshing state.
        waitUntil("refresh finished", () -> !sr.isRefreshing());

        // the initiator sees it without decision buttons
        d = detail(list(as(WANG), R.id.rel_yfq, 5), 4);
        assertEquals(View.GONE, d.findViewById(R.id.lin_spzg).getVisibility());
    }

    @Test
    public void approvalWalksTheChainToAwaitingPayment() {
        as(WANG);
        submit(2, 0, "5000", "购买钢材");
        MainActivity main = as(ZHANG);
        // The home page's waiting count must show the one form before the list is opened.
        waitUntil("waiting count", () -> text(main, R.id.txt_fragment_home_number).equals("1"));
        PeddingActivity list = list(main, R.id.rel_dcl, 1);
        // Two detail screens of the same form. The first stays open as stale while the second
        // approves, so the stale one then acts out of turn.
        PeddingDetailActivity stale = detail(list, 0);
        approve(detail(list, 0));
        // out of turn now: the server refuses and the screen stays
        decide(stale, R.id.txt_peddingdetail_jj, "不同意");
        waitForToast("您不是该审批单的当前审批人");
        assertFalse(stale.isFinishing());
        // After approval ZHANG has nothing pending. The form moves to the processed list, still
        // under approval, because the chain goes on to LI.
        list(main, R.id.rel_dcl, 0);
        assertEquals("审批中", rowText(list(main, R.id.rel_ycl, 1), 0, R.id.txt_item_pedding_state));

        MainActivity li = as(LI);
        waitUntil("waiting count", () -> text(li, R.id.txt_fragment_home_number).equals("1"));
        // LI's approval is the last step in this chain. The initiator's list then shows it as
        // awaiting payment.
        approve(detail(list(li, R.id.rel_dcl, 1), 0));

        MainActivity wang = as(WANG);
        PeddingActivity mine = list(wang, R.id.rel_yfq, 1);
        // State position 2 alone matches nothing. Tapping position 1 as well adds it to the state
        // filter, and the form appears.
        filter(mine, R.id.rv_state_list, 2); // 审批中
        waitUntil("none under approval", () -> rows(mine) == 0);
        filter(mine, R.id.rv_state_list, 1); // + 待打款
        waitUntil("awaiting payment", () -> rows(mine) == 1);
        assertEquals("待打款", rowText(mine, 0, R.id.txt_item_pedding_state));
        PeddingDetailActivity d = detail(mine, 0);
        RecyclerView records = d.findViewById(R.id.rv_peddingdetail_check);
        // Three records: the submission, ZHANG's approval and LI's passing entry at index 2.
        assertEquals(3, records.getAdapter().getItemCount());
        assertEquals("李娜", rowText(records, 2, R.id.img_rv_peddingdetail_name));
        assertEquals("通过", rowText(records, 2, R.id.img_rv_peddingdetail_org));
    }

    @Test
    public void refuseAndReturnNeedAReasonAndAReturnedFormIsResubmitted() {
        as(WANG);
        // Row 0 is the newer form ("打回测试") and row 1 is the older one ("拒绝测试").
        submit(1, 0, "300", "拒绝测试");
        submit(1, 0, "400", "打回测试");
        PeddingActivity list = list(as(ZHANG), R.id.rel_dcl, 2);
        PeddingDetailActivity d = detail(list, 1);
        // A reason of one space is refused like an empty one: the toast asks for a reason and the
        // screen stays open.
        decide(d, R.id.txt_peddingdetail_jj, " ");
        waitForToast("请输入拒绝理由");
        assertFalse(d.isFinishing());
        decide(d, R.id.txt_peddingdetail_jj, "预算不足");
        waitForToast("已拒绝");
        d = detail(list, 0);
        decide(d, R.id.txt_peddingdetail_dh, "");
        waitForToast("请输入打回理由");
        decide(d, R.id.txt_peddingdetail_dh, "金额有误");
        waitForToast("已打回");
        MainActivity zhang = as(ZHANG);
        list(zhang, R.id.rel_dcl, 0);
        // Both forms were decided, so ZHANG has none pending and two processed. The refused state
        // then filters them to one.
        PeddingActivity done = list(zhang, R.id.rel_ycl, 2);
        filter(done, R.id.rv_state_list, 3); // 拒绝
        waitUntil("refused", () -> rows(done) == 1);
        assertEquals("已拒绝", rowText(done, 0, R.id.txt_item_pedding_state));

        PeddingActivity mine = list(as(WANG), R.id.rel_yfq, 2);
        filter(mine, R.id.rv_state_list, 3); // 已打回
        waitUntil("returned", () -> rows(mine) == 1);
        d = detail(mine, 0);
        // A returned form shows its change button to the initiator.
        assertEquals(View.VISIBLE, d.findViewById(R.id.txt_detail_change).getVisibility());
        // The update uses the pid stored under "msgPid", which the test expects to hold the form
        // whose detail was opened last, and sends a new amount of 350.
        submit(1, Integer.parseInt(SharedPreferencesUtil.getString("msgPid")), "350", "打回测试");
        d = detail(list(as(ZHANG), R.id.rel_dcl, 1), 0);
        assertEquals("350", text(d, R.id.txt_money));
        // The resubmitted form is pending for ZHANG again with the new amount, and the decision
        // bar is shown.
        assertEquals(View.VISIBLE, d.findViewById(R.id.lin_spzg).getVisibility());
    }

    @Test
    public void pushClicksOpenTheFormTheyCarry() {
        as(WANG);
        submit(4, 0, "660", "领取备用金"); // the fresh server's form 1
        as(LI);
        // A push click broadcast as the app's Xiaomi receiver expects it: message_type "clicked",
        // with content JSON naming the company and form pid.
        Intent click = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("message_type", "clicked").putExtra("content", "{\"companyPid\":0,\"approvalFormPid\":1}");
        RuntimeEnvironment.getApplication().sendBroadcast(click);
        // The receiver starts the detail screen from the application context, so the intent is
        // read from the application's queue.
        waitUntil("receiver", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PeddingDetailActivity.class.getName(), started.getComponent().getClassName());
        PeddingDetailActivity d = open(PeddingDetailActivity.class, started);
        waitUntil("xiaomi detail", () -> text(d, R.id.txt_type).equals("领款申请单"));
        // After the click the test expects default_company to be "1", even though companyPid is 0
        // in the content.
        assertEquals("1", SharedPreferencesUtil.getString("default_company"));
        assertEquals(View.GONE, d.findViewById(R.id.lin_spzg).getVisibility()); // not 李娜's turn

        as(ZHANG);
        // The other push path: the detail screen reads a "body" extra whose extra object names
        // company 2. It must store "2" as default_company and set Constants.selectPid to 2.
        PeddingDetailActivity u = open(PeddingDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PeddingDetailActivity.class)
                .putExtra("body", "{\"extra\":{\"companyPid\":2,\"approvalFormPid\":1}}"));
        waitUntil("umeng detail", () -> text(u, R.id.txt_pro_name).equals("滨江花园一期"));
        assertEquals("2", SharedPreferencesUtil.getString("default_company"));
        assertEquals(2, Constants.selectPid);
        assertEquals(View.VISIBLE, u.findViewById(R.id.lin_spzg).getVisibility());

        // a click after the session has expired leads to the login screen
        SharedPreferencesUtil.setString("token", "expired");
        drain();
        RuntimeEnvironment.getApplication().sendBroadcast(click);
        waitUntil("receiver", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        open(PeddingDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitUntil("login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
