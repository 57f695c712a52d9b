/* Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves: only the
 * members this plug-in calls. */
package com.quicksdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** The stand-in is no real channel: type 0. */
    public int getChannelType() {
        return 0;
    }
}
