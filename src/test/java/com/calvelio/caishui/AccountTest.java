/*
 * Drives the app's real activities end to end against the test base's server, checking toasts,
 * stored preference fields and started intents after each user action. Shared helpers cover the
 * common paths: logging in to the main screen with the update screen drained, opening an entry
 * from the me tab, submitting the login form with the agreement ticked, and checking that a logout
 * cleared the session and restarted at login. Some tests replace server with a fresh one to reset
 * or reseed its state. Tests that depend on a reply wait for it with waitUntil, waitForToast or
 * settle.
 */
package com.calvelio.caishui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.calvelio.caishui.activity.AboutActivity;
import com.calvelio.caishui.activity.AccountInfoActivity;
import com.calvelio.caishui.activity.ChangePassActivity;
import com.calvelio.caishui.activity.CheckUpdateActivity;
import com.calvelio.caishui.activity.LoginActivity;
import com.calvelio.caishui.activity.MainActivity;
import com.calvelio.caishui.activity.MessageActivity;
import com.calvelio.caishui.activity.StartActivity;
import com.calvelio.caishui.activity.WebViewActivity;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The account jobs: logging in by password or SMS code, the "me" tab, session expiry, password
 * change, account deletion, the version check and policies, and the error log upload.
 */
public class AccountTest extends AppTestBase {
    /**
     * The phone number of the seeded account that the login paths use.
     */
    private static final String PHONE = "13800000001";

