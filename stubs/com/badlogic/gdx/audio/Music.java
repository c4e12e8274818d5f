// Stand-in for libGDX 0.9 com.badlogic.gdx.audio.Music: a streamed track; plays nothing, keeps its state.
package com.badlogic.gdx.audio;

public class Music {
	private boolean playing, looping;
	private float volume = 1;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean isLooping) {
		looping = isLooping;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public float getVolume() {
		return volume;
	}

	public void dispose() {
		playing = false;
	}
}
