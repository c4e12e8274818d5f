package com.welnovel.game.raiden.lw;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eightbitmage.gdxlw.LibdgxWallpaperListener;

/**
 * Live wallpaper: water on which a touch drops a ripple that spreads and dies down. The water is a
 * grid of heights run by the two-buffer ripple rule (each cell becomes half the sum of its four
 * neighbours minus its value the step before, then damped); each cell is drawn from the water
 * image, lighter where the water is raised and darker where it is lowered.
 */
public class WaterRipplesLW implements ApplicationListener, LibdgxWallpaperListener {
	static final int COLS = 24, ROWS = 40;
	private static final float DROP = 1f;
	private static final float DAMPING = 31f / 32f;

	private float[] height = new float[COLS * ROWS];
	private float[] previous = new float[COLS * ROWS];
	private SpriteBatch batch;
	private Texture texture;
	private TextureRegion water;

	@Override
	public void create() {
		batch = new SpriteBatch();
		texture = new Texture(Gdx.files.internal("data/lw/water.png"));
		water = new TextureRegion(texture);
	}

	@Override
	public void render() {
		step();
		if (Gdx.input.justTouched())
			height[cell(Gdx.input.getX(), Gdx.input.getY())] = DROP;
		float w = Gdx.graphics.getWidth() / (float) COLS;
		float h = Gdx.graphics.getHeight() / (float) ROWS;
		batch.begin();
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				float shade = Math.max(0, Math.min(1, 0.75f + height[row * COLS + col] / 2));
				batch.setColor(shade, shade, shade, 1);
				batch.draw(water, col * w, row * h, w, h);
			}
		}
		batch.end();
	}

	/** One step of the ripple; the border cells stay flat. */
	private void step() {
		for (int row = 1; row < ROWS - 1; row++) {
			for (int col = 1; col < COLS - 1; col++) {
				int i = row * COLS + col;
				float next = (height[i - 1] + height[i + 1] + height[i - COLS] + height[i + COLS]) / 2 - previous[i];
				previous[i] = next * DAMPING;
			}
		}
		float[] swap = previous;
		previous = height;
		height = swap;
	}

	/** The cell under a point of the view (pixels, y down), kept off the border. */
	private int cell(int x, int y) {
		int col = x * COLS / Gdx.graphics.getWidth();
		int row = (Gdx.graphics.getHeight() - 1 - y) * ROWS / Gdx.graphics.getHeight();
		col = Math.max(1, Math.min(COLS - 2, col));
		row = Math.max(1, Math.min(ROWS - 2, row));
		return row * COLS + col;
	}

	/** The water's height under a point of the view (pixels, y down, as touches give them). */
	float heightAt(int x, int y) {
		return height[cell(x, y)];
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		texture.dispose();
	}

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset) {
	}

	@Override
	public void setIsPreview(boolean isPreview) {
	}
}
