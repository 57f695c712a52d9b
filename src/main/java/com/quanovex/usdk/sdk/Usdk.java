/*
 * Singleton that owns the four modules and fans every host callback out to them in a fixed order:
 * platform, app log, push, utils. The static attachBaseContext and applicationOnCreate entry
 * points let an Application forward its early callbacks before any activity exists.
 * UsdkMainActivity forwards the activity callbacks through getInstance. Modules read the listener
 * back through getCallBackListener, so a listener registered later takes effect for all of them at
 * once.
 */
package com.quanovex.usdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quanovex.plugin.AppLogProxy;
import com.quanovex.plugin.AppUtils;
import com.quanovex.plugin.PlatformProxy;
import com.quanovex.usdk.adapter.PushProxyBase;

import java.util.function.Consumer;

/**
 * Entry point of the plug-in. It creates the modules, hands every host callback on to each of them,
 * and keeps the listener that Unity registers. Unity reaches the modules through the getters.
 */
public class Usdk implements IUsdkApplicationDelegate {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final Usdk INSTANCE = new Usdk();

    private final PlatformProxy platform = new PlatformProxy();
    private final AppLogProxy appLog = new AppLogProxy();
    // The plug-in has no push module of its own.
    private final PushProxyBase push = new PushProxyBase();
    private final AppUtils appUtils = new AppUtils();
    /**
     * The order of this array is the order in which every hook reaches the modules; a module that
     * relies on another module's hook having run must come after it.
     */
    private final UsdkBase[] modules = {platform, appLog, push, appUtils};

    /**
     * Null until Unity registers a listener; calling setCallBackListener again replaces the
     * listener rather than adding a second one.
     */
    private UsdkCallBackListener callBackListener;

    /**
     * The private constructor keeps INSTANCE the only Usdk, so every module sees the same
     * listener.
     */
    private Usdk() {}

    public static Usdk getInstance() {
        return INSTANCE;
    }

    /**
     * Static so an Application can forward attachBaseContext without first holding the instance.
     */
    public static void attachBaseContext(Context base) {
        INSTANCE.onAttachBaseContext(base);
    }

    public static void applicationOnCreate(Application application) {
        INSTANCE.onApplicationOnCreate(application);
    }

    public void setCallBackListener(UsdkCallBackListener listener) {
        callBackListener = listener;
    }

    public UsdkCallBackListener getCallBackListener() {
        return callBackListener;
    }

    public IPlatformDelegate getPlatform() {
        return platform;
    }

    public IAppLogDelegate getAppLog() {
        return appLog;
    }

    public IPushDelegate getPush() {
        return push;
    }

    /**
     * The only getter typed by a concrete class, so callers see AppUtils methods that no interface
     * declares.
     */
    public AppUtils getAppUtils() {
        return appUtils;
    }

    /**
     * Runs the hook on each module in array order; an exception from one module stops the
     * remaining modules from seeing that callback.
     */
    private void each(Consumer<UsdkBase> hook) {
        for (UsdkBase module : modules) {
            hook.accept(module);
        }
    }

    @Override
    public void onApplicationOnCreate(Application application) {
        each(module -> module.OnApplicationOnCreate(application));
    }

    @Override
    public void onAttachBaseContext(Context base) {
        each(module -> module.OnAttachBaseContext(base));
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        each(module -> module.OnCreate(activity, savedInstanceState));
    }

    @Override
    public void onStart() {
        each(module -> module.OnStart());
    }

    @Override
    public void onRestart() {
        each(module -> module.OnRestart());
    }

    @Override
    public void onResume() {
        each(module -> module.OnResume());
    }

    @Override
    public void onPause() {
        each(module -> module.OnPause());
    }

    @Override
    public void onStop() {
        each(module -> module.OnStop());
    }

    @Override
    public void onDestroy() {
        each(module -> module.OnDestroy());
    }

    @Override
    public void onNewIntent(Intent intent) {
        each(module -> module.OnNewIntent(intent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        each(module -> module.OnActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // Only forwards the event; whether the activity finishes is left to the modules.
        each(module -> module.OnBackPressed());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        each(module -> module.OnRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    // The modules have no hooks for these.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
