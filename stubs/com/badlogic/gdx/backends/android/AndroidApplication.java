// Stand-in for the libGDX 0.9 Android backend activity: runs an ApplicationListener in a plain View on the main looper (no GL).
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

public class AndroidApplication extends Activity implements Application {
	private AndroidGdx gdx;

	/**
	 * Sets up Gdx.* and returns the game's view (focusable, takes touches). The listener's
	 * create() and resize() run in the first frame, posted on the main looper.
	 */
	public View initializeForView(ApplicationListener listener, boolean useGL20) {
		View view = new View(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		gdx = new AndroidGdx(this, this, listener, view);
		gdx.resume();
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gdx != null)
			gdx.resume();
	}

	@Override
	protected void onPause() {
		if (gdx != null)
			gdx.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (gdx != null)
			gdx.dispose();
		super.onDestroy();
	}

	/** Keys go to Gdx.input; back is consumed when Gdx.input.setCatchBackKey(true) was set. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (gdx != null) {
			gdx.input.onKey(true, keyCode, event.getRepeatCount());
			if (keyCode == Input.Keys.BACK && gdx.input.isCatchBackKey())
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (gdx != null) {
			gdx.input.onKey(false, keyCode, 0);
			if (keyCode == Input.Keys.BACK && gdx.input.isCatchBackKey())
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public void log(String tag, String message) {
		AndroidGdx.log(tag, message);
	}

	/** After the current frame: pauses and disposes the listener, stops the loop, finishes. */
	public void exit() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (gdx != null)
					gdx.dispose();
				finish();
			}
		});
	}

	public Preferences getPreferences(String name) {
		return gdx.getPreferences(name);
	}
}
