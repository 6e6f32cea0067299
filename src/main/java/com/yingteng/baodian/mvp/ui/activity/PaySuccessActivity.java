/*
 * Shows the outcome of a payment by inflating the pay-success layout and copying the "pay_result"
 * string extra from the starting intent into the result text view.
 */
package com.yingteng.baodian.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yingteng.baodian.R;

/**
 * Opened by the pay callbacks after a successful payment; shows the "pay_result" they hand on.
 */
public class PaySuccessActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		TextView payResult = findViewById(R.id.pay_result_text);
		// Only "pay_result" is read here; the "pay_type" extra that the callbacks also send is
		// ignored.
		payResult.setText(getIntent().getStringExtra("pay_result"));
	}
}
