/*
 * Shows the SDK splash on white, then starts PlatformMainActivity and finishes itself, so back
 * navigation does not return to the splash.
 */
package com.quanovex.plugin;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class PlatformSplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, PlatformMainActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
