/*
 * Provides the hooks, the shared "USDK" log tag and the route for callbacks to Unity that every
 * module inherits. Usdk invokes the On* methods. The public ones can also be called from outside
 * the package, while the protected ones are reachable only from subclasses and the package.
 * sendCallBack2Unity looks the listener up on the Usdk singleton at each call rather than storing
 * it.
 */
package com.quanovex.usdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Base of every module. Usdk calls each hook with the host's callback; a module overrides the ones
 * it needs. OnCreate keeps the activity in mActivity.
 */
public class UsdkBase {
    protected static final String TAG = "USDK";

    /**
     * Set only by OnCreate, so it is null before the main activity is created; a subclass that
     * overrides OnCreate must call super to keep this field set.
     */
    protected Activity mActivity;

    public void OnApplicationOnCreate(Application app) {
    }

    public void OnAttachBaseContext(Context base) {
    }

    public void OnCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
    }

    protected void OnStart() {
    }

    protected void OnRestart() {
    }

    protected void OnResume() {
    }

    protected void OnPause() {
    }

    protected void OnStop() {
    }

    public void OnDestroy() {
    }

    protected void OnNewIntent(Intent intent) {
    }

    protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void OnBackPressed() {
    }

    protected void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected void info(String message) {
        Log.i(TAG, message);
    }

    protected void error(String message) {
        Log.e(TAG, message);
    }

    protected void sendCallBack2Unity(String event) {
        // An event without detail is sent with an empty message, never null; the tests then record
        // it as "LoginFail " with a trailing space.
        sendCallBack2Unity(event, "");
    }

    /**
     * Hands the event to the listener that Unity registered with Usdk. Without one it is only
     * logged.
     */
    protected void sendCallBack2Unity(String event, String message) {
        // Logged before delivery, so every event appears under the USDK tag even when no listener
        // is registered.
        info("sendCallBack2Unity - event: " + event + ", message: " + message);
        // Looked up on each call, so a listener set after the module was created is still reached.
        UsdkCallBackListener listener = Usdk.getInstance().getCallBackListener();
        if (listener != null) {
            listener.OnCallBack(event, message);
        }
    }
}
