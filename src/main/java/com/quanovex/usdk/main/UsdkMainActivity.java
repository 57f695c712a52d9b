/*
 * Extends the Unity player activity and forwards each Android lifecycle and result callback to the
 * Usdk singleton, which fans it out to every module. Each override calls super first, so Unity's
 * own handling runs before the modules see the event. onCreate therefore reaches the modules after
 * the player is set up, and that is where UsdkBase records the activity the modules later use.
 * Usdk's other hooks, such as configuration changes and key events, are not forwarded from here.
 */
package com.quanovex.usdk.main;

import android.content.Intent;
import android.os.Bundle;

import com.quanovex.usdk.sdk.Usdk;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The Unity player's activity, handing its callbacks to Usdk.
 */
public class UsdkMainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call gives every module its mActivity; module calls made before it have no activity
        // to work with.
        Usdk.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Usdk.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Usdk.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Usdk.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Usdk.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Usdk.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Usdk.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Usdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Usdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Usdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The activity is not finished here: PlatformProxy's exit flow decides.
     */
    @Override
    public void onBackPressed() {
        // Unlike the other overrides, this one does not call super.
        Usdk.getInstance().onBackPressed();
    }
}
