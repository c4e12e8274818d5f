// Stand-in for the libGDX 0.9 Android backend's Input: touches, keys and accelerometer, queued and delivered at the start of a frame.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AndroidInput implements Input, View.OnTouchListener, SensorEventListener {
	private static final int TOUCH_DOWN = 0, TOUCH_DRAGGED = 1, TOUCH_UP = 2, KEY_DOWN = 3, KEY_UP = 4;

	private final Context context;
	/** Events as {type, x, y, pointer} or {type, keycode}, in arrival order. */
	private final List<int[]> queue = new ArrayList<int[]>();
	private final Set<Integer> pressedKeys = new HashSet<Integer>();
	private final float[] accelerometer = new float[2];
	private InputProcessor processor;
	private int x, y, deltaX, deltaY;
	private boolean touched, justTouched, catchBack;
	private SensorManager sensorManager;

	AndroidInput(Context context) {
		this.context = context;
	}

	/** Queues the event's touches; they reach Gdx.input and the processor at the next frame. */
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++)
				queueTouch(TOUCH_DRAGGED, event, i);
		} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			queueTouch(TOUCH_DOWN, event, event.getActionIndex());
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			queueTouch(TOUCH_UP, event, event.getActionIndex());
		}
		return true;
	}

	private void queueTouch(int type, MotionEvent event, int index) {
		queue.add(new int[] { type, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index) });
	}

	/** Queues a key press or release (repeats are ignored). */
	void onKey(boolean down, int keycode, int repeatCount) {
		if (repeatCount == 0)
			queue.add(new int[] { down ? KEY_DOWN : KEY_UP, keycode });
	}

	boolean isCatchBackKey() {
		return catchBack;
	}

	/**
	 * Applies the queued events in order and passes them to the processor. A release whose press
	 * was applied in this same frame waits for the next frame, so every press is seen by at least
	 * one render (isTouched / isKeyPressed).
	 */
	void processEvents() {
		int lastX = x, lastY = y;
		Set<Integer> downNow = new HashSet<Integer>();
		int done = 0;
		for (; done < queue.size(); done++) {
			int[] e = queue.get(done);
			int type = e[0];
			if (type == KEY_DOWN || type == KEY_UP) {
				int key = e[1];
				if (type == KEY_DOWN) {
					pressedKeys.add(key);
					downNow.add(-1 - key);
					if (processor != null)
						processor.keyDown(key);
				} else {
					if (downNow.contains(-1 - key))
						break;
					pressedKeys.remove(key);
					if (processor != null)
						processor.keyUp(key);
				}
				continue;
			}
			int pointer = e[3];
			// libGDX hands the processor every queued event in that frame, but here a release
			// whose press was applied in this frame stops the loop, and it stays queued with every
			// later event until the next frame.
			if (type == TOUCH_UP && downNow.contains(pointer))
				break;
			// Only pointer 0 sets x and y, while libGDX keeps a position for each pointer, read
			// with getX(pointer).
			if (pointer == 0) {
				x = e[1];
				y = e[2];
			}
			if (type == TOUCH_DOWN) {
				downNow.add(pointer);
				if (pointer == 0) {
					touched = true;
					justTouched = true;
					lastX = x;
					lastY = y;
				}
				if (processor != null)
					processor.touchDown(e[1], e[2], pointer, 0);
			} else if (type == TOUCH_DRAGGED) {
				if (processor != null)
					processor.touchDragged(e[1], e[2], pointer);
			} else {
				if (pointer == 0)
					touched = false;
				if (processor != null)
					processor.touchUp(e[1], e[2], pointer, 0);
			}
		}
		queue.subList(0, done).clear();
		// There is one delta, taken from pointer 0, whereas libGDX gives one for each pointer.
		deltaX = x - lastX;
		deltaY = y - lastY;
	}

	/** After a rendered frame. */
	void endFrame() {
		justTouched = false;
	}

	void registerSensors() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null)
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	void unregisterSensors() {
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
		sensorManager = null;
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor == null || event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			System.arraycopy(event.values, 0, accelerometer, 0, 2);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getDeltaX() {
		return deltaX;
	}

	public int getDeltaY() {
		return deltaY;
	}

	public boolean isTouched() {
		return touched;
	}

	public boolean justTouched() {
		return justTouched;
	}

	public boolean isKeyPressed(int key) {
		return pressedKeys.contains(key);
	}

	public float getAccelerometerX() {
		return accelerometer[0];
	}

	public float getAccelerometerY() {
		return accelerometer[1];
	}

	public void vibrate(int milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null)
			vibrator.vibrate(milliseconds);
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}
}
