// Stand-in for libGDX 0.9 scene2d fades (the base of FadeIn and FadeOut): moves the target's color.a to an end value.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

abstract class Fade extends Action {
	private final float duration, endAlpha;
	private float time, startAlpha;
	private boolean started;

	Fade(float duration, float endAlpha) {
		this.duration = duration;
		this.endAlpha = endAlpha;
	}

	/** Goes linearly from the alpha at the first act to the end value over the duration. */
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
		getTarget().color.a = startAlpha + (endAlpha - startAlpha) * t;
		done = t >= 1;
	}
}
