/*
 * Single-method callback that receives an event name and its message, both as strings.
 */
package com.quanovex.usdk.sdk;

public interface UsdkCallBackListener {
	public void OnCallBack(String event, String callBackMessage);
}
