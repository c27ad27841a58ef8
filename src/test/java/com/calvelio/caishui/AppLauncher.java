/*
 * Boots the app through the launcher intent declared in its manifest and drives it step by step
 * from a system property, printing each screen's visible text. The one test resolves and builds
 * the launcher activity. Then, for each step, it clicks, types or moves to the newly started
 * activity, lets the main looper run, and dumps the window's view tree. Only visible views are
 * walked, and each non-empty text is printed with its id name, so the output reads as a flat
 * outline of the screen.
 */
package com.calvelio.caishui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The README's start command: launches the app as the host does (the Application and the
 * launcher activity from the manifest) against the stand-in server and prints what the screen
 * shows. -Dsteps="click:txt_start;follow;type:et_login_phone=13800000001;..." drives it: click:id,
 * type:id=text, follow (open the screen started last), wait:ms; the screen is printed after each.
 */
@RunWith(AppRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Limiting the intent to this package means only the app's own launcher entry can match;
        // the first match is the one used.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Sets the resolved component on the intent so the activity receives the same kind of
        // intent a real launch gives it.
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), main).setup().get();
        print(activity);
        String steps = System.getProperty("steps", "");
        // An unset or empty property means no steps and only the first screen is printed;
        // splitting "" on ';' would otherwise give one empty step.
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            System.out.println("> " + step);
            // The argument is everything after the first colon, so a typed value may contain
            // colons of its own; "follow" has no colon and gets an empty argument.
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("click:")) {
                activity.findViewById(id(arg)).performClick();
            } else if (step.startsWith("type:")) {
                ((TextView) activity.findViewById(id(arg.substring(0, arg.indexOf('='))))).setText(arg.substring(arg.indexOf('=') + 1));
            } else if (step.equals("follow")) {
                // Builds the new activity with the exact intent that was started, so its extras
                // arrive; the previous activity stays created but is no longer driven.
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            // After each step the main looper runs for 600 ms, or for the given number of ms on a
            // wait step, before the screen is printed.
            settle(step.startsWith("wait:") ? Long.parseLong(arg) : 600);
            print(activity);
        }
    }

    private static int id(String name) {
        // Maps an id name such as txt_start to its int value within the app's package.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Lets replies from the server arrive on the main looper. */
    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // The do-while runs at least one idle even for wait:0, and the 20 ms sleeps give other
        // threads time to post their replies.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void print(Activity activity) throws InterruptedException {
        // Settles again before printing so that anything the last step started is already on
        // screen.
        settle(300);
        System.out.println("== " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "  ");
        // The latest toast is not cleared here, so the same toast is printed again under later
        // screens until another replaces it.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void dump(View view, String indent) {
        // An invisible or gone view skips its whole subtree, which matches what a user can see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // An empty EditText prints its hint in brackets instead, so empty inputs still show
            // up; buttons and edit fields are TextViews and are printed as well.
            CharSequence text = view instanceof EditText && ((EditText) view).length() == 0
                    ? "[" + ((EditText) view).getHint() + "]" : ((TextView) view).getText();
            if (text.length() > 0) {
                // A view whose id is not positive prints its text alone; a positive id is shown by
                // its resource entry name.
                String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
                // Newlines are flattened so each view stays on a single output line.
                System.out.println(indent + name + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the dump is flat rather than nested.
                dump(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
