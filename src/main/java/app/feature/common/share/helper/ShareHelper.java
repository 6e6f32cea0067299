/*
 * Holds nothing: the constructor takes an Activity but keeps no reference to it.
 */
package app.feature.common.share.helper;

import android.app.Activity;

/**
 * The share helper that each WeChat share callback creates for itself; the callbacks call
 * nothing on it.
 */
public class ShareHelper {

	public ShareHelper(Activity activity) {
	}
}
