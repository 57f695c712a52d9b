/*
 * Supplies do-nothing push hooks on top of UsdkBase, so a subclass overrides only what its push
 * service needs.
 */
package com.quanovex.usdk.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.quanovex.usdk.sdk.IPushDelegate;
import com.quanovex.usdk.sdk.UsdkBase;

public class PushProxyBase extends UsdkBase implements IPushDelegate {
    @Override
    public void registerPush(String extra) {
    }

    @Override
    public void queryPush(String extra) {
    }

    @Override
    public String getNotificationOptions(String extra) {
        // Without an override, the options come back as an empty JSON object.
        return "{}";
    }

    @Override
    public void OnCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void OnDestroy() {
    }
}
