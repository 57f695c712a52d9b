/*
 * Gives every event-logging hook of IAppLogDelegate an empty body on top of UsdkBase, so a
 * subclass overrides only the events it actually reports and calls to the others do nothing. The
 * eventData strings are accepted and ignored here, and no state is kept, so the hooks can be
 * called in any order.
 */
package com.quanovex.usdk.adapter;

import com.quanovex.usdk.sdk.IAppLogDelegate;
import com.quanovex.usdk.sdk.UsdkBase;

public class AppLogProxyBase extends UsdkBase implements IAppLogDelegate {
    @Override
    public void logLogin(String eventData) {
    }

    @Override
    public void logCreateRole(String eventData) {
    }

    @Override
    public void logFirstPay(String eventData) {
    }

    @Override
    public void logPay(String eventData) {
    }

    @Override
    public void logRoleLevelUp(String eventData) {
    }

    @Override
    public void logRegister(String eventData) {
    }

    @Override
    public void logBeginGuide(String eventData) {
    }

    @Override
    public void logFinishGuide(String eventData) {
    }

    @Override
    public void logPassStage(String eventData) {
    }

    @Override
    public void logBeginDownloadAssets(String eventData) {
    }

    @Override
    public void logFinishDownloadAssets(String eventData) {
    }

    @Override
    public void logSpendDiamond(String eventData) {
    }
}
