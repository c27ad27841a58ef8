/*
 * Restarts the application under a faked manufacturer and checks that the deviceToken preference
 * ends up holding the id of the matching push channel. deviceTokenAfterStartOn waits for the first
 * start's token, clears it, sets the maker and calls onCreate again, then waits for a new
 * non-empty value, so every test relies on that order. Three tests compare the stored value with
 * what the channel's own library returns when asked again; one checks only its length.
 */
package com.calvelio.caishui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * TrialApp picks the push channel by the phone's maker; the id that channel hands back is stored
 * as deviceToken.
 */
public class TrialAppTest extends AppTestBase {

    private String deviceTokenAfterStartOn(String maker) throws Exception {
        TrialApp app = (TrialApp) RuntimeEnvironment.getApplication();
        // The host built the app on Robolectric's own maker, whose (Umeng) registration runs on
        // a thread: let it land before starting again as the given maker.
        waitUntil("first start", () -> !SharedPreferencesUtil.getString("deviceToken").isEmpty());
        // The maker must be set before onCreate runs, since that is where the channel is chosen
        // from it.
        ShadowBuild.setManufacturer(maker);
        // Emptying the token first lets the wait below see the new value; otherwise the token left
        // by the first start would pass at once.
        SharedPreferencesUtil.setString("deviceToken", "");
        app.onCreate();
        waitUntil("deviceToken on " + maker, () -> !SharedPreferencesUtil.getString("deviceToken").isEmpty());
        return SharedPreferencesUtil.getString("deviceToken");
    }

    @Test
    public void huaweiStoresTheHmsToken() throws Exception {
        String token = deviceTokenAfterStartOn("HUAWEI");
        // Asks the HMS library for the token again with the same arguments; the stored value must
        // equal it.
        assertEquals(HmsInstanceId.getInstance(TrialApp.getContext()).getToken("104218573", "HCM"), token);
    }

    @Test
    public void oppoStoresTheHeytapRegisterId() throws Exception {
        String token = deviceTokenAfterStartOn("OPPO");
        final String[] id = new String[1];
        // Registers again with placeholder key and secret only to learn the id the library hands
        // out; id[0] is read straight after register, so the callback must already have run by
        // then.
        HeytapPushManager.register(TrialApp.getContext(), "k", "s", new ICallBackResultService() {
            public void onRegister(int code, String s) { id[0] = s; }
            public void onUnRegister(int code) { }
            public void onGetPushStatus(int code, int status) { }
            public void onGetNotificationStatus(int code, int status) { }
            public void onError(int code, String s) { }
            public void onSetPushTime(int code, String s) { }
        });
        assertEquals(id[0], token);
    }

    @Test
    public void xiaomiStoresTheRegisterIdThroughItsReceiver() throws Exception {
        // Only the length is checked for this maker, since its id reaches the app through a
        // receiver and no callback in the test can ask for it again.
        assertEquals(44, deviceTokenAfterStartOn("Xiaomi").length());
    }

    @Test
    public void otherMakersStoreTheUmengDeviceToken() throws Exception {
        String token = deviceTokenAfterStartOn("vivo");
        final String[] id = new String[1];
        PushAgent.getInstance(TrialApp.getContext()).register(new UPushRegisterCallback() {
            public void onSuccess(String deviceToken) { id[0] = deviceToken; }
            public void onFailure(String errCode, String errDesc) { }
        });
        // The non-empty check comes first, so an empty stored token fails here instead of being
        // compared with an id the callback may never have set.
        assertTrue(token.length() > 0);
        assertEquals(id[0], token);
    }
}
