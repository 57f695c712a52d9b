/*
 * Lists the Activity and Application lifecycle callbacks, permission and activity results,
 * configuration changes and key events that a host forwards to an SDK. onKeyDown and onKeyUp
 * return a boolean, following Android's convention that true marks the key event as handled.
 */
package com.quanovex.usdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface IUsdkApplicationDelegate {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onStop();

    void onFinish();

    void onRestart();

    void onStart();

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    void onApplicationOnCreate(Application application);

    void onAttachBaseContext(Context base);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);
}
