// Stand-in for libGDX 0.9 com.badlogic.gdx.Input: touch, keys, accelerometer and vibration.
package com.badlogic.gdx;

public interface Input {
	/**
	 * Only BACK is defined here, while libGDX's Keys names every key.
	 */
	public static class Keys {
		public static final int BACK = 4;
	}

	public int getX();

	public int getY();

	public int getDeltaX();

	public int getDeltaY();

	public boolean isTouched();

	public boolean justTouched();

	public boolean isKeyPressed(int key);

	public float getAccelerometerX();

	public float getAccelerometerY();

	public void vibrate(int milliseconds);

	public void setCatchBackKey(boolean catchBack);

	public void setInputProcessor(InputProcessor processor);

	public InputProcessor getInputProcessor();
}
