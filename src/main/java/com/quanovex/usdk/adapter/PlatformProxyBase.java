/*
 * Gives IPlatformDelegate a default for every method, so Usdk's platform module can be a subclass
 * that implements only what its SDK supports. Because the class extends UsdkBase, a subclass also
 * inherits the lifecycle hooks, the logging helpers and the path for callbacks to Unity.
 */
package com.quanovex.usdk.adapter;

import com.quanovex.usdk.sdk.IPlatformDelegate;
import com.quanovex.usdk.sdk.UsdkBase;

/**
 * Every call is a no-op, and those with a result give an empty or false one, so a subclass
 * overrides only what its SDK offers.
 */
public class PlatformProxyBase extends UsdkBase implements IPlatformDelegate {
    @Override
    public void login(String extra) {
    }

    @Override
    public void loginWithLastLoggedInProvider(String extra) {
    }

    @Override
    public String getAccountData() {
        // Returns an empty string rather than null, so a caller can pass the result on without a
        // null check.
        return "";
    }

    @Override
    public void logout(String extra) {
    }

    @Override
    public void switchAccount(String extra) {
    }

    @Override
    public boolean isTermsShowing() {
        return false;
    }

    @Override
    public int isAccountLoggedIn() {
        // The result is an int rather than a boolean; this default is 0.
        return 0;
    }

    @Override
    public void pay(String extra) {
    }

    @Override
    public void queryProducts(String extra) {
    }

    @Override
    public void queryNonConsumedProducts(String extra) {
    }

    @Override
    public String getConfig(String extra) {
        return "";
    }

    @Override
    public void withdraw(String extra) {
    }

    @Override
    public void submitRoleInfo(String extra) {
    }

    @Override
    public void releaseSdkResource(String extra) {
    }

    @Override
    public void exit(String extra) {
    }

    @Override
    public void openUserCenter(String extra) {
    }

    /**
     * Defaults to false; PlatformProxyTest expects true from the plug-in's platform module, so
     * that subclass overrides this method.
     */
    @Override
    public boolean isUserCenterSupported() {
        return false;
    }

    @Override
    public void showWebView(String extra) {
    }

    @Override
    public void showTerms(String extra) {
    }

    @Override
    public void openAppstoreComment(String extra) {
    }

    @Override
    public void launchReview(String extra) {
    }

    @Override
    public void addIDPMapping(String extra) {
    }

    @Override
    public String getIDPMappingList(String extra) {
        return "";
    }
}
