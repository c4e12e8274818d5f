// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.OrthographicCamera: a 2D view onto the world (position only; no matrices, nothing renders).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
	}

	/** libGDX recomputes the matrices here; without a renderer there is nothing to compute. */
	public void update() {
	}
}
