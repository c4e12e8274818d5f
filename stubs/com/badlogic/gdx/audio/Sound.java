// Stand-in for libGDX 0.9 com.badlogic.gdx.audio.Sound: a sound effect; plays nothing, keeps its state.
package com.badlogic.gdx.audio;

public class Sound {
	private int plays;
	private boolean playing, looping;
	private float volume = 1;

	/** Returns the id of this play (1, 2, ...). */
	public long play(float volume) {
		this.volume = volume;
		playing = true;
		looping = false;
		return ++plays;
	}

	public long loop(float volume) {
		play(volume);
		looping = true;
		return plays;
	}

	public void stop() {
		playing = false;
		looping = false;
	}

	public void dispose() {
		stop();
	}

	// For tests: the state a real player would have.
	public int getPlayCount() {
		return plays;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}

	public float getVolume() {
		return volume;
	}
}
