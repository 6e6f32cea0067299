/*
 * Receives WeChat SDK callbacks for share requests. onCreate and onNewIntent both give the current
 * intent to the SDK, which calls back onReq or onResp here. Requests are ignored; each response is
 * logged at error level and then finishes the activity.
 */
package com.fenvatec.yixuegaojizhicheng.Activity.wxapi;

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

/**
 * 微信分享回调
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    public static final String CALLBACK_KEY = "com.fenvatec.android.ksbao.wxapi.WXEntryActivity.zk";
    public ShareHelper helper;
    public boolean isPending;

    public String message = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share helper is created with this activity before the intent is handled.
        helper = new ShareHelper(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");//向微信注册应用id
        // The SDK reads the launch intent and calls onReq or onResp on this handler with what it
        // finds.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the held intent, so code calling getIntent later sees this callback rather than
        // the original launch.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /*微信发送请求到第三方应用时，会回调到该方法*/
    @Override
    public void onReq(BaseReq req) {
    }

    /*第三方应用发送到微信的请求处理后的响应结果，会回调到该方法*/
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("TAGWECHAT:" + resp.toString() + ";" + resp.getType() + ";" + resp.errCode);

        // Closes the activity for any response, whatever its type or error code.
        finish();
    }
}
