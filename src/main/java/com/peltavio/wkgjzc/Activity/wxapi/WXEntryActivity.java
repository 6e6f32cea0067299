/*
 * Receives responses the WeChat app sends back, such as share results. onCreate creates a WeChat
 * API handle, registers the app id and passes it the launching intent, and onNewIntent repeats
 * this for intents that reach a running instance. The handle calls back onResp, which logs the
 * response and closes the activity.
 */
package com.peltavio.wkgjzc.Activity.wxapi;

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
 * 分享到微信的回调类
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    public static final String WX_ENTRY_KEY = "com.fenvatec.android.ksbao.wxapi.WXEntryActivity.zk";
    public boolean handled;
    public String text = "";
    public IWXAPI wxApi;
    public ShareHelper shareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareHelper = new ShareHelper(WXEntryActivity.this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Passing this as the handler routes the parsed response to onResp.
        wxApi.handleIntent(getIntent(), WXEntryActivity.this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("TAGWECHAT:" + resp.toString() + ";" + resp.getType() + ";" + resp.errCode);
        // Finishes whatever the error code, so success and failure end the same way.
        finish();
    }

}
