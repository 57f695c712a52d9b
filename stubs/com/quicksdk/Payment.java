/* Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves: only the
 * members this plug-in calls. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Billing is not rebuilt: every order answers unpaid through PayNotifier.onFailed. Only a test's
 * own call to the PayNotifier reports a payment. The last order and role are kept.
 */
public class Payment {
    private static final String TAG = "QuickSDK";
    private static final Payment INSTANCE = new Payment();

    private OrderInfo orderInfo;
    private GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(TAG, "pay - cpOrderID: " + order.getCpOrderID() + ", roleId: " + role.getGameRoleID());
        orderInfo = order;
        roleInfo = role;
        QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", order.getExtrasParams());
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public GameRoleInfo getRoleInfo() {
        return roleInfo;
    }
}
