// Stand-in for libGDX 0.9 scene2d action FadeIn: raises the target's color.a to 1 over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class FadeIn extends Action {
	private final float duration;
	private float time, startAlpha;
	private boolean started;

	private FadeIn(float duration) {
		this.duration = duration;
	}

	public static FadeIn $(float duration) {
		return new FadeIn(duration);
	}

	/** Goes linearly from the alpha at the first act to 1 over the duration. */
	@Override
	public void act(float delta) {
		if (done)
			return;
		if (!started) {
			started = true;
			startAlpha = getTarget().color.a;
		}
		time += delta;
		float t = duration <= 0 ? 1 : Math.min(1, time / duration);
		getTarget().color.a = startAlpha + (1 - startAlpha) * t;
		done = t >= 1;
	}
}
