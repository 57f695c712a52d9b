/*
 * Base for the plug-in's Robolectric tests. Before each test it registers a recording listener and
 * walks the app from the splash to the main activity. It leaves the activity controllers and the
 * splash's started intent for subclasses to use. Tests then assert against events, which holds the
 * callbacks in the order they arrived.
 */
package com.quanovex.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanovex.usdk.sdk.Usdk;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does (the Application, the splash, the activity it starts) with a
 * listener registered as Unity registers it, recording each callback as "event message".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final List<String> events = new ArrayList<>();
    protected ActivityController<PlatformSplashActivity> splash;
    protected Intent splashStarted;
    protected ActivityController<PlatformMainActivity> main;

    @Before
    public void startApp() {
        // Registered before any activity starts, so the init callbacks from the main activity are
        // recorded too.
        Usdk.getInstance().setCallBackListener((event, message) -> events.add(event + " " + message));
        splash = Robolectric.buildActivity(PlatformSplashActivity.class).setup();
        // Lets main-looper work that is due within one second run; only after this has the splash
        // started the main activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splashStarted = shadowOf(splash.get()).getNextStartedActivity();
        // Built with the splash's own intent, so the main activity sees whatever the splash put
        // into it.
        main = Robolectric.buildActivity(PlatformMainActivity.class, splashStarted).setup();
    }
}
