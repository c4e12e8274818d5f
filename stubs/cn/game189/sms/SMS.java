// Stand-in for the SMS billing service's SMS: sends nothing and answers that the fee is not paid.
package cn.game189.sms;

import android.app.Activity;
import android.util.Log;

public class SMS {
	/** The error code passed to smsFail: no billing service here. */
	private static final int ERROR_NO_SERVICE = -1;

	/** Sends no SMS: the fee is never paid, so it calls listener.smsFail and returns false. */
	public static boolean checkFee(String feeName, Activity activity, SMSListener listener,
			String feeCode, String feeTip, String okInfo) {
		Log.i("SMS", "fee " + feeName + " not paid (no billing service)");
		listener.smsFail(feeName, ERROR_NO_SERVICE);
		return false;
	}
}
