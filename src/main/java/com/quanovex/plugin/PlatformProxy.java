/*
 * Connects the QuickSDK channel SDK to the Unity-facing plugin base. OnCreate registers one
 * notifier per SDK event (init, login, logout, account switch, pay and exit), and each turns SDK
 * results into a named UsdkCallBackEventDef event, sometimes with a JSON payload, sent through
 * sendCallBack2Unity. SDK initialization is posted to the UI thread only after those notifiers are
 * in place, and it is attempted again from OnRequestPermissionsResult. The Activity lifecycle
 * hooks call the base class first and then forward to the matching Sdk method. Game requests such
 * as login, logout and pay run on the UI thread, where exceptions are printed rather than passed
 * back to the caller.
 */
package com.quanovex.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quanovex.usdk.adapter.PlatformProxyBase;
import com.quanovex.usdk.config.UsdkConfig;
import com.quanovex.usdk.sdk.UsdkCallBackEventDef;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class PlatformProxy extends PlatformProxyBase {

    @Override
    public void OnCreate(Activity activity, Bundle bundle) {
        super.OnCreate(activity, bundle);

        // The creation event goes to the SDK before any notifier is registered and before init is
        // posted.
        Sdk.getInstance().onCreate(mActivity);

        //注册初始化回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                sendCallBack2Unity(UsdkCallBackEventDef.InitSuccess.name());
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // Only the failure event name goes to Unity; errorCode and msg appear only in the
                // log.
                Log.e(TAG, "Initialize failed - errorCode: " + errorCode + "errorMessage: " + msg);
                sendCallBack2Unity(UsdkCallBackEventDef.InitFail.name());
            }
        });

        /**
         * 注册登录回调
         */
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                info("Quick login success: " + userInfo);

                // Appending the channel type keeps IDs from different channels apart; for example,
                // UID 12345 with channel type 7 becomes 12345|7.
                int channelType = Extend.getInstance().getChannelType();

                //UID 加渠道类型，作为游戏内的用户 ID
                String combatUid = userInfo.getUID() + "|" + channelType;

                info("Combat Uid: " + combatUid);

                JSONStringer jsonObj = new JSONStringer();

                try {
                    // The payload looks like {"userId":"12345|7","userName":...,"token":...}. If
                    // building it throws, the exception is only printed and Unity receives no
                    // login event at all.
                    jsonObj.object()
                            .key("userId").value(combatUid)
                            .key("userName").value(userInfo.getUserName())
                            .key("token").value(userInfo.getToken())
                            .endObject();

                    sendCallBack2Unity(UsdkCallBackEventDef.LoginSuccess.name(), jsonObj.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                //登录失败
                info("Quick login failed, message: " + errorCode + ", trace: " + errorMsg);
                sendCallBack2Unity(UsdkCallBackEventDef.LoginFail.name());
            }

            @Override
            public void onCancel() {
                //取消登录
                info("Quick login cancel.");
                sendCallBack2Unity(UsdkCallBackEventDef.LoginCancel.name());
            }
        });

        /**
         * 注册登出回调
         */
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                //登出成功回调
                info("Quick logout success.");
                sendCallBack2Unity(UsdkCallBackEventDef.LogoutFinish.name());
            }

            // A failed logout is only logged, and Unity gets no event for it.
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                //登出失败回调
                info("Quick logout failed.");
            }
        });

        /**
         * 注册切换帐号回调
         */
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                info("Quick switch account success: " + userInfo);

                // The userId format and the three payload fields are the same as in login, so
                // Unity reads the same shape after an account switch.
                int channelType = Extend.getInstance().getChannelType();

                String combatUid = userInfo.getUID() + "|" + channelType;

                info("Combat Uid: " + combatUid);

                JSONStringer jsonObj = new JSONStringer();

                try {
                    jsonObj.object()
                            .key("userId").value(combatUid)
                            .key("userName").value(userInfo.getUserName())
                            .key("token").value(userInfo.getToken())
                            .endObject();

                    sendCallBack2Unity(UsdkCallBackEventDef.LogoutFinish.name(), jsonObj.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed or cancelled account switch is only logged; nothing reaches Unity.
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                //切换帐号失败
                info("Quick switch account failed, message: " + errorCode + ", trace: " + errorMsg);
            }

            @Override
            public void onCancel() {
                //取消切换帐号
                info("Quick switch account cancel.");
            }
        });

        /**
         * 注册支付回调
         */
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                //支付成功
                info(String.format("Quick pay success, sdkOrderID: %s, cpOrderID: %s, extrasParams: %s",
                        sdkOrderID, cpOrderID, extrasParams));

                // The success payload carries sdkOrderID, cpOrderID and extrasParams exactly as
                // the SDK passed them. If serialization throws, the catch sends PayFail with no
                // payload instead.
                JSONStringer jsonObj = new JSONStringer();

                try {
                    jsonObj.object();
                    jsonObj.key("sdkOrderID");
                    jsonObj.value(sdkOrderID);
                    jsonObj.key("cpOrderID");
                    jsonObj.value(cpOrderID);
                    jsonObj.key("extrasParams");
                    jsonObj.value(extrasParams);
                    jsonObj.endObject();

                    sendCallBack2Unity(UsdkCallBackEventDef.PaySuccess.name(), jsonObj.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                    sendCallBack2Unity(UsdkCallBackEventDef.PayFail.name());
                }
            }

            @Override
            public void onCancel(String cpOrderID) {
                //取消支付
                info("Quick pay cancel, cpOrderID: " + cpOrderID);
                // Cancel is sent with no payload, so cpOrderID is visible only in the log.
                sendCallBack2Unity(UsdkCallBackEventDef.PayCancel.name());
            }

            @Override
            public void onFailed(String cpOrderID, String msg, String extrasParams) {
                //支付失败
                info(String.format("Quick pay failed, cpOrderID: %s, message: %s, trace: %s",
                        cpOrderID, msg, extrasParams));

                // The failure payload uses the fixed code "-1" plus the SDK message; cpOrderID and
                // extrasParams are only logged.
                JSONStringer jsonObj = new JSONStringer();

                try {
                    jsonObj.object();
                    jsonObj.key("code");
                    jsonObj.value("-1");
                    jsonObj.key("message");
                    jsonObj.value(msg);
                    jsonObj.endObject();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendCallBack2Unity(UsdkCallBackEventDef.PayFail.name(), jsonObj.toString());
            }
        });

        /**
         * 注册退出回调
         */
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                //退出成功
                info("Quick exit success.");
                // When the SDK reports a successful exit, the app process itself is killed rather
                // than the activity just being finished.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            // A failed exit is logged and the app keeps running.
            @Override
            public void onFailed(String errorCode, String msg) {
                //退出失败
                info("Quick exit failed.");
            }
        });

        // Init is posted only after every notifier is set, so results from Sdk.init have handlers
        // registered. Any exception is printed, not rethrown.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    InitQuickSDK();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Both credentials are read with an empty-string default. productCode is checked first, so if
     * both are empty, only the productCode error is logged. Either check returns before Sdk.init
     * is reached, and this path sends no callback to Unity.
     */
    private void InitQuickSDK() {
                    info("Quick init.");

                    String productCode = UsdkConfig.getInstance().getString("sdk", "productCode", "");
                    String productKey = UsdkConfig.getInstance().getString("sdk", "productKey", "");

                    if (productCode == null || "".equals(productCode)) {
                        error("Init quick sdk failed, productCode is empty.");
                        return;
                    }

                    if (productKey == null || "".equals(productKey)) {
                        error("Init quick sdk failed, productKey is empty.");
                        return;
                    }

                    //初始化产品
                    Sdk.getInstance().init(mActivity, productCode, productKey);
    }

    /**
     * This hook and each lifecycle hook below run the base implementation first, then forward the
     * same event to Sdk with mActivity, or with the intent and result codes unchanged.
     */
    @Override
    public void OnDestroy() {
        info("PlatformProxy::OnDestroy");
        super.OnDestroy();

        Sdk.getInstance().onDestroy(mActivity);
    }

    @Override
    public void OnResume() {
        info("PlatformProxy::onResume");
        super.OnResume();

        Sdk.getInstance().onResume(mActivity);
    }

    @Override
    protected void OnStart() {
        super.OnStart();

        Sdk.getInstance().onStart(mActivity);
    }

    @Override
    protected void OnRestart() {
        super.OnRestart();

        Sdk.getInstance().onRestart(mActivity);
    }

    @Override
    protected void OnPause() {
        super.OnPause();

        Sdk.getInstance().onPause(mActivity);
    }

    @Override
    protected void OnStop() {
        super.OnStop();

        Sdk.getInstance().onStop(mActivity);
    }

    @Override
    protected void OnNewIntent(Intent intent) {
        super.OnNewIntent(intent);

        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
        super.OnActivityResult(requestCode, resultCode, data);

        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    protected void OnBackPressed() {
        super.OnBackPressed();

    // If the channel has its own exit UI, Sdk.exit is called directly. Otherwise a confirm dialog
    // is shown: only the positive button calls Sdk.exit, and the negative button has a null
    // listener, so it just dismisses. A successful exit then ends the process through the exit
    // notifier.
    if(QuickSDK.getInstance().isShowExitDialog()){
        // 渠道有退出界面，直接调用 SDK 退出
        Sdk.getInstance().exit(mActivity);
    }else {
        // 渠道无退出界面，弹出退出确认框，确认后调用 SDK 退出
        new AlertDialog.Builder(mActivity).setTitle("退出").setMessage("是否退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Sdk.getInstance().exit(mActivity);
                    }
                })
                .setNegativeButton("取消", null).show();
    }
    }

    /**
     * Only opens the SDK login flow; custom_params_ is logged but not passed on. The result
     * arrives later through the login notifier set in OnCreate.
     */
    @Override
    public void login(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::login - " + custom_params_);

                    User.getInstance().login(mActivity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Only logs; no SDK call is made and no event is sent back to Unity.
     */
    @Override
    public void loginWithLastLoggedInProvider(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::loginWithLastLoggedInProvider - " + custom_params_);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The outcome comes back through the logout notifier: success sends LogoutFinish, and failure
     * is only logged.
     */
    @Override
    public void logout(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::logout - " + custom_params_);

                    User.getInstance().logout(mActivity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Role info is only logged here. Role data reaches the SDK only inside pay, where a
     * GameRoleInfo is built for each order.
     */
    @Override
    public void submitRoleInfo(String roleInfo) {
        info("PlatformProxy::submitRoleInfo - " + roleInfo);
    }

    /**
     * Only logs the parameters; no user-center call is made to the SDK.
     */
    @Override
    public void openUserCenter(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::openUserCenter - " + custom_params_);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs each permission with its grant result, pairing them by index and stopping at the
     * shorter array; for example, three permissions with two results give two lines. After that,
     * init is attempted again on the calling thread, whatever was granted.
     */
    @Override
    protected void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            StringBuilder logBuilder = new StringBuilder("Quick on request permissions result:\n");

            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                logBuilder.append("- permission: ")
                        .append(permissions[i])
                        .append(", result: ")
                        .append(grantResults[i])
                        .append("\n");
            }

            info(logBuilder.toString());

        InitQuickSDK();
    }

    /**
     * pay_info_ must be a JSON object. Every field read with getString or getInt is required: a
     * missing one throws JSONException, the catch below prints it, Payment.pay is never called,
     * and no pay event reaches Unity.
     */
    @Override
    public void pay(final String pay_info_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::pay - " + pay_info_);

                    JSONObject jsonObject = new JSONObject(pay_info_);

                    String productId = jsonObject.getString("productId");
                    String orderId = jsonObject.getString("orderId");
                    // payAmount is the only optional field and defaults to 0, giving 0.0f. The
                    // same float is later used as both amount and price.
                    float payAmount = (float) jsonObject.optDouble("payAmount", 0);
                    String productName = jsonObject.getString("productName");
                    int productQuantity = jsonObject.getInt("productQuantity");
                    int serverId = jsonObject.getInt("serverId");
                    String serverName = jsonObject.getString("serverName");
                    String roleId = jsonObject.getString("roleId");
                    String createTime = jsonObject.getString("additionalParams");
                    String roleName = jsonObject.getString("roleName");
                    int roleLevel = jsonObject.getInt("roleLevel");
                    String virtualCurrencyBalance = jsonObject.getString("virtualCurrencyBalance");

                    // The numeric server ID and role level are turned into strings, so serverId 3
                    // becomes "3". VIP level and party name are always "0".
                    GameRoleInfo roleInfo = new GameRoleInfo();
                    roleInfo.setServerID(String.valueOf(serverId));
                    roleInfo.setServerName(serverName);
                    roleInfo.setGameRoleName(roleName);
                    roleInfo.setGameRoleID(roleId);
                    roleInfo.setRoleCreateTime(createTime);
                    roleInfo.setGameUserLevel(String.valueOf(roleLevel));
                    roleInfo.setVipLevel("0");
                    roleInfo.setGameBalance(virtualCurrencyBalance);
                    roleInfo.setPartyName("0");

                    // productName fills both the goods name and the description, and extras are
                    // set to an empty string.
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(orderId);
                    orderInfo.setGoodsName(productName);
                    orderInfo.setCount(productQuantity);
                    orderInfo.setAmount(payAmount);
                    orderInfo.setGoodsDesc(productName);
                    orderInfo.setGoodsID(productId);
                    orderInfo.setPrice(payAmount);
                    orderInfo.setExtrasParams("");

                    // The outcome arrives later through the pay notifier registered in OnCreate,
                    // not from this call.
                    Payment.getInstance().pay(mActivity, orderInfo, roleInfo);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Only logs; no product query reaches the SDK and no result is sent back.
     */
    @Override
    public void queryProducts(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::queryProducts - " + custom_params_);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Only logs; no result event is sent to Unity.
     */
    @Override
    public void queryNonConsumedProducts(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::queryNonConsumedProducts - " + custom_params_);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Replies at once with ShowTermsSuccess and pushEnabled set to an empty string; no terms UI is
     * shown.
     */
    @Override
    public void showTerms(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::showTerms - " + custom_params_);

                    JSONStringer jsonObj = new JSONStringer();
                    jsonObj.object();
                    jsonObj.key("pushEnabled");
                    jsonObj.value("");
                    jsonObj.endObject();

                    sendCallBack2Unity(UsdkCallBackEventDef.ShowTermsSuccess.name(), jsonObj.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Only logs; no web view is opened.
     */
    @Override
    public void showWebView(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::showWebView - " + custom_params_);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Only logs; no SDK call follows.
     */
    @Override
    public void withdraw(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::withdraw - " + custom_params_);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Only logs; no mapping is created.
     */
    @Override
    public void addIDPMapping(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::addIDPMapping - " + custom_params_);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Only logs; no review flow is started.
     */
    @Override
    public void launchReview(final String custom_params_) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    info("PlatformProxy::launchReview - " + custom_params_);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Always returns an empty string, without asking the SDK.
     */
    @Override
    public String getIDPMappingList(String custom_params_) {
        return "";
    }

    /**
     * Returns true unconditionally.
     */
    @Override
    public boolean isUserCenterSupported() {
        return true;
    }
}
