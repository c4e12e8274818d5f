// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.g2d.Sprite: a TextureRegion with a size.
package com.badlogic.gdx.graphics.g2d;

public class Sprite extends TextureRegion {
	private final float width, height;

	/** Sized like the region. */
	public Sprite(TextureRegion region) {
		super(region);
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