    /** Logged in on the main screen, the update screen home opens (the seed's version is newer) dropped. */
    private MainActivity main() {
        MainActivity main = login(PHONE, "123456");
        waitUntil("update screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // Taking this intent off the queue matters because later follow calls read the next
        // started activity, which would otherwise still be the update screen.
        assertEquals(CheckUpdateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return main;
    }

    private static <T extends Activity> T meEntry(MainActivity main, int id, Class<T> type) {
        // Selects the me tab before clicking the entry, then builds the activity that the click
        // started, as the given type.
        click(main, R.id.lin_me);
        click(main, id);
        return follow(main, type);
    }

    private static LoginActivity loginScreen(String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_password, password);
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        // With the agreement box ticked the form checks pass and a request goes out; the caller
        // waits for the reply.
        click(login, R.id.txt_login_submit);
        return login;
    }

    /** Waits for the app to have logged out to the login screen. */
    private static void waitForLogout() {
        // The restart is read from the application's queue of started activities, and the stored
        // token must also be empty before the checks below run.
        waitUntil("logout", () -> SharedPreferencesUtil.getString("token").isEmpty()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the existing task, so the user cannot go back to the
        // logged-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The real name is a session field too and must be cleared; getString reads a removed key
        // as "".
        assertEquals("", SharedPreferencesUtil.getString("real_name"));
    }

    /**
     * Runs the main looper repeatedly for a span of wall-clock time, so replies posted by other
     * threads during that span are handled, not only those already queued.
     */
    private static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginChecksTheFormThenStoresTheSession() {
        // The push token is fetched at startup; waiting for it here means the later upload check
        // has a value to compare.
        waitUntil("push token", () -> !SharedPreferencesUtil.getString("deviceToken").isEmpty());
        LoginActivity login = open(LoginActivity.class, null);
        // Each row holds a phone, a password and the expected toast. The rows cover an empty
        // phone, a short phone, an 11-digit number with a rejected prefix, an empty password, and
        // finally a valid form with the agreement unticked, which is the last check before any
        // request.
        String[][] checks = {{"", "123456", "手机号不能为空"}, {"1380000", "123456", "手机号不合法"},
                {"12800000001", "123456", "手机号不合法"}, {PHONE, "", "密码不能为空"}, {PHONE, "123456", "请阅读并同意隐私政策"}};
        for (String[] c : checks) {
            type(login, R.id.et_login_phone, c[0]);
            type(login, R.id.et_login_password, c[1]);
            click(login, R.id.txt_login_submit);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // none of them sent a request: no reply replaces the last toast, nothing opens
        settle(500);
        assertEquals("请阅读并同意隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        // A wrong password in an otherwise valid form reaches the server, and its rejection comes
        // back as a toast.
        type(login, R.id.et_login_password, "654321");
        click(login, R.id.txt_login_submit);
        waitForToast("密码错误");

        MainActivity main = login(PHONE, "123456");
        // The stored token must map to this phone on the server, which proves it is a live
        // session.
        String token = SharedPreferencesUtil.getString("token");
        assertEquals(PHONE, server.sessionPhone(token));
        assertEquals(PHONE, SharedPreferencesUtil.getString("bind_phone"));
        assertEquals("1", SharedPreferencesUtil.getString("default_company"));
        // The device token from startup is sent after login; the check passes only once the server
        // holds the same value.
        waitUntil("device token upload", () -> SharedPreferencesUtil.getString("deviceToken").equals(server.deviceToken(PHONE)));
        waitUntil("home", () -> text(main, R.id.txt_fragment_home_name).equals("Hi~ 张伟"));
    }

    @Test
    public void smsCodeLoginWithCountdown() {
        LoginActivity login = open(LoginActivity.class, null);
        // Switching to code login relabels the toggle so that it offers password login.
        click(login, R.id.txt_change_login_type);
        assertEquals("账号密码登录", text(login, R.id.txt_change_login_type));
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_code, "123456");
        click(login, R.id.txt_login_submit);
        // Submitting a code before one was requested is refused locally with a toast.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        click(login, R.id.txt_login_getcode);
        // The countdown shows 119 right after the click, and the button stays unclickable while it
        // runs.
        assertEquals("119", text(login, R.id.txt_login_getcode));
        assertFalse(login.findViewById(R.id.txt_login_getcode).isClickable());
        // The paused main looper lets time jump ahead. After 110 s the label still shows a number;
        // after 15 s more (125 s in total) the countdown has ended and the button is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(110));
        assertTrue(text(login, R.id.txt_login_getcode).matches("\\d+"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("获取验证码", text(login, R.id.txt_login_getcode));
        assertTrue(login.findViewById(R.id.txt_login_getcode).isClickable());
        // The SMS request itself still reaches the server, so the real code is read there once it
        // arrives.
        waitUntil("sms", () -> server.lastSmsCode(PHONE) != null);
        settle(300);
        String code = server.lastSmsCode(PHONE);
        // Picks a code that surely differs from the real one: 000001 if the real one is 000000,
        // otherwise 000000.
        type(login, R.id.et_login_code, code.equals("000000") ? "000001" : "000000");
        click(login, R.id.txt_login_submit);
        waitForToast("验证码错误");
        type(login, R.id.et_login_code, code);
        click(login, R.id.txt_login_submit);
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, server.sessionPhone(SharedPreferencesUtil.getString("token")));
        // the code is used up
        click(login, R.id.txt_login_submit);
        waitForToast("请先获取验证码");
    }

    @Test
    public void meTabShowsTheUserLeadsOnAndLogsOut() {
        MainActivity main = main();
        click(main, R.id.lin_me);
        waitUntil("user", () -> text(main, R.id.txt_me_name).equals("张伟"));
        assertEquals(PHONE, text(main, R.id.txt_me_phone));
        assertEquals("华东建设工程有限公司", text(main, R.id.txt_me_company));
        // The avatar text is the last character of the user's name.
        assertEquals("伟", text(main, R.id.txt_me_av));
        // Each meEntry call selects the me tab again, so several entries can be opened one after
        // another from the same main activity.
        assertEquals(PHONE, text(meEntry(main, R.id.rel_me_account, AccountInfoActivity.class), R.id.txt_account_info_phone));
        meEntry(main, R.id.rel_me_message, MessageActivity.class);
        meEntry(main, R.id.rel_me_about, AboutActivity.class);

        String token = SharedPreferencesUtil.getString("token");
        click(main, R.id.txt_me_logout);
        waitForLogout();
        // Logout also ends the session on the server, so the old token no longer maps to a phone.
        assertNull(server.sessionPhone(token));
    }

    @Test
    public void anUnknownSessionLogsOut() {
        MainActivity main = main();
        // A fresh server has no record of the token the app holds, so the me tab's next request is
        // rejected and must force a logout.
        server = AppRunner.freshServer();
        click(main, R.id.lin_me);
        waitForLogout();
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        AccountInfoActivity info = meEntry(main(), R.id.rel_me_account, AccountInfoActivity.class);
        click(info, R.id.rl_account_changepsd);
        ChangePassActivity change = follow(info, ChangePassActivity.class);
        assertEquals(PHONE, text(change, R.id.txt_changepass_phone));
        type(change, R.id.et_changepass_newpass, "newpass1");
        type(change, R.id.et_changepass_newpass2, "newpass2");
        click(change, R.id.txt_changepass_submit);
        // The missing-code check runs before the new passwords are compared, even though the two
        // passwords differ at this point.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        click(change, R.id.txt_changepass_getcode);
        waitUntil("sms", () -> server.lastSmsCode(PHONE) != null);
        settle(300);
        String code = server.lastSmsCode(PHONE);
        type(change, R.id.et_changepass_code, code.equals("000000") ? "000001" : "000000");
        click(change, R.id.txt_changepass_submit);
        // With a code typed, the mismatched passwords are caught locally and the toast appears at
        // once, without a request.
        assertEquals("新密码不一样", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_changepass_newpass2, "newpass1");
        click(change, R.id.txt_changepass_submit);
        // Matching passwords with a wrong code reach the server and are rejected there.
        waitForToast("验证码错误");
        type(change, R.id.et_changepass_code, code);
        click(change, R.id.txt_changepass_submit);
        // A successful change logs the user out so they must sign in again.
        waitForLogout();
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // Afterwards the old password is refused and the new one logs in.
        loginScreen("123456");
        waitForToast("密码错误");
        login(PHONE, "newpass1");
    }

    @Test
    public void deletedAccountCannotLogIn() {
        MainActivity main = main();
        AccountInfoActivity info = meEntry(main, R.id.rel_me_account, AccountInfoActivity.class);
        click(info, R.id.rel_account_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the confirmation; the second click on delete opens a new dialog,
        // which is then confirmed.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        click(info, R.id.rel_account_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitForLogout();
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());

        loginScreen("123456");
        // The server refuses a login to the deleted account with a message of its own, different
        // from the wrong-password one.
        waitForToast("该账号已注销");
    }

    @Test
    public void aboutChecksTheVersionAndShowsThePolicies() {
        AboutActivity about = open(AboutActivity.class, null);
        click(about, R.id.rel_check);
        // The server reports a newer version than the installed one, so the check shows a dialog
        // and makes the about screen's update marker visible.
        waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新版本", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("最新版本号是：V1.0.1。"));
        assertEquals("稍后再说", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        assertEquals(View.VISIBLE, about.findViewById(R.id.txt_about_update).getVisibility());
        // The positive button starts a view intent for the download link; the looper is idled so
        // work posted by the click has run before the intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://example.invalid/app.apk", update.getDataString());

        // Each policy link must open the web view screen with the matching Constants URL loaded.
        int[] links = {R.id.txt_private_url, R.id.txt_user_url};
        String[] urls = {Constants.PRIVATE_URL, Constants.USER_URL};
        for (int i = 0; i < 2; i++) {
            click(about, links[i]);
            WebView web = follow(about, WebViewActivity.class).findViewById(R.id.web_view);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
        }

        // installed as the server's version: nothing to update
        PackageInfo installed = shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName());
        // The package info is edited in place, and the next check on the same screen sees the new
        // version without a restart.
        installed.versionName = "1.0.1";
        installed.versionCode = 2;
        click(about, R.id.rel_check);
        waitForToast("已是最新版本");
        assertEquals(View.GONE, about.findViewById(R.id.txt_about_update).getVisibility());
    }

    @Test
    public void homeOpensTheUpdateScreenForANewerVersion() throws Exception {
        MainActivity main = login(PHONE, "123456");
        waitUntil("update screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // A normal update screen can be closed, and closing it finishes the activity.
        CheckUpdateActivity update = follow(main, CheckUpdateActivity.class);
        assertEquals("1. 优化审批流程\n2. 修复已知问题", text(update, R.id.update_content));
        click(update, R.id.img_close);
        assertTrue(update.isFinishing());

        // a forced update can't be closed, only taken to the market
        Path seed = Files.createTempFile("seed", ".json");
        // Writes a copy of the seed with the updateType value changed from 2 to 1 into a temp
        // file.
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"updateType\": \"2\"", "\"updateType\": \"1\"").getBytes(StandardCharsets.UTF_8));
        System.setProperty("apistub.seed", seed.toString());
        try {
            server = AppRunner.freshServer();
        } finally {
            // The property is cleared in finally so it cannot carry over to servers started later,
            // even if startup throws.
            System.clearProperty("apistub.seed");
        }
        MainActivity again = login(PHONE, "123456");
        waitUntil("forced update screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        CheckUpdateActivity forced = follow(again, CheckUpdateActivity.class);
        assertEquals(View.GONE, forced.findViewById(R.id.img_close).getVisibility());
        // Back is consumed, since onKeyDown returns true, so the forced screen cannot be left that
        // way.
        assertTrue(forced.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        click(forced, R.id.txt_download);
        // The download button opens the store listing for the app's package.
        assertEquals("market://details?id=com.calvelio.caishui", shadowOf(forced).getNextStartedActivity().getDataString());
    }

    @Test
    public void aStoredErrorLogIsUploadedAtStartThenCleared() {
        // Stores a crash trace as if a previous launch had saved one.
        SharedPreferencesUtil.setString("errLog", "java.lang.IllegalStateException: boom");
        // no server: the log stays for the next launch
        server.stop();
        open(StartActivity.class, null);
        // The failed upload shows up as the generic server-error toast.
        waitForToast("服务器错误");
        assertEquals("java.lang.IllegalStateException: boom", SharedPreferencesUtil.getString("errLog"));

        server = AppRunner.freshServer();
        // The next launch, with a running server, uploads the log and then clears the field.
        open(StartActivity.class, null);
        waitUntil("upload", () -> SharedPreferencesUtil.getString("errLog").isEmpty());
        // Exactly one upload reaches the new server.
        assertEquals(1, server.errorLogs().size());
        String log = server.errorLogs().get(0);
        // The body is matched as JSON text: the trace, applicationSystem 2 and versionCode 1 must
        // all appear in it.
        assertTrue(log, log.contains("\"errorLog\":\"java.lang.IllegalStateException: boom\"")
                && log.contains("\"applicationSystem\":2") && log.contains("\"versionCode\":1"));
    }
}
