/*
 * Takes the result of a WeChat Pay request. onCreate sets the pay_result layout, creates an IWXAPI
 * client and passes it the launch intent; onNewIntent does the same later, and the SDK answers
 * through onResp. A successful payment opens PaySuccessActivity with the string kept in
 * LocalStorage under "successPay". A cancel or failure shows a toast. The key is removed on every
 * pay outcome, and the activity always finishes.
 */
package com.fenvatec.ksbao.jianzhu.wxapi;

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

	
	public IWXAPI wxApi;
	public static final String TAG = "WXPayEntryActivity";
	public ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Sends the result held by the launching intent to onResp.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent will now return the intent being handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 支付回调
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if(resp.errCode == BaseResp.ErrCode.ERR_OK){
				navigateToPaySuccess();
			}else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				// Removing "successPay" on cancel leaves no stale value for a later read.
				LocalStorage.getInstance().remove("successPay");
				Toast.makeText(getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				// Every errCode besides OK and user cancel is reported as a failure.
				LocalStorage.getInstance().remove("successPay");
				Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
		// Runs after all branches, so the activity closes for any response.
		finish();
	}
	
	
	private void navigateToPaySuccess() {
		// Read first, because the remove below clears the value.
		String successPay = LocalStorage.getInstance().getString("successPay");
		Intent intent = new Intent(this, PaySuccessActivity.class);
		// The success screen receives "money" as pay_type and the stored string as pay_result.
		intent.putExtra("pay_type","money");
		intent.putExtra("pay_result",successPay);
		LocalStorage.getInstance().remove("successPay");
		startActivity(intent);
		// Finishing after the start keeps this screen off the back stack.
		finish();
	}
	

}
