/*
 * End-to-end tests of the five form screens, driven from the home screen as WANG. FORMS lists, for
 * each type, the screen, the payee field and the form's own field triples, and the fill, check and
 * compare loops walk those triples. A test picks a project on the wheel, picks payee and bank from
 * their list screens, signs, adds a photo, submits, and then reads the stored form back through
 * api(), a direct OkHttp client that shares the app's token. Child screens are answered by hand
 * with answer(). Checks also cover client-side validation toasts, input masks, the payee and bank
 * pickers, signature save and upload, photos, and editing a returned form.
 */
package com.calvelio.caishui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvelio.caishui.activity.BankListActivity;
import com.calvelio.caishui.activity.CostActivity;
import com.calvelio.caishui.activity.FundActivity;
import com.calvelio.caishui.activity.LoanActivity;
import com.calvelio.caishui.activity.MainActivity;
import com.calvelio.caishui.activity.PayeeActivity;
import com.calvelio.caishui.activity.PeddingDetailActivity;
import com.calvelio.caishui.activity.ReceiveMoneyActivity;
import com.calvelio.caishui.activity.SettlementActivity;
import com.calvelio.caishui.activity.UserSignActivity;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FormsTest extends AppTestBase {
    /** Home button, screen, payee field and own fields (id, key, value) of the five forms, by type 1..5. */
    static final Object[][] FORMS = {
            {R.id.txt_fyzcd, CostActivity.class, R.id.et_skdw, R.id.et_money, "amountMoney", "1234.5",
                    R.id.et_yt, "purpose", "采购钢筋", R.id.et_mxsm, "detailedDescription", "二号楼钢筋50吨"},
            {R.id.txt_zjspd, FundActivity.class, R.id.et_skdw, R.id.et_money, "amountMoney", "50000",
                    R.id.et_yt, "purpose", "支付工程款", R.id.et_mxsm, "detailedDescription", "三月进度款"},
            {R.id.txt_jkd, LoanActivity.class, R.id.et_jkr, R.id.et_money, "amountMoney", "800", R.id.et_yt, "purpose", "差旅借款",
                    R.id.et_mxsm, "detailedDescription", "赴杭州验收", R.id.et_zw, "role", "工程师"},
            {R.id.txt_lkd, ReceiveMoneyActivity.class, R.id.et_jkr, R.id.et_money, "amountMoney", "300.25", R.id.et_yt, "purpose", "领取备用金",
                    R.id.et_mxsm, "detailedDescription", "工地零星采购", R.id.et_zw, "role", "施工员"},
            {R.id.txt_jsd, SettlementActivity.class, R.id.et_skdw, R.id.et_gzsj, "workingHours", "22天", R.id.et_jsje, "settlementAmount", "9000",
                    R.id.et_jkje, "loanAmount", "1500", R.id.et_kcje, "deductionAmount", "200",
                    R.id.et_mxsm, "detailedDescription", "四月劳务结算", R.id.et_zw, "role", "木工"},
    };

    /** POSTs to the stand-in server (with the given session, else the app's) and returns the reply's data. */
    JSONObject api(String token, String path, String json) throws Exception {
        // Goes to baseUrl + "/api" + path with a "token" header. A null token uses the app's
        // stored token, so the test acts as the logged-in user. The login call below passes "".
        Request req = new Request.Builder().url(server.baseUrl() + "/api" + path)
                .header("token", token != null ? token : SharedPreferencesUtil.getString("token"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        JSONObject reply = JSON.parseObject(new OkHttpClient().newCall(req).execute().body().string());
        // Fails unless the reply code is "10000", with the whole reply as the message.
        assertEquals(reply.toJSONString(), "10000", reply.getString("code"));
        return reply.getJSONObject("data");
    }

    JSONArray myForms() throws Exception {
        // The logged-in user's initiated forms. The tests read row 0 as the newest.
        return api(null, "/form/my/initiate/list", "{}").getJSONArray("list");
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void answer(Activity from, Activity child) {
        // The child must have called finish, or its result code and intent may not be set yet.
        assertTrue(child.isFinishing());
        // The child's own intent is the one the parent started it with, so receiveResult can match
        // it to the parent's pending request.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list once it is there, laid out so it can be tapped. */
    static View row(Activity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        // Waits until the adapter has more than i items, because the lists load from the server.
        waitUntil("row " + i, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > i);
        // A fixed 1000 by 5000 layout, so the first rows exist as child views. getChildAt(i) then
        // returns the i-th laid-out child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv.getChildAt(i);
    }

    static int rows(Activity a, int list) {
        // For rv_photo the count includes the add tile, so an empty photo list reports 1.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    static void touch(View v, int action, float x, float y, long t) {
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void draw(View pad) {
        // Three events 10 ms apart make one stroke from (10,10) through (60,40) to (90,50).
        long t = SystemClock.uptimeMillis();
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10, t);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 40, t + 10);
        touch(pad, MotionEvent.ACTION_UP, 90, 50, t + 20);
    }

    /** Opens a form from the home screen. */
    static Activity openForm(MainActivity main, int type) throws Exception {
        // FORMS is indexed from 0, so type 3 reads row 2: the txt_jkd button and LoanActivity.
        click(main, (Integer) FORMS[type - 1][0]);
        Activity form = follow(main, (Class<? extends Activity>) FORMS[type - 1][1]);
        projectsLoaded(form);
        return form;
    }

    /** Waits for the form's project list (reloaded on every resume). */
    static void projectsLoaded(Activity form) throws Exception {
        // getDeclaredField only finds fields declared on the form's own class, so each form screen
        // must declare proList itself.
        Field f = form.getClass().getDeclaredField("proList");
        f.setAccessible(true);
        waitUntil("projects", () -> {
            try {
                // The list fills when the project reply arrives. An empty list means the reply is
                // not in yet.
                return !((List<?>) f.get(form)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Picks the project at wheel position index in the project dialog. */
    static void pickProject(Activity form, int index) {
        click(form, R.id.txt_select_pro);
        Dialog d = ShadowDialog.getLatestDialog();
        View wheel = d.findViewById(R.id.wheelview);
        // The drag is index times h upward from y=500. Index 0 moves nothing and confirms the item
        // already shown, and index 1 drags by one h.
        float h = 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.5f;
        long t = SystemClock.uptimeMillis();
        touch(wheel, MotionEvent.ACTION_DOWN, 10, 500, t);
        // Each event is a second apart, so the drag is slow.
        touch(wheel, MotionEvent.ACTION_MOVE, 10, 500 - index * h, t + 1000);
        touch(wheel, MotionEvent.ACTION_UP, 10, 500 - index * h, t + 2000);
        d.findViewById(R.id.txt_wheelview_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs through the signature screen. */
    static void sign(Activity form) {
        click(form, R.id.txt_user_sign);
        UserSignActivity sign = follow(form, UserSignActivity.class);
        draw(sign.findViewById(R.id.viewHandWriteView));
        click(sign, R.id.txt_usersign_ok);
        waitUntil("signature upload", sign::isFinishing);
        // Returns the signature result to the form the same way a real finish would.
        answer(form, sign);
    }

    /** A small PNG on disk, as the system picker would hand it over. */
    static Uri png(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4 by 4 bitmap compressed to PNG in the cache directory, handed over as a file Uri.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Taps the add tile and answers the system picker with the image. */
    static void addPhoto(Activity form, Uri image) {
        int before = rows(form, R.id.rv_photo);
        // The last tile is the add tile, so before - 1 is its position, for example 0 when no
        // photo exists yet.
        row(form, R.id.rv_photo, before - 1).findViewById(R.id.img_photo_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The form's picker is answered with RESULT_OK and the image Uri as data. The form then
        // uploads it and adds a tile.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        waitUntil("photo tile", () -> rows(form, R.id.rv_photo) == before + 1);
    }

    /** Project, payee (2nd row), bank (4th row), signature, one photo and the form's own fields. */
    static void fill(Activity form, int type) throws Exception {
        pickProject(form, 0);
        click(form, R.id.payeeImg);
        PayeeActivity payee = follow(form, PayeeActivity.class);
        // Payee row 1 and bank row 3 are the choices that eachFormSubmitsIntoApproval expects to
        // be stored.
        row(payee, R.id.rv_payee, 1).performClick();
        answer(form, payee);
        click(form, R.id.bankImg);
        BankListActivity bank = follow(form, BankListActivity.class);
        row(bank, R.id.rv_bank, 3).performClick();
        answer(form, bank);
        sign(form);
        addPhoto(form, png(form, "receipt.png"));
        Object[] f = FORMS[type - 1];
        // The triples start at index 3. For type 1 that is i = 3, 6 and 9, three fields; type 5
        // has six.
        for (int i = 3; i < f.length; i += 3) {
            type(form, (Integer) f[i], (String) f[i + 2]);
        }
    }

    @Test
    public void eachFormSubmitsIntoApproval() throws Exception {
        // WANG's login.
        MainActivity main = login("13800000003", "abc12345");
        for (int type = 1; type <= 5; type++) {
            Activity form = openForm(main, type);
            fill(form, type);
            click(form, R.id.txt_submit);
            // A form screen closes only after a successful submit.
            waitUntil("form closes", form::isFinishing);
        }
        JSONArray mine = myForms();
        assertEquals(5, mine.size());
        for (int i = 0; i < 5; i++) {
            JSONObject row = mine.getJSONObject(i);
            assertEquals("审批中", row.getString("approvalStatusName"));
            assertEquals("滨江花园一期", row.getString("projectName"));
            JSONObject d = api(null, "/form/detail", "{\"pid\":" + row.getString("pid") + "}");
            int type = d.getIntValue("approvalFormType");
            // The list is newest first, so row 0 is type 5, the last one submitted.
            assertEquals(5 - i, type);
            assertEquals("1", d.getString("approvalStatus"));
            // the chain of project 1 for every type starts with 张伟
            JSONArray records = d.getJSONArray("recordVOList");
            assertEquals("发起申请", records.getJSONObject(0).getString("approvalStatusName"));
            assertEquals("张伟", records.getJSONObject(1).getString("approvalUserName"));
            assertEquals("江苏恒信钢结构有限公司", d.getString("collectionCompany"));
            assertEquals("6228480010220002002", d.getString("bankAccount"));
            assertEquals("中国建设银行 南京鼓楼支行", d.getString("depositBank"));
            // The signature URL points at this server's upload folder, which shows the drawn
            // signature was uploaded.
            assertTrue(d.getString("approvalSignature").startsWith(server.baseUrl() + "/upload/"));
            JSONArray photos = JSON.parseArray(d.getString("paperMaterials"));
            assertEquals(1, photos.size());
            assertEquals("imgbox", photos.getJSONObject(0).getString("type"));
            Object[] f = FORMS[type - 1];
            // Each own field comes back under its FORMS key as typed. For example,
            // settlementAmount comes back as "9000".
            for (int k = 3; k < f.length; k += 3) {
                assertEquals(f[k + 2], d.getString((String) f[k + 1]));
            }
        }
    }

    /** Submits and expects the toast; nothing may reach the server. */
    static void expectToast(Activity form, String toast) {
        // The toast is reset so that a stale toast cannot satisfy the check.
        ShadowToast.reset();
        click(form, R.id.txt_submit);
        // The toast is read right after the click and one idle, so the check must be one the form
        // makes on the main thread.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void formChecksShowToastsAndSendNothing() throws Exception {
        // One row per type and one entry per FORMS triple, in order. A null entry means no toast
        // is checked before that field is filled, as for type 5's detailed description.
        String[][] toasts = {
                {"金额不能为空", "用途不能为空", "明细说明不能为空"},
                {"金额不能为空", "用途不能为空", "明细说明不能为空"},
                {"金额不能为空", "用途不能为空", "明细说明不能为空", "职务不能为空"},
                {"金额不能为空", "用途不能为空", "明细说明不能为空", "职务不能为空"},
                {"工作时间不能为空", "结算金额不能为空", "借款金额不能为空", "扣除金额不能为空", null, "职务不能为空"},
        };
        String[] payee = {"收款单位不能为空", "收款单位不能为空", "借款人不能为空", "借款人不能为空", "借款人不能为空"};
        MainActivity main = login("13800000003", "abc12345");
        for (int type = 1; type <= 5; type++) {
            Activity form = openForm(main, type);
            Object[] f = FORMS[type - 1];
            expectToast(form, "请选择项目");
            pickProject(form, 0);
            expectToast(form, "请签名");
            click(form, R.id.txt_user_sign);
            // Signing is answered straight away with a signUrl and the sign screen is never
            // opened, so the checks after the signature run quickly.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("signUrl", "upload/sign.png"));
            for (int k = 3, n = 0; k < f.length; k += 3, n++) {
                // When the loop reaches the role field, the payee toast comes first, so the payee
                // is filled before the role toast is checked. Types 1 and 2 have no role and get
                // this check after the loop.
                if ((Integer) f[k] == R.id.et_zw) {
                    expectToast(form, payee[type - 1]);
                    type(form, (Integer) f[2], "上海宏达建材有限公司");
                }
                if (toasts[type - 1][n] != null) {
                    expectToast(form, toasts[type - 1][n]);
                }
                type(form, (Integer) f[k], (String) f[k + 2]);
            }
            if (type < 3) {
                expectToast(form, payee[type - 1]);
                type(form, (Integer) f[2], "上海宏达建材有限公司");
            }
            expectToast(form, "银行账号不能为空");
            type(form, R.id.et_yhzh, "6222020200110001001");
            expectToast(form, "开户行不能为空");
            // The form is closed without a submit once its last check has passed.
            form.finish();
        }
        // No form was stored by any of the checks.
        assertEquals(0, myForms().size());

        // a settlement amount may start with its point
        Activity settlement = openForm(main, 5);
        type(settlement, R.id.et_jkje, ".");
        // A lone "." in the loan amount becomes "0.".
        assertEquals("0.", text(settlement, R.id.et_jkje));
        settlement.finish();
        // the amount keeps two decimals and no leading zero; the server refuses a project without a chain
        Activity cost = openForm(main, 1);
        type(cost, R.id.et_money, "12.345");
        // Extra decimals are cut, so "12.345" becomes "12.34", and "05" becomes "0".
        assertEquals("12.34", text(cost, R.id.et_money));
        type(cost, R.id.et_money, "05");
        assertEquals("0", text(cost, R.id.et_money));
        fill(cost, 1);
        // fill picked project 0. Project 1 is then picked, and it has no approval chain for this
        // type, so the server refuses and the form stays open.
        pickProject(cost, 1);
        assertEquals("滨江花园二期", text(cost, R.id.txt_select_pro));
        click(cost, R.id.txt_submit);
        waitForToast("该项目未设置审批流程");
        assertFalse(cost.isFinishing());
        assertEquals(0, myForms().size());
        // picked again, the form goes up with its photo
        pickProject(cost, 0);
        click(cost, R.id.txt_submit);
        waitUntil("form closes", cost::isFinishing);
        JSONObject d = api(null, "/form/detail", "{\"pid\":" + myForms().getJSONObject(0).getString("pid") + "}");
        // The photo fill added earlier is still on the form after the refused submit and goes up
        // with it.
        assertEquals(1, JSON.parseArray(d.getString("paperMaterials")).size());
    }

    @Test
    public void payeePickerPagesSearchesAndFillsThePayee() throws Exception {
        MainActivity main = login("13800000003", "abc12345");
        Activity form = openForm(main, 3);
        click(form, R.id.payeeImg);
        PayeeActivity payee = follow(form, PayeeActivity.class);
        row(payee, R.id.rv_payee, 0);
        // The first page holds 10 payees, and loading more brings the total to 13.
        assertEquals(10, rows(payee, R.id.rv_payee));
        ((SmartRefreshLayout) payee.findViewById(R.id.sr_peoplemanager)).autoLoadMore();
        waitUntil("page 2", () -> rows(payee, R.id.rv_payee) == 13);
        TextView search = payee.findViewById(R.id.et_people_manager);
        search.setText("顺丰");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search", () -> rows(payee, R.id.rv_payee) == 1);
        row(payee, R.id.rv_payee, 0).performClick();
        answer(form, payee);
        // The payee choice fills four fields. The test expects bank and branch in separate fields.
        assertEquals("杭州顺丰混凝土有限公司", text(form, R.id.et_jkr));
        assertEquals("6216610100330003003", text(form, R.id.et_yhzh));
        assertEquals("中国银行", text(form, R.id.txt_get_bank));
        assertEquals("西湖支行", text(form, R.id.et_khh));
    }

    @Test
    public void bankListFillsTheBank() throws Exception {
        MainActivity main = login("13800000003", "abc12345");
        Activity form = openForm(main, 5);
        click(form, R.id.bankImg);
        BankListActivity bank = follow(form, BankListActivity.class);
        row(bank, R.id.rv_bank, 0);
        // The bank list shows eight banks.
        assertEquals(8, rows(bank, R.id.rv_bank));
        row(bank, R.id.rv_bank, 5).performClick();
        answer(form, bank);
        assertEquals("招商银行", text(form, R.id.txt_get_bank));
    }

    @Test
    public void signatureIsDrawnClearedConfirmedAndUploaded() throws Exception {
        MainActivity main = login("13800000003", "abc12345");
        Activity form = openForm(main, 2);
        click(form, R.id.txt_user_sign);
        UserSignActivity sign = follow(form, UserSignActivity.class);
        click(sign, R.id.txt_usersign_ok);
        // The first OK comes before any stroke. The second follows a stroke and then clear, and
        // must be refused the same way.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        draw(sign.findViewById(R.id.viewHandWriteView));
        click(sign, R.id.txt_usersign_clear);
        ShadowToast.reset();
        click(sign, R.id.txt_usersign_ok);
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        // a signature that can't be saved is reported and nothing goes up
        File qm = new File(UserSignActivity.path);
        // A directory where the signature file would go makes saving fail. Removing it lets the
        // next OK save and upload.
        qm.delete();
        qm.mkdirs();
        draw(sign.findViewById(R.id.viewHandWriteView));
        click(sign, R.id.txt_usersign_ok);
        assertEquals("签名保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        qm.delete();
        click(sign, R.id.txt_usersign_ok);
        waitUntil("upload", sign::isFinishing);
        String signUrl = shadowOf(sign).getResultIntent().getStringExtra("signUrl");
        // The result holds a relative upload path ending in a PNG name.
        assertTrue(signUrl, signUrl.matches("upload/\\w+\\.png"));
        Response png = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/" + signUrl).build()).execute();
        assertEquals("image/png", png.header("Content-Type"));
        byte[] bytes = png.body().bytes();
        // 'P' is the second byte of the PNG file signature.
        assertEquals('P', bytes[1]);
        answer(form, sign);
        // After signing, the button label changes to the re-sign text.
        assertEquals("重新签名", text(form, R.id.txt_user_sign));
    }

    @Test
    public void photosAreUploadedPreviewedAndRemoved() throws Exception {
        MainActivity main = login("13800000003", "abc12345");
        Activity form = openForm(main, 1);
        // Row 0 starts out as the add tile alone, with its delete mark hidden.
        assertEquals(View.GONE, row(form, R.id.rv_photo, 0).findViewById(R.id.img_photo_delete).getVisibility());
        addPhoto(form, png(form, "a.png"));
        addPhoto(form, png(form, "b.png"));
        // The toast is read after the second upload.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        row(form, R.id.rv_photo, 1).findViewById(R.id.img_photo_url).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // Tapping the second photo (row 1) previews it as "2/2".
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.txt_image_preview_index)).getText().toString());
        preview.dismiss();
        row(form, R.id.rv_photo, 0).findViewById(R.id.img_photo_delete).performClick();
        // After one of two photos is deleted, the list has one photo and the add tile. fill then
        // adds another, so the form goes up with 2.
        assertEquals(2, rows(form, R.id.rv_photo));
        fill(form, 1);
        click(form, R.id.txt_submit);
        waitUntil("form closes", form::isFinishing);
        JSONObject d = api(null, "/form/detail", "{\"pid\":" + myForms().getJSONObject(0).getString("pid") + "}");
        assertEquals(2, JSON.parseArray(d.getString("paperMaterials")).size());
    }

    @Test
    public void returnedFormIsEditedAndGoesBackIntoApproval() throws Exception {
        MainActivity main = login("13800000003", "abc12345");
        // Logs in as ZHANG through the API with an empty token, to act as the approver.
        String boss = api("", "/user/login/by/pwd", "{\"phone\":\"13800000001\",\"password\":\"123456\"}").getString("token");
        for (int type = 1; type <= 5; type++) {
            // a form of this type on 滨江花园二期 (chain: 张伟), sent back by 张伟
            api(null, "/form/approval/process/add", "{\"projectPid\":2,\"approvalFormType\":" + type + ",\"projectPersonnelPid\":5}");
            JSONObject body = new JSONObject();
            Object[] f = FORMS[type - 1];
            body.put("refProjectPid", 2);
            body.put("approvalSignature", server.baseUrl() + "/upload/s.png");
            body.put("collectionCompany", "上海宏达建材有限公司");
            body.put("bankAccount", "6222020200110001001");
            body.put("depositBank", "中国工商银行 浦东支行");
            body.put("paperMaterials", JSON.parseArray("[{\"type\":\"imgbox\",\"data\":\"" + server.baseUrl() + "/upload/p.png\"}]"));
            for (int k = 3; k < f.length; k += 3) {
                body.put((String) f[k + 1], f[k + 2]);
            }
            // The form is added through the API under WANG's app token, and the newest row of
            // WANG's list is its pid.
            api(null, "/form/add/" + type, body.toJSONString());
            String pid = myForms().getJSONObject(0).getString("pid");
            api(boss, "/form/audit/repulse", "{\"approvalFormPid\":" + pid + ",\"reason\":\"金额有误\"}");

            // as the initiator's list (PeddingActivity state 3) opens it
            PeddingDetailActivity detail = open(PeddingDetailActivity.class,
                    new Intent(main, PeddingDetailActivity.class).putExtra("pid", pid).putExtra("currIndex", 3));
            waitUntil("detail", () -> detail.findViewById(R.id.txt_detail_change).getVisibility() == View.VISIBLE);
            click(detail, R.id.txt_detail_change);
            // The change button must open the screen that FORMS lists for this type.
            Activity form = follow(detail, (Class<? extends Activity>) f[1]);
            projectsLoaded(form);
            assertEquals("滨江花园二期", text(form, R.id.txt_select_pro));
            for (int k = 3; k < f.length; k += 3) {
                assertEquals(f[k + 2], text(form, (Integer) f[k]));
            }
            // The stored bank "中国工商银行 浦东支行" is split at the space: bank in txt_get_bank, branch in
            // et_khh.
            assertEquals("中国工商银行", text(form, R.id.txt_get_bank));
            assertEquals("浦东支行", text(form, R.id.et_khh));
            // One stored photo plus the add tile.
            assertEquals(2, rows(form, R.id.rv_photo));
            if (type == 5) {
                // 9000 minus loan 1500 minus deduction 200 gives 7300.
                assertEquals("7300", text(form, R.id.txt_jyje));
            }
            type(form, R.id.et_mxsm, "已更正");
            click(form, R.id.txt_submit);
            waitUntil("form closes", form::isFinishing);
            // Returning the closed form's result makes the detail reload, and the change button
            // then hides.
            answer(detail, form);
            waitUntil("detail reloaded", () -> detail.findViewById(R.id.txt_detail_change).getVisibility() == View.GONE);

            JSONObject d = api(null, "/form/detail", "{\"pid\":" + pid + "}");
            assertEquals("1", d.getString("approvalStatus"));
            assertEquals("2", d.getString("refProjectPid"));
            assertEquals("已更正", d.getString("detailedDescription"));
            // Only the description changed. The project and the single photo are kept.
            assertEquals(1, JSON.parseArray(d.getString("paperMaterials")).size());
            JSONArray records = d.getJSONArray("recordVOList");
            // The test expects the second-to-last record to be the resubmission entry.
            assertEquals("重新提交", records.getJSONObject(records.size() - 2).getString("approvalStatusName"));
        }
    }
}
