/* Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves: only the
 * members this plug-in calls. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Login opens the SDK's own UI, which this stand-in does not have: its answer comes only when a
 * test plays it through the LoginNotifier. Logout succeeds at once. The last role info reported
 * is kept.
 */
public class User {
    private static final String TAG = "QuickSDK";
    private static final User INSTANCE = new User();

    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Log.i(TAG, "login UI opened");
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
        Log.i(TAG, "setGameRoleInfo - roleId: " + info.getGameRoleID() + ", create role: " + isCreateRole);
        gameRoleInfo = info;
        createRole = isCreateRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
