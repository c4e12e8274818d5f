// Stand-in for libGDX 0.9 com.badlogic.gdx.audio.Sound: a sound effect; plays nothing.
package com.badlogic.gdx.audio;

public class Sound {
	public void play(float volume) {
	}

	public void loop(float volume) {
	}

	public void stop() {
	}

	public void dispose() {
	}
}
