/*
 * Declares push registration, push query and notification-option hooks, each given one string.
 */
package com.quanovex.usdk.sdk;

public interface IPushDelegate {
    void registerPush(String serverInfo);
    void queryPush(String deviceToken);
    String getNotificationOptions(String extra);
}
