// Stand-in for libGDX 0.9 scene2d Action: a timed change of its target actor, advanced by Actor.act.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	Actor target;
	OnActionCompleted listener;
	protected boolean done;

	/** Advances the action by delta seconds; sets done when finished. */
	public abstract void act(float delta);

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	public Actor getTarget() {
		return target;
	}

	public boolean isDone() {
		return done;
	}
}
