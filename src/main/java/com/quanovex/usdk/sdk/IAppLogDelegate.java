/*
 * Declares one hook per game milestone to be logged, each given the event's details as a single
 * string. AppLogProxyBase implements all of them with empty bodies.
 */
package com.quanovex.usdk.sdk;

public interface IAppLogDelegate {
    void logLogin(String eventData);
    void logCreateRole(String eventData);
    void logFirstPay(String eventData);
    void logPay(String eventData);
    void logRoleLevelUp(String eventData);
    void logRegister(String eventData);
    void logBeginGuide(String eventData);
    void logFinishGuide(String eventData);
    void logPassStage(String eventData);
    void logBeginDownloadAssets(String eventData);
    void logFinishDownloadAssets(String eventData);
    void logSpendDiamond(String eventData);
}
