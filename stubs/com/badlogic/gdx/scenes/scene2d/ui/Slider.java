// Stand-in for libGDX 0.9 scene2d.ui Slider: a horizontal value control set by touching or dragging it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Slider extends Actor {
	public interface ValueChangedListener {
		void changed(Slider slider, float value);
	}

	private final float min, max, steps;
	private final TextureRegion background, knob;
	private float value;
	private ValueChangedListener listener;

	/** Starts at min; width is the background's width, height the taller of background and knob. */
	public Slider(float min, float max, float steps, Skin skin) {
		this.min = min;
		this.max = max;
		this.steps = steps;
		background = skin.sliderBackground;
		knob = skin.sliderKnob;
		value = min;
		width = background.getRegionWidth();
		height = Math.max(background.getRegionHeight(), knob.getRegionHeight());
	}

	/** Sets the value (clamped to min..max, on a step) without telling the listener. */
	public void setValue(float value) {
		this.value = snap(value);
	}

	public void setValueChangedListener(ValueChangedListener listener) {
		this.listener = listener;
	}

	private float snap(float v) {
		v = Math.max(min, Math.min(max, v));
		if (steps > 0)
			v = Math.min(max, min + Math.round((v - min) / steps) * steps);
		return v;
	}

	/** The knob's centre runs from knobWidth / 2 to width - knobWidth / 2. */
	private void calculateValue(float x) {
		float track = width - knob.getRegionWidth();
		float t = track <= 0 ? 0 : (x - knob.getRegionWidth() / 2f) / track;
		float v = snap(min + Math.max(0, Math.min(1, t)) * (max - min));
		if (v != value) {
			value = v;
			if (listener != null)
				listener.changed(this, value);
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		calculateValue(x);
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		calculateValue(x);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float bh = background.getRegionHeight(), kw = knob.getRegionWidth(), kh = knob.getRegionHeight();
		batch.draw(background, x, y + (height - bh) / 2, width, bh);
		float t = max > min ? (value - min) / (max - min) : 0;
		batch.draw(knob, x + t * (width - kw), y + (height - kh) / 2, kw, kh);
	}
}
