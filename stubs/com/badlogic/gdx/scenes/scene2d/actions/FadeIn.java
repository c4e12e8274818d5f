// Stand-in for libGDX 0.9 scene2d action FadeIn: raises the target's color.a to 1 over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeIn extends Fade {
	private FadeIn(float duration) {
		super(duration, 1);
	}

	public static FadeIn $(float duration) {
		return new FadeIn(duration);
	}
}
