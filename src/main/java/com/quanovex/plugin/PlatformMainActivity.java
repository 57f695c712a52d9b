/*
 * Activity that adds nothing to UsdkMainActivity; its onCreate only forwards to the parent.
 */
package com.quanovex.plugin;

import android.os.Bundle;

import com.quanovex.usdk.main.UsdkMainActivity;

public class PlatformMainActivity extends UsdkMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);
    }
}
