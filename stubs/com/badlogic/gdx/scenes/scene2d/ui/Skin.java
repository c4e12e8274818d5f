// Stand-in for libGDX 0.9 scene2d.ui Skin: the slider's regions, read from a small json over one texture.
package com.badlogic.gdx.scenes.scene2d.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Skin {
	TextureRegion sliderBackground, sliderKnob;
	private final Texture texture;

	/**
	 * json: {"slider": {"background": [x, y, w, h], "knob": [x, y, w, h]}}, pixel rectangles in
	 * the texture (origin top-left).
	 */
	public Skin(FileHandle json, FileHandle texture) {
		Texture tex = this.texture = new Texture(texture);
		try {
			JSONObject slider = new JSONObject(json.readString()).getJSONObject("slider");
			sliderBackground = region(tex, slider.getJSONArray("background"));
			sliderKnob = region(tex, slider.getJSONArray("knob"));
		} catch (JSONException e) {
			throw new RuntimeException("Error reading skin: " + json, e);
		}
	}

	public void dispose() {
		texture.dispose();
	}

	private static TextureRegion region(Texture tex, JSONArray r) throws JSONException {
		return new TextureRegion(tex, r.getInt(0), r.getInt(1), r.getInt(2), r.getInt(3));
	}
}
