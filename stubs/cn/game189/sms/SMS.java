// Stand-in for the SMS billing service's SMS: sends nothing and answers that the fee is not paid.
package cn.game189.sms;

import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.util.Log;

public class SMS {
	/** The error code passed to smsFail: no billing service here. */
	public static final int ERROR_NO_SERVICE = -1;

	private static final Set<String> paid = new HashSet<String>();

	/**
	 * Sends no SMS. An unpaid fee (always, unless a test marked it) calls listener.smsFail and
	 * returns false; a fee marked by markPaid calls listener.smsOK and returns false. Never true
	 * ("already paid").
	 */
	public static boolean checkFee(String feeName, Activity activity, SMSListener listener,
			String feeCode, String feeTip, String okInfo) {
		if (paid.contains(feeName)) {
			Log.i("SMS", "fee " + feeName + " marked paid by a test");
			listener.smsOK(feeName);
		} else {
			Log.i("SMS", "fee " + feeName + " not paid (no billing service)");
			listener.smsFail(feeName, ERROR_NO_SERVICE);
		}
		return false;
	}

	/** For tests only (the game never calls it): the fee's next checks report payment. */
	public static void markPaid(String feeName) {
		paid.add(feeName);
	}
}
