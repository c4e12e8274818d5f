// Stand-in for libGDX 0.9 scene2d action FadeOut: lowers the target's color.a to 0 over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeOut extends Fade {
	private FadeOut(float duration) {
		super(duration, 0);
	}

	public static FadeOut $(float duration) {
		return new FadeOut(duration);
	}
}
