// Stand-in for libGDX 0.9 scene2d.ui Label: an actor for a line of text (neither kept nor rendered here).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	public static class LabelStyle {
		public LabelStyle(BitmapFont font, Color fontColor) {
		}
	}

	/** Neither text nor style is kept: width and height stay 0 and draw paints nothing (no font metrics). */
	public Label(String text, LabelStyle style, String name) {
		super(name);
	}

	public void setText(String text) {
	}
}
