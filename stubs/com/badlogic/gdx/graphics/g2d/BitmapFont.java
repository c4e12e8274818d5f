// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.g2d.BitmapFont: the default font; callers only hand it to Labels, which draw nothing.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
	public void dispose() {
	}
}
