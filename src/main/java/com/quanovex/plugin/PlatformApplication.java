/*
 * Application subclass that passes the two process-start callbacks, attachBaseContext and then
 * onCreate, on to Usdk, each after QuickSdkApplication's own handling.
 */
package com.quanovex.plugin;

import android.content.Context;
import android.util.Log;

import com.quicksdk.QuickSdkApplication;
import com.quanovex.usdk.config.UsdkConfig;
import com.quanovex.usdk.sdk.Usdk;

public class PlatformApplication extends QuickSdkApplication {
    private static final String TAG = "USDK";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        // 应用OnCreate
        Usdk.applicationOnCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i(TAG, "attachBaseContext");

        // 应用attachBaseContext
        UsdkConfig.getInstance().initialize(base);
        // Runs only after UsdkConfig has been initialised with the same base context.
        Usdk.attachBaseContext(base);
    }
}
