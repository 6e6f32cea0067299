/*
 * Share callback activity for WeChat. onCreate and onNewIntent both pass the intent to the SDK,
 * which dispatches to onReq, where requests are ignored, or to onResp, which logs the response and
 * finishes.
 */
package com.fenvatec.yaoxue.Activity.wxapi;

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

public class WXEntryActivity
    extends WXCallbackActivity implements IWXAPIEventHandler {
  public static final String CALLBACK_KEY =
      "com.fenvatec.android.ksbao.wxapi.WXEntryActivity.zk";
  public IWXAPI wxApi;
  public boolean isPending;
  public ShareHelper helper;
  public String message = "";

  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.helper = new ShareHelper(this);
    // Creates and registers the SDK handle before the intent is parsed. onNewIntent reuses this
    // same handle, so onCreate must run first.
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    this.wxApi.handleIntent(getIntent(), this);
  }

  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Keeps getIntent pointing at the newest callback intent.
    setIntent(intent);
    this.wxApi.handleIntent(intent, this);
  }

  public void onReq(BaseReq req) {
  }

  public void onResp(BaseResp resp) {
    LogUtils.e("TAGWECHAT:" +
        resp.toString() + ";" + resp.getType() +
        ";" + resp.errCode);
    // Closes the screen for every response, whatever its error code.
    finish();
  }
}
