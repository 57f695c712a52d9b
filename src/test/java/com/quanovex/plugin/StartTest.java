/*
 * Checks the app's start-up path and the main activity's wiring to QuickSDK. It covers config
 * loading and module hooks at Application start, the splash hand-off, SDK init and its retry after
 * a permission result, lifecycle forwarding, and the exit confirmation on back. The evidence comes
 * from three places: the recorded events, log lines read per tag from ShadowLog, and the shadows
 * of dialogs and of the process.
 */
package com.quanovex.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.quanovex.usdk.config.UsdkConfig;
import com.quicksdk.QuickSDK;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class StartTest extends AppTestBase {

    /**
     * Returns only the messages for one tag, in logging order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void appStartLoadsConfigAndReachesModules() {
        // The bundled config holds a placeholder productCode, which is read back unchanged.
        assertEquals("YOUR_PRODUCT_CODE", UsdkConfig.getInstance().getString("sdk", "productCode"));
        // The Application-level hooks have already run before AppTestBase starts the splash.
        assertTrue(logs("USDK").containsAll(Arrays.asList("OnAttachBaseContext", "OnApplicationOnCreate AppLog")));
    }

    @Test
    public void splashIsWhiteThenStartsMainAndFinishes() {
        ViewGroup content = splash.get().findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertEquals(PlatformMainActivity.class.getName(), splashStarted.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void mainActivityInitsTheSdk() {
        // Exactly one InitSuccess has been recorded by the end of start-up.
        assertEquals(Arrays.asList("InitSuccess "), events);
        // The init notifier stays registered, so a later failure is still forwarded.
        QuickSDK.getInstance().getInitNotifier().onFailed("1", "bad key");
        assertEquals("InitFail ", events.get(1));
    }

    @Test
    public void emptyProductCodeSkipsInit() throws Exception {
        // Swaps the singleton's parsed config for one with an empty productCode; the finally block
        // reloads it so later tests see the real file again.
        Field config = UsdkConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(UsdkConfig.getInstance(), new JSONObject("{\"sdk\":{\"productCode\":\"\",\"productKey\":\"k\"}}"));
        try {
            events.clear();
            // A permission result triggers the init retry, which now stops before calling the SDK.
            main.get().onRequestPermissionsResult(1, new String[0], new int[0]);
            assertTrue(events.isEmpty());
            assertTrue(logs("USDK").contains("Init quick sdk failed, productCode is empty."));
        } finally {
            UsdkConfig.getInstance().initialize(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void lifecycleReachesTheSdk() {
        Activity activity = main.get();
        Intent request = new Intent(activity, PlatformSplashActivity.class);
        activity.startActivityForResult(request, 7);
        // Request code 7 and RESULT_OK, which is -1, show up in the forwarded log line.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // Walks the main activity through a new intent and two pause and stop cycles, with a
        // restart between them, and ends in destroy.
        main.newIntent(new Intent()).pause().stop().restart().start().resume().pause().stop().destroy();
        assertTrue(logs("QuickSDK").containsAll(Arrays.asList("onCreate", "onStart", "onResume",
                "onActivityResult - requestCode: 7, resultCode: -1", "onPause", "onStop", "onRestart", "onDestroy")));
        assertTrue(logs("QuickSDK").stream().anyMatch(msg -> msg.startsWith("onNewIntent")));
    }

    @Test
    public void permissionResultIsLoggedAndInitRetried() {
        main.get().onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {0});
        // The permission log has one line per permission with its grant result, where 0 is
        // PackageManager.PERMISSION_GRANTED.
        assertTrue(logs("USDK").contains("Quick on request permissions result:\n- permission: android.permission.CAMERA, result: 0\n"));
        // The retried init sends a second InitSuccess after the one from start-up.
        assertEquals(Arrays.asList("InitSuccess ", "InitSuccess "), events);
    }

    @Test
    public void backAsksBeforeExit() {
        // Captured first so that the kill checks below refer to this process.
        int pid = android.os.Process.myPid();
        main.get().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏", shadowOf(dialog).getMessage().toString());
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the looper so the dismissal has happened before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(pid));

        main.get().onBackPressed();
        // The positive button leads to the process being killed, which is visible once the looper
        // has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(pid));
    }
}
