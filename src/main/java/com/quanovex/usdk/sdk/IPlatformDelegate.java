/*
 * Declares the account, payment, review, web-page and exit operations a platform SDK exposes. Most
 * take one extra string and return nothing. Only the getters and the queries return a result
 * directly, and isAccountLoggedIn returns an int rather than a boolean.
 */
package com.quanovex.usdk.sdk;

public interface IPlatformDelegate {
    void login(String extra);
    void loginWithLastLoggedInProvider(String extra);
    String getAccountData();
    void logout(String extra);
    void switchAccount(String extra);
    boolean isTermsShowing();
    int isAccountLoggedIn();
    void pay(String extra);
    void queryProducts(String extra);
    void queryNonConsumedProducts(String extra);
    String getConfig(String extra);
    void withdraw(String extra);
    void submitRoleInfo(String extra);
    void releaseSdkResource(String extra);
    void exit(String extra);
    void openUserCenter(String extra);
    boolean isUserCenterSupported();
    void showWebView(String extra);
    void showTerms(String extra);
    void openAppstoreComment(String extra);
    void launchReview(String extra);
    void addIDPMapping(String extra);
    String getIDPMappingList(String extra);
}
