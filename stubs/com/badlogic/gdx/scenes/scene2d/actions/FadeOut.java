// Stand-in for libGDX 0.9 scene2d action FadeOut: lowers the target's color.a to 0 over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class FadeOut extends Action {
	private final float duration;
	private float time, startAlpha;
	private boolean started;

	private FadeOut(float duration) {
		this.duration = duration;
	}

	public static FadeOut $(float duration) {
		return new FadeOut(duration);
	}

	/** Goes linearly from the alpha at the first act to 0 over the duration. */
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
		getTarget().color.a = startAlpha * (1 - t);
		done = t >= 1;
	}
}
