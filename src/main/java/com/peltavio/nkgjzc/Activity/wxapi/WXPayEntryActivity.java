/*
 * Handles WeChat Pay results. onCreate shows the pay_result layout, creates a WeChat API handle
 * and passes it the launching intent, and onNewIntent repeats this for intents that reach a
 * running instance. The handle calls back onResp, which branches on the error code. Success
 * forwards the "successPay" value from LocalStorage to PaySuccessActivity, while cancel and
 * failure show a toast. Each pay response clears that key before the activity closes.
 */
package com.peltavio.nkgjzc.Activity.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.base.stats.LocalStorage;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yingteng.baodian.R;
import com.yingteng.baodian.mvp.ui.activity.PaySuccessActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String TAG = "WXPayEntryActivity";
    public IWXAPI wxApi;
    public ProgressDialog progressDialog;

    private void navigateToPaySuccess() {
        // Read before the remove below, since swapping the two would lose the value passed as
        // pay_result.
        String orderno = LocalStorage.getInstance().getString("successPay");
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("pay_type", "money");
        intent.putExtra("pay_result", orderno);
        LocalStorage.getInstance().remove("successPay");
        startActivity(intent);
        // Finishing here keeps this activity out of the back stack behind the success screen.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses enter these branches; a response of any other type reaches just the
        // final finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {  // 微信支付回调
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {  // 支付成功
                navigateToPaySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {  // 取消支付
                // Cancel and failure clear the key as well, so no pay response leaves it stored.
                LocalStorage.getInstance().remove("successPay");
                Toast.makeText(getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                LocalStorage.getInstance().remove("successPay");
                Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        finish();
    }
}
