/*
 * Gathers device facts for the host, opens a QQ group deep link, shows toasts and works out the
 * part of the screen free of notches. getDeviceInfo packs the device ID, a fixed os value, the
 * network name, the display build string and the phone model into one JSON string. getSafeArea
 * works through a callback: NotchScreenManager reports the cutout rectangles, and
 * calculateSafeArea turns them into insets against the real display size. The resulting
 * SafeAreaInfo is serialised with fastjson and handed to sendCallBack2Unity under the
 * NotchInfoResult event rather than returned. Most methods reach the system through mActivity,
 * inherited from UsdkBase.
 */
package com.quanovex.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.quanovex.usdk.sdk.UsdkBase;
import com.quanovex.usdk.sdk.UsdkCallBackEventDef;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppUtils extends UsdkBase {
    /**
     * Safe-area result in pixels: x is the left inset and y the bottom inset, while width and
     * height are the size left after all insets. fastjson writes these public fields as the
     * callback JSON.
     */
    public class SafeAreaInfo
    {
        public boolean hasNotch;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    @Override
    public void OnCreate(Activity activity, Bundle savedInstanceStates) {
        super.OnCreate(activity, savedInstanceStates);

        // Only logs the screen metrics, once, after the base class has handled OnCreate; it
        // changes no state.
        printScreenProperty();
    }

    public String getDeviceId() {
        // Reads ANDROID_ID from secure settings; getDeviceInfo sends this value as udid.
        return Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Only mobile and Wi-Fi connections get a specific name. A mobile connection is named from its
     * radio subtype, so subtype NETWORK_TYPE_LTE gives "LTE". Wi-Fi gives "WIFI", and any other
     * active type, such as Ethernet, falls back to "UNKNOWN".
     */
    public String getNetworkTypeName() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        String netType = "";
        if (cm == null) {
            // With no connectivity service, or no active network, the name is "UNKNOWN".
            netType = getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN);
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                netType = getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN);
            } else {
                int nType = networkInfo.getType();
                if (nType == ConnectivityManager.TYPE_MOBILE) {
                    netType = getNetworkTypeName(networkInfo.getSubtype());
                } else if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = "WIFI";
                } else {
                    netType = getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN);
                }
            }
        }
        return netType;
    }

    public String getSystemVersion(){
        // Build.DISPLAY is the build ID string meant for users, not the Android release number.
        return Build.DISPLAY;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getDeviceInfo()
    {
        // The keys come from a HashMap, so their order in the output is not fixed, for example
        // {"os":"android","network":"WIFI",...}.
        Map<String,String> map = new HashMap<>();
        map.put("udid", getDeviceId());
        map.put("os", "android");
        map.put("network", getNetworkTypeName());
        map.put("phoneVer", getSystemVersion());
        map.put("phoneMode", getPhoneModel());
        return new JSONObject(map).toString();
    }

    /**
     * Maps a TelephonyManager network-type constant to a label. Any value not listed yields
     * "UNKNOWN", so the result is never empty.
     */
    private static String getNetworkTypeName(int type) {
        String strNetworkType = "";

        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                strNetworkType = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                strNetworkType = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                strNetworkType = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                strNetworkType = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                strNetworkType = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                strNetworkType = "HSPA";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                strNetworkType = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                strNetworkType = "CDMA - EvDo rev. 0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                strNetworkType = "CDMA - EvDo rev. A";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                strNetworkType = "CDMA - EvDo rev. B";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                strNetworkType = "CDMA - 1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                strNetworkType = "LTE";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                strNetworkType = "CDMA - eHRPD";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                strNetworkType = "iDEN";
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                strNetworkType = "UNKNOWN";
                break;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                strNetworkType = "IWLAN";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                strNetworkType = "HSPA+";
                break;
            case TelephonyManager.NETWORK_TYPE_GSM:
                strNetworkType = "GSM";
                break;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                strNetworkType = "TD_SCDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                strNetworkType = "NR(New Radio) 5G";
                break;
            default:
                strNetworkType = "UNKNOWN";
                break;
        }
        return strNetworkType;
    }

    /**
     * Returns false for a null or empty name without asking PackageManager. Otherwise the package
     * counts as present exactly when getApplicationInfo does not throw NameNotFoundException;
     * GET_UNINSTALLED_PACKAGES also lets it match packages uninstalled with their data kept.
     */
    private boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only when QQ is installed and an activity accepts the link. key is appended
     * unencoded to the end of a fixed URI, so whatever characters it holds become part of that URI
     * unchanged.
     */
    public boolean joinQQGroup(String key) {
        if(!checkApkExist(mActivity, "com.tencent.mobileqq")){
            showShortToast("QQ is not install");
            return false;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try{
            mActivity.startActivity(intent);
            return true;
        }catch (Exception e){
            showShortToast("QQ version does not support");
            return false;
        }
    }

    public void showShortToast(String message){
        Toast.makeText(mActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reduces the notch rectangles to four insets against the full display size from
     * getRealMetrics, which includes system bars. Each rectangle counts toward the first side it
     * lies wholly inside, checked as top half, bottom half, left half, then right half, using
     * strict comparisons. Each inset keeps the largest extent seen, and a rectangle that crosses
     * both centre lines counts toward none.
     */
    private SafeAreaInfo calculateSafeArea(INotchScreen.NotchScreenInfo notchScreenInfo){
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(outMetrics);

        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        int screenHalfWidth = screenWidth / 2;
        int screenHalfHeight = screenHeight / 2;

        Log.d(TAG, "Screen real width（px）：" + screenWidth);
        Log.d(TAG, "Screen real height（px）：" + screenHeight);
        Log.d(TAG, "Screen real half width（px）：" + screenHalfWidth);
        Log.d(TAG, "Screen real half height（px）：" + screenHalfHeight);

        int top_height = 0;
        int bottom_height = 0;
        int left_width = 0;
        int right_width = 0;

        // Example on a 1080x2340 portrait display, where half height is 1170: Rect(400,0,680,80)
        // lies wholly above 1170, so top_height becomes 80, and the result is x 0, y 0, width
        // 1080, height 2260.
        for (Rect rect : notchScreenInfo.notchRects) {
            if(rect.top < screenHalfHeight && rect.bottom < screenHalfHeight)
            {
                if(top_height < rect.bottom)
                    top_height = rect.bottom;
            }
            else if(rect.top > screenHalfHeight && rect.bottom > screenHalfHeight)
            {
                // The bottom inset runs from the rectangle's top edge to the bottom of the screen;
                // a rectangle with top 2280 on a 2340-pixel screen gives 60.
                if(bottom_height < (screenHeight - rect.top))
                    bottom_height = screenHeight - rect.top;
            }
            else if(rect.left < screenHalfWidth && rect.right < screenHalfWidth)
            {
                if(left_width < rect.right)
                    left_width = rect.right;
            }
            else if(rect.left > screenHalfWidth && rect.right > screenHalfWidth)
            {
                if(right_width < (screenWidth - rect.left))
                    right_width = screenWidth - rect.left;
            }
        }

        Log.d(TAG, "Unsafe Size Top（px）："+top_height);
        Log.d(TAG, "Unsafe Size Bottom（px）："+bottom_height);
        Log.d(TAG, "Unsafe Size Left（px）："+left_width);
        Log.d(TAG, "Unsafe Size Right（px）："+right_width);

        SafeAreaInfo safeAreaInfo = new SafeAreaInfo();
        // hasNotch is taken from the rectangle count, not from the library's own hasNotch flag.
        safeAreaInfo.hasNotch = notchScreenInfo.notchRects.size() > 0;
        safeAreaInfo.x = left_width;
        // y takes the bottom inset, so the safe rectangle is placed relative to the bottom-left
        // corner.
        safeAreaInfo.y = bottom_height;
        safeAreaInfo.width = screenWidth - left_width - right_width;
        safeAreaInfo.height = screenHeight - top_height - bottom_height;

        return safeAreaInfo;
    }

    /**
     * Returns nothing itself; the result is delivered from the callback with the NotchInfoResult
     * event. When the rectangle list is empty, the insets are zero and the size is the full real
     * display.
     */
    public void getSafeArea(){
        NotchScreenManager.getInstance().getNotchInfo(mActivity, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i(TAG, "Notch screen rect =  " + rect.toShortString());
                    }
                }

                SafeAreaInfo safeAreaInfo = calculateSafeArea(notchScreenInfo);
                String ret_content = JSON.toJSONString(safeAreaInfo);

                Log.i(TAG, "Get notch info " + ret_content);

                sendCallBack2Unity(UsdkCallBackEventDef.NotchInfoResult.name(), ret_content);
            }
        });
    }

    /**
     * Logs the size from getMetrics, which may exclude system bars, next to the full size from
     * getRealMetrics. dp values are px divided by density and truncated by the int cast, so 1080
     * px at density 3.0 logs 360 dp.
     */
    private void printScreenProperty(){
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager != null)
        {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;
            int screenHeight = outMetrics.heightPixels;
            float density = outMetrics.density;
            int screenDensity = outMetrics.densityDpi;

            // getRealMetrics overwrites the same outMetrics object, which is why the getMetrics
            // values are copied into locals first.
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
            int realWidth = outMetrics.widthPixels;
            int realHeight = outMetrics.heightPixels;

            Log.d(TAG, "Screen width（px）：" + screenWidth);
            Log.d(TAG, "Screen height（px）：" + screenHeight);
            Log.d(TAG, "Screen real width（px）：" + realWidth);
            Log.d(TAG, "Screen real height（px）：" + realHeight);
            Log.d(TAG, "Screen density（0.75 / 1.0 / 1.5）：" + density);
            Log.d(TAG, "Screen density dpi（120 / 160 / 240）：" + screenDensity);
            Log.d(TAG, "Screen width（dp）：" + (int) (screenWidth / density));
            Log.d(TAG, "Screen height（dp）：" + (int) (screenHeight / density));
        }
    }
}
