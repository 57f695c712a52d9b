/* Replacement for a helper library that no registry serves: only the member this plug-in calls. */
package com;

import android.content.ContentResolver;
import android.provider.Settings;

public class Stack {
    /** Reads a value of Android's secure settings, such as android_id. */
    public static String systemGetString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }
}
