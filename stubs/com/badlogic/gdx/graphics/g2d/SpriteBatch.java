// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.g2d.SpriteBatch: paints nothing, checks begin/end and counts draws.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class SpriteBatch {
	/** Draw calls since the last begin(). */
	public int renderCalls;
	private boolean drawing;
	private final Color color = new Color(1, 1, 1, 1);

	public void begin() {
		if (drawing)
			throw new IllegalStateException("SpriteBatch.end must be called before begin.");
		drawing = true;
		renderCalls = 0;
	}

	public void end() {
		if (!drawing)
			throw new IllegalStateException("SpriteBatch.begin must be called before end.");
		drawing = false;
	}

	public void setColor(Color tint) {
		color.set(tint);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/** The batch's own colour object. */
	public Color getColor() {
		return color;
	}

	public void draw(TextureRegion region, float x, float y) {
		count();
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		count();
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation) {
		count();
	}

	public void dispose() {
	}

	private void count() {
		if (!drawing)
			throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
		renderCalls++;
	}
}
