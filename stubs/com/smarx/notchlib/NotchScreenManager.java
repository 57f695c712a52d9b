/* Replacement for the notchlib library, which no registry serves: only the members this plug-in
 * calls. */
package com.smarx.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;

/**
 * Reports the bounding rects of the display cutout of the activity's display.
 */
public class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
        // Below Android 10 this stub always reports no notch, while notchlib also reads the cutout
        // on Android 9 through the window insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DisplayCutout cutout = activity.getWindowManager().getDefaultDisplay().getCutout();
            if (cutout != null) {
                info.notchRects.addAll(cutout.getBoundingRects());
            }
        }
        info.hasNotch = !info.notchRects.isEmpty();
        callback.onResult(info);
    }
}
