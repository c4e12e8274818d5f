// Stand-in for libGDX 0.9 com.badlogic.gdx.utils.Scaling: how an image is fitted to its area.
package com.badlogic.gdx.utils;

public enum Scaling {
	none
}
