/*
 * Sends one text message through SmsManager and tracks its outcome in a single static state that
 * callers poll with getState. Two one-shot broadcast receivers, registered before sending, listen
 * for the sent and delivered results; only the sent result and thrown exceptions change state, and
 * each new send resets it to STATE_SENDING.
 */
package game.raiden.com.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.Toast;

public class SMSUtil {
	public static final int SMS_MO = 1;
	public static final int SMS_COFM = 2;

	public static final int STATE_SENDING = 0;
	public static final int STATE_OK = 1;
	public static final int STATE_FAIL = 2;

	private static int state;

	public static void sendSMS(final Context context, String phoneNum,
			String message, final int smsType) {

		state = STATE_SENDING;
		try {

			SmsManager smsManage = SmsManager.getDefault();
			// Suffixing the phone number keeps receivers for sends to different numbers from
			// reacting to each other's broadcasts.
			final String SENT_SMS_ACTION = "DJ_SENT_SMS_ACTION_" + phoneNum;
			final String DELIVERED_SMS_ACTION = "DJ_DELIVERED_SMS_ACTION_"
					+ phoneNum;

			Intent sentIntent = new Intent(SENT_SMS_ACTION);
			PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
					sentIntent, 0);

			Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
			PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0,
					deliverIntent, 0);

			context.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context _context, Intent _intent) {
					// A failure sets STATE_FAIL only for SMS_MO; for other types state stays
					// STATE_SENDING.
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						Toast.makeText(context, "短信成功从本机发出。", Toast.LENGTH_SHORT)
								.show();
						state = STATE_OK;
						break;
					default:
						if (smsType == SMS_MO) {
							Toast.makeText(context, "发送短信失败，请稍候再试。",
									Toast.LENGTH_SHORT).show();
							state = STATE_FAIL;
						}
						break;
					}
					// Unregistering after the first broadcast makes each receiver fire once per
					// send.
					_context.unregisterReceiver(this);
				}
			}, new IntentFilter(SENT_SMS_ACTION));

			context.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context _context, Intent _intent) {
					// Delivery results only show toasts for SMS_MO and never change state.
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						if (smsType == SMS_MO) {
							Toast.makeText(context, "短信回执成功。", Toast.LENGTH_SHORT)
									.show();
						}
						break;
					default:
						if (smsType == SMS_MO) {
							Toast.makeText(context, "短信回执失败，请稍候再试。",
									Toast.LENGTH_SHORT).show();
						}
						break;
					}
					_context.unregisterReceiver(this);
				}
			}, new IntentFilter(DELIVERED_SMS_ACTION));

			smsManage.sendTextMessage(phoneNum, null, message, sentPI,
					deliverPI);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception while preparing or sending marks the send failed; receivers already
			// registered stay registered.
			state = STATE_FAIL;
		}
	}

	public static int getState() {
		return state;
	}
}
