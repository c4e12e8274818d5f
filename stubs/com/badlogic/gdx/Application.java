// Stand-in for libGDX 0.9 com.badlogic.gdx.Application: the running application (log, exit, preferences).
package com.badlogic.gdx;

public interface Application {
	public void log(String tag, String message);

	public void exit();

	public Preferences getPreferences(String name);
}
