/*
 * Drives StartActivity through its consent panels and its start buttons, opening the screen again
 * within a test so that a later open shows what an earlier click stored. The consent choice and
 * the "token" preference carry over between opens through shared preferences, which is why each
 * second-launch assertion holds only after the click before it. Navigation is checked by reading
 * the next started intent off the Robolectric shadow instead of running the started screen.
 */
package com.calvelio.caishui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.calvelio.caishui.activity.LoginActivity;
import com.calvelio.caishui.activity.MainActivity;
import com.calvelio.caishui.activity.StartActivity;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;

import org.junit.Test;

/**
 * The launch screen: consent to the terms until agreed, then on to login or, with a stored
 * session, to the main screen.
 */
public class StartTest extends AppTestBase {

    @Test
    public void consentIsAskedUntilAgreedThenStartGoesToLogin() {
        StartActivity start = open(StartActivity.class, null);
        assertEquals(View.VISIBLE, start.findViewById(R.id.mustLin).getVisibility());
        // Agreeing hides the consent panel at once, on the same screen, before any relaunch.
        click(start, R.id.agreeBtn);
        assertEquals(View.GONE, start.findViewById(R.id.mustLin).getVisibility());
        // the next launch remembers the consent
        StartActivity again = open(StartActivity.class, null);
        assertEquals(View.GONE, again.findViewById(R.id.mustLin).getVisibility());
        click(again, R.id.txt_start);
        follow(again, LoginActivity.class);
    }

    @Test
    public void refusingShowsTheSecondPromptWhoseAgreeIsRemembered() {
        StartActivity start = open(StartActivity.class, null);
        // Refusing hides the first panel and shows the exit prompt in its place; the last line
        // reopens the screen to show that the second agree stores consent just as the first does.
        click(start, R.id.refuseBtn);
        assertEquals(View.GONE, start.findViewById(R.id.mustLin).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.exitLin).getVisibility());
        click(start, R.id.secondAgreeBtn);
        assertEquals(View.GONE, start.findViewById(R.id.exitLin).getVisibility());
        assertEquals(View.GONE, open(StartActivity.class, null).findViewById(R.id.mustLin).getVisibility());
    }

    @Test
    public void aStoredSessionStartsTheMainScreen() {
        // A stored "token" of "t" is enough for the start button to go to MainActivity instead of
        // LoginActivity.
        SharedPreferencesUtil.setString("token", "t");
        StartActivity start = open(StartActivity.class, null);
        click(start, R.id.txt_start);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // "always start directly": later launches skip the screen
        click(start, R.id.txt_default_start);
        // Drains the intent started by this click, so the check on the later screen reads that
        // launch's own intent and not this one.
        shadowOf(start).getNextStartedActivity();
        StartActivity later = open(StartActivity.class, null);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
