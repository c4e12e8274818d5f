// Stand-in for libGDX 0.9 com.badlogic.gdx.Graphics: view size and frame timing.
package com.badlogic.gdx;

public interface Graphics {
	public int getWidth();

	public int getHeight();

	public float getDeltaTime();

	public int getFramesPerSecond();
}
