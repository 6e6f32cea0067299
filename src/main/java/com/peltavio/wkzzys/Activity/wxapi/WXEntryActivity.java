/*
 * Receives callbacks that the WeChat SDK delivers through launch intents. onCreate and onNewIntent
 * hand each intent to the shared IWXAPI, which calls back onReq or onResp here. Each response is
 * logged and then closes the screen.
 */
package com.peltavio.wkzzys.Activity.wxapi;

import android.content.Intent;
import android.os.Bundle;

import app.feature.common.share.helper.ShareHelper;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements
		IWXAPIEventHandler {

	public static final String ENTRY_KEY = "com.fenvatec.android.ksbao.wxapi.WXEntryActivity.zk";

	/**
	 * Set in onCreate and reused by onNewIntent, which depends on onCreate having run first.
	 */
	public IWXAPI api;

	public String text = "";
	public ShareHelper helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new ShareHelper(this);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
				false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns this newer one afterwards.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	public boolean handled;

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Logs the response text, type and error code at error level before closing, regardless of
		// outcome.
		LogUtils.e("TAGWECHAT:" + resp.toString() + ";" + resp.getType() + ";" + resp.errCode);
		finish();
	}
}
