/*
 * Checks under Robolectric that the pay-success screen displays the "pay_result" extra it was
 * started with. The test builds the same intent the pay callbacks send, runs the activity through
 * setup, and then reads the text view.
 */
package com.yingteng.baodian.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.yingteng.baodian.R;
import com.yingteng.baodian.mvp.ui.activity.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

	@Test
	public void showsThePayResultItIsHanded() {
		// "pay_type" is included only to match the callbacks' intent; the screen never reads it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
				.putExtra("pay_type", "money").putExtra("pay_result", "order-42");

		// setup() runs onCreate, so the text has been set before the view is read below.
		PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();

		TextView payResult = screen.findViewById(R.id.pay_result_text);
		assertEquals("order-42", payResult.getText().toString());
	}
}
