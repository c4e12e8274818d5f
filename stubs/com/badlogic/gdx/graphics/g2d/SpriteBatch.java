// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.g2d.SpriteBatch: paints nothing, checks begin/end.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

/**
 * Keeps only the begin/end state and a colour; each draw checks that begin was called but paints
 * nothing, unlike libGDX, which renders the region.
 */
public class SpriteBatch {
	private boolean drawing;
	private final Color color = new Color(1, 1, 1, 1);

	public void begin() {
		if (drawing)
			throw new IllegalStateException("SpriteBatch.end must be called before begin.");
		drawing = true;
	}

	public void end() {
		if (!drawing)
			throw new IllegalStateException("SpriteBatch.begin must be called before end.");
		drawing = false;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/** The batch's own colour object. */
	public Color getColor() {
		return color;
	}

	public void draw(TextureRegion region, float x, float y) {
		check();
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		check();
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation) {
		check();
	}

	public void dispose() {
	}

	private void check() {
		if (!drawing)
			throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
	}
}
