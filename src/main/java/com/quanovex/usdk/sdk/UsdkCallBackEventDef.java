/*
 * Lists named outcome events for SDK operations, from initialization and login through payment,
 * account switching, product queries, terms, push registration, withdrawal and identity-provider
 * mapping; most operations come as a success and failure pair.
 */
package com.quanovex.usdk.sdk;

public enum UsdkCallBackEventDef{
	InitSuccess,
	InitFail,
	BindMobileSuccess,
	BindMobileFail,
	SetRealNameSuccess,
	SetRealNameFail,
	LoginSuccess,
	LoginCancel,
	LoginFail,
	LogoutFinish,
	LoginWithLastIDPFailed,
	ExitNoChannelExiter,
	ExitSuccess,
	PaySuccess,
	PayCancel,
	PayFail,
	PayProgress,
	PayOthers,
    NotchInfoResult,
    SwitchAccountSuccess,
    SwitchAccountCancel,
    SwitchAccountFailed,
    QueryProductsSuccess,
    QueryProductsFailed,
    QueryNonConsumedProductsSuccess,
    QueryNonConsumedProductsFailed,
    ShowTermsSuccess,
    ShowTermsFailed,
    RegisterPushSuccess,
    RegisterPushFailed,
    QueryPushSuccess,
    QueryPushFailed,
    WithdrawSuccess,
    WithdrawFailed,
    AddIDPMappingSuccess,
    AddIDPMappingFailed,
}
