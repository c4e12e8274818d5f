// Stand-in for libGDX 0.9 com.badlogic.gdx.InputProcessor: receives input events.
package com.badlogic.gdx;

/**
 * keyTyped is absent, unlike libGDX's InputProcessor.
 */
public interface InputProcessor {
	public boolean keyDown(int keycode);

	public boolean keyUp(int keycode);

	public boolean touchDown(int x, int y, int pointer, int button);

	public boolean touchUp(int x, int y, int pointer, int button);

	public boolean touchDragged(int x, int y, int pointer);
}
