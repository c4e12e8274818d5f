// Stand-in for libGDX 0.9 com.badlogic.gdx.Gdx: the global backend modules, set by the Android backend.
package com.badlogic.gdx;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Audio audio;
}
