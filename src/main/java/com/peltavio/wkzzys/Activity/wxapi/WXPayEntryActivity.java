/*
 * Shows the pay_result layout while the WeChat SDK delivers a payment result through the launch
 * intent, then handles it in onResp. A successful pay response forwards the LocalStorage value
 * under "successPay" to PaySuccessActivity. Cancel and failure show a toast. All three outcomes
 * remove that key, and every response finishes the activity.
 */
package com.peltavio.wkzzys.Activity.wxapi;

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

	public IWXAPI api;
	public ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Keeps getIntent in step with the intent now being handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {


		// Responses of any other type skip these branches and only reach the finish call below.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			int error = resp.errCode;

			if (error == BaseResp.ErrCode.ERR_OK) {
				// 支付成功
				showPaySuccess();
			} else if (error == BaseResp.ErrCode.ERR_USER_CANCEL) {
				//取消支付
				LocalStorage.getInstance().remove("successPay");
				Toast.makeText(getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
				this.finish();
			} else {
				//支付失败
				LocalStorage.getInstance().remove("successPay");
				Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
				this.finish();
			}

		}
		this.finish();
	}

	private void showPaySuccess() {
		// This value is read ahead of the remove below, so it is still present to copy into the
		// pay_result extra.
		String paySuccess= LocalStorage.getInstance().getString("successPay");
		Intent intent = new Intent(this, PaySuccessActivity.class);
		intent.putExtra("pay_type","money");
		intent.putExtra("pay_result",paySuccess);
		LocalStorage.getInstance().remove("successPay");
		startActivity(intent);
		finish();
	}
}
