// Stand-in for libGDX 0.9 scene2d OnActionCompleted: told once when an action ends.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	void completed(Action action);
}
