/*
 * Chooses a background effect by map type, 0 for clouds and 3 for planets, and forwards update and
 * dispose to it; any other type creates and updates nothing.
 */
package game.raiden.effect;

import game.raiden.GameScene;

public class SceneEffect  {
	private Clouds clouds;
	private Planets planets;
	private GameScene gs;
	public SceneEffect(GameScene gs){
		this.gs=gs;
	}
	private int effectType = -1;

	public void setMapEffect(int type) {
		effectType = type;
		switch (effectType) {
		case 0:
			clouds = new Clouds();
			break;
		case 3:
			planets = new Planets();
			break;

		}

	}

	public void dispose() {
		if (clouds != null) {
			clouds.dispose();
		}
		if (planets != null) {
			planets.dispose();
		}
	}

	/**
	 * setMapEffect must run first, since types 0 and 3 use the object it creates.
	 */
	public void update() {
		switch (effectType) {
		case 0:
			clouds.update(gs);
			break;
		case 3:
			planets.update(gs);
			break;

		}
	}

}
