// Stand-in for the libGDX 0.9 Android backend's shared core (graphics, files, audio, frame loop), used by AndroidApplication and AndroidApplicationLW.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

/**
 * Runs the listener on the main looper: create() and resize() in the first frame, then render()
 * about every 16 ms (Handler.postDelayed, so a test advancing the looper clock drives frames).
 * Queued input is applied at the start of each frame. Backend internals; public only so that the
 * live-wallpaper package can share it.
 */
public final class AndroidGdx implements Graphics, Files, Audio {
	private static final long FRAME_MILLIS = 16;
	private static final float MAX_DELTA = 0.1f;

	private final Application app;
	private final Context context;
	private final ApplicationListener listener;
	private final View view;
	final AndroidInput input;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			frame();
		}
	};
	private boolean created, running, disposed;
	private int width, height, surfaceWidth, surfaceHeight;
	private long lastFrameTime, fpsStart;
	private float deltaTime;
	private int frames, fps;

	/** view may be null (wallpaper): the size is then the surface's or the display's. */
	public AndroidGdx(Application app, Context context, ApplicationListener listener, View view) {
		this.app = app;
		this.context = context;
		this.listener = listener;
		this.view = view;
		input = new AndroidInput(context);
		if (view != null)
			view.setOnTouchListener(input);
		install();
	}

	private void install() {
		Gdx.app = app;
		Gdx.graphics = this;
		Gdx.input = input;
		Gdx.files = this;
		Gdx.audio = this;
	}

	/** Starts (or restarts) the frame loop; the listener's resume() runs if create() already ran. */
	public void resume() {
		if (running || disposed)
			return;
		running = true;
		install();
		input.registerSensors();
		lastFrameTime = SystemClock.uptimeMillis();
		if (created)
			listener.resume();
		handler.post(frame);
	}

	/** Stops the frame loop; the listener's pause() runs if create() already ran. */
	public void pause() {
		if (!running)
			return;
		running = false;
		handler.removeCallbacks(frame);
		input.unregisterSensors();
		if (created && !disposed)
			listener.pause();
	}

	/** Pauses, then the listener's dispose() (once, and only if create() ran). */
	public void dispose() {
		pause();
		if (created && !disposed)
			listener.dispose();
		disposed = true;
	}

	public void onTouchEvent(MotionEvent event) {
		input.onTouch(view, event);
	}

	public void setSurfaceSize(int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
	}

	private void frame() {
		if (!running)
			return;
		install();
		long now = SystemClock.uptimeMillis();
		if (!created) {
			created = true;
			width = getWidth();
			height = getHeight();
			listener.create();
			listener.resize(width, height);
			deltaTime = 0;
			fpsStart = now;
		} else {
			deltaTime = Math.min(MAX_DELTA, Math.max(0, (now - lastFrameTime) / 1000f));
			if (getWidth() != width || getHeight() != height) {
				width = getWidth();
				height = getHeight();
				listener.resize(width, height);
			}
		}
		lastFrameTime = now;
		input.processEvents();
		if (running && !disposed) {
			listener.render();
			input.endFrame();
			frames++;
			if (now - fpsStart >= 1000) {
				fps = frames;
				frames = 0;
				fpsStart = now;
			}
		}
		if (running)
			handler.postDelayed(frame, FRAME_MILLIS);
	}

	// Graphics

	public int getWidth() {
		if (view != null && view.getWidth() > 0)
			return view.getWidth();
		if (surfaceWidth > 0)
			return surfaceWidth;
		return displayMetrics().widthPixels;
	}

	public int getHeight() {
		if (view != null && view.getHeight() > 0)
			return view.getHeight();
		if (surfaceHeight > 0)
			return surfaceHeight;
		return displayMetrics().heightPixels;
	}

	private DisplayMetrics displayMetrics() {
		return context.getResources().getDisplayMetrics();
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	public int getFramesPerSecond() {
		return fps;
	}

	// Files

	public FileHandle internal(String path) {
		return new FileHandle(path, context.getAssets());
	}

	// Audio: the file must exist; nothing is decoded.

	public Sound newSound(FileHandle file) {
		checkReadable(file);
		return new Sound();
	}

	public Music newMusic(FileHandle file) {
		checkReadable(file);
		return new Music();
	}

	private static void checkReadable(FileHandle file) {
		try {
			file.read().close();
		} catch (IOException ignored) {
		}
	}

	// Application parts shared by both backends

	public Preferences getPreferences(String name) {
		return new AndroidPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}
}
