/*
 * Handles the WeChat payment result. The SDK parses each launching or new intent and calls onResp.
 * A pay response is switched on its error code: success opens PaySuccessActivity with the stored
 * "successPay" value, while cancel and other codes remove that value and show a toast. The
 * activity finishes on every path, including responses that are not payments.
 */
package com.fenvatec.yixuegaojizhicheng.Activity.wxapi;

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

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String TAG = "WXPayEntryActivity";
    public IWXAPI wxApi;
    public ProgressDialog progressDialog;

    private void goToPaySuccess(){
        // Fetches the stored result first; removing the key before this read would lose the value
        // the success screen receives.
        String payResult = LocalStorage.getInstance().getString("successPay");
        Intent mIntent = new Intent(WXPayEntryActivity.this, PaySuccessActivity.class);
        mIntent.putExtra("pay_type", "money");
        mIntent.putExtra("pay_result", payResult);
        LocalStorage.getInstance().remove("successPay");
        startActivity(mIntent);
        // Closing here removes this callback screen once the success screen has been started.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The SDK inspects the launch intent and calls onResp with the payment response.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls match the response being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
            // Only pay responses enter the switch; other types go straight to the final finish.
            if (resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX) {
                switch (resp.errCode){
                    case BaseResp.ErrCode.ERR_OK:
                        goToPaySuccess();
                        break;

                    // A user cancel clears the stored result and shows the cancel toast.
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        LocalStorage.getInstance().remove("successPay");
                        Toast.makeText(getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    // Every other error code is treated as a failed payment and also clears the
                    // stored result.
                    default:
                        LocalStorage.getInstance().remove("successPay");
                        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
            }
            // Runs after the switch too, so the activity closes for every response type.
            finish();
    }
}
