// Stand-in for libGDX 0.9 com.badlogic.gdx.Preferences: a named key/value store.
package com.badlogic.gdx;

/**
 * There are no string or long values, unlike libGDX's Preferences.
 */
public interface Preferences {
	public void putBoolean(String key, boolean val);

	public void putInteger(String key, int val);

	public void putFloat(String key, float val);

	public boolean getBoolean(String key);

	public int getInteger(String key);

	public float getFloat(String key);

	public boolean contains(String key);

	public void clear();

	public void flush();
}
