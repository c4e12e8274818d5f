package game.raiden.com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import game.raiden.GameData;

/**
 * Music and sound effects. One music track is loaded at a time; everything plays at volume, which
 * GameRecord saves with the options.
 */
public class Media
{
	public static float volume = 1f;
	private static Music music;

	/** Replaces the current track with name from GameData.PATH_MUSIC. */
	public static void loadMusic(String name)
	{
		if (music != null)
			music.dispose();
		music = Gdx.audio.newMusic(Gdx.files.internal(GameData.PATH_MUSIC + name));
	}

	public static void playMusic(boolean looping)
	{
		music.setLooping(looping);
		music.setVolume(volume);
		music.play();
	}

	public static void stopMusic()
	{
		music.stop();
	}

	/** Changes the volume of the music playing and of the sounds played from now on. */
	public static void setVolume(float value)
	{
		volume = value;
		music.setVolume(value);
	}

	public static Sound loadSound(String name)
	{
		return Gdx.audio.newSound(Gdx.files.internal(GameData.PATH_SFX + name));
	}

	/** A null sound (GameData.dataSfx has no entry for the name) plays nothing. */
	public static void playSound(Sound sound)
	{
		if (sound != null)
			sound.play(volume);
	}

	public static void playSoundLoop(Sound sound)
	{
		if (sound != null)
			sound.loop(volume);
	}

	public static void stopSound(Sound sound)
	{
		if (sound != null)
			sound.stop();
	}
}
