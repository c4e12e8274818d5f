// Stand-in for libGDX 0.9 com.badlogic.gdx.audio.Music: a streamed track; plays nothing.
package com.badlogic.gdx.audio;

public class Music {
	public void play() {
	}

	public void stop() {
	}

	public void setLooping(boolean isLooping) {
	}

	public void setVolume(float volume) {
	}

	public void dispose() {
	}
}
