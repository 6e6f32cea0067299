/*
 * Runs every test once for each app package. Each test loads that app's wxapi callback activity by
 * reflection and starts it with an intent built by the WeChat SDK's MMessageActV2 channel. It then
 * checks the error log, the toasts, the next started activity, the "successPay" preference and
 * whether the activity is finishing. Robolectric keeps one queue of started intents on the
 * application shadow, and the helpers and the checks both draw from it. The order in which they
 * draw from it therefore matters.
 */
package com.yingteng.baodian.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yingteng.baodian.mvp.ui.activity.PaySuccessActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays WeChat's part for the share and pay callbacks of all 13 apps: each response goes out
 * through the SDK's own channel and reaches the callback as WeChat's intent would.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WeChatCallbackTest {
	/**
	 * Each package must contain wxapi.WXEntryActivity and wxapi.WXPayEntryActivity, because
	 * callback() builds the class names from it.
	 */
	private static final String[] APPS = {
			"com.fenvatec.android.ksbao", "com.fenvatec.hushi.Activity",
			"com.fenvatec.hushicj.Activity", "com.fenvatec.ksbao.Activity",
			"com.fenvatec.ksbao.jianzhu", "com.fenvatec.ksbao.zyhl", "com.fenvatec.yaoxue.Activity",
			"com.fenvatec.yixuegaojizhicheng.Activity", "com.peltavio.nkgjzc.Activity",
			"com.peltavio.nkzzys.Activity", "com.peltavio.wkgjzc.Activity",
			"com.peltavio.wkzzys.Activity", "com.peltavio.yxksbao.Activity"};
	/** Its share callback logs nothing, and its pay callback keeps "successPay" unless paid. */
	private static final String QUIET_APP = "com.fenvatec.android.ksbao";

	/**
	 * Each array holds one package name, which goes to the constructor and is used as the test's
	 * display name.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> apps() {
		List<Object[]> apps = new ArrayList<>();
		for (String app : APPS) {
			apps.add(new Object[] {app});
		}
		return apps;
	}

	private final String app;
	private final Application application = RuntimeEnvironment.getApplication();

	public WeChatCallbackTest(String app) {
		this.app = app;
	}

	@Test
	public void shareResultIsLoggedAndCloses() throws Exception {
		Activity screen = start("WXEntryActivity", shareResp(0)).get();

		// The expected log line ends in ";2;" followed by the error code sent, 0 here. The quiet
		// app must write no error-level line that matches.
		assertEquals(!app.equals(QUIET_APP), logged("TAGWECHAT:.*;2;0"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shareResultThroughOnNewIntentIsHandledTheSameWay() throws Exception {
		ActivityController<? extends Activity> screen =
				Robolectric.buildActivity(callback("WXEntryActivity"), new Intent()).setup();
		// The callback was started with an empty intent and is not finishing yet, so the finish
		// checked below can only come from the response.
		assertFalse(screen.get().isFinishing());

		// Sends the response through onNewIntent instead of onCreate, here with error code -2.
		screen.newIntent(fromWeChat("WXEntryActivity", shareResp(-2)));

		assertEquals(!app.equals(QUIET_APP), logged("TAGWECHAT:.*;2;-2"));
		assertTrue(screen.get().isFinishing());
	}

	@Test
	public void paySuccessOpensPaySuccessWithTheStoredValueAndClearsIt() throws Exception {
		// Seeds the value the pay callback reads and clears, in the same default SPUtils store
		// that LocalStorage uses.
		SPUtils.getInstance().put("successPay", "order-42");

		Activity screen = start("WXPayEntryActivity", payResp(0)).get();

		// fromWeChat already took the callback's own launch intent off the queue, so the intent
		// returned here is the one the callback itself started.
		Intent next = shadowOf(application).getNextStartedActivity();
		assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("money", next.getStringExtra("pay_type"));
		assertEquals("order-42", next.getStringExtra("pay_result"));
		assertFalse(SPUtils.getInstance().contains("successPay"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cancelAndFailureToastAndClearTheStoredValue() throws Exception {
		// The codes are paired by index with the toast text expected for each.
		int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM};
		String[] toasts = {"取消支付", "支付失败"};
		for (int i = 0; i < codes.length; i++) {
			// The value is seeded again on every pass because the non-quiet apps remove it.
			SPUtils.getInstance().put("successPay", "order-42");

			Activity screen = start("WXPayEntryActivity", payResp(codes[i])).get();

			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			// Null means the callback started nothing after a cancel or a failure.
			assertNull(shadowOf(application).getNextStartedActivity());
			// Only the quiet app keeps "successPay" when the payment did not succeed.
			assertEquals(app.equals(QUIET_APP), SPUtils.getInstance().contains("successPay"));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void responseThatIsNotAPayOnlyCloses() throws Exception {
		SPUtils.getInstance().put("successPay", "order-42");

		// A share response sent to the pay callback must cause no toast, no start and no change to
		// the stored value.
		Activity screen = start("WXPayEntryActivity", shareResp(0)).get();

		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(shadowOf(application).getNextStartedActivity());
		assertEquals("order-42", SPUtils.getInstance().getString("successPay"));
		assertTrue(screen.isFinishing());
	}

	private ActivityController<? extends Activity> start(String callback, BaseResp resp)
			throws Exception {
		return Robolectric.buildActivity(callback(callback), fromWeChat(callback, resp)).setup();
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> callback(String callback) throws Exception {
		// A missing class makes Class.forName throw ClassNotFoundException, which fails the test
		// for that app.
		return (Class<? extends Activity>) Class.forName(app + ".wxapi." + callback);
	}

	/** The intent that WeChat starts the callback with, built by the SDK's own channel. */
	private Intent fromWeChat(String callback, BaseResp resp) {
		Bundle bundle = new Bundle();
		// Writes the response's fields, including errCode and its type, into the bundle that
		// travels inside the intent.
		resp.toBundle(bundle);
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app;
		args.targetClassName = app + ".wxapi." + callback;
		args.bundle = bundle;
		args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
		args.token = "token";
		// send returns true only after it has started an activity, so the intent read on the next
		// line exists.
		assertTrue(MMessageActV2.send(application, args));
		// Taking this intent off the queue here leaves later getNextStartedActivity calls to see
		// only what the callback starts.
		Intent intent = shadowOf(application).getNextStartedActivity();
		intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		return intent;
	}

	private static BaseResp shareResp(int errCode) {
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = errCode;
		return resp;
	}

	private static BaseResp payResp(int errCode) {
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		return resp;
	}

	private static boolean logged(String pattern) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Only ERROR-level entries count. "(?s)" lets the dot match newlines, and the
			// surrounding ".*" turns matches(), which must cover the whole string, into a search
			// for a substring.
			if (item.type == Log.ERROR && item.msg.matches("(?s).*" + pattern + ".*")) {
				return true;
			}
		}
		return false;
	}
}
