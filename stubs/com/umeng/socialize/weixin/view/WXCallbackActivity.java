// Stand-in for Umeng's share SDK class of this name, which no registry here serves: a plain
// Activity, so that the WeChat share callbacks that extend it build and start.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Empty here; Umeng's class passes WeChat's intent to its handler.
 */
public class WXCallbackActivity extends Activity {
}
