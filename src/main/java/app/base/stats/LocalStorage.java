/*
 * A single shared instance that passes string reads and key removals straight to the default
 * SPUtils store, so every caller works on the same preferences.
 */
package app.base.stats;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's own store, kept in the SharedPreferences that SPUtils.getInstance() opens; the order
 * screen writes "successPay" there and the pay callbacks read and remove it.
 */
public class LocalStorage {
	private static final LocalStorage INSTANCE = new LocalStorage();

	public static LocalStorage getInstance() {
		return INSTANCE;
	}

	public String getString(String key) {
		return SPUtils.getInstance().getString(key);
	}

	public void remove(String key) {
		SPUtils.getInstance().remove(key);
	}
}
