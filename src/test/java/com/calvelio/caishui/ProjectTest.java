/*
 * Robolectric tests for a project's staff list, for adding people by phone or from the company's
 * staff, and for the approval-chain settings. They reuse HomeTest's helpers for backend calls, row
 * lookup and wheel dialogs. Each test reaches its screen from the first user's home list,
 * sometimes after seeding employees through the backend so that a list runs past one ten-row page.
 * The counts, names and titles checked depend on the data the backend starts with plus what each
 * test adds. Several tests also read the result back from the backend to confirm that a change
 * made on screen was stored.
 */
package com.calvelio.caishui;

import static com.calvelio.caishui.HomeTest.api;
import static com.calvelio.caishui.HomeTest.clickIn;
import static com.calvelio.caishui.HomeTest.clickRow;
import static com.calvelio.caishui.HomeTest.count;
import static com.calvelio.caishui.HomeTest.dialog;
import static com.calvelio.caishui.HomeTest.home;
import static com.calvelio.caishui.HomeTest.refresher;
import static com.calvelio.caishui.HomeTest.row;
import static com.calvelio.caishui.HomeTest.rowText;
import static com.calvelio.caishui.HomeTest.spin;
import static com.calvelio.caishui.HomeTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.calvelio.caishui.activity.CheckSettingActivity;
import com.calvelio.caishui.activity.CompanyListActivity;
import com.calvelio.caishui.activity.MainActivity;
import com.calvelio.caishui.activity.PeopleManagerActivity;
import com.calvelio.caishui.activity.ProPeopleAddActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProjectTest extends AppTestBase {

    /** Home → the project row's 人员管理, once the first page is shown. */
    static PeopleManagerActivity staff(int row, int size) {
        // size must equal what the first page shows. For project 1 with eight seeded employees,
        // twelve members exist but the first page shows ten, so callers pass 10.
        MainActivity main = home();
        clickRow(main, R.id.rv_fragment_home_pro, row, R.id.txt_people_manager);
        PeopleManagerActivity pm = follow(main, PeopleManagerActivity.class);
        waitUntil("staff", () -> count(pm, R.id.rv_peoplemanager) == size);
        settle(); // the load at start and the refresh at resume both answer page 1
        return pm;
    }

    /** Waits for a dialog holding that view to show. */
    static Dialog waitDialog(int id) {
        // The latest dialog can be an earlier, dismissed one. Requiring it to be showing and to
        // hold the given view tells a wheel dialog apart from a confirm dialog.
        waitUntil("dialog", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null);
        return dialog();
    }

    static void pickTitle(int rows) {
        // Spins the wheel by rows from its current entry and confirms, so the value picked depends
        // on the entry the wheel opens at.
        Dialog d = waitDialog(R.id.wheelview);
        spin(d, rows);
        clickIn(d, R.id.txt_wheelview_ok);
    }

    /** Adds new employees of company 1 to a project through the server, for lists longer than a page. */
    static void addStaff(int project, int n) throws Exception {
        // Each employee's phone is a fixed ten-digit prefix followed by i, so n above 10 would
        // give twelve-digit phones. The search test finds employee 7 by the phone built for i
        // equal to 7.
        String t = token("13800000001", "123456");
        for (int i = 0; i < n; i++) {
            assertEquals("10000", api(t, "/project/personnel/add/by/phone", "{projectPid:" + project
                    + ",realname:'员工" + i + "',phone:'1390000010" + i + "',type:1,professionalTitleId:5}").getString("code"));
        }
    }

    static void search(PeopleManagerActivity pm, String text) {
        // After typing, the search action is fired on the same field, as the keyboard's search key
        // would fire it.
        type(pm, R.id.et_people_manager, text);
        ((TextView) pm.findViewById(R.id.et_people_manager)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void staffListPagesSearchesAndShowsEmpty() throws Exception {
        // Project 1 gets eight more employees, making twelve members: a first page of ten, then
        // two more with no-more-data set. Searches match by name or by phone. A search with no
        // match shows the empty view in place of the list. Clearing the field brings back the
        // first page with more data available again.
        addStaff(1, 8);
        PeopleManagerActivity pm = staff(0, 10);
        SmartRefreshLayout sr = refresher(pm, R.id.sr_peoplemanager);
        assertTrue(sr.autoLoadMore());
        waitUntil("page 2", () -> count(pm, R.id.rv_peoplemanager) == 12 && !sr.isLoading());
        assertTrue(sr.isNoMoreData());
        search(pm, "李");
        waitUntil("search", () -> count(pm, R.id.rv_peoplemanager) == 1 && !sr.isRefreshing());
        assertEquals("李娜", rowText(pm, R.id.rv_peoplemanager, 0, R.id.item_peoplemanager_name));
        search(pm, "13900000107");
        waitUntil("by phone", () -> count(pm, R.id.rv_peoplemanager) == 1 && !sr.isRefreshing());
        assertEquals("员工7", rowText(pm, R.id.rv_peoplemanager, 0, R.id.item_peoplemanager_name));
        search(pm, "不存在");
        waitUntil("empty view", () -> pm.findViewById(R.id.txt_empty).isShown());
        assertFalse(pm.findViewById(R.id.rv_peoplemanager).isShown());
        type(pm, R.id.et_people_manager, "");
        waitUntil("all again", () -> count(pm, R.id.rv_peoplemanager) == 10 && pm.findViewById(R.id.rv_peoplemanager).isShown());
        assertFalse(sr.isNoMoreData());
    }

    @Test
    public void changeTitleAndDeleteFromSwipeActions() {
        // Picking four rows down on the third row's title wheel gives the title checked next.
        // Deleting the fourth row through its confirm dialog drops the count to three at once. A
        // reload from the server keeps both the delete and the new title.
        PeopleManagerActivity pm = staff(0, 4);
        assertEquals("王强", rowText(pm, R.id.rv_peoplemanager, 2, R.id.item_peoplemanager_name));
        clickRow(pm, R.id.rv_peoplemanager, 2, R.id.txt_item_change_zc);
        pickTitle(4);
        waitUntil("new title", () -> rowText(pm, R.id.rv_peoplemanager, 2, R.id.item_peoplemanager_jb).equals("施工员"));

        clickRow(pm, R.id.rv_peoplemanager, 3, R.id.txt_item_delete);
        Dialog confirm = waitDialog(R.id.dialog_ok);
        clickIn(confirm, R.id.dialog_ok);
        waitForToast("删除成功");
        assertEquals(3, count(pm, R.id.rv_peoplemanager));
        refresher(pm, R.id.sr_peoplemanager).autoRefresh();
        waitUntil("reloaded", () -> !refresher(pm, R.id.sr_peoplemanager).isRefreshing());
        assertEquals(3, count(pm, R.id.rv_peoplemanager));
        assertEquals("施工员", rowText(pm, R.id.rv_peoplemanager, 2, R.id.item_peoplemanager_jb));

        // a row moved up by a delete changes its own title
        clickRow(pm, R.id.rv_peoplemanager, 0, R.id.txt_item_delete);
        clickIn(waitDialog(R.id.dialog_ok), R.id.dialog_ok);
        waitUntil("deleted", () -> count(pm, R.id.rv_peoplemanager) == 2);
        // After the first row's delete, the member who was third is now second. Picking two rows
        // down on that row's wheel must update it, and the name check confirms the title landed on
        // the right member.
        clickRow(pm, R.id.rv_peoplemanager, 1, R.id.txt_item_change_zc);
        pickTitle(2);
        waitUntil("moved row's title", () -> rowText(pm, R.id.rv_peoplemanager, 1, R.id.item_peoplemanager_jb).equals("工程师"));
        assertEquals("王强", rowText(pm, R.id.rv_peoplemanager, 1, R.id.item_peoplemanager_name));
    }

    @Test
    public void addByPhoneMarksMembers() {
        // Project 2 starts with two members. The add screen checks the name first and then the
        // phone format, and it adds no contact row while either check fails.
        PeopleManagerActivity pm = staff(1, 2);
        click(pm, R.id.txt_people_manager_add);
        ProPeopleAddActivity add = follow(pm, ProPeopleAddActivity.class);
        click(add, R.id.txt_propeopleadd_add);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_propeopleadd_name, "周杰");
        type(add, R.id.et_propeopleadd_phone, "1390000");
        click(add, R.id.txt_propeopleadd_add);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(add, R.id.rv_propeopleadd));

        // A phone that already belongs to a project member shows as added, with the member's
        // current title and no add button.
        type(add, R.id.et_propeopleadd_name, "王强");
        type(add, R.id.et_propeopleadd_phone, "13800000003");
        click(add, R.id.txt_propeopleadd_add);
        View member = row(add, R.id.rv_propeopleadd, 0);
        assertTrue(member.findViewById(R.id.txt_added_people).isShown());
        assertFalse(member.findViewById(R.id.txt_add_people).isShown());
        assertEquals("施工员", ((TextView) member.findViewById(R.id.txt_phonenumber_sf)).getText().toString());

        // A new phone shows the add button. Choosing a title two rows down and then adding shows
        // the success toast and switches the row to its added state.
        type(add, R.id.et_propeopleadd_name, "周杰");
        type(add, R.id.et_propeopleadd_phone, "13900000009");
        click(add, R.id.txt_propeopleadd_add);
        assertTrue(row(add, R.id.rv_propeopleadd, 1).findViewById(R.id.txt_add_people).isShown());
        clickRow(add, R.id.rv_propeopleadd, 1, R.id.txt_phonenumber_sf);
        pickTitle(2);
        waitUntil("title shown", () -> rowText(add, R.id.rv_propeopleadd, 1, R.id.txt_phonenumber_sf).equals("工程师"));
        View added = clickRow(add, R.id.rv_propeopleadd, 1, R.id.txt_add_people);
        waitForToast("添加成功");
        assertTrue(added.findViewById(R.id.txt_added_people).isShown());

        // scrolled, a new contact's row doesn't keep the badge of the member row it reuses
        for (int i = 10; i < 24; i++) {
            // Contacts 10 through 23, fourteen in all, make the list far taller than the 300-pixel
            // viewport used below.
            type(add, R.id.et_propeopleadd_name, "联系人" + i);
            type(add, R.id.et_propeopleadd_phone, "139111100" + i);
            click(add, R.id.txt_propeopleadd_add);
        }
        RecyclerView contacts = add.findViewById(R.id.rv_propeopleadd);
        contacts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        contacts.layout(0, 0, 1080, 300);
        // Forty scrolls of 50 pixels, 2000 pixels in total, move well past the first two rows, so
        // the rows now on screen may reuse holders that showed the member rows.
        for (int i = 0; i < 40; i++) contacts.scrollBy(0, 50);
        for (int i = 0; i < contacts.getChildCount(); i++) {
            View contact = contacts.getChildAt(i);
            assertTrue(((TextView) contact.findViewById(R.id.txt_phonenumber_name)).getText().toString().startsWith("联系人"));
            assertFalse(contact.findViewById(R.id.txt_added_people).getVisibility() == View.VISIBLE);
        }

        click(add, R.id.img_propeopleadd_back);
        assertTrue(add.isFinishing());
        // Back on the staff screen, a refresh lists the new person third, with the title chosen on
        // the add screen.
        SmartRefreshLayout sr = refresher(pm, R.id.sr_peoplemanager);
        sr.autoRefresh();
        waitUntil("new member", () -> count(pm, R.id.rv_peoplemanager) == 3 && !sr.isRefreshing());
        assertEquals("周杰", rowText(pm, R.id.rv_peoplemanager, 2, R.id.item_peoplemanager_name));
        assertEquals("工程师", rowText(pm, R.id.rv_peoplemanager, 2, R.id.item_peoplemanager_jb));
    }

    @Test
    public void addFromCompanyStaffSeveralTimes() throws Exception {
        // Eight employees are seeded into project 3, so the company list opened from project 2
        // holds eleven people: ten on the first page and one on the second.
        addStaff(3, 8);
        PeopleManagerActivity pm = staff(1, 2);
        click(pm, R.id.txt_people_manager_add);
        ProPeopleAddActivity add = follow(pm, ProPeopleAddActivity.class);
        click(add, R.id.txt_propeopleadd_company);
        CompanyListActivity cl = follow(add, CompanyListActivity.class);
        waitUntil("page 1", () -> count(cl, R.id.rv_companylist) == 10);
        SmartRefreshLayout sr = refresher(cl, R.id.sr_companylist);
        assertTrue(sr.autoLoadMore());
        waitUntil("page 2", () -> count(cl, R.id.rv_companylist) == 11 && !sr.isLoading());
        assertTrue(sr.isNoMoreData());
        assertEquals("赵敏", rowText(cl, R.id.rv_companylist, 1, R.id.txt_phonenumber_name));

        // Choosing a title three rows down and then adding removes that person from the list. The
        // next person moves up to the same row, so adding row 1 twice adds two different people
        // and the count goes from 11 to 9.
        clickRow(cl, R.id.rv_companylist, 1, R.id.txt_phonenumber_sf);
        pickTitle(3);
        waitUntil("title", () -> rowText(cl, R.id.rv_companylist, 1, R.id.txt_phonenumber_sf).equals("预算员"));
        clickRow(cl, R.id.rv_companylist, 1, R.id.txt_add_people);
        waitForToast("添加成功");
        ShadowToast.reset();
        assertEquals("孙磊", rowText(cl, R.id.rv_companylist, 1, R.id.txt_phonenumber_name));
        clickRow(cl, R.id.rv_companylist, 1, R.id.txt_add_people);
        waitForToast("添加成功");
        ShadowToast.reset();
        // Adding the last seeded employee at row 8 drops the list to eight.
        assertEquals(9, count(cl, R.id.rv_companylist));
        assertEquals("员工7", rowText(cl, R.id.rv_companylist, 8, R.id.txt_phonenumber_name));
        clickRow(cl, R.id.rv_companylist, 8, R.id.txt_add_people);
        waitForToast("添加成功");
        assertEquals(8, count(cl, R.id.rv_companylist));

        // A reload from the server returns the same eight, and searching for the seeded name
        // prefix narrows the list to the seven seeded employees still left.
        sr.autoRefresh();
        waitUntil("company list", () -> count(cl, R.id.rv_companylist) == 8 && !sr.isRefreshing());
        assertEquals("李娜", rowText(cl, R.id.rv_companylist, 0, R.id.txt_phonenumber_name));
        assertEquals("员工0", rowText(cl, R.id.rv_companylist, 1, R.id.txt_phonenumber_name));
        type(cl, R.id.et_companylist, "员工");
        ((TextView) cl.findViewById(R.id.et_companylist)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search", () -> count(cl, R.id.rv_companylist) == 7 && !sr.isRefreshing());

        // The project's own staff list now holds five people: its first two, then the three added,
        // in the order they were added, with the chosen title on the first one added.
        SmartRefreshLayout staff = refresher(pm, R.id.sr_peoplemanager);
        staff.autoRefresh();
        waitUntil("project staff", () -> count(pm, R.id.rv_peoplemanager) == 5 && !staff.isRefreshing());
        assertEquals("赵敏", rowText(pm, R.id.rv_peoplemanager, 2, R.id.item_peoplemanager_name));
        assertEquals("预算员", rowText(pm, R.id.rv_peoplemanager, 2, R.id.item_peoplemanager_jb));
        assertEquals("孙磊", rowText(pm, R.id.rv_peoplemanager, 3, R.id.item_peoplemanager_name));
        assertEquals("员工7", rowText(pm, R.id.rv_peoplemanager, 4, R.id.item_peoplemanager_name));
    }

    static CheckSettingActivity settings() {
        // Opens check settings for the first home project and returns once the first tab's chain
        // shows two approvers.
        MainActivity main = home();
        clickRow(main, R.id.rv_fragment_home_pro, 0, R.id.txt_check_setting);
        CheckSettingActivity cs = follow(main, CheckSettingActivity.class);
        waitUntil("chain", () -> count(cs, R.id.rv_check_setting) == 2);
        return cs;
    }

    static PopupWindow more(CheckSettingActivity cs, int pos) {
        // The row's more button opens a popup. The latest popup the application has shown carries
        // the replace and delete actions.
        clickRow(cs, R.id.rv_check_setting, pos, R.id.img_check_bottom_ddd);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void approverChainAddReplaceDelete() {
        // The screen has five form-type tabs. Selecting the third tab loads its chain, and the
        // wait lasts until the latest dialog is no longer showing.
        CheckSettingActivity cs = settings();
        TabLayout tabs = cs.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("张伟", rowText(cs, R.id.rv_check_setting, 0, R.id.txt_name));
        assertEquals("李娜", rowText(cs, R.id.rv_check_setting, 1, R.id.txt_name));
        tabs.getTabAt(2).select();
        waitUntil("loan chain", () -> !dialog().isShowing());

        // Spinning one row on the add wheel appends the second candidate, with that person's
        // title, as the third approver.
        click(cs, R.id.img_checksetting_add);
        Dialog d = waitDialog(R.id.wheelview);
        spin(d, 1);
        clickIn(d, R.id.txt_wheelview_ok);
        waitUntil("added", () -> count(cs, R.id.rv_check_setting) == 3);
        assertEquals("赵敏", rowText(cs, R.id.rv_check_setting, 2, R.id.txt_name));
        assertEquals("预算员", rowText(cs, R.id.rv_check_setting, 2, R.id.txt_type));

        // Confirming the replace wheel without spinning picks the wheel's first entry. A confirm
        // dialog follows, then a done dialog whose message names the replaced person and the
        // replacement.
        more(cs, 0).getContentView().findViewById(R.id.pop_update_people).performClick();
        d = waitDialog(R.id.wheelview);
        clickIn(d, R.id.txt_wheelview_ok);
        clickIn(waitDialog(R.id.dialog_ok), R.id.dialog_ok);
        Dialog done = waitDialog(R.id.dialog_ok_ok);
        assertEquals("已将张伟用王强替换！", ((TextView) done.findViewById(R.id.txt_delete_content)).getText().toString());
        clickIn(done, R.id.dialog_ok_ok);
        waitUntil("replaced", () -> rowText(cs, R.id.rv_check_setting, 0, R.id.txt_name).equals("王强"));

        // Deleting the second approver goes through a confirm dialog and a done dialog, after
        // which the added approver moves up to second.
        more(cs, 1).getContentView().findViewById(R.id.pop_delete_people).performClick();
        clickIn(waitDialog(R.id.dialog_ok), R.id.dialog_ok);
        done = waitDialog(R.id.dialog_ok_ok);
        assertEquals("已将财务--李娜从列表中移除！", ((TextView) done.findViewById(R.id.txt_delete_content)).getText().toString());
        waitUntil("deleted", () -> count(cs, R.id.rv_check_setting) == 2);
        assertEquals("赵敏", rowText(cs, R.id.rv_check_setting, 1, R.id.txt_name));

        // the other types keep their own chains
        tabs.getTabAt(0).select();
        // Going back to the first tab shows its original second approver, so the edits on the
        // third tab touched only that tab's chain.
        waitUntil("cost chain", () -> count(cs, R.id.rv_check_setting) == 2
                && rowText(cs, R.id.rv_check_setting, 1, R.id.txt_name).equals("李娜"));
    }

    @Test
    public void replaceFirstLoadsItsOwnCandidates() throws Exception {
        // Replacing the first approver on the first tab with one row of spin picks the second
        // candidate. The chain read back through api for approvalFormType 1 shows the replacement
        // first and the second approver unchanged.
        CheckSettingActivity cs = settings();
        more(cs, 0).getContentView().findViewById(R.id.pop_update_people).performClick();
        Dialog d = waitDialog(R.id.wheelview);
        spin(d, 1);
        clickIn(d, R.id.txt_wheelview_ok);
        clickIn(waitDialog(R.id.dialog_ok), R.id.dialog_ok);
        Dialog done = waitDialog(R.id.dialog_ok_ok);
        assertEquals("已将张伟用赵敏替换！", ((TextView) done.findViewById(R.id.txt_delete_content)).getText().toString());
        waitUntil("replaced", () -> rowText(cs, R.id.rv_check_setting, 0, R.id.txt_name).equals("赵敏"));
        assertEquals("李娜", rowText(cs, R.id.rv_check_setting, 1, R.id.txt_name));
        JSONArray chain = api(token("13800000001", "123456"), "/form/approval/process/by/type",
                "{projectPid:1,approvalFormType:1}").getJSONArray("data");
        assertEquals("赵敏", chain.getJSONObject(0).getString("realname"));
        assertEquals("李娜", chain.getJSONObject(1).getString("realname"));
    }

    @Test
    public void typeChooserSendsTheChosenType() {
        // On the third tab, a cancelled type wheel leaves adds going to that tab's chain. An add
        // with no spin then appends the first candidate as the third approver.
        CheckSettingActivity cs = settings();
        ((TabLayout) cs.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitUntil("loan chain", () -> !dialog().isShowing());
        // a cancelled type wheel leaves the tab's type in place
        click(cs, R.id.txt_fragment_sum_choose_zz);
        clickIn(waitDialog(R.id.wheelview), R.id.txt_wheelview_cancal);
        click(cs, R.id.img_checksetting_add);
        clickIn(waitDialog(R.id.wheelview), R.id.txt_wheelview_ok);
        waitUntil("added to the loan chain", () -> count(cs, R.id.rv_check_setting) == 3);
        assertEquals("王强", rowText(cs, R.id.rv_check_setting, 2, R.id.txt_name));
        // a chosen type loads that type's chain, and adds go to it
        click(cs, R.id.txt_fragment_sum_choose_zz);
        Dialog d = waitDialog(R.id.wheelview);
        // Four rows down the type wheel selects the settlement form type. The chooser then shows
        // its label, and that type's chain holds two approvers before the add makes three.
        spin(d, 4);
        clickIn(d, R.id.txt_wheelview_ok);
        assertEquals("结算申请单", ((TextView) cs.findViewById(R.id.txt_fragment_sum_choose_zz)).getText().toString());
        waitUntil("settlement chain", () -> count(cs, R.id.rv_check_setting) == 2);
        click(cs, R.id.img_checksetting_add);
        clickIn(waitDialog(R.id.wheelview), R.id.txt_wheelview_ok);
        waitUntil("added to the settlement chain", () -> count(cs, R.id.rv_check_setting) == 3);
    }
}
