package com.calvelio.caishui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.calvelio.caishui.activity.CheckUpdateActivity;
import com.calvelio.caishui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Every activity of the manifest and every tab of the main screen opens, logged in, and takes the
 * server's first replies without a missing view or resource.
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void everyScreenAndTabOpens() throws Exception {
        MainActivity main = login("13800000001", "123456");
        // the seed's version is newer than the app's: home opens the update screen with it
        waitUntil("update screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        follow(main, CheckUpdateActivity.class);
        int[] tabs = {R.id.lin_sum, R.id.lin_me, R.id.lin_home};
        int[] contents = {R.id.rv_fragment_sum_number, R.id.txt_me_logout, R.id.txt_fragment_home_name};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            settle();
            assertTrue(main.findViewById(contents[i]).isShown());
        }
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : screens) {
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            if (type == MainActivity.class || type == CheckUpdateActivity.class) continue;
            // PeddingDetailActivity opens empty here (no "pid"); the approval tests load a form in it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("pid", 1).putExtra("peopleList", new ArrayList<>()).putExtra("type", 1);
            open(type, intent);
            settle();
        }
    }
}
