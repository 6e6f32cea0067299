/*
 * Receives WeChat SDK callbacks for this package. onCreate builds an IWXAPI client, registers the
 * app with it and passes it the launching intent. onNewIntent does the same for intents delivered
 * to an existing instance. The SDK then calls onReq or onResp on this handler. Every response is
 * only logged before the screen closes, so one instance serves one callback.
 */
package com.fenvatec.hushicj.Activity.wxapi;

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

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
	public static final String ENTRY_KEY = "com.fenvatec.android.ksbao.wxapi.WXEntryActivity.zk";
	public String lastMessage = "";
	public IWXAPI wxApi;
	public boolean isHandled;
	public ShareHelper shareHelper;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		shareHelper = new ShareHelper(WXEntryActivity.this);
		this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false); // 第一个参数是本Activity；第二个参数是微信AppId；最后一个参数表示是否校验签名
		this.wxApi.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信

		// This runs only after wxApi is assigned; otherwise the response carried by the launching
		// intent would never reach onResp or onReq.
		this.wxApi.handleIntent(this.getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newest intent rather
		// than the one the activity was created with.
		this.setIntent(intent);

		this.wxApi.handleIntent(intent, this);
	}

	/**
	 * 微信发送的请求将回调到onReq方法
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 发送到微信请求的响应结果
	 */
	@Override
	public void onResp(BaseResp resp) {

		// Logging is the only handling here: the type and errCode are recorded, but no branch acts
		// on them.
		LogUtils.e("TAGWECHAT:" + resp.toString() + ";" + resp.getType() + ";" + resp.errCode);

		// Finishing on every response, whatever its errCode, keeps this entry screen from staying
		// open after the callback.
		this.finish();
	}
}
