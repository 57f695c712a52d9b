/*
 * Turns role events, passed in as JSON strings, into a GameRoleInfo report for the User singleton.
 * The other lifecycle and analytics hooks do nothing or only log. Create-role, login and level-up
 * events all go through logCommon, which sends the same report in each case and differs only in
 * the create-role flag it passes on. The report is tied to mActivity, inherited from the base
 * class.
 */
package com.quanovex.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quanovex.usdk.adapter.AppLogProxyBase;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogProxy extends AppLogProxyBase
{

    @Override
    public void OnApplicationOnCreate(Application app)
    {
        Log.i(TAG, "OnApplicationOnCreate AppLog");
    }

    @Override
    public void OnCreate(Activity activity, Bundle savedInstanceState)
    {
        // Only forwards to the base class; this adapter declares no fields of its own.
        super.OnCreate(activity, savedInstanceState);
    }

    @Override
    public void OnPause()
    {

    }

    @Override
    public void OnResume()
    {

    }

    @Override
    public void OnAttachBaseContext(Context base) {
        Log.i(TAG, "OnAttachBaseContext");
    }

    @Override
    public void logCreateRole(String content)
    {
        // Create-role is the only event that passes true, which marks the report as made at the
        // moment the role was created.
        logCommon(content, true);
    }

    /**
     * Pay, guide, asset-download, register, stage and diamond events are received, but nothing is
     * reported for them.
     */
    @Override
    public void logFirstPay(String content)
    {

    }

    @Override
    public void logPay(String content)
    {

    }

    @Override
    public void logRoleLevelUp(String content)
    {
        logCommon(content, false);
    }

    @Override
    public void logBeginGuide(String content)
    {

    }

    @Override
    public void logFinishGuide(String content)
    {

    }

    @Override
    public void logBeginDownloadAssets(String content)
    {

    }

    @Override
    public void logFinishDownloadAssets(String content)
    {

    }

    @Override
    public void logRegister(String content)
    {

    }

    @Override
    public void logLogin(String content)
    {
        // Login and level-up send the same report with the flag false, so each call pushes the
        // level and balance carried in that event's content.
        logCommon(content, false);
    }

    @Override
    public void logPassStage(String content)
    {

    }

    @Override
    public void logSpendDiamond(String content)
    {

    }

    /**
     * Every one of the ten keys read below must be present. serverId, channelId, roleCreateTime
     * and roleLevel must also convert to int, or a JSONException skips the whole report.
     */
    private void logCommon(String content, boolean isCreateRole)
    {
        try
        {
            JSONObject jObject = new JSONObject(content);
            // The integers are turned back into strings when copied, since every setter below is
            // given a string; for example serverId 3 becomes "3" and roleLevel 12 becomes "12".
            int serverId = jObject.getInt("serverId");
            String serverName = jObject.getString("serverName");
            int channelId = jObject.getInt("channelId");
            String channelName = jObject.getString("channelName");
            String accountId = jObject.getString("accountId");
            String roleId = jObject.getString("roleId");
            int roleCreateTime = jObject.getInt("roleCreateTime");
            String roleName = jObject.getString("roleName");
            int roleLevel = jObject.getInt("roleLevel");
            // Only values parsed from content vary between reports. The power, VIP, party, gender,
            // profession and friend-list fields below are the same constants on every call.
            String roleMoney = jObject.getString("roleMoney");

            //上报角色及服务器信息到渠道SDK
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            //服务器id
            gameRoleInfo.setServerID(String.valueOf(serverId));
            //服务器名称
            gameRoleInfo.setServerName(serverName);

            //角色名
            gameRoleInfo.setGameRoleName(roleName);
            //角色ID
            gameRoleInfo.setGameRoleID(roleId);
            //角色等级
            gameRoleInfo.setGameUserLevel(String.valueOf(roleLevel));
            //角色所拥有的货币数量
            gameRoleInfo.setGameBalance(roleMoney);
            //角色战力
            gameRoleInfo.setGameRolePower("10000");
            //vip等级
            gameRoleInfo.setVipLevel("0");
            //角色创建时间
            gameRoleInfo.setRoleCreateTime(String.valueOf(roleCreateTime));
            //门派名称
            gameRoleInfo.setPartyName("0");
            //门派id
            gameRoleInfo.setPartyId("0");
            //角色性别
            gameRoleInfo.setGameRoleGender("男");
            //角色职业id
            gameRoleInfo.setProfessionId("38");
            //角色职业名称
            gameRoleInfo.setProfession("无");
            //角色在门派中的名称
            gameRoleInfo.setPartyRoleName("0");
            //角色在门派中的id
            gameRoleInfo.setPartyRoleId("0");
            //好友关系
            gameRoleInfo.setFriendlist("无");

            //将角色信息存入User，第三个参数表示是否是创建角色的时机
            if(isCreateRole)
            {
                //创建角色时调用该方法
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);
            }
            else
            {
                //角色升级或登录完成时调用该方法
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
            }
        }
        catch (JSONException e)
        {
            // A malformed or incomplete payload is only printed. Nothing is sent to User, and the
            // caller gets no signal that the report was dropped.
            e.printStackTrace();
        }
    }
}
