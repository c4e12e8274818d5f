// Stand-in for libGDX 0.9 com.badlogic.gdx.math.Vector3: a 3D point; only y is kept (nothing reads x or z).
package com.badlogic.gdx.math;

public class Vector3 {
	public float y;

	public Vector3 set(float x, float y, float z) {
		this.y = y;
		return this;
	}
}
