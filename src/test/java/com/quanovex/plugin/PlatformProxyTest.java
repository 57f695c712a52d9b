/*
 * Checks how the platform module turns Unity's calls into QuickSDK calls, and how it turns
 * QuickSDK's notifier answers into Unity events. Each test calls platform() first, which empties
 * the events recorded at start-up and returns the module. The test then drives the SDK's
 * registered notifiers directly and compares the recorded "event message" strings in order.
 */
package com.quanovex.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quanovex.usdk.sdk.IPlatformDelegate;
import com.quanovex.usdk.sdk.Usdk;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PlatformProxyTest extends AppTestBase {
    /**
     * additionalParams carries the role's create time: the role info asserted below gets
     * 1700000000 from this field.
     */
    private static final String PAY = "{\"productId\":\"gem_60\",\"orderId\":\"cp-1\",\"payAmount\":6,"
            + "\"productName\":\"60 Gems\",\"productQuantity\":2,\"serverId\":3,\"serverName\":\"S3\","
            + "\"roleId\":\"r-42\",\"additionalParams\":\"1700000000\",\"roleName\":\"Hero\","
            + "\"roleLevel\":10,\"virtualCurrencyBalance\":\"100\"}";

    /**
     * Clearing here drops start-up callbacks such as InitSuccess, so each test sees only its own
     * events.
     */
    private IPlatformDelegate platform() {
        events.clear();
        return Usdk.getInstance().getPlatform();
    }

    private static UserInfo user() {
        UserInfo user = new UserInfo();
        user.setUID("10086");
        user.setUserName("Neo");
        user.setToken("t-1");
        return user;
    }

    @Test
    public void loginAnswers() {
        platform().login("");
        // The user JSON's userId is the UID followed by "|0", so 10086 becomes "10086|0".
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user());
        // Failure and cancel carry no message, so they are recorded with a trailing space after
        // the event name.
        QuickSDK.getInstance().getLoginNotifier().onFailed("1", "denied");
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        assertEquals(Arrays.asList("LoginSuccess {\"userId\":\"10086|0\",\"userName\":\"Neo\",\"token\":\"t-1\"}",
                "LoginFail ", "LoginCancel "), events);
    }

    @Test
    public void logoutFinishesOnlyOnSuccess() {
        platform().logout("");
        QuickSDK.getInstance().getLogoutNotifier().onFailed("1", "busy");
        assertEquals(Collections.singletonList("LogoutFinish "), events);
    }

    @Test
    public void switchedAccountLogsOutOnlyOnSuccess() {
        // Called only to clear events; in this test the account switch is started by the SDK's
        // notifier, not by the module.
        platform();
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user());
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("1", "denied");
        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        // Only the successful switch reaches Unity, and it is reported as LogoutFinish carrying
        // the new user's JSON.
        assertEquals(Collections.singletonList("LogoutFinish {\"userId\":\"10086|0\",\"userName\":\"Neo\",\"token\":\"t-1\"}"), events);
    }

    @Test
    public void payHandsTheOrderOnAndReportsEachAnswer() {
        platform().pay(PAY);
        // The module hands the order and the role to QuickSDK's Payment, where the test reads them
        // back.
        OrderInfo order = Payment.getInstance().getOrderInfo();
        GameRoleInfo role = Payment.getInstance().getRoleInfo();
        // payAmount 6 becomes both the amount and the price as 6.0, the count is 2, and the
        // order's extras are empty.
        assertEquals(Arrays.asList("cp-1", "gem_60", "60 Gems", "", 2, 6.0, 6.0), Arrays.asList(order.getCpOrderID(),
                order.getGoodsID(), order.getGoodsName(), order.getExtrasParams(), order.getCount(), order.getAmount(), order.getPrice()));
        assertEquals(Arrays.asList("3", "S3", "r-42", "Hero", "10", "1700000000", "100"), Arrays.asList(role.getServerID(),
                role.getServerName(), role.getGameRoleID(), role.getGameRoleName(), role.getGameUserLevel(),
                role.getRoleCreateTime(), role.getGameBalance()));

        // PayFail comes first in the list, ahead of the success answer, so it is recorded during
        // the pay call itself.
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-9", "cp-1", "x");
        QuickSDK.getInstance().getPayNotifier().onCancel("cp-1");
        assertEquals(Arrays.asList("PayFail {\"code\":\"-1\",\"message\":\"unpaid\"}",
                "PaySuccess {\"sdkOrderID\":\"sdk-9\",\"cpOrderID\":\"cp-1\",\"extrasParams\":\"x\"}", "PayCancel "), events);
    }

    @Test
    public void payWithoutAKeyOrWithBadJsonDoesNothing() {
        OrderInfo before = Payment.getInstance().getOrderInfo();
        // Renaming roleId removes a required key; like the truncated JSON below, the order never
        // reaches Payment and no event is sent.
        platform().pay(PAY.replace("\"roleId\"", "\"role\""));
        platform().pay("{");
        assertSame(before, Payment.getInstance().getOrderInfo());
        assertTrue(events.isEmpty());
    }

    @Test
    public void showTermsSucceeds() {
        platform().showTerms("");
        // showTerms answers at once, with an empty pushEnabled field.
        assertEquals(Collections.singletonList("ShowTermsSuccess {\"pushEnabled\":\"\"}"), events);
    }

    /**
     * These calls only log: even exit sends no event, and isUserCenterSupported returns true in
     * this module.
     */
    @Test
    public void logOnlyCallsSendNothing() {
        IPlatformDelegate platform = platform();
        platform.loginWithLastLoggedInProvider("{}");
        platform.submitRoleInfo("{}");
        platform.openUserCenter("{}");
        platform.queryProducts("{}");
        platform.queryNonConsumedProducts("{}");
        platform.showWebView("{}");
        platform.withdraw("{}");
        platform.addIDPMapping("{}");
        platform.launchReview("{}");
        platform.exit("{}");
        assertEquals("", platform.getIDPMappingList(""));
        assertTrue(platform.isUserCenterSupported());
        assertTrue(events.isEmpty());
    }
}
