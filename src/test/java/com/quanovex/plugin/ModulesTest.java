/*
 * Exercises the non-platform modules through Usdk's getters after AppTestBase has started the app.
 * It covers role reports from the app log module reaching QuickSDK's User, the push module doing
 * nothing, and AppUtils' device info, network name, safe area, group joining and toast. It also
 * checks UsdkConfig lookups with defaults and the BASE64 codec. Several tests set their inputs by
 * changing Robolectric shadows of the main activity's services, then read the results back as JSON
 * or as callback strings.
 */
package com.quanovex.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.DisplayCutout;

import com.quanovex.usdk.config.UsdkConfig;
import com.quanovex.usdk.sdk.IAppLogDelegate;
import com.quanovex.usdk.sdk.IPushDelegate;
import com.quanovex.usdk.sdk.Usdk;
import com.quanovex.usdk.util.BASE64;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class ModulesTest extends AppTestBase {
    /**
     * Role JSON in the shape the app log module reads; numeric fields such as serverId and
     * roleLevel come back from the SDK as strings.
     */
    private static final String ROLE = "{\"serverId\":3,\"serverName\":\"S3\",\"channelId\":0,\"channelName\":\"quick\","
            + "\"accountId\":\"a-7\",\"roleId\":\"r-42\",\"roleCreateTime\":1700000000,\"roleName\":\"Hero\","
            + "\"roleLevel\":10,\"roleMoney\":\"100\"}";

    private static AppUtils utils() {
        return Usdk.getInstance().getAppUtils();
    }

    @Test
    public void roleReportsReachTheSdk() {
        IAppLogDelegate appLog = Usdk.getInstance().getAppLog();
        // Creating a role sets the SDK's create-role flag, and a later role report such as a
        // level-up clears it.
        appLog.logCreateRole(ROLE);
        assertTrue(User.getInstance().isCreateRole());
        appLog.logRoleLevelUp(ROLE);
        assertFalse(User.getInstance().isCreateRole());
        // Only roleLevel changes, from 10 to 11, so the asserted level of "11" shows that this
        // last report replaced the role info.
        appLog.logLogin(ROLE.replace("\"roleLevel\":10", "\"roleLevel\":11"));
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("3", "S3", "r-42", "Hero", "11", "1700000000", "100"), Arrays.asList(role.getServerID(),
                role.getServerName(), role.getGameRoleID(), role.getGameRoleName(), role.getGameUserLevel(),
                role.getRoleCreateTime(), role.getGameBalance()));
    }

    @Test
    public void badRoleReportsAndOtherEventsAreDropped() {
        IAppLogDelegate appLog = Usdk.getInstance().getAppLog();
        // Identity check: none of the three calls below may replace the SDK's role object.
        GameRoleInfo before = User.getInstance().getGameRoleInfo();
        appLog.logLogin("not json");
        // Renaming roleName removes a required key, so this report is dropped just like unparsable
        // text.
        appLog.logCreateRole(ROLE.replace("\"roleName\"", "\"name\""));
        // logPay is not a role report, so the role info stays unchanged even for valid role JSON.
        appLog.logPay(ROLE);
        assertSame(before, User.getInstance().getGameRoleInfo());
    }

    @Test
    public void pushDoesNothing() {
        // Clears the init callbacks recorded during start-up, so only callbacks from push would be
        // counted.
        events.clear();
        IPushDelegate push = Usdk.getInstance().getPush();
        push.registerPush("{}");
        push.queryPush("token");
        // The default options value is an empty JSON object, not an empty string.
        assertEquals("{}", push.getNotificationOptions(""));
        assertTrue(events.isEmpty());
    }

    @Test
    public void deviceInfo() throws Exception {
        // Seeds the secure setting that getDeviceInfo reports as udid.
        Settings.Secure.putString(main.get().getContentResolver(), "android_id", "a1b2");
        JSONObject info = new JSONObject(utils().getDeviceInfo());
        assertEquals("a1b2", info.getString("udid"));
        assertEquals("android", info.getString("os"));
        // No network is set up in this test, so EDGE comes from the default shadow connectivity
        // state.
        assertEquals("EDGE", info.getString("network"));
        assertEquals(Build.DISPLAY, info.getString("phoneVer"));
        assertEquals(Build.MODEL, info.getString("phoneMode"));
    }

    @Test
    public void networkTypeNames() {
        ConnectivityManager cm = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", utils().getNetworkTypeName());
        // Ethernet has no name of its own and falls back to UNKNOWN, as does having no active
        // network at all.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("UNKNOWN", utils().getNetworkTypeName());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("UNKNOWN", utils().getNetworkTypeName());
    }

    /**
     * Installs a cutout with one bounding rectangle on the main display, then returns the first
     * callback that getSafeArea sends.
     */
    private String safeAreaWithCutout(Rect rect) {
        DisplayCutout cutout = new DisplayCutout(Insets.NONE, null, rect, null, null);
        ShadowDisplay display = shadowOf(main.get().getWindowManager().getDefaultDisplay());
        display.setDisplayCutout(cutout);
        // Cleared so that events.get(0) is this call's result and not a start-up callback.
        events.clear();
        utils().getSafeArea();
        return events.get(0);
    }

    /**
     * Each case puts one cutout against a screen edge; the first is 30 px tall at the top and
     * leaves height 470 - 30 = 440, with x and y at 0.
     */
    @Test
    public void safeAreaLeavesOutTheCutout() {
        // The default screen is 320 x 470 px.
        assertEquals("NotchInfoResult {\"hasNotch\":true,\"height\":440,\"width\":320,\"x\":0,\"y\":0}",
                safeAreaWithCutout(new Rect(100, 0, 220, 30)));
        // A cutout 20 px wide on the left edge moves x to 20 and narrows the width to 320 - 20 =
        // 300, while the height stays 470.
        assertEquals("NotchInfoResult {\"hasNotch\":true,\"height\":470,\"width\":300,\"x\":20,\"y\":0}",
                safeAreaWithCutout(new Rect(0, 200, 20, 260)));
        // A cutout 25 px tall on the bottom edge gives height 470 - 25 = 445, reported with y at
        // 25.
        assertEquals("NotchInfoResult {\"hasNotch\":true,\"height\":445,\"width\":320,\"x\":0,\"y\":25}",
                safeAreaWithCutout(new Rect(100, 445, 220, 470)));
    }

    @Test
    public void joinQQGroup() {
        // With the package not installed, the method returns false and shows a toast instead of
        // starting anything.
        assertFalse(utils().joinQQGroup("k1"));
        assertEquals("QQ is not install", ShadowToast.getTextOfLatestToast());

        // Installing a package under this name is enough for the installed check to pass.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.get().getPackageManager()).installPackage(qq);
        assertTrue(utils().joinQQGroup("k1"));
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertTrue(started.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // The key is appended in URL-encoded form: "&k=k1" becomes "%26k%3Dk1" inside the url
        // parameter.
        assertTrue(started.getDataString().endsWith("%26k%3Dk1"));

        // With activity checking on, the shadow throws when no activity resolves the intent; the
        // method turns that into false and a different toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(utils().joinQQGroup("k1"));
        assertEquals("QQ version does not support", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortToast() {
        utils().showShortToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configGivesDefaultsWhereMissing() throws Exception {
        UsdkConfig config = UsdkConfig.getInstance();
        // A key present in the bundled config returns its value instead of the default.
        assertEquals("YOUR_PRODUCT_KEY", config.getString("sdk", "productKey", "d"));
        assertEquals("d", config.getString("sdk", "missing", "d"));
        assertEquals(5, config.getInt("none", "productCode", 5));
        // productCode holds a non-numeric string, so getInt without a default gives 0.
        assertEquals(0, config.getInt("sdk", "productCode"));
        // A missing array comes back empty, not null.
        assertEquals(0, config.getStringArray("sdk", "missing").length);

        // Makes a fresh instance through the private constructor, so the shared singleton's loaded
        // config is left untouched.
        Constructor<UsdkConfig> constructor = UsdkConfig.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        UsdkConfig unloaded = constructor.newInstance();
        // Assets are redirected to the system resources, where the lookup below finds nothing and
        // falls back to the default.
        unloaded.initialize(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        assertEquals("d", unloaded.getString("sdk", "productCode", "d"));
    }

    @Test
    public void base64() {
        // Three bytes make four characters with no padding; two bytes need one '=' and one byte
        // needs two.
        assertEquals("TWFu", new String(BASE64.encode("Man".getBytes(StandardCharsets.US_ASCII))));
        assertEquals("TWE=", new String(BASE64.encode("Ma".getBytes(StandardCharsets.US_ASCII))));
        assertEquals("TQ==", new String(BASE64.encode("M".getBytes(StandardCharsets.US_ASCII))));
        assertEquals("Ma", new String(BASE64.decode("TWE=".toCharArray()), StandardCharsets.US_ASCII));
        assertEquals("M", new String(BASE64.decode("TQ==".toCharArray()), StandardCharsets.US_ASCII));
        // Decoding accepts input without padding and skips CR and LF inside it.
        assertEquals("Ma", new String(BASE64.decode("TWE".toCharArray()), StandardCharsets.US_ASCII));
        assertEquals("Man", new String(BASE64.decode("TW\r\nFu".toCharArray()), StandardCharsets.US_ASCII));
    }
}
