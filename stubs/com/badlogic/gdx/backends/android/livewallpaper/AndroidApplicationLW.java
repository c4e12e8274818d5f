// Stand-in for the libGDX 0.9 live-wallpaper backend: runs an ApplicationListener for a wallpaper engine on the main looper (no GL).
package com.badlogic.gdx.backends.android.livewallpaper;

import android.content.Context;
import android.view.MotionEvent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidGdx;

public class AndroidApplicationLW implements Application {
	private final Context context;
	private AndroidGdx gdx;

	/** context: the wallpaper service. */
	public AndroidApplicationLW(Context context) {
		this.context = context;
	}

	/** Sets up Gdx.*; frames (create/resize first) run while the wallpaper is visible (onResume). */
	public void initialize(ApplicationListener listener, boolean useGL20) {
		gdx = new AndroidGdx(this, context, listener, null);
	}

	public void onResume() {
		if (gdx != null)
			gdx.resume();
	}

	public void onPause() {
		if (gdx != null)
			gdx.pause();
	}

	public void onDestroy() {
		if (gdx != null)
			gdx.dispose();
	}

	public void onSurfaceChanged(int width, int height) {
		if (gdx != null)
			gdx.setSurfaceSize(width, height);
	}

	/** Queued for Gdx.input and its processor at the next frame. */
	public void onTouchEvent(MotionEvent event) {
		if (gdx != null)
			gdx.onTouchEvent(event);
	}

	public void log(String tag, String message) {
		AndroidGdx.log(tag, message);
	}

	/** A wallpaper does not quit itself. */
	public void exit() {
	}

	public Preferences getPreferences(String name) {
		return gdx.getPreferences(name);
	}
}
