/*
 * Robolectric tests that drive the app's main screen against a live backend, whose address comes
 * from the caishui.server system property. ProjectTest also imports the static helpers defined
 * here. Setup data is posted straight to the backend through api and token. The screens are then
 * driven by view clicks, and each test waits for list adapters to reach expected counts. The row
 * helpers force a fixed-size measure and layout on a RecyclerView before looking up a holder,
 * because holders exist only for laid-out positions.
 */
package com.calvelio.caishui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvelio.caishui.activity.CheckSettingActivity;
import com.calvelio.caishui.activity.CostActivity;
import com.calvelio.caishui.activity.FundActivity;
import com.calvelio.caishui.activity.LoanActivity;
import com.calvelio.caishui.activity.MainActivity;
import com.calvelio.caishui.activity.MessageActivity;
import com.calvelio.caishui.activity.PeddingActivity;
import com.calvelio.caishui.activity.PeopleManagerActivity;
import com.calvelio.caishui.activity.ReceiveMoneyActivity;
import com.calvelio.caishui.activity.SettlementActivity;
import com.calvelio.caishui.activity.TrialProActivity;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HomeTest extends AppTestBase {

    // ---- helpers shared with ProjectTest ----

    /** A user's own session on the stand-in server, for setting up data the test needs. */
    static String token(String phone, String password) throws Exception {
        // Logs in by password with loginType 1 and returns data.token from the reply. If the reply
        // has no data object, fastjson's getJSONObject returns null and the chained getString
        // throws a NullPointerException.
        return api(null, "/user/login/by/pwd", "{phone:'" + phone + "',password:'" + password + "',loginType:1}")
                .getJSONObject("data").getString("token");
    }

    /**
     * Posts to the server root plus /api plus path and returns the parsed reply body. The argument
     * may use fastjson's lenient syntax, such as single quotes and bare keys. It is parsed and
     * serialized again, so the body sent is strict JSON.
     */
    static JSONObject api(String token, String path, String json) throws Exception {
        // If caishui.server is unset, the URL starts with the text null and OkHttp's builder
        // rejects it with an IllegalArgumentException.
        Request.Builder b = new Request.Builder().url(System.getProperty("caishui.server") + "/api" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), JSON.parseObject(json).toJSONString()));
        // A null token sends no header, which is how token itself logs in before any session
        // exists.
        if (token != null) b.header("token", token);
        // execute blocks the test thread until the reply arrives, so the data the call creates
        // exists on the server before the next UI step runs.
        return JSON.parseObject(new OkHttpClient().newCall(b.build()).execute().body().string());
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Reports zero while the list has no adapter, so waitUntil conditions can poll safely before
     * the screen's first load sets one.
     */
    static int count(Activity a, int id) {
        RecyclerView rv = list(a, id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Lays the list out and clicks a view in the row at that position. */
    static View row(Activity a, int listId, int pos) {
        RecyclerView rv = list(a, listId);
        // The tall exact height lets rows further down the list get bound holders. A position left
        // outside the laid-out area has no holder, and reading itemView on it then throws a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks a view in the list's row at that position; returns the row. */
    static View clickRow(Activity a, int listId, int pos, int viewId) {
        // Because row lays the list out again first, the holder found is the one bound to pos now,
        // even after a delete or a load has shifted rows.
        View row = row(a, listId, pos);
        row.findViewById(viewId).performClick();
        // Idling the main looper runs whatever the click posted, such as a dialog show or an
        // activity start, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    static String rowText(Activity a, int listId, int pos, int viewId) {
        return ((TextView) row(a, listId, pos).findViewById(viewId)).getText().toString();
    }

    static Dialog dialog() {
        // Returns the most recently created dialog, which may already be dismissed; callers check
        // isShowing where that matters.
        return ShadowDialog.getLatestDialog();
    }

    static void clickIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the open dialog's wheel up by that many rows, as a finger would. */
    static void spin(Dialog d, int rows) {
        WheelView w = d.findViewById(R.id.wheelview);
        // One row is taken as 18 scaled pixels times 2.5. With a scaled density of 1 that is 45
        // pixels, so spin(d, 1) drags from y 1000 to 955 and spin(d, 4) drags to 820.
        float row = 18 * w.getResources().getDisplayMetrics().scaledDensity * 2.5f, y = 1000;
        long t = SystemClock.uptimeMillis();
        // All three events share down time t, and their event times span four seconds, so the
        // wheel sees a slow drag rather than a quick fling.
        w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        w.onTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }

    static SmartRefreshLayout refresher(Activity a, int id) {
        return a.findViewById(id);
    }

    static MainActivity home() {
        MainActivity main = login("13800000001", "123456");
        // Tests that start from here rely on this user's home list showing exactly three projects.
        waitUntil("home projects", () -> count(main, R.id.rv_fragment_home_pro) == 3);
        return main;
    }

    static Intent started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check starts
        // one by one in the order they happened.
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertStarted(Activity a, Class<?> type) {
        assertEquals(type.getName(), started(a).getComponent().getClassName());
    }

    // ---- jobs ----

    @Test
    public void tabsSwitchAndDoubleBackGoesToBackground() {
        // Each bottom tab swaps the icons and the label colour and shows its own page. The first
        // back press only shows a toast. The second press neither toasts nor finishes the
        // activity.
        MainActivity main = login("13800000001", "123456");
        // The home refresh layout is looked up once, so the later isShown checks follow that same
        // view as the tabs hide and show it.
        View home = main.findViewById(R.id.fragment_home_sr);
        click(main, R.id.lin_sum);
        assertEquals(R.mipmap.icon_bottom_sum_s, shadowOf(((ImageView) main.findViewById(R.id.img_sum)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_bottom_home_n, shadowOf(((ImageView) main.findViewById(R.id.img_home)).getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor("#2E3139"), ((TextView) main.findViewById(R.id.txt_sum)).getCurrentTextColor());
        assertFalse(home.isShown());
        click(main, R.id.lin_me);
        assertEquals(R.mipmap.icon_bottom_me_s, shadowOf(((ImageView) main.findViewById(R.id.img_me)).getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor("#C0C3CC"), ((TextView) main.findViewById(R.id.txt_sum)).getCurrentTextColor());
        assertTrue(main.findViewById(R.id.rel_me_message).isShown());
        click(main, R.id.lin_home);
        assertEquals(R.mipmap.icon_bottom_home_s, shadowOf(((ImageView) main.findViewById(R.id.img_home)).getDrawable()).getCreatedFromResId());
        assertTrue(home.isShown());
        assertFalse(main.findViewById(R.id.rel_me_message).isShown());

        // Resetting here means the null check after the second press sees only a toast that press
        // itself might show.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请再按一次", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // recreated (e.g. turned), the screen holds only its own home tab
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        click(again.get(), R.id.lin_me);
        MainActivity turned = again.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fragment_content).count());
        click(turned, R.id.lin_me);
        assertTrue(turned.findViewById(R.id.rel_me_message).isShown());
    }

    @Test
    public void companyChooserSwitchesCompany() throws Exception {
        // Spinning the company wheel one row selects the next company. The choice is stored
        // locally under default_company as 2, and a fresh login through api then reports three
        // projects in total.
        MainActivity main = home();
        waitUntil("company", () -> text(main, R.id.txt_fragment_home_choose_zz).equals("华东建设工程有限公司"));
        click(main, R.id.txt_fragment_home_choose_zz);
        Dialog d = dialog();
        spin(d, 1);
        clickIn(d, R.id.txt_wheelview_ok);
        assertFalse(d.isShowing());
        assertEquals("蓝海装饰设计有限公司", text(main, R.id.txt_fragment_home_choose_zz));
        waitUntil("company 2 projects", () -> rowText(main, R.id.rv_fragment_home_pro, 0, R.id.txt_item_home_pro_name).equals("星河酒店精装修"));
        assertEquals("2", SharedPreferencesUtil.getString("default_company"));
        // the server keeps the choice: a new session of the same user lists company 2's projects
        assertEquals(3, api(token("13800000001", "123456"), "/project/user/list", "{pageNum:1,pageSize:10}")
                .getJSONObject("data").getIntValue("total"));
        // The all-projects screen for the new company shows the same three projects and marks that
        // no further page exists.
        click(main, R.id.txt_fragment_home_look_more);
        TrialProActivity pro = follow(main, TrialProActivity.class);
        waitUntil("all projects", () -> count(pro, R.id.rv_activity_pro) == 3);
        assertTrue(refresher(pro, R.id.sr_trial_pro).isNoMoreData());
    }

    @Test
    public void projectsAndWaitingBadgeReloadOnPull() throws Exception {
        MainActivity main = home();
        // This user starts with no waiting forms, so the badge is GONE until the forms below are
        // submitted.
        assertEquals("滨江花园一期", rowText(main, R.id.rv_fragment_home_pro, 0, R.id.txt_item_home_pro_name));
        assertTrue(main.findViewById(R.id.txt_fragment_home_look_more).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.txt_fragment_home_number).getVisibility());
        // 李娜 submits two forms in project 1, whose approval chain starts with 张伟
        String lina = token("13800000002", "123456");
        assertEquals("10000", api(lina, "/form/add/1", "{refProjectPid:1,amountMoney:'100'}").getString("code"));
        assertEquals("10000", api(lina, "/form/add/2", "{refProjectPid:1,amountMoney:'200'}").getString("code"));
        SmartRefreshLayout sr = refresher(main, R.id.fragment_home_sr);
        // autoRefresh returns true only when it actually starts a refresh. The wait also needs
        // refreshing to end, so the project count is read after the reload.
        assertTrue(sr.autoRefresh());
        waitUntil("badge", () -> main.findViewById(R.id.txt_fragment_home_number).isShown()
                && text(main, R.id.txt_fragment_home_number).equals("2") && !sr.isRefreshing());
        assertEquals(3, count(main, R.id.rv_fragment_home_pro));
    }

    @Test
    public void allProjectsPageByTen() {
        // The all-projects list loads ten at a time. With twelve projects, the second page adds
        // two rows and sets no-more-data, and a refresh goes back to the first ten.
        MainActivity main = home();
        click(main, R.id.txt_fragment_home_look_more);
        TrialProActivity pro = follow(main, TrialProActivity.class);
        waitUntil("page 1", () -> count(pro, R.id.rv_activity_pro) == 10);
        SmartRefreshLayout sr = refresher(pro, R.id.sr_trial_pro);
        assertFalse(sr.isNoMoreData());
        // scrolled down, the next page keeps the place
        RecyclerView rv = list(pro, R.id.rv_activity_pro);
        // Scrolling to the last row of page 1 in a short 600-pixel viewport puts the first visible
        // position above zero before the next page is requested.
        rv.scrollToPosition(9);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        assertTrue(sr.autoLoadMore());
        waitUntil("page 2", () -> count(pro, R.id.rv_activity_pro) == 12 && !sr.isLoading());
        // A second layout lets findFirstVisibleItemPosition reflect the list as it stands after
        // the new rows arrive, which shows the load did not jump back to the top.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals("物流园仓库", rowText(pro, R.id.rv_activity_pro, 11, R.id.txt_item_home_pro_name));
        assertTrue(sr.isNoMoreData());
        // With no more data, autoLoadMore declines to start and returns false.
        assertFalse(sr.autoLoadMore());
        assertTrue(sr.autoRefresh());
        waitUntil("refreshed", () -> count(pro, R.id.rv_activity_pro) == 10 && !sr.isRefreshing());
        assertFalse(sr.isNoMoreData());
        // The fifth row's check-setting button passes that project's pid, 5, to the settings
        // screen.
        clickRow(pro, R.id.rv_activity_pro, 4, R.id.txt_check_setting);
        Intent next = started(pro);
        assertEquals(CheckSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("pid", 0));
    }

    @Test
    public void rowsAndButtonsOpenTheirScreens() {
        MainActivity main = home();
        // Tapping the look toggle on the second row expands that row's extra panel in place.
        View row = clickRow(main, R.id.rv_fragment_home_pro, 1, R.id.lin_item_pro_look);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lin_rv_pro_more).getVisibility());
        clickRow(main, R.id.rv_fragment_home_pro, 1, R.id.txt_people_manager);
        Intent next = started(main);
        assertEquals(PeopleManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("pid", 0));
        clickRow(main, R.id.rv_fragment_home_pro, 2, R.id.txt_check_setting);
        next = started(main);
        assertEquals(CheckSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("pid", 0));
        // The two arrays pair by index: each form button must open the form screen at the same
        // position.
        int[] buttons = {R.id.txt_fyzcd, R.id.txt_zjspd, R.id.txt_jkd, R.id.txt_lkd, R.id.txt_jsd};
        Class<?>[] forms = {CostActivity.class, FundActivity.class, LoanActivity.class, ReceiveMoneyActivity.class, SettlementActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertStarted(main, forms[i]);
        }
        // The three summary entries all open the pending list, passing state 1, 2 and 3 in that
        // order.
        int[] lists = {R.id.rel_dcl, R.id.rel_ycl, R.id.rel_yfq};
        for (int i = 0; i < lists.length; i++) {
            click(main, lists[i]);
            next = started(main);
            assertEquals(PeddingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("state", 0));
        }
    }

    @Test
    public void messagesOpenFromMeTabAndGoBack() {
        // The message list is reached from the me tab, and its back button finishes it.
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.lin_me);
        click(main, R.id.rel_me_message);
        MessageActivity messages = follow(main, MessageActivity.class);
        assertTrue(messages.findViewById(R.id.rv_activity_msg).isShown());
        click(messages, R.id.img_message_back);
        assertTrue(messages.isFinishing());
    }
}
