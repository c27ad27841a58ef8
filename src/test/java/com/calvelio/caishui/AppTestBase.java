/*
 * Helpers that drive the app's activities under Robolectric against the test ApiServer. Before
 * each test the base class swaps in a fresh server, so no test sees another's forms. Server
 * replies are handled on background threads and posted to the main looper, so waitUntil and settle
 * keep idling that looper until a condition holds or no OkGo call is running. open, follow, click
 * and type wrap Robolectric's activity controller and shadow calls, and login chains them into the
 * path every test starts with: login screen, then main screen, then settle.
 */
package com.calvelio.caishui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvelio.caishui.activity.LoginActivity;
import com.calvelio.caishui.activity.MainActivity;

import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Shared steps for tests that drive the app's screens against the stand-in server.
 */
@RunWith(AppRunner.class)
public abstract class AppTestBase {
    /**
     * The server for the running test, replaced in startServer before every test method.
     */
    protected ApiServer server;

    @Before
    public void startServer() {
        // freshServer stops the old server and starts the new one on the same port, and sets the
        // caishui.server property again, so the base URL the app was given keeps working.
        server = AppRunner.freshServer();
    }

    /** Runs the main looper until the condition holds (replies arrive from the io thread). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Ten-second budget. The looper is idled before each check so that replies posted from the
        // io thread are delivered first, with a 15 ms sleep between polls.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when the deadline passes with the condition still false.
        fail("timed out waiting for " + what);
    }

    /** Waits until no request is on its way and every reply has reached the screens. */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        // quiet counts polls in a row with no running OkGo call. Five such polls, about 100 ms at
        // 20 ms each, end the loop. A busy poll resets it to 0, so a request fired from another
        // reply's handler keeps the wait going.
        for (int quiet = 0; quiet < 5; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = OkGo.CLIENT.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            // The deadline is checked on every poll, quiet or not, so a call that never ends fails
            // the test after ten seconds.
            if (System.currentTimeMillis() > end) {
                fail("requests still running");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast that a later toast replaced
        // before the next poll is missed.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so views and the loads
        // started in those callbacks exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the activity started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so a second follow reads the
        // screen started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        // Idles the looper so work that the click handler posted runs before the caller looks at
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen and opens the main screen it starts. */
    public static MainActivity login(String phone, String password) {
        // A null intent opens the login screen as a launch with no extras.
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        click(login, R.id.txt_login_submit);
        // peek leaves the intent queued so that follow can still take it.
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = follow(login, MainActivity.class);
        // Lets the main screen's first requests finish before the caller reads its counts or
        // lists.
        settle();
        return main;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
