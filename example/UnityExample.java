/*
 * Drives the plug-in from the JVM under Robolectric the way a host game would. It registers a
 * printing listener, starts the splash activity and follows the intent the splash fires into the
 * real main activity. It then replays a text script of reflective calls against the SDK modules.
 * Three kinds of output are printed in the order they happen: filtered log lines and new toasts
 * through showLogs, callbacks through the listener, and each call's return value. showLogs keeps a
 * cursor into the shared ShadowLog buffer, so every line is printed once.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.quanovex.plugin.PlatformSplashActivity;
import com.quanovex.usdk.sdk.Usdk;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays Unity's side: Android starts the app (the Application, the splash, then the activity the
 * splash starts), a listener prints each callback, and each line of the file named by -Dcalls
 * ("module method [argument]", module one of platform, applog, push, utils) is called by name
 * with one string, as Unity's AndroidJavaObject calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    /**
     * Index of the first ShadowLog entry not yet examined; it moves past every entry, whether the
     * entry was printed or filtered out.
     */
    private int logsShown;
    /**
     * Last toast reported, compared by reference, so a new toast with the same text as the
     * previous one is still printed.
     */
    private Toast toastShown;

    @Test
    public void run() throws Exception {
        // Prints what the Application's start-up already logged, before anything else runs.
        showLogs();
        Usdk usdk = Usdk.getInstance();
        // showLogs runs first so that log lines written before the callback appear above it.
        usdk.setCallBackListener((event, message) -> {
            showLogs();
            System.out.println("Unity gets " + event + " " + message);
        });

        Robolectric.buildActivity(PlatformSplashActivity.class).setup();
        // Lets main-looper work that is due within the next second run; the next started activity
        // is read only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        showLogs();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Splash starts " + intent.getComponent().getClassName());
        // The class is resolved by name from the intent, so the example follows whatever activity
        // the splash chose and hands it the same intent.
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        showLogs();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // Splits into at most three parts so the argument may itself contain spaces; "platform
            // pay {"a": 1}" gives module platform, method pay and argument {"a": 1}.
            String[] parts = line.trim().split(" ", 3);
            // Any module word other than platform, applog or push falls through to the utils
            // module.
            Object module = parts[0].equals("platform") ? usdk.getPlatform()
                    : parts[0].equals("applog") ? usdk.getAppLog()
                    : parts[0].equals("push") ? usdk.getPush() : usdk.getAppUtils();
            // A line with no argument passes an empty string to one-parameter methods.
            String argument = parts.length > 2 ? parts[2] : "";
            System.out.println("> " + line.trim());
            // getMethods lists public methods including inherited ones, so methods from UsdkBase
            // and the interfaces are found as well.
            for (Method method : module.getClass().getMethods()) {
                // The first public method with this name and at most one parameter wins; a name
                // with no such method prints only the echoed line.
                if (method.getName().equals(parts[1]) && method.getParameterCount() <= 1) {
                    // invoke returns null for void methods, which is printed as "returns null".
                    Object result = method.getParameterCount() == 0 ? method.invoke(module) : method.invoke(module, argument);
                    // Runs main-looper work the call posted, such as toasts or callbacks, so their
                    // output lands above the return value.
                    shadowOf(Looper.getMainLooper()).idle();
                    showLogs();
                    System.out.println("returns " + result);
                    break;
                }
            }
        }
    }

    /** Prints the plug-in's and the SDK's log lines that came since the last call, and a new toast. */
    private void showLogs() {
        if (ShadowToast.getLatestToast() != toastShown) {
            toastShown = ShadowToast.getLatestToast();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // The cursor is a field, so each entry is visited once across all calls, including the
        // entries that are skipped.
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (item.tag.equals("USDK") || item.tag.equals("QuickSDK") || item.tag.equals("UsdkConfig")) {
                // Maps the log priority to a letter: Log.VERBOSE is 2, so Log.i's priority of 4
                // gives index 2, which is 'I'.
                System.out.println("VDIWE".charAt(item.type - Log.VERBOSE) + "/" + item.tag + ": " + item.msg);
            }
        }
    }
}
