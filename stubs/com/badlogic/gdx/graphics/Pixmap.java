// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.Pixmap: an in-memory image's size (pixels and colour are not kept).
package com.badlogic.gdx.graphics;

public class Pixmap {
	public enum Format {
		RGBA8888
	}

	private final int width, height;

	public Pixmap(int width, int height, Format format) {
		this.width = width;
		this.height = height;
	}

	public void setColor(float r, float g, float b, float a) {
	}

	public void fill() {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
	}
}
