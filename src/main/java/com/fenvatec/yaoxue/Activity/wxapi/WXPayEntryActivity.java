/*
 * Handles the WeChat payment result. The SDK parses each incoming intent and calls onResp, which
 * branches on the error code of a pay response. On success it opens PaySuccessActivity with the
 * stored "successPay" value. A cancel or any other code clears that value and shows a toast. The
 * activity finishes in every case.
 */
package com.fenvatec.yaoxue.Activity.wxapi;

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
  public ProgressDialog progressDialog;
  public IWXAPI wxApi;

  private void goToPaySuccess() {
    // The value must be read before the remove call below, or the intent would carry nothing
    // useful.
    String payResult = LocalStorage.getInstance().getString("successPay");
    Intent intent = new Intent(this, PaySuccessActivity.class);
    intent.putExtra("pay_type", "money");
    intent.putExtra("pay_result", payResult);
    LocalStorage.getInstance().remove("successPay");
    startActivity(intent);
    // Finishing keeps this callback screen from reappearing behind the success screen.
    finish();
  }

  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.pay_result);
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    // handleIntent calls back onResp on this activity with the parsed response.
    this.wxApi.handleIntent(getIntent(), this);
  }

  public void onDestroy() {
    super.onDestroy();
  }

  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Updates the stored intent before handing it to the SDK, so getIntent stays in step.
    setIntent(intent);
    this.wxApi.handleIntent(intent, this);
  }

  public void onReq(BaseReq req) {
  }

  public void onResp(BaseResp resp) {
    // Responses of other types skip the switch and only reach the final finish.
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      switch (resp.errCode) {
        // Although listed first, this label is taken only when errCode matches neither case below,
        // since a switch matches by value, not by order.
        default:
          LocalStorage.getInstance().remove("successPay");
          Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
          finish();
          break;
        case BaseResp.ErrCode.ERR_OK:
          goToPaySuccess();
          break;
        // This is the last label, so it ends without a break and simply leaves the switch.
        case BaseResp.ErrCode.ERR_USER_CANCEL:
          LocalStorage.getInstance().remove("successPay");
          Toast.makeText(getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
          finish();
      }
    }
    // Runs after any branch, so every response closes the activity.
    finish();
  }
}
