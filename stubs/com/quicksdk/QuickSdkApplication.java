/* Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves: only the
 * members this plug-in calls. */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
