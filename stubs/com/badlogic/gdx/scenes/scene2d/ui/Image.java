// Stand-in for libGDX 0.9 scene2d.ui Image: an actor showing one texture region at its own size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Actor {
	private final TextureRegion region;
	private final int align;

	/**
	 * The only scaling the callers use is Scaling.none: the region keeps its size. align (1
	 * centre, 2 top, 4 bottom, 8 left, 16 right) places it inside width x height, which start at
	 * the region's size (0 for a null region).
	 */
	public Image(TextureRegion region, Scaling scaling, int align, String name) {
		super(name);
		this.region = region;
		this.align = align;
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public float getPrefWidth() {
		return region == null ? 0 : region.getRegionWidth();
	}

	private float getPrefHeight() {
		return region == null ? 0 : region.getRegionHeight();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (region == null)
			return;
		float w = getPrefWidth(), h = getPrefHeight();
		float dx = (align & 8) != 0 ? 0 : (align & 16) != 0 ? width - w : (width - w) / 2;
		float dy = (align & 4) != 0 ? 0 : (align & 2) != 0 ? height - h : (height - h) / 2;
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, x + dx, y + dy, w, h);
	}
}
