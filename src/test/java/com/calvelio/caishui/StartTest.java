package com.calvelio.caishui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calvelio.caishui.activity.LoginActivity;
import com.calvelio.caishui.activity.MainActivity;
import com.calvelio.caishui.activity.StartActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsConsentThenLogin() {
        StartActivity start = open(StartActivity.class, null);
        assertEquals(View.VISIBLE, start.findViewById(R.id.mustLin).getVisibility());
        click(start, R.id.agreeBtn);
        assertEquals(View.GONE, start.findViewById(R.id.mustLin).getVisibility());
        click(start, R.id.txt_start);
        follow(start, LoginActivity.class);
    }

    @Test
    public void loginOpensMain() {
        MainActivity main = login("13800000001", "123456");
        waitUntil("home projects", () -> text(main, R.id.txt_fragment_home_name).equals("Hi~ 张伟"));
    }
}
